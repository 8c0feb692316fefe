/*
 * Saves the gallery picture whose index is the tapped view's tag through SaveUtils. A null path
 * shows the failure toast; otherwise the file is passed to the media scanner and the success toast
 * shows the path in place of "{sdcardfn}".
 */
package com.cydanix.puzzle.wwe;

import android.view.View;

final class SavePicListener implements View.OnClickListener {
	final PicGallery gallery;

	SavePicListener(PicGallery gallery) {
		this.gallery = gallery;
	}
	
	@Override
	public final void onClick(View v) {
		String file = SaveUtils
				.saveImage(gallery.pictures
						.get(Integer
								.parseInt(v.getTag().toString())).second,
						gallery);
		if (file == null) {
			gallery.showToast(gallery.getResources()
					.getString(R.string.alertsavefail));
		} else {
			SaveUtils.scanMediaFile(gallery, file);
			gallery.showToast(gallery.getResources()
					.getString(R.string.alertsavesecc)
					.replace("{sdcardfn}", file));
		}
	}
}
