/*
 * Builds a non-cancelable alert dialog from a title and message kept in the fragment arguments,
 * with OK and Cancel buttons and an optional neutral button. Each button gets a listener object
 * holding this fragment, which forwards the click to the fragment's DialogCallback, if set, and
 * then dismisses.
 */
package com.synelor.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;

public final class MessageDialogFragment extends DialogFragment {
	
	/**
	 * Package-private so the button listeners can read it at click time; it may be null.
	 */
	DialogCallback listener;
	
	private String neutralText;
	
	public static MessageDialogFragment newInstance(String title, String message) {
		MessageDialogFragment f = new MessageDialogFragment();
		// With cancelable off, back presses and outside taps do not close the dialog, so only the
		// buttons do.
		f.setCancelable(false);
        Bundle args = new Bundle();
        args.putString("Title", title);
        args.putString("Message", message);
        f.setArguments(args);
        return f;
	}
	
	public final void setListener(DialogCallback listener) {
		this.listener = listener;
	}
	
	/**
	 * Unlike title and message, this lives in a plain field rather than the arguments bundle, so
	 * it must be set before onCreateDialog runs.
	 */
	public final void setNeutralText(String neutralText) {
		this.neutralText = neutralText;
	}
	
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
        String msg = getArguments().getString("Message");
        String title = getArguments().getString("Title");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title)
               .setPositiveButton(android.R.string.ok, new PositiveListener(this))
               .setNegativeButton(android.R.string.cancel, new NegativeListener(this));
 
        if (!TextUtils.isEmpty(neutralText)) {
            builder.setNeutralButton(neutralText, new NeutralListener(this));
        }
        
        if (msg != null) {
            builder.setMessage(msg);
        }
        return builder.create();
    }
}
