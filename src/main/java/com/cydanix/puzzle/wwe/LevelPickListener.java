/*
 * Callback that receives the one-based level number a player taps in the level picker dialog.
 */
package com.cydanix.puzzle.wwe;

public interface LevelPickListener {
    public void onLevelSelected(int level);
}
