/*
 * Supplies Universal Image Loader display options in three variants: a plain set, a set that uses
 * one placeholder drawable for the empty, failed and loading states, and a rounded set that adds a
 * shared corner displayer. Each call builds a new options object. Every variant caches in memory
 * and on disk, decodes as RGB_565 and scales exactly to the target size.
 */
package com.oblevik.util2;

import android.graphics.Bitmap;
import android.util.SparseArray;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class ImageOptions  {

	/**
	 * Created lazily by getDisplayer and then reused by every rounded options set.
	 */
	private static RoundedBitmapDisplayer displayer;
	private static SparseArray<DisplayImageOptions> cache = new SparseArray<>();
	
	/**
	 * RGB_565 uses two bytes per pixel, half the memory of ARGB_8888, but it has no alpha channel.
	 */
	public static DisplayImageOptions defaultOptions(){
		return new DisplayImageOptions.Builder()
		.cacheInMemory(true)
    	.bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.EXACTLY)
		.cacheOnDisk(true)
    	.build();
	}
	
	public static DisplayImageOptions placeholderOptions(int placeholderRes){
		return new DisplayImageOptions.Builder()
		.showImageForEmptyUri(placeholderRes)
		.showImageOnFail(placeholderRes)
		.showImageOnLoading(placeholderRes)
		.cacheInMemory(true)
    	.bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.EXACTLY)
		.cacheOnDisk(true)
    	.build();
	}
	
	/**
	 * Same settings as placeholderOptions, plus the single shared displayer from getDisplayer.
	 */
	public static DisplayImageOptions roundedOptions(int placeholderRes , int cornerRadius){
		return new DisplayImageOptions.Builder()
		.showImageForEmptyUri(placeholderRes)
		.showImageOnFail(placeholderRes)
		.showImageOnLoading(placeholderRes)
		.cacheInMemory(true)
    	.bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.EXACTLY)
		.cacheOnDisk(true)
    	.displayer(getDisplayer(cornerRadius))
    	.build();
	}
	
	// the displayer is created once; later corner radii are ignored
	private synchronized static RoundedBitmapDisplayer getDisplayer(int cornerRadius) {
		if(displayer==null){
			displayer = new RoundedBitmapDisplayer(cornerRadius);
		}
		return displayer;
	}
	
}
