/*
 * Flips the stored gallery mode between 0 and 1 (0 gives 1, 1 gives 0), then asks the gallery to
 * swap its fragment to match.
 */
package com.cydanix.puzzle.wwe;

import android.view.View;

final class GalleryModeListener implements View.OnClickListener {
	final MainGallery gallery;

	GalleryModeListener(MainGallery gallery) {
		this.gallery = gallery;
	}
	@Override
	public final void onClick(View v) {
		GameConfig
				.setMode((GameConfig.getMode() + 1) % 2);
		gallery.switchFragment();
	}
}
