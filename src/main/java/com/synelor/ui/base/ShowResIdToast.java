/*
 * Runnable posted to BaseFragmentActivity's handler that shows a short toast from a string
 * resource id, using the application context.
 */
package com.synelor.ui.base;

import android.widget.Toast;

final class ShowResIdToast implements Runnable {
	final BaseFragmentActivity activity;
    private final int mResId;

    ShowResIdToast(BaseFragmentActivity activity, int resId) {
        this.activity = activity;
        mResId = resId;
    }

    public final void run() {
        final Toast toast = Toast.makeText(activity.getApplicationContext(), mResId, Toast.LENGTH_SHORT);
        toast.show();
    }
}
