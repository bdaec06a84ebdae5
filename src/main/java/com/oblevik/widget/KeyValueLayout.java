/*
 * Compound row made of a key label and a value text, inflated from item_layout_key_value and
 * filled from custom XML attributes. An absent attribute leaves the inflated layout's own text,
 * hint or drawable in place. The setters later change the key text and the value's text, hint and
 * gravity.
 */
package com.oblevik.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.StyleableAttributes;

public class KeyValueLayout extends LinearLayout {

	private TextView keyView;

	private TextView valueView;

	public KeyValueLayout(Context context) {
		this(context, null);
	}

	public KeyValueLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public KeyValueLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		View view = LayoutInflater.from(context).inflate(
				R.layout.item_layout_key_value, this, true);
		
		keyView = (TextView) view.findViewById(R.id.tv_key);
		valueView = (TextView) view.findViewById(R.id.tv_value);
		
		// Both shorter constructors end here, so attrs may be null; each lookup then falls back to
		// its default or returns null.
		TypedArray ta = context.obtainStyledAttributes(attrs,
				StyleableAttributes.keyvaluelayout);
		
		CharSequence key = ta.getText(R.styleable.keyvaluelayout_kv_key);
		if (key != null) {
			keyView.setText(key);
		}
		
		CharSequence value = ta.getText(R.styleable.keyvaluelayout_kv_value);
		if (value != null) {
			valueView.setText(value);
		}
		
		// Without android:gravity the value is centered vertically, replacing any gravity set in
		// the inflated layout.
		int gravity = ta.getInt(R.styleable.keyvaluelayout_android_gravity, Gravity.CENTER_VERTICAL);
		valueView.setGravity(gravity);
		
		CharSequence hint = ta.getText(R.styleable.keyvaluelayout_kv_hint);
		if (hint != null) {
			valueView.setHint(hint);
		}
		
		Drawable drawable = ta.getDrawable(R.styleable.keyvaluelayout_kv_drawable);
		if (drawable != null) {
			// The drawable sits on the right side of the value text.
			valueView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
		}
		
		// Returns the TypedArray for reuse; it must not be read after this line.
		ta.recycle();
	}

	public void setValueGravity(int gravity) {
		valueView.setGravity(gravity);
	}
	
	public void setHint(String hint) {
		valueView.setHint(hint);
	}
	
	public void setLabel(String label) {
		keyView.setText(label);
	}

	public void setText(String text) {
		valueView.setText(text);
	}
}
