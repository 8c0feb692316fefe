package com.cydanix.puzzle.wwe;

import android.view.View;

/**
 * Flips the picture gallery between list (0) and gallery (1) and shows it again.
 */
final class PicSwitchListener implements View.OnClickListener {
	final PicGallery gallery;

	PicSwitchListener(PicGallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public final void onClick(View v) {
		// This toggles 0 and 1; any other stored value becomes its successor mod 2, so 5 becomes
		// 0.
		gallery.viewMode = (gallery.viewMode + 1) % 2;
		gallery.showContent();
	}
}
