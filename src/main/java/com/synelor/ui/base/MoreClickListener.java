/*
 * Click handler for the video list's More footer; each tap makes the fragment run another search
 * through its client.
 */
package com.synelor.ui.base;

import android.view.View;

final class MoreClickListener implements View.OnClickListener {
	final VideoFragment fragment;

	MoreClickListener(VideoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.loadVideos();
	}

}
