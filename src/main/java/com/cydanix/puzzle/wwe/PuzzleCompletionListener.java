/*
 * Turns puzzle game events into activity updates: redraws, move counts, drop handling and the
 * end-of-level panel. onSolved does most of the work. It scores the level from board rows, moves
 * and elapsed seconds, records a possible best score, fills the summary text, saves the game
 * state, fills and positions the score panel, shows it after a short delay, and finally calls the
 * activity's completion hook. gameState.version serves as the one-based current level, so
 * levelList is indexed at version - 1.
 */
package com.cydanix.puzzle.wwe;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synelor.model.ScoreData;

final class PuzzleCompletionListener implements GameEventListener {
    final PuzzleActivity activity;

    PuzzleCompletionListener(PuzzleActivity a)
    {
        activity = a;
    }

    @Override
    public final void onUpdate() {
        activity.refreshAll();
    }

    @Override
    public final void onSolved(int count) {
        activity.showMoveCount(count);
        activity.updateLevelInfo();
        // coins (the last finished level) is only ever raised here, so it stays at least the level just finished.
        if (activity.gameState.version >= activity.gameState.coins) {
            activity.gameState.coins = activity.gameState.version;
        }
        int score = ScoreData.calculateScore(activity.jigsawView.getBoard().getRows(), count, activity.elapsedSeconds);
        ((TextView) activity.findViewById(R.id.tvscoredisp)).setText(activity.getResources().getString(R.string.scorename) + ":" + score);
        TextView tvscorename = ((TextView)activity.findViewById(R.id.tvscorename));
        // The record check is given the same count of moves as the score above.
        boolean highestRecord = activity.gameState.recordScore(activity.gameState.version, activity.jigsawView.getBoard().getRows(), count, activity.elapsedSeconds);
        if (highestRecord) {
            tvscorename.setText(R.string.new_highest_record);
        } else {
            tvscorename.setText(R.string.scorename);
        }


        TextView tvSummary = ((TextView)activity.findViewById(R.id.tvSummary));
        // The level entry's third field is optional. When it is null, the summary view is set to
        // GONE so it takes up no space.
        if (activity.levelList.get(activity.gameState.version - 1).third != null) {
            tvSummary.setText(activity.levelList.get(activity.gameState.version - 1).third);
            tvSummary.setVisibility(View.VISIBLE);
        } else {
            tvSummary.setText("");
            tvSummary.setVisibility(View.GONE);
        }

        // Saved after coins is raised, so the stored state includes the finished level.
        GameConfig.saveGame(activity.gameState);
        activity.updateLevelInfo();
        activity.finishLayout.bringToFront();
        // The panel is raised now but made visible 300 ms later by PanelShowRunnable.
        activity.finishLayout.postDelayed(new PanelShowRunnable(this), 300);
        ((TextView) activity.findViewById(R.id.tvscoremove)).setText(activity.getString(R.string.scoremove) + ":" + count);
        TextView tvscoretime = ((TextView)activity.findViewById(R.id.tvscoretime));
        // elapsedSeconds is split into minutes and seconds, e.g. 125 gives 2:05.
        int minutes = activity.elapsedSeconds / 60, seconds = activity.elapsedSeconds % 60;

        // Minutes are not padded but seconds are, so 65 seconds shows as 1:05 after the label.
        tvscoretime.setText(String.format("%s:%d:%02d", activity.getString(R.string.scoretime), minutes, seconds));

        {
            // Puts the panel and the more button into the same shown, "down" state that
            // MoreClickListener sets, so the next tap on the button hides the panel.
            RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) activity.finishLayout.getLayoutParams();
            p.bottomMargin = 0;
            activity.moreButton.setTag("down");
            activity.moreButton.setImageResource(R.drawable.more_down);
            activity.finishLayout.setLayoutParams(p);
            RelativeLayout block = (RelativeLayout)activity.findViewById(R.id.llad);
            block.bringToFront();
        }

        // The activity's own completion step runs last, after the panel is filled and the state is
        // saved.
        activity.onLevelCompleted();
    }

    @Override
    public final void onDrop(boolean moved) {
        activity.onPieceDropped(moved);
    }

    @Override
    public final void onMove(int moves) {
        activity.showMoveCount(moves);
    }
}
