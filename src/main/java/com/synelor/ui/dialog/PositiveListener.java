/*
 * Handles the OK button: calls onPositive on the owning fragment's callback when one is set, then
 * dismisses the dialog.
 */
package com.synelor.ui.dialog;

import android.content.DialogInterface;

final class PositiveListener implements DialogInterface.OnClickListener {

	final MessageDialogFragment owner;
	
	PositiveListener(MessageDialogFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (owner.listener != null) {
			owner.listener.onPositive();
		}
		dialog.dismiss();
	}
}
