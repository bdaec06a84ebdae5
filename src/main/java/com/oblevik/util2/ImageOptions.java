package com.oblevik.util2;

import android.graphics.Bitmap;
import android.support.v4.d.n;

import com.b.a.b.a.e;
import com.b.a.b.c.b;
import com.b.a.b.d_2;
import com.b.a.b.f_2;

/**
 * Builds image options objects; every method returns a new object, nothing is shared except the
 * displayer.
 */
public class ImageOptions  {

	private static b displayer;
	private static n<d_2> cache = new n<>();
	
	public static d_2 defaultOptions(){
		return new f_2()
		.a(true)
    	.a(Bitmap.Config.RGB_565)
		.a(e.EXACTLY)
		.b(true)
    	.a();
	}
	
	public static d_2 sizedOptions(int size){
		return new f_2()
		.b(size)
		.c(size)
		.a(size)
		.a(true)
    	.a(Bitmap.Config.RGB_565)
		.a(e.EXACTLY)
		.b(true)
    	.a();
	}
	
	/**
	 * Same settings as sizedOptions, plus the single shared displayer from getDisplayer.
	 */
	public static d_2 roundedOptions(int size , int cornerRadius){
		return new f_2()
		.b(size)
		.c(size)
		.a(size)
		.a(true)
    	.a(Bitmap.Config.RGB_565)
		.a(e.EXACTLY)
		.b(true)
    	.a(getDisplayer(cornerRadius))
    	.a();
	}
	
	// the displayer is created once; later corner radii are ignored
	private synchronized static b getDisplayer(int cornerRadius) {
		// Synchronized so that concurrent first calls still create only one displayer.
		if(displayer==null){
			displayer = new b(cornerRadius);
		}
		return displayer;
	}
	
}
