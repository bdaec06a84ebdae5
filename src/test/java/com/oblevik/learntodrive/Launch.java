package com.oblevik.learntodrive;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (README): runs the replacement server, creates the app from its manifest, starts the launcher
 * activity and follows the activities it starts, then prints the texts on the top screen and saves a
 * screenshot to target/launch.png. Left out of the normal test run; run alone with -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void start() throws Exception {
		// Starts or resets the stub server before the app makes its first request.
		TestSupport.server();
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		// The first launcher activity of the app's own package. get(0) throws if the manifest
		// declares none.
		ResolveInfo launcher = app.getPackageManager().queryIntentActivities(intent, 0).get(0);
		intent.setClassName(app, launcher.activityInfo.name);
		Activity top = null;
		// Builds every activity started in turn, so top is the last one; the loop ends when one
		// starts no other.
		while (intent != null) {
			top = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
					.setup().get();
			intent = shadowOf(app).getNextStartedActivity();
		}
		// Lets the first requests of the screen come back.
		long end = System.currentTimeMillis() + 3000;
		while (System.currentTimeMillis() < end) {
			// A single idle is not enough: replies reach the main looper from other threads during
			// the wait.
			shadowOf(android.os.Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		View decor = top.getWindow().getDecorView();
		System.out.println("Screen: " + top.getClass().getSimpleName());
		print(decor);
		// Uses the decor's laid-out size. The native graphics mode makes draw produce real pixels.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// Relative to the working directory; the target directory must already exist, or opening
		// the file throws.
		File png = new File("target/launch.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + png.getAbsolutePath());
	}

	private static void print(View view) {
		// Prints only text the user could see: shown, at least partly inside the window, and not
		// empty.
		if (view instanceof TextView && view.isShown() && view.getGlobalVisibleRect(new Rect())
				&& ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i));
			}
		}
	}
}
