/*
 * Shares the current level's image: the level entry at version - 1 supplies the asset key that is
 * passed to SaveUtils.shareImage.
 */
package com.cydanix.puzzle.wwe;

import android.view.View;

final class ShareClickListener implements View.OnClickListener {
    final PuzzleActivity activity;

    ShareClickListener(PuzzleActivity a)
    {
        activity = a;
    }

    @Override
    public final void onClick(View v) {
        String url = activity.levelList.get(activity.gameState.version - 1).second;
        SaveUtils.shareImage(url);
    }
}
