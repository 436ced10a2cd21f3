/*
 * Main screen of the app. onCreate wires the two buttons, reads the screen size and prepares a
 * pulsing scale animation. It also checks connectivity and, when online, starts ParseTask to fill
 * the static apps list in the background. It then loads an interstitial ad that shows itself once
 * loaded, and creates a folder on external storage. onResume adds a banner ad once and reloads it
 * on each resume. Pressing back builds an exit dialog sized in proportion to the screen, which
 * shows the first four parsed apps when at least four exist and offers images to dismiss or exit.
 */
package com.daltevo.naturesfacelivewallpaper;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.List;

public class HomeActivity extends Activity {
	 
	/**
	 * Package-private so DismissListener and ExitListener can close it; a new dialog is built on
	 * every back press.
	 */
	Dialog exitDialog;
	private File wallpaperFolder;
	private String wallpaperDir;
	private Button setWallpaperButton;
	private Button moreAppsButton;
	private AdView bannerAdView;
	public static String bannerAdUnitId="YOUR_BANNER_AD_UNIT_ID";
	private String interstitialAdUnitId="YOUR_INTERSTITIAL_AD_UNIT_ID";
	private Animation scaleAnimation;
	private int screenWidth;
	private int screenHeight;
	private NetworkChecker connectionChecker;
	/**
	 * Set once in onCreate; it decides whether parsing starts and whether the exit dialog's app
	 * icons are sized and made clickable.
	 */
	private Boolean connected=false;
	/**
	 * Shared with InterstitialListener, which shows the ad only while this field is non-null and
	 * the ad is loaded.
	 */
	InterstitialAd interstitialAd;
	private Handler handler=new Handler();
	/**
	 * Written by AppsXmlParser on the background parse thread and read by the exit dialog; stays
	 * null until an opening apps element has been parsed.
	 */
	public static List<AppInfo> apps;
	
