/*
 * Holds a fragment's tag, class and arguments, plus a slot for the instance once it is created.
 */
package com.oblevik.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;

final class FragmentInfo {
	final String tag;
	final Class<?> clazz;
	final Bundle args;
	Fragment fragment;

	FragmentInfo(String _tag, Class<?> _class, Bundle _args) {
		tag = _tag;
		clazz = _class;
		args = _args;
	}
}
