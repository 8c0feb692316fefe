/*
 * Runnable posted by BaseFragmentActivity.showToast that shows a short toast with the given text
 * on the handler's thread, using the application context.
 */
package com.synelor.ui.base;

import android.widget.Toast;

final class ShowStringToast implements Runnable {
    final BaseFragmentActivity activity;
    private final String mText;

    ShowStringToast(BaseFragmentActivity activity, String text) {
        this.activity = activity;
        mText = text;
    }

    public final void run() {
        final Toast toast = Toast.makeText(activity.getApplicationContext(), mText, Toast.LENGTH_SHORT);
        toast.show();
    }
}
