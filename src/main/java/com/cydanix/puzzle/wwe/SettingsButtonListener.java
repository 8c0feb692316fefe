/*
 * One click handler for the settings activity's return, sound and vibration buttons, told apart by
 * view id. Return finishes the activity; each toggle flips its stored setting and asks the
 * activity to redraw the toggle images. Other views are ignored.
 */
package com.cydanix.puzzle.wwe;

import android.view.View;

final class SettingsButtonListener implements View.OnClickListener
{
    final SettingsActivity activity;

    SettingsButtonListener(SettingsActivity a)
    {
        activity = a;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibReturn:
            {
                activity.finish();
                break;
            }

            case R.id.ibSettingsSound:
            {
                // The setting is flipped before the images are refreshed, so they show the new
                // value.
                GameConfig.setSound(!GameConfig.isSoundOn());
                activity.updateToggleImages();
                break;
            }

            case R.id.ibSettingsVibrator:
            {
                GameConfig.setVibration(!GameConfig.isVibrationOn());
                activity.updateToggleImages();
                break;
            }

            default:
                break;
        }
    }
}
