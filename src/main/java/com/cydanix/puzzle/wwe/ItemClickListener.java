/*
 * Opens the tapped picture at full size in a dialog. The bitmap is loaded from the asset path in
 * the second element of the gallery's pair at that position.
 */
package com.cydanix.puzzle.wwe;

import android.view.View;
import android.widget.AdapterView;

import com.synelor.util.AssetUtils;

/**
 * Shows the tapped picture in a ViewPicDialog, counted as "position/count".
 */
final class ItemClickListener implements AdapterView.OnItemClickListener {
	final PicGallery gallery;

	ItemClickListener(PicGallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ViewPicDialog dialog = new ViewPicDialog(gallery);
		dialog.setPicBitmap(AssetUtils.loadBitmap(gallery, gallery.pictures.get(position).second));
		// The position is 0-based, so the third of 10 pictures reads 3/10.
		dialog.setCountText((position + 1) + "/" + gallery.pictures.size());
		dialog.show();
	}
}
