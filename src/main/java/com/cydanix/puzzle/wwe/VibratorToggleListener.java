/*
 * Flips the stored vibration setting, then cancels the settings dialog, so the new value first
 * shows the next time the dialog is created.
 */
package com.cydanix.puzzle.wwe;

import android.view.View;

final class VibratorToggleListener implements View.OnClickListener {
    final SettingsDialog dialog;

    VibratorToggleListener(SettingsDialog dialog2) {
        dialog = dialog2;
    }

    @Override
    public final void onClick(View v) {
        GameConfig.setVibration(!GameConfig.isVibrationOn());
        dialog.cancel();
    }
}
