package com.cydanix.puzzle.wwe;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

final class UiHandler extends Handler {
    final PuzzleActivity activity;

    UiHandler(PuzzleActivity a)
    {
        activity = a;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Each message adds one tick to elapsedSeconds and shows it as m:ss, e.g. 125 shows 2:05. Ticks
        // stop counting once the puzzle is finished or the game is paused.
        if (activity.jigsawView.getBoard().isSolved() || activity.paused)
            return;
        activity.elapsedSeconds++;
        int minutes = activity.elapsedSeconds / 60, seconds = activity.elapsedSeconds % 60;
        ((TextView)activity.findViewById(R.id.tvLevelTimeInfo)).setText(String.format("%d:%02d", minutes, seconds));
    }

}
