/*
 * Dismisses the picture dialog it was built with when that dialog is cancelled, such as by the
 * back key.
 */
package com.cydanix.puzzle.wwe;

import android.content.DialogInterface;

final class ViewPicCancelListener implements DialogInterface.OnCancelListener {
	final ViewPicDialog dialog;

	ViewPicCancelListener(ViewPicDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onCancel(DialogInterface dialog) {
		this.dialog.dismiss();
	}
}
