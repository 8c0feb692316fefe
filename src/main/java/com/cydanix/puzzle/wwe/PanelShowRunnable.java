/*
 * Posted by PuzzleCompletionListener with a 300 ms delay; it makes the activity's finish panel
 * visible.
 */
package com.cydanix.puzzle.wwe;

import android.view.View;

final class PanelShowRunnable implements Runnable {
    final PuzzleCompletionListener host;

    PanelShowRunnable(PuzzleCompletionListener h)
    {
        host = h;
    }

    @Override
    public final void run() {
        host.activity.finishLayout.setVisibility(View.VISIBLE);
    }
}
