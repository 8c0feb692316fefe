/*
 * Turns slider movement into the jigsaw grid size. The progress plus the activity's minLevel is
 * shown on the setup button as "N X N" and saved at once, e.g. progress 2 with minLevel 3 gives "5
 * X 5". fromUser is not checked, so progress set from code is saved too.
 */
package com.cydanix.puzzle.wwe;

import android.widget.Button;
import android.widget.SeekBar;

final class CoverSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final CoverActivity activity;

	CoverSeekBarListener(CoverActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		int newValue = progress + activity.minLevel;
		((Button) activity.findViewById(R.id.btnSetup)).setText(String.format("%s X %s",
						newValue, newValue));
		GameConfig.setJigsaw(newValue);
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
	}
}
