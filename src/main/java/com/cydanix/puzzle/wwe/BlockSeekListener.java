/*
 * Seek bar callback for the puzzle grid size. Each change shifts the bar's zero-based progress by
 * the settings activity's minimum, shows the result as a square grid label and stores it in the
 * game config.
 */
package com.cydanix.puzzle.wwe;

import android.widget.SeekBar;
import android.widget.TextView;

final class BlockSeekListener implements SeekBar.OnSeekBarChangeListener {
    final SettingsActivity activity;

    BlockSeekListener(SettingsActivity a)
    {
        activity = a;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {
        // Progress starts at 0. For example, minSize 3 and progress 2 give 5, which is shown as "5
        // X 5" and saved as 5.
        progress += activity.minSize;
        TextView jigsawValue = (TextView)activity.findViewById(R.id.tvBlockValue);
        jigsawValue.setText(String.format("%s X %s", progress, progress));
        GameConfig.setJigsaw(progress);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {}
}
