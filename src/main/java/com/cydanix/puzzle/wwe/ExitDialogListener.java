/*
 * Handles the three buttons of the puzzle activity's exit dialog. Positive finishes the activity
 * and neutral opens the store page. Every choice clears the paused flag, which lets the timer
 * handler count seconds again.
 */
package com.cydanix.puzzle.wwe;

import com.synelor.ui.dialog.DialogCallback;

final class ExitDialogListener implements DialogCallback {
    final PuzzleActivity activity;

    ExitDialogListener(PuzzleActivity a)
    {
        activity = a;
    }

    @Override
    public final void onPositive() {
        activity.finish();
        activity.paused = false;
    }

    @Override
    public final void onNegative() {
        activity.paused = false;
    }

    @Override
    public final void onNeutral() {
        activity.paused = false;
        SaveUtils.openAppStore();
    }
}
