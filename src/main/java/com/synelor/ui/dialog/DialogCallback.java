/*
 * Receives which button the user chose in MessageDialogFragment: positive, negative or neutral.
 */
package com.synelor.ui.dialog;

public interface DialogCallback {

	void onPositive();
	
	void onNegative();
	
	void onNeutral();
}
