/*
 * Robolectric tests of the level gallery opened from the cover, in grid mode and in pager mode.
 * openGallery stores a progress with a given number of finished levels and a display mode, clicks
 * the cover's button, checks that MainGallery was started, and builds it from that intent.
 * WallpaperShadow keeps the wallpaper that was set, so the test can check it.
 */
package com.cydanix.puzzle.wwe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.synelor.model.ScoreData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperShadow.class)
public class GalleryTest {

	/**
	 * finished goes into coins; mode 0 is the grid and 1 the pager. The main looper is run so that
	 * posted work finishes before the gallery is returned.
	 */
	private MainGallery openGallery(int finished, int mode) {
		CoverActivity cover = Robolectric.buildActivity(CoverActivity.class).setup().get();
		ScoreData progress = new ScoreData();
		progress.coins = finished;
		GameConfig.saveGame(progress);
		GameConfig.setMode(mode);
		cover.findViewById(R.id.imageButton1).performClick();
		Intent intent = shadowOf(cover).getNextStartedActivity();
		assertEquals(MainGallery.class.getName(), intent.getComponent().getClassName());
		MainGallery gallery = Robolectric.buildActivity(MainGallery.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return gallery;
	}

	/**
	 * Lays a view out at 480 by 800 so the grid or pager creates its children.
	 */
	private static void layout(View v) {
		v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		v.layout(0, 0, 480, 800);
	}

	private static int face(View image) {
		return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void gridShowsLockStatesOpensUnlockedAndShakesLocked() {
		// With one level finished, level 1 shows no cover, level 2 is open and level 3 is locked,
		// so only the level after the finished ones unlocks.
		MainGallery gallery = openGallery(1, 0);
		GridView grid = (GridView) gallery.findViewById(R.id.gvGallery);
		layout(grid);
		assertEquals(32, grid.getAdapter().getCount());
		assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.llImageCover).getVisibility());
		assertEquals(R.drawable.level_lock_open, face(grid.getChildAt(1).findViewById(R.id.ivLockState)));
		assertEquals(R.drawable.level_lock, face(grid.getChildAt(2).findViewById(R.id.ivLockState)));

		// A locked item shakes, shows a toast and starts nothing. An open one starts
		// PuzzleActivity with its 1-based level in the "level" extra, so position 1 gives 2.
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		assertNotNull(grid.getChildAt(2).getAnimation());
		assertEquals("Finish the earlier levels first", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(gallery).getNextStartedActivity());

		grid.performItemClick(grid.getChildAt(1), 1, 1);
		Intent play = shadowOf(gallery).getNextStartedActivity();
		assertEquals(PuzzleActivity.class.getName(), play.getComponent().getClassName());
		assertEquals(2, play.getIntExtra("level", 0));

		gallery.findViewById(R.id.ibReturn).performClick();
		assertTrue(gallery.isFinishing());
	}

	@Test
	public void pagerModeSwitchesAndItsButtonsWork() {
		MainGallery gallery = openGallery(1, 0);
		ImageButton ibSwitch = (ImageButton) gallery.findViewById(R.id.ibSwitch);
		assertEquals(R.drawable.btn_gallery_mode, face(ibSwitch));
		// The switch stores mode 1, swaps the icon to list mode and removes the grid.
		ibSwitch.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, GameConfig.getMode());
		assertEquals(R.drawable.btn_list_mode, face(ibSwitch));
		assertEquals(null, gallery.findViewById(R.id.gvGallery));

		ViewPager pager = (ViewPager) gallery.findViewById(R.id.pager);
		layout(pager);
		// The pager opens at index 1 here, the level after the one finished, and the page button
		// shows the 1-based number.
		assertEquals(1, pager.getCurrentItem());
		assertEquals("2", ((Button) gallery.findViewById(R.id.btnViewPager_Fage)).getText().toString());
		pager.setCurrentItem(2, false);
		shadowOf(Looper.getMainLooper()).idle();
		layout(pager);
		assertEquals("3", ((Button) gallery.findViewById(R.id.btnViewPager_Fage)).getText().toString());
		// On a locked page the save button is hidden, and the puzzle button starts nothing.
		View locked = pageAt(gallery, 2);
		assertEquals(View.GONE, locked.findViewById(R.id.ibsavesd).getVisibility());
		assertEquals(View.VISIBLE, locked.findViewById(R.id.ibpuzzle).getVisibility());
		locked.findViewById(R.id.ibpuzzle).performClick();
		assertEquals(null, shadowOf(gallery).getNextStartedActivity());

		pager.setCurrentItem(0, false);
		shadowOf(Looper.getMainLooper()).idle();
		layout(pager);
		View page = pageAt(gallery, 0);
		assertEquals(View.VISIBLE, page.findViewById(R.id.ibsavesd).getVisibility());
		// Storage is marked mounted before saving. The toast carries the saved path, whose file
		// must be non-empty.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		page.findViewById(R.id.ibsavesd).performClick();
		String saved = ShadowToast.getTextOfLatestToast().toString();
		assertTrue(saved.startsWith("Saved to "));
		assertTrue(new File(saved.substring("Saved to ".length())).length() > 0);
		// Cleared first, so a non-null value shows that this click set it.
		WallpaperShadow.wallpaper = null;
		page.findViewById(R.id.ibsetwallpaper).performClick();
		assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
		assertNotNull(WallpaperShadow.wallpaper);
		page.findViewById(R.id.ibshare).performClick();
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(gallery).getNextStartedActivity().getAction());
		// Tapping the picture on page 0 plays level 1.
		page.findViewById(R.id.ivPuzzle).performClick();
		assertEquals(1, shadowOf(gallery).getNextStartedActivity().getIntExtra("level", 0));
	}

	/**
	 * Finds the page fragment inside the fragment at flFragmentRoot by the tag
	 * FragmentPagerAdapter gives it: android:switcher:, then the pager id and the position.
	 */
	private static View pageAt(MainGallery gallery, int position) {
		return gallery.getSupportFragmentManager().findFragmentById(R.id.flFragmentRoot).getChildFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView();
	}
}
