/*
 * Positive button of the rate dialog: it closes the dialog, opens this app's store page, then
 * records for the current level that the prompt was shown.
 */
package com.cydanix.puzzle.wwe;

import android.content.DialogInterface;

final class RateOkListener implements DialogInterface.OnClickListener {
    final PuzzleActivity activity;

    RateOkListener(PuzzleActivity a)
    {
        activity = a;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        SaveUtils.openAppStore();
        GameConfig.markRateShown(activity.gameState.version);
    }
}