	//for exit dialog
	@Override
    public void onBackPressed()
    {
		// Replaces the default back behavior, so the activity finishes only through the exit
		// dialog's exit image. setCancelable(false) keeps back presses from closing the dialog,
		// which leaves the dismiss image as the only other way out.
		try{
		exitDialog=new Dialog(this);
		exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		exitDialog.setContentView(R.layout.exit_layout);
		exitDialog.setCancelable(false);
		exitDialog.show();
		RelativeLayout rootLayout=(RelativeLayout) exitDialog.findViewById(R.id.rootLayout);
		LinearLayout appsLayout=(LinearLayout) exitDialog.findViewById(R.id.appsbg);
		ImageView dismiss=(ImageView) exitDialog.findViewById(R.id.cancel);
		ImageView exit=(ImageView) exitDialog.findViewById(R.id.exit);
		ImageView image1=(ImageView) exitDialog.findViewById(R.id.app1);
		ImageView image2=(ImageView) exitDialog.findViewById(R.id.app2);
		ImageView image3=(ImageView) exitDialog.findViewById(R.id.app3);
		ImageView image4=(ImageView) exitDialog.findViewById(R.id.app4);
		TextView name1=(TextView) exitDialog.findViewById(R.id.app1name);
		TextView name2=(TextView) exitDialog.findViewById(R.id.app2name);
		TextView name3=(TextView) exitDialog.findViewById(R.id.app3name);
		TextView name4=(TextView) exitDialog.findViewById(R.id.app4name);
		// Names are filled only when at least four apps were parsed; with fewer, the text views
		// are left unchanged.
		if(apps!=null)
		{
			if(apps.size()>=4)
			{
				name1.setText(apps.get(0).getAppName());
				name2.setText(apps.get(1).getAppName());
				name3.setText(apps.get(2).getAppName());
				name4.setText(apps.get(3).getAppName());
			}
		}
		
		// Sizes are scaled from a 480 by 800 reference. On a 1080 by 1920 screen the root becomes
		// 1080*450/480 = 1012 by 1920*750/800 = 1800 pixels. The integer math multiplies before
		// dividing, so the fraction is not truncated to zero.
		FrameLayout.LayoutParams rootparams= new FrameLayout.LayoutParams(screenWidth*450/480, screenHeight*750/800);
		rootLayout.setLayoutParams(rootparams);
		
		RelativeLayout.LayoutParams exitparams= new RelativeLayout.LayoutParams(screenWidth*300/480, screenHeight*115/800);
		exitparams.setMargins(screenWidth*60/480, screenHeight*450/800, 0, 0);
		exit.setLayoutParams(exitparams);
		
		RelativeLayout.LayoutParams dismissparams= new RelativeLayout.LayoutParams(screenWidth*300/480, screenHeight*125/800);
		dismissparams.setMargins(screenWidth*60/480, screenHeight*550/800, 0, 0);
		dismiss.setLayoutParams(dismissparams);
		
		// The apps area is full width and width/1.1 tall; for example, a width of 1080 gives 981
		// after the cast truncates the double.
		RelativeLayout.LayoutParams appsparams= new RelativeLayout.LayoutParams(screenWidth,(int)(screenWidth/1.1));
		appsparams.setMargins(screenWidth/50, 0, screenWidth/50, 0);
		appsLayout.setLayoutParams(appsparams);
		
		// Icons form a two by two grid, laid out only when online. On a 1080 by 1920 screen the
		// columns start at 54 and 594 (width/20, plus width/2), and the rows start at 120 and 504
		// (width/9, plus height/5).
		if(connected)
		{
			RelativeLayout.LayoutParams imageparams= new RelativeLayout.LayoutParams(screenWidth/3,screenHeight/5);
			imageparams.setMargins(screenWidth/20, screenWidth/9, 0, 0);
			image1.setLayoutParams(imageparams);
			
			RelativeLayout.LayoutParams imageparams2= new RelativeLayout.LayoutParams(screenWidth/3,screenHeight/5);
			imageparams2.setMargins(screenWidth/20+screenWidth/2, screenWidth/9, 0, 0);
			image2.setLayoutParams(imageparams2);
			
			RelativeLayout.LayoutParams imageparams3= new RelativeLayout.LayoutParams(screenWidth/3,screenHeight/5);
			imageparams3.setMargins(screenWidth/20, screenWidth/9+screenHeight/5, 0, 0);
			image3.setLayoutParams(imageparams3);
			
			RelativeLayout.LayoutParams imageparams4= new RelativeLayout.LayoutParams(screenWidth/3,screenHeight/5);
			imageparams4.setMargins(screenWidth/20+screenWidth/2, screenWidth/9+screenHeight/5, 0, 0);
			image4.setLayoutParams(imageparams4);
		}
		
		// Labels reuse the column scheme with width/25, at a fixed 15 pixel top for the first row
		// and height/2.1 for the second, which gives 914 at a height of 1920.
		RelativeLayout.LayoutParams nameparams= new RelativeLayout.LayoutParams(screenWidth/3,screenHeight/5);
		nameparams.setMargins(screenWidth/25, 15, 0, 0);
		name1.setLayoutParams(nameparams);
		
		RelativeLayout.LayoutParams nameparams2= new RelativeLayout.LayoutParams(screenWidth/3,screenHeight/5);
		nameparams2.setMargins(screenWidth/25+screenWidth/2, 15, 0, 0);
		name2.setLayoutParams(nameparams2);
		
		RelativeLayout.LayoutParams nameparams3= new RelativeLayout.LayoutParams(screenWidth/3,screenHeight/5);
		nameparams3.setMargins(screenWidth/25, (int)(screenHeight/2.1), 0, 0);
		name3.setLayoutParams(nameparams3);
		
		RelativeLayout.LayoutParams nameparams4= new RelativeLayout.LayoutParams(screenWidth/3,screenHeight/5);
		nameparams4.setMargins(screenWidth/25+screenWidth/2,(int)(screenHeight/2.1), 0, 0);
		name4.setLayoutParams(nameparams4);
		
		// All four icons share the one repeating animation built in onCreate.
		if(apps!=null)
		{
			if(apps.size()>=4)
			{
				image1.setImageBitmap(apps.get(0).getImage());
				image2.setImageBitmap(apps.get(1).getImage());
				image3.setImageBitmap(apps.get(2).getImage());
				image4.setImageBitmap(apps.get(3).getImage());
				image1.startAnimation(scaleAnimation);
				image2.startAnimation(scaleAnimation);
				image3.startAnimation(scaleAnimation);
				image4.startAnimation(scaleAnimation);
			}
		}
		
		// Click handlers are attached only when the device was online at startup and at least four
		// apps exist.
		if(connected)
		{
			if(apps!=null)
			{
				if(apps.size()>=4)
				{
					image1.setOnClickListener(new App1Listener(this));
					image2.setOnClickListener(new App2Listener(this));
					image3.setOnClickListener(new App3Listener(this));
					image4.setOnClickListener(new App4Listener(this));
				}
			}	
		}
		
		dismiss.setOnClickListener(new DismissListener(this));
		exit.setOnClickListener(new ExitListener(this));
		// Clearing the reference stops InterstitialListener from showing an ad that finishes
		// loading after the back press.
		interstitialAd=null;
		
	}catch(Exception e)
	{	
	}
		
    }
	 
	 
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	    // All setup sits in one try with an empty catch, so a failing step silently skips the
	    // rest; super.onCreate runs after the block either way.
	    try{
	        setContentView(R.layout.activity_main);
	        setWallpaperButton=(Button) findViewById(R.id.setwallpaper);
	        moreAppsButton=(Button) findViewById(R.id.moreapps);
	        setWallpaperButton.setOnClickListener(new WallpaperButtonListener(this));
	        moreAppsButton.setOnClickListener(new MoreAppsListener(this));
	        
	        DisplayMetrics displaymetrics = new DisplayMetrics();
	   	   getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
	   	   screenHeight = displaymetrics.heightPixels;
	   	   screenWidth = displaymetrics.widthPixels;
	   	   
	   	// Scales a view from full size to 90 percent around its center over 300 ms and then back,
	   	// repeating without end to make a pulse; it is built here because the exit dialog reuses
	   	// it.
	   	scaleAnimation=new ScaleAnimation(1, 0.9f,1,0.9f,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setDuration(300);
	    scaleAnimation.setInterpolator(new LinearInterpolator());
	    scaleAnimation.setRepeatCount(ScaleAnimation.INFINITE);
	    scaleAnimation.setRepeatMode(ScaleAnimation.REVERSE);
	   	   
	   	   connectionChecker=new NetworkChecker(getApplicationContext());
	       // Connectivity is checked only here, so the exit dialog reflects the state at startup.
	       connected=connectionChecker.isConnectingToInternet();
	   	   
	   	   if(connected)
	   	   {
	   		// The parse runs off the main thread, so the static apps list may still be null or
	   		// incomplete when the exit dialog opens.
	   		new ParseTask(this).execute("");
	   	   }
	   	   
	   	   // InterstitialListener shows this ad as soon as it loads.
	   	   interstitialAd=new InterstitialAd(this);
		    interstitialAd.setAdUnitId(interstitialAdUnitId);
		    interstitialAd.setAdListener(new InterstitialListener(this));
		    AdRequest request=new AdRequest.Builder().build();
		    interstitialAd.loadAd(request);
		    
		    // The folder is created only if it is missing; mkdirs also creates any missing
		    // parents, and its result is ignored.
		    wallpaperDir= Environment.getExternalStorageDirectory().getAbsolutePath()+"/autochangewallpaper/";
		    wallpaperFolder=new File(wallpaperDir);
			if(!wallpaperFolder.exists())
			{
				wallpaperFolder.mkdirs();
			}
	   	   
	    }catch(Exception e)
	    {
	    }
	        super.onCreate(savedInstanceState);
	    }
	
	
	@Override
	protected void onResume() {
		
		// The banner view is created and added to the banner layout only on the first resume;
		// later resumes just request a fresh ad into the same view.
		try{
		//setting banner
		if(bannerAdView==null)
		{
		bannerAdView=new AdView(this);
		bannerAdView.setAdSize(AdSize.BANNER);
		bannerAdView.setAdUnitId(bannerAdUnitId);
		LinearLayout bannerLayout=(LinearLayout) findViewById(R.id.banner);
		bannerLayout.addView(bannerAdView);
		}
		AdRequest request=new AdRequest.Builder().build();
		bannerAdView.loadAd(request);
		}catch(Exception e)
		{	
		}
		
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		// Dismisses an exit dialog that may still be open before the activity is torn down.
		if(exitDialog!=null)
		{
			exitDialog.dismiss();
		}
		super.onDestroy();
	}
	
	
	
}
