/*
 * Checks that settings changed on their own screen show on the cover once it resumes. The cover is
 * paused before the settings activity starts and resumed after that activity finishes, as when the
 * user returns. The test expects the cover to reread sound, vibration and board size on resume.
 * Button images are compared by the drawable resource they were created from.
 */
package com.cydanix.puzzle.wwe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private static int image(android.app.Activity a, int id) {
		return shadowOf(((ImageButton) a.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void settingsChangesShowOnTheCoverAfterReturn() {
		ActivityController<CoverActivity> coverCtl = Robolectric.buildActivity(CoverActivity.class).setup();
		CoverActivity cover = coverCtl.get();
		cover.findViewById(R.id.ibSettings).performClick();
		coverCtl.pause();
		Intent started = shadowOf(cover).getNextStartedActivity();
		assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, started).setup().get();

		// The defaults are sound on and a 4 X 4 board.
		assertEquals(R.drawable.settings_sound_on, image(settings, R.id.ibSettingsSound));
		assertEquals("4 X 4", ((TextView) settings.findViewById(R.id.tvBlockValue)).getText().toString());
		settings.findViewById(R.id.ibSettingsSound).performClick();
		settings.findViewById(R.id.ibSettingsVibrator).performClick();
		assertEquals(R.drawable.settings_sound_off, image(settings, R.id.ibSettingsSound));
		assertEquals(R.drawable.settings_vibrator_off, image(settings, R.id.ibSettingsVibrator));

		((SeekBar) settings.findViewById(R.id.sbBlock)).setProgress(4);
		// Seek bar progress 4 shows 7 X 7, so the board size is the progress plus 3.
		assertEquals("7 X 7", ((TextView) settings.findViewById(R.id.tvBlockValue)).getText().toString());
		settings.findViewById(R.id.ibReturn).performClick();
		assertTrue(settings.isFinishing());

		// Only on resume does the cover show the new size and the off icons.
		coverCtl.resume();
		assertEquals("7 X 7", ((Button) cover.findViewById(R.id.btnSetup)).getText().toString());
		assertEquals(R.drawable.cover_sound_off, image(cover, R.id.imageButton5));
		assertEquals(R.drawable.cover_vibrator_off, image(cover, R.id.imageButton6));
	}
}
