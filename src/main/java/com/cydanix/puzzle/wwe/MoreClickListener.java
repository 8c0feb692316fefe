/*
 * Moves the puzzle activity's finish panel between its fully shown position and a mostly hidden
 * one each time the more button is tapped. The button's tag, "up" or "down", records the current
 * position.
 */
package com.cydanix.puzzle.wwe;

import android.view.View;
import android.widget.RelativeLayout;

final class MoreClickListener implements View.OnClickListener {
    final PuzzleActivity activity;

    MoreClickListener(PuzzleActivity a)
    {
        activity = a;
    }

    @Override
    public final void onClick(View v) {
        RelativeLayout.LayoutParams p;
        // A missing tag counts as "down", so the first tap hides the panel.
        if (activity.moreButton.getTag() == null || activity.moreButton.getTag().toString().equals("down")) {
            p = (RelativeLayout.LayoutParams) activity.finishLayout.getLayoutParams();
            // A negative bottom margin pushes the panel below the bottom edge so only a strip as
            // tall as the button stays on screen. For example, a 400-pixel panel and a 60-pixel
            // button give -340.
            p.bottomMargin = -activity.finishLayout.getHeight() + activity.moreButton.getHeight();
            activity.moreButton.setTag("up");
            activity.moreButton.setImageResource(R.drawable.more_up);
            activity.finishLayout.setLayoutParams(p);
            RelativeLayout block = (RelativeLayout)activity.findViewById(R.id.llad);
            // The llad layout is raised above its sibling views after the panel moves.
            block.bringToFront();
        } else if (activity.moreButton.getTag().toString().equals("up")) {
            p = (RelativeLayout.LayoutParams) activity.finishLayout.getLayoutParams();
            p.bottomMargin = 0;
            activity.moreButton.setTag("down");
            activity.moreButton.setImageResource(R.drawable.more_down);
            activity.finishLayout.setLayoutParams(p);
        }
    }
}
