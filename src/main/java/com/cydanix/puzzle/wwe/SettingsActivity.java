/*
 * Settings screen. One SettingsButtonListener serves all three buttons, and updateToggleImages
 * draws the stored sound and vibration states. A seek bar maps its progress to the puzzle size by
 * adding minSize, starting from the size GameConfig holds when the screen opens.
 */
package com.cydanix.puzzle.wwe;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.synelor.ui.base.BaseFragmentActivity;

/**
 * Settings screen: return, sound and vibration toggles, and the puzzle size from minSize to 8.
 */
public class SettingsActivity extends BaseFragmentActivity {
	/**
	 * The smallest size. The bar spans 0 to 8 - minSize, so with 3, progress 0 means 3 X 3 and
	 * progress 5 means 8 X 8.
	 */
	int minSize = 3;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_screen);

		SettingsButtonListener listener = new SettingsButtonListener(this);
		findViewById(R.id.ibReturn).setOnClickListener(listener);
		findViewById(R.id.ibSettingsSound).setOnClickListener(listener);
		findViewById(R.id.ibSettingsVibrator).setOnClickListener(listener);
		// Run once here so the icons match the stored settings before any click.
		updateToggleImages();

		int size = GameConfig.getJigsaw();
		((TextView) findViewById(R.id.tvBlockValue)).setText(String.format("%s X %s", size, size));
		SeekBar seekBar = (SeekBar) findViewById(R.id.sbBlock);
		seekBar.setMax(8 - minSize);
		seekBar.setProgress(size - minSize);
		seekBar.setOnSeekBarChangeListener(new BlockSeekListener(this));
	}

	final void updateToggleImages() {
		((ImageButton) findViewById(R.id.ibSettingsSound)).setImageResource(
				GameConfig.isSoundOn() ? R.drawable.settings_sound_on : R.drawable.settings_sound_off);
		((ImageButton) findViewById(R.id.ibSettingsVibrator)).setImageResource(
				GameConfig.isVibrationOn() ? R.drawable.settings_vibrator_on : R.drawable.settings_vibrator_off);
	}
}
