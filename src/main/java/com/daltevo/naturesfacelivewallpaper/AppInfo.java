/*
 * Plain holder for one parsed app entry: name, link string and icon bitmap, filled through setters
 * while parsing and read when the exit dialog is shown.
 */
package com.daltevo.naturesfacelivewallpaper;

import android.graphics.Bitmap;

public final class AppInfo {
	
	private Bitmap image;
	private String appName;
	private String appUrl;
	public final String getAppName() {
		return appName;
	}
	public final String getAppUrl() {
		return appUrl;
	}
	
	public final Bitmap getImage() {
		return image;
	}
	
	public final void setAppName(String appName) {
		this.appName = appName;
	}
	
	public final void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}
	
	public final void setImage(Bitmap image) {
		this.image = image;
	}
	

}
