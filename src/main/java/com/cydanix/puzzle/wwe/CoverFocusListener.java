/*
 * Hides the cover screen's grid-size slider panel whenever the watched view loses focus; gaining
 * focus does nothing.
 */
package com.cydanix.puzzle.wwe;

import android.view.View;

final class CoverFocusListener implements View.OnFocusChangeListener {
	final CoverActivity activity;

	CoverFocusListener(CoverActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			activity.seekLayout.setVisibility(View.GONE);
		}
	}
}
