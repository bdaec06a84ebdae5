package com.oblevik.learntodrive;

/**
 * Styleable attribute arrays used by custom widgets, e.g. KeyValueLayout. Indices of
 * keyvaluelayout: 0 gravity, 1 value, 2 hint, 3 drawable, 4 key.
 */
public class StyleableAttributes {

	/**
	 * Refers to the generated array, not a copy of it.
	 */
	public static final int[] keyvaluelayout = R.styleable.keyvaluelayout;
}
