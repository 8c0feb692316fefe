/*
 * Base activity that hides the window title, reports resume and pause to ActivityTracker, and
 * picks the closing animation from the activity's short class name. It also posts toasts through a
 * handler, so a caller on any thread shows them on the thread that created the activity.
 */
package com.synelor.ui.base;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import com.cydanix.puzzle.wwe.R;
import com.synelor.util.Logger;
import com.umeng.analytics.ActivityTracker;

public class BaseFragmentActivity extends FragmentActivity {
	/**
	 * Bound to the looper of the thread that builds the activity, normally the main thread;
	 * ShowResIdToast and ShowStringToast run there.
	 */
	private Handler handler = new Handler();

	public final void showToastRes(int resId) {
		handler.post(new ShowResIdToast(this, resId));
	}

	public final void showToast(String text) {
		handler.post(new ShowStringToast(this, text));
	}

	@Override
	public void finish() {
		super.finish();
		Logger.log("BaseFragmentActivity",getComponentName().getShortClassName());
		String name=getComponentName().getShortClassName();
		// Only the two activities named here slide down when they close, and every other subclass
		// slides out to the right. The transition call must come right after super.finish() to
		// take effect.
		if(name.equalsIgnoreCase(".ui.WebActivity")||name.equalsIgnoreCase(".ui.CommentActivity")){
			this.overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
		}else{
			this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before a content view is set, so subclasses call
		// super.onCreate before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

	}

	@Override
	protected void onPause() {
		super.onPause();
		ActivityTracker.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ActivityTracker.onResume(this);
	}
}
