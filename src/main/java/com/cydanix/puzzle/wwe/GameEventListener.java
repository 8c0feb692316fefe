package com.cydanix.puzzle.wwe;

/**
 * Callbacks for board updates, open/close toggles, step count and size changes.
 */
public interface GameEventListener {
	public void onUpdate();
	public void onToggle(boolean isOpen);
	public void onStepChange(int newStep);
	public void onSizeChange(int oldSize);
}
