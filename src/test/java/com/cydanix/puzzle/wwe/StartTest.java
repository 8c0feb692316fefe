/*
 * Finds the launcher activity by asking the package manager for main/launcher intents in this
 * package, then starts that activity and renders its whole window into a bitmap. The screenshot
 * path is relative to the working directory. The summary line goes to standard output before the
 * asserts, so it prints even when an assert fails.
 */
package com.cydanix.puzzle.wwe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as its launcher does: the activity that the manifest names as launcher, through
 * its whole lifecycle. Prints what the cover shows and saves target/cover.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

	@Test
	public void launcherStartsTheCover() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The first match is taken, and the test then asserts that it is the cover.
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
		Class<? extends Activity> cls = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
		Activity cover = Robolectric.buildActivity(cls, main).setup().get();

		View root = CoverTest.layOut(cover).getWindow().getDecorView();
		// 720x1280 matches the 360x640 dp xhdpi qualifiers.
		Bitmap shot = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		File png = new File("target/cover.png");
		FileOutputStream out = new FileOutputStream(png);
		shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();

		String size = ((Button) cover.findViewById(R.id.btnSetup)).getText().toString();
		System.out.println("Started " + cls.getSimpleName() + ": size button \"" + size + "\", video button "
				+ (cover.findViewById(R.id.ibVideo).getVisibility() == View.VISIBLE ? "shown" : "hidden")
				+ ", banner views " + ((LinearLayout) cover.findViewById(R.id.lladlayer)).getChildCount()
				+ "; screenshot " + png.getAbsolutePath());
		assertEquals(CoverActivity.class, cls);
		// The default board size is 4 X 4.
		assertEquals("4 X 4", size);
		assertTrue(png.length() > 0);
	}
}
