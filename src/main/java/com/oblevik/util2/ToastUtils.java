/*
 * Shows short toasts, either in the system style or as a custom rounded dark box with centered
 * white text built in code. Overloads that take a resource id resolve the string and delegate; the
 * gravity overloads build the custom view.
 */
package com.oblevik.util2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.oblevik.learntodrive.app.App;

public class ToastUtils {

	private static View createView(Context context) {
		LinearLayout layout = new LinearLayout(context);
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		GradientDrawable gd = new GradientDrawable();
		// #CC25313B is in AARRGGBB form: alpha 0xCC (about 80% opaque) over a dark blue-grey.
		gd.setColor(Color.parseColor("#CC25313B"));
		gd.setCornerRadius(DensityUtils.dp2px(context, 6f));
		layout.setBackgroundDrawable(gd);
		layout.setLayoutParams(p);
		TextView tv = new TextView(context);
		// The id lets show find this TextView again after createView returns.
		tv.setId(android.R.id.text1);
		int dp20 = DensityUtils.dp2px(context, 20f);
		int dp10 = DensityUtils.dp2px(context, 10f);
		p.setMargins(dp20, dp10, dp20, dp10);
		p.gravity = Gravity.CENTER;
		tv.setLayoutParams(p);
		tv.setLineSpacing(0, 1.2f);
		tv.setGravity(Gravity.CENTER);
		tv.setTextColor(Color.WHITE);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);

		layout.addView(tv);
		return layout;
	}

	public static void show(Context c, int resId) {
		show(c, c.getResources().getString(resId));
	}

	public static void show(Context c, String text) {
		Toast.makeText(c, text, Toast.LENGTH_SHORT).show();
	}
	
	public static void show(Context c, String text, int gravity) {
		show(c, text, gravity, Toast.LENGTH_SHORT);
	}

	public static void show(Context c, String text, int gravity, int time) {
		// Empty or null text shows nothing on this path.
		if (TextUtils.isEmpty(text))
			return;
		View view = createView(c);
		TextView tv = (TextView) view.findViewById(android.R.id.text1);
		tv.setText(text + "  ");
		Toast toast = new Toast(c);
		toast.setView(view);
		// Zero x and y offsets place the toast exactly at the given gravity.
		toast.setGravity(gravity, 0, 0);
		toast.setDuration(time);
		toast.show();
	}

	public static void show(String string) {
		// Uses the application context, so it can be called without an Activity at hand.
		Toast.makeText(App.getInstance().getApplicationContext(), string,Toast.LENGTH_SHORT).show();
	}
	
	public static void showBottom(Context c, int resId) {
		showBottom(c, c.getString(resId));
	}
	
	public static void showBottom(Context c, String text) {
		show(c, text, Gravity.BOTTOM);
	}
	
}
