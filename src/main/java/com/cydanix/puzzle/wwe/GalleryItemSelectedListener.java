/*
 * Keeps the gallery's save and wallpaper buttons pointing at the picture now selected. On each
 * selection both buttons get that position as their tag, so a later read of either tag sees the
 * current picture.
 */
package com.cydanix.puzzle.wwe;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;

/**
 * Tags the save and wallpaper buttons with the selected picture's position.
 */
final class GalleryItemSelectedListener implements AdapterView.OnItemSelectedListener {
	final PicGallery gallery;
	private final ImageButton saveButton;
	private final ImageButton wallpaperButton;

	GalleryItemSelectedListener(PicGallery gallery, ImageButton saveButton, ImageButton wallpaperButton) {
		this.gallery = gallery;
		this.saveButton = saveButton;
		this.wallpaperButton = wallpaperButton;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The position is boxed as an Integer so it can be cast back from the tag.
		saveButton.setTag(Integer.valueOf(position));
		wallpaperButton.setTag(Integer.valueOf(position));
	}

	/**
	 * Leaves both tags untouched, so they keep the last selected position.
	 */
	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}
}
