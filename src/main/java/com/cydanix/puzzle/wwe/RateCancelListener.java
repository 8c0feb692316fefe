/*
 * Negative button of the rate dialog: it closes the dialog and records, for the current level,
 * that the rating prompt has been shown.
 */
package com.cydanix.puzzle.wwe;

import android.content.DialogInterface;

final class RateCancelListener implements DialogInterface.OnClickListener {
    final PuzzleActivity activity;

    RateCancelListener(PuzzleActivity a)
    {
        activity = a;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        GameConfig.markRateShown(activity.gameState.version);
    }
}
