/*
 * Drives the picture browser end to end. The cover's button opens the gallery as a list, and a row
 * click opens the viewer dialog. The switch button swaps the list for a swipe gallery, and the
 * save and wallpaper buttons then act on whichever picture the gallery has selected. Mode is set
 * to 0 before the gallery starts, and the test expects pausing the gallery to store mode 1.
 */
package com.cydanix.puzzle.wwe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;

import com.synelor.util.AssetUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * WallpaperShadow keeps the bitmap last handed to the wallpaper call, so the test can compare it
 * with the asset images.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperShadow.class)
public class PicGalleryTest {

	private static String toastAfterClick(View button) {
		button.performClick();
		// Draining the main looper runs the work the click posted, so the toast exists before it
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void listThenGalleryShowsSavesAndSetsPictures() {
		CoverActivity cover = Robolectric.buildActivity(CoverActivity.class).setup().get();
		GameConfig.setMode(0);
		cover.findViewById(R.id.imageButton2).performClick();
		Intent started = shadowOf(cover).getNextStartedActivity();
		assertEquals(PicGallery.class.getName(), started.getComponent().getClassName());
		ActivityController<PicGallery> ctl = Robolectric.buildActivity(PicGallery.class, started).setup();
		PicGallery pics = ctl.get();

		ListView list = (ListView) pics.findViewById(R.id.gridview);
		assertEquals(32, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("pic01", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
		// Clicking row 0 opens the viewer at the first of the 32 pictures, hence "1/32".
		list.performItemClick(row, 0, 0);
		ViewPicDialog dialog = (ViewPicDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("1/32", ((TextView) dialog.findViewById(R.id.tvViewCount)).getText().toString());

		pics.findViewById(R.id.ibSwitch).performClick();
		// After the switch, the same view id holds a Gallery in place of the ListView.
		Gallery gallery = (Gallery) pics.findViewById(R.id.gridview);
		gallery.setSelection(2);
		// The selection only takes effect through a layout pass: measuring and laying out at
		// 480x600 and then idling lets it reach the save button, whose tag then holds the selected
		// index 2.
		gallery.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
		gallery.layout(0, 0, 480, 600);
		shadowOf(Looper.getMainLooper()).idle();
		View save = pics.findViewById(R.id.ibsavesd);
		assertEquals(2, save.getTag());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String saved = toastAfterClick(save);
		assertTrue(saved, saved.startsWith("Saved to "));
		// The toast text after the prefix is the saved file's path, which is checked to be
		// non-empty and under external storage.
		File file = new File(saved.substring("Saved to ".length()));
		assertTrue(file.exists() && file.length() > 0);
		assertTrue(file.getPath().startsWith(Environment.getExternalStorageDirectory().getPath()));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		assertEquals("Could not save the picture", toastAfterClick(save));

		assertEquals("Wallpaper set", toastAfterClick(pics.findViewById(R.id.ibsetwallpaper)));
		// Index 2 maps to pic03 because picture names are numbered from 1; pic01 is checked as a
		// contrast.
		assertTrue(AssetUtils.loadBitmap(pics, "appimages/pic03.jpg").sameAs(WallpaperShadow.wallpaper));
		assertFalse(AssetUtils.loadBitmap(pics, "appimages/pic01.jpg").sameAs(WallpaperShadow.wallpaper));

		ctl.pause();
		assertEquals(1, GameConfig.getMode());
		pics.findViewById(R.id.ibReturn).performClick();
		assertTrue(pics.isFinishing());
	}
}
