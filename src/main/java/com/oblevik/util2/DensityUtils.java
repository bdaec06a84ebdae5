package com.oblevik.util2;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels.
 */
public class DensityUtils {

	/**
	 * dp times the screen density, rounded to the nearest pixel.
	 */
	public static int dp2px(Context context, float dp) {
		// The 0.5 rounds to the nearest pixel only for positive dp. For example, 3dp at density
		// 1.5 is 4.5 + 0.5 = 5.0, giving 5.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
