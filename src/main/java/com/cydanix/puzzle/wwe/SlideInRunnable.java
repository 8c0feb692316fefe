/*
 * Runnable that reloads the puzzle activity's current level through refreshGame, passing true and
 * a RIGHT_LEFT gradient orientation.
 */
package com.cydanix.puzzle.wwe;

import android.graphics.drawable.GradientDrawable;

final class SlideInRunnable implements Runnable {
    final PuzzleActivity activity;

    SlideInRunnable(PuzzleActivity a)
    {
        activity = a;
    }

    @Override
    public final void run() {
        activity.refreshGame(activity.gameState.version, true, GradientDrawable.Orientation.RIGHT_LEFT);
    }
}
