/*
 * Streams an XML list of apps over the network with a pull parser and appends one AppInfo per
 * closing app element to the shared static HomeActivity.apps list. parseXmlData makes a single
 * pass: it opens the connection, then walks events until the document ends or the apps element
 * closes. For each image element it downloads and decodes a bitmap synchronously through
 * downloadBitmap. All parser state lives in instance fields, so one instance serves one parse;
 * errors are logged and the reader is closed in finally.
 */
package com.daltevo.naturesfacelivewallpaper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public final class AppsXmlParser {
	
	private URL url;
	private XmlPullParserFactory parserFactory;
	private XmlPullParser parser;
	private URLConnection connection;
	private InputStreamReader reader;
	private boolean finished = false;
	private int eventType;
	private String currentTag;
	private String appsTag;
	private String appTag;
	private String urlTag;
	private String nameTag;
	private String imageTag;
	private AppInfo currentApp;
	
	
	
	
/**
 * Returns the decoded image, or null when connecting or reading throws IOException; the connection
 * is disconnected in finally whenever it was opened.
 */
private static Bitmap downloadBitmap(String url) {
	        HttpURLConnection urlConnection = null;
	        try {
	        	
	        	URL myFileUrl = new URL(url);
	        	urlConnection = (HttpURLConnection) myFileUrl.openConnection();
	        	urlConnection.setDoInput(true);
	        	urlConnection.connect();
	        	 
	        	InputStream input = urlConnection.getInputStream();
	       	 Bitmap bmp = BitmapFactory.decodeStream(input);
	       	 input.close();
	       	 return  bmp;
	        }
	        	catch (IOException e) {
	            e.printStackTrace();
	        } finally {
	        	if (urlConnection != null) {
	        		urlConnection.disconnect();
	        	}
	        }
	    return null;    
	}


/**
 * Tag names are set first because both the START_TAG and END_TAG branches compare against them.
 */
public final void parseXmlData(String urlNew) {
		
		try {

			appsTag="apps";
			appTag="app";
			imageTag="image";
			nameTag="name";
			urlTag="url";
			
			
			Log.i("Parsing:", "Connecting to website");
			parserFactory = XmlPullParserFactory.newInstance();
			parserFactory.setNamespaceAware(true);
			parser = parserFactory.newPullParser();
			url = new URL(urlNew);
			connection = url.openConnection();
			connection.setUseCaches(false);
			connection.setConnectTimeout(30000);
			reader = new InputStreamReader(connection.getInputStream());
			
			parser.setInput(reader);
            
			Log.i("Parsing:", "start parsing");
			eventType = parser.getEventType();
			// Besides the document end, the closing apps tag stops the loop through finished, so
			// anything after it is ignored.
			while (eventType != XmlPullParser.END_DOCUMENT && finished == false) {
				switch (eventType) {
				case XmlPullParser.END_TAG:
					// Only a non-null name overwrites currentTag; otherwise the previous tag name
					// is compared.
					if(parser.getName()!=null)
					{
						currentTag = parser.getName();
					}
					// A closing app element commits the AppInfo built since its opening tag, then
					// clears currentApp so the next entry starts fresh.
					if (currentTag.equalsIgnoreCase(appTag)) {
						HomeActivity.apps.add(currentApp);
						currentApp = null;
						Log.i("Parsing:", HomeActivity.apps.size()+"");
					} else if (currentTag.equalsIgnoreCase(appsTag)) {
						finished = true;
					} 
					break;
				case XmlPullParser.START_TAG:
					try{
						currentTag = parser.getName();
						if (currentTag.equalsIgnoreCase(appsTag))
						{
							// An opening apps element replaces the shared list, so each parse
							// starts from an empty list rather than appending to the previous one.
							HomeActivity.apps=new ArrayList<>();
						} else if (currentTag.equalsIgnoreCase(appTag))
						{
							currentApp = new AppInfo();
						}else if (currentTag.equalsIgnoreCase(imageTag))
						{
							// nextText reads the element's text and leaves the parser on its end
							// tag, so the next() at the bottom of the loop moves past it.
							currentApp.setImage(downloadBitmap(parser.nextText()));
						}else if (currentTag.equalsIgnoreCase(nameTag))
						{
							currentApp.setAppName(parser.nextText());
						}	
						else if (currentTag.equalsIgnoreCase(urlTag))
						{
							currentApp.setAppUrl(parser.nextText());
						}
							
					}
					catch(Exception e)
					{
						// On an exception the same tag dispatch is repeated, but the image is set
						// to null instead of downloading again.
						if (currentTag.equalsIgnoreCase(appsTag))
						{
							HomeActivity.apps=new ArrayList<>();
							break;
						} else if (currentTag.equalsIgnoreCase(appTag))
						{
							currentApp = new AppInfo();
						}else if (currentTag.equalsIgnoreCase(imageTag))
						{
							currentApp.setImage(null);
						}else if (currentTag.equalsIgnoreCase(nameTag))
						{
							currentApp.setAppName(parser.nextText());
						}	
						else if (currentTag.equalsIgnoreCase(urlTag))
						{
							currentApp.setAppUrl(parser.nextText());
						}
						Log.e("Exception in parsing data", e.getMessage());
					}
					break;
				default:
					break;
				}
				eventType = parser.next();
			}
			Log.i("Parsing:", "end parsing");
			Log.i("List size:", HomeActivity.apps.size()+"");
		} catch (Exception e) {
			Log.i("Parsing:", "exception in parsing");
			Log.e("in XMLDataParse", e.getMessage());
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (IOException e) {
			}
		}
	}
	
	
}
