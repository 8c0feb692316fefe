/*
 * Finishes the picture gallery activity on click, so its back button leaves the screen.
 */
package com.cydanix.puzzle.wwe;

import android.view.View;

/**
 * Back button of the picture gallery.
 */
final class PicReturnListener implements View.OnClickListener {
	final PicGallery gallery;

	PicReturnListener(PicGallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public final void onClick(View v) {
		gallery.finish();
	}
}
