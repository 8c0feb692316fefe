/*
 * Sets the device wallpaper to the gallery picture whose index is the tapped view's tag, loading
 * the bitmap from that picture's asset path, then shows a success toast.
 */
package com.cydanix.puzzle.wwe;

import android.app.WallpaperManager;
import android.view.View;

import com.synelor.util.AssetUtils;

import java.io.IOException;

final class SetWallpaperListener implements View.OnClickListener {
	final PicGallery gallery;

	SetWallpaperListener(PicGallery gallery) {
		this.gallery = gallery;
	}
	
	@Override
	public final void onClick(View v) {
		try {
			WallpaperManager manager =  WallpaperManager
					.getInstance(gallery);
			// The tag must hold a numeric index into pictures; an I/O failure shows the failure toast.
			manager.setBitmap(AssetUtils.loadBitmap(
									gallery,
									gallery.pictures
											.get(Integer
													.parseInt(v.getTag()
															.toString())).second));
			// Reached only if setBitmap returned without throwing.
			gallery.showToast(gallery
					.getString(R.string.alertsetwallpapersecc));
		} catch (IOException e) {
			e.printStackTrace();
			gallery.showToast(gallery.getString(R.string.alertfails));
		}
	}
}
