/*
 * Robolectric tests of the cover screen: the size picker and its seek bar, the sound and vibration
 * toggles, sharing, the store links for each channel, and the video button. Each test drives real
 * views by clicks or dispatched touches. Results are read through Robolectric shadows, such as the
 * next started activity or the resource id a drawable was created from. The static helpers
 * onScreen, layOut and touch lay the window out at a fixed size and send touches at screen
 * coordinates. Settings are checked both on the views and through GameConfig.
 */
package com.cydanix.puzzle.wwe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.graphics.Rect;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CoverTest {
	/**
	 * A new cover for each test, taken through create, start and resume by setup().
	 */
	private final ActivityController<CoverActivity> controller = Robolectric.buildActivity(CoverActivity.class).setup();
	private final CoverActivity cover = controller.get();

	/**
	 * Clicks a view by id and returns the activity that click started, or null when none was
	 * started.
	 */
	private Intent click(int id) {
		cover.findViewById(id).performClick();
		return shadowOf(cover).getNextStartedActivity();
	}

	/**
	 * The resource id the button's current drawable was made from, which tells which icon is
	 * shown.
	 */
	private static int face(View button) {
		return shadowOf(((ImageButton) button).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void sizePickerOpensStoresAndCloses() {
		View picker = cover.findViewById(R.id.llSeek);
		SeekBar bar = (SeekBar) cover.findViewById(R.id.seekBar1);
		// The picker starts hidden and btnSetup toggles it. The bar holds sizes 3 to 8 as progress
		// 0 to 5 and starts at progress 1.
		assertEquals(View.GONE, picker.getVisibility());
		click(R.id.btnSetup);
		assertEquals(View.VISIBLE, picker.getVisibility());
		assertEquals(5, bar.getMax());
		assertEquals(1, bar.getProgress());

		// Progress 5 is 3 + 5 = 8, shown on the button and stored at once; progress 0 gives 3.
		bar.setProgress(5);
		assertEquals("8 X 8", ((Button) cover.findViewById(R.id.btnSetup)).getText().toString());
		assertEquals(8, GameConfig.getJigsaw());
		bar.setProgress(0);
		assertEquals(3, GameConfig.getJigsaw());
		click(R.id.btnSetup);
		assertEquals(View.GONE, picker.getVisibility());

		click(R.id.btnSetup);
		// Losing focus, a click on the sound button, and back each close the picker as well.
		bar.getOnFocusChangeListener().onFocusChange(bar, false);
		assertEquals(View.GONE, picker.getVisibility());

		click(R.id.btnSetup);
		click(R.id.imageButton5);
		assertEquals(View.GONE, picker.getVisibility());

		click(R.id.btnSetup);
		// With the picker open, the first back only closes it. The second back finishes the cover
		// and kills the process.
		cover.onBackPressed();
		assertEquals(View.GONE, picker.getVisibility());
		assertFalse(cover.isFinishing());
		cover.onBackPressed();
		assertTrue(cover.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	/** The shared screen helpers of these tests: layout at 720x1280, a view's place, a touch. */
	static Rect onScreen(View v) {
		// The view's screen rectangle, from its on-screen origin and its current size; it is empty
		// before layout.
		int[] xy = new int[2];
		v.getLocationOnScreen(xy);
		return new Rect(xy[0], xy[1], xy[0] + v.getWidth(), xy[1] + v.getHeight());
	}

	/**
	 * Measures and lays out the whole window at exactly 720 by 1280 pixels, so positions are fixed
	 * before they are read.
	 */
	static <A extends Activity> A layOut(A a) {
		View root = a.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 720, 1280);
		return a;
	}

	static void touch(Activity a, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are both now, with no meta state. The event goes through the
		// activity, so it reaches whatever view lies under x, y, and is recycled after use.
		MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
		a.dispatchTouchEvent(e);
		e.recycle();
	}

	@Test
	public void sizeSlotsSelectTheTouchedFifth() throws Exception {
		// Laid out 500 px wide, the view splits into five 100 px slots, so x values 10, 210 and
		// 490 select 0, 2 and 4 by x / 100.
		DiffSelectView slots = new DiffSelectView(cover, null);
		slots.layout(0, 0, 500, 58);
		// The selection is private, so it is read by reflection.
		java.lang.reflect.Field selected = DiffSelectView.class.getDeclaredField("selectedIndex");
		selected.setAccessible(true);
		for (int x : new int[] { 10, 210, 490 }) {
			slots.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 20, 0));
			assertEquals(x / 100, selected.getInt(slots));
		}
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void openSizeBarShowsBelowTheTopRowAndFollowsAFinger() {
		// Laid out twice: before the click to place the views, and after it so the newly shown
		// picker has a size.
		layOut(cover);
		click(R.id.btnSetup);
		layOut(cover);
		Rect bar = onScreen(cover.findViewById(R.id.seekBar1));
		Rect picker = onScreen(cover.findViewById(R.id.llSeek));
		assertTrue(bar.height() > 0);
		// The open picker must not overlap the side column, btnSetup or imageButton1.
		assertFalse(Rect.intersects(picker, onScreen(cover.findViewById(R.id.llSide))));
		assertFalse(Rect.intersects(picker, onScreen(cover.findViewById(R.id.btnSetup))));
		assertFalse(Rect.intersects(picker, onScreen(cover.findViewById(R.id.imageButton1))));

		// A drag from the bar's left edge to its right edge ends at the maximum, 8 X 8, and leaves
		// the picker open.
		touch(cover, MotionEvent.ACTION_DOWN, bar.left + 1, bar.centerY());
		touch(cover, MotionEvent.ACTION_MOVE, bar.centerX(), bar.centerY());
		touch(cover, MotionEvent.ACTION_UP, bar.right - 1, bar.centerY());
		assertEquals("8 X 8", ((Button) cover.findViewById(R.id.btnSetup)).getText().toString());
		assertEquals(8, GameConfig.getJigsaw());
		assertEquals(View.VISIBLE, cover.findViewById(R.id.llSeek).getVisibility());

		// A tap 20 px below the picker closes it once the main looper has run the queued work.
		touch(cover, MotionEvent.ACTION_DOWN, 360, picker.bottom + 20);
		touch(cover, MotionEvent.ACTION_UP, 360, picker.bottom + 20);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, cover.findViewById(R.id.llSeek).getVisibility());
	}

	@Test
	public void soundAndVibrationButtonsFlipSettingsAndIcons() {
		View sound = cover.findViewById(R.id.imageButton5);
		View vibration = cover.findViewById(R.id.imageButton6);
		// Both settings start on. Each click flips its setting and its icon, and the second pair
		// of clicks turns both back on.
		assertEquals(R.drawable.cover_sound_on, face(sound));
		click(R.id.imageButton5);
		assertFalse(GameConfig.isSoundOn());
		assertEquals(R.drawable.cover_sound_off, face(sound));
		click(R.id.imageButton6);
		assertFalse(GameConfig.isVibrationOn());
		assertEquals(R.drawable.cover_vibrator_off, face(vibration));
		click(R.id.imageButton5);
		click(R.id.imageButton6);
		assertTrue(GameConfig.isSoundOn() && GameConfig.isVibrationOn());
		assertEquals(R.drawable.cover_vibrator_on, face(vibration));
	}

	@Test
	public void shareWritesTheCoverImageAndOffersTheStoreLink() {
		// Storage is reported mounted before the click; the image file is checked to exist
		// afterwards.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Intent chooser = click(R.id.imageButton4);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(
				".Download:https://market.android.com/details?id=com.cydanix.puzzle.wwe"));
		File image = new File(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().substring("file://".length()));
		assertTrue(image.getPath().endsWith("puzzle_gw/com.cydanix.puzzle.wwe/cover.jpg"));
		assertTrue(image.length() > 0);
	}

	@Test
	public void rateAndMoreOpenTheChannelsStore() {
		// With the default channel, both rate buttons open the market details link.
		assertEquals("market://details?id=com.cydanix.puzzle.wwe", click(R.id.imageButton3).getDataString());
		assertEquals("market://details?id=com.cydanix.puzzle.wwe", click(R.id.ibMoreRate).getDataString());

		// Under the Samsung channel, both rate buttons are hidden, but a click on the more button
		// still opens the Samsung store link.
		setChannel("Samsung");
		CoverActivity samsung = Robolectric.buildActivity(CoverActivity.class).setup().get();
		assertEquals(View.GONE, samsung.findViewById(R.id.ibMoreRate).getVisibility());
		assertEquals(View.GONE, samsung.findViewById(R.id.imageButton3).getVisibility());
		samsung.findViewById(R.id.ibMoreRate).performClick();
		assertEquals("samsungapps://ProductDetail/com.cydanix.puzzle.wwe",
				shadowOf(samsung).getNextStartedActivity().getDataString());

		// The channel is read at click time: the same activity opens the Amazon link once the
		// channel is switched to amazon.
		setChannel("amazon");
		samsung.findViewById(R.id.imageButton3).performClick();
		assertEquals("http://www.amazon.com/gp/mas/dl/android?p=com.cydanix.puzzle.wwe",
				shadowOf(samsung).getNextStartedActivity().getDataString());
	}

	@Test
	public void videoButtonShowsOnlyWithSearchTerms() {
		// Visible with the default terms. Blank or null terms with an emptied pathList hide it,
		// and both are restored in finally because they are static.
		assertEquals(View.VISIBLE, cover.findViewById(R.id.ibVideo).getVisibility());
		String[] tabs = AppConfig.tabs;
		try {
			AppConfig.tabs = new String[] { "", null };
			GameConfig.pathList.clear();
			CoverActivity bare = Robolectric.buildActivity(CoverActivity.class).setup().get();
			assertEquals(View.GONE, bare.findViewById(R.id.ibVideo).getVisibility());
		} finally {
			AppConfig.tabs = tabs;
			GameConfig.pathList.clear();
		}
	}

	/**
	 * Writes UMENG_CHANNEL into the app's manifest meta-data in Robolectric's package manager,
	 * where it stays for later reads.
	 */
	private static void setChannel(String channel) {
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg)
				.applicationInfo.metaData.putString("UMENG_CHANNEL", channel);
	}
}
