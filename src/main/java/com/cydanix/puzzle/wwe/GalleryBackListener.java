/*
 * Finishes the gallery activity when its back control is tapped.
 */
package com.cydanix.puzzle.wwe;

import android.view.View;

final class GalleryBackListener implements View.OnClickListener {
	final MainGallery gallery;

	GalleryBackListener(MainGallery gallery) {
		this.gallery = gallery;
	}
	@Override
	public final void onClick(View v) {
		gallery.finish();
	}
}
