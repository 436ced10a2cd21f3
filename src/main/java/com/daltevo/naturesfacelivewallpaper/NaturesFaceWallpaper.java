/*
 * Wallpaper service that holds the rotation list of eight drawable resource IDs and the current
 * index, and creates a WallpaperEngine for each request; the engines read and advance currentIndex
 * directly.
 */
package com.daltevo.naturesfacelivewallpaper;

import android.service.wallpaper.WallpaperService;

import java.util.ArrayList;

public class NaturesFaceWallpaper extends WallpaperService {
	
	
	
	ArrayList<Integer> wallpaperImages;
	/**
	 * Shared by every engine this service creates, so all of them step through the same sequence.
	 */
	int currentIndex=0;
	@Override
	public void onCreate() {
		super.onCreate();
		wallpaperImages=new ArrayList<>();
		//add wallpaper images
		wallpaperImages.add(R.drawable.naturesface1);
		wallpaperImages.add(R.drawable.naturesface2);
		wallpaperImages.add(R.drawable.naturesface3);
		wallpaperImages.add(R.drawable.naturesface4);
		wallpaperImages.add(R.drawable.naturesface5);
		wallpaperImages.add(R.drawable.naturesface6);
		wallpaperImages.add(R.drawable.naturesface7);
		wallpaperImages.add(R.drawable.naturesface8);
		
		
	}
	@Override
	public Engine onCreateEngine() {
		
		try{
			return new WallpaperEngine(this);
		}catch(Exception e)
		{
			return new WallpaperEngine(this);
		}
		
	}
	
	
	
		
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
