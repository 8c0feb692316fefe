package com.cydanix.puzzle.wwe;

/**
 * Callbacks for a touch on the board, each drop, each accepted move and the solving move.
 */
public interface GameEventListener {
	public void onUpdate();
	public void onDrop(boolean moved);
	public void onSolved(int moves);
	public void onMove(int moves);
}
