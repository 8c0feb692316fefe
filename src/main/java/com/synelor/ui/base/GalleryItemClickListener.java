/*
 * Starts the puzzle for a tapped grid cell when its level is open. Otherwise it shakes the cell
 * and shows a message that the level cannot be chosen yet.
 */
package com.synelor.ui.base;

import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Toast;

import com.cydanix.puzzle.wwe.AppConfig;
import com.cydanix.puzzle.wwe.GameConfig;
import com.cydanix.puzzle.wwe.PuzzleActivity;
import com.cydanix.puzzle.wwe.R;

final class GalleryItemClickListener implements AdapterView.OnItemClickListener {
	final GalleryGridFragment fragment;

	GalleryItemClickListener(GalleryGridFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
	                              int position, long id) {
		// coins + 1 > position means position <= coins. With coins 3, cells 0 to 3 open levels 1
		// to 4 and cell 4 is refused, which matches the open-lock cell that GalleryAdapter draws.
		if (GameConfig.loadGame().coins + 1 > position) {
			Intent intent = new Intent(fragment.getActivity(),
					PuzzleActivity.class);
			intent.putExtra("level", position + 1);
			fragment.startActivityForResult(intent, AppConfig.soundStreams);
			fragment.getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		} else {
			view.startAnimation(AnimationUtils.loadAnimation(fragment.getActivity(),
					R.anim.shake));
			String text = fragment
					.getResources().getString(R.string.alertnotselectnotfinishlevel);
			// The fragment's single toast is reused, so repeated taps replace its text instead of
			// queuing new toasts. The application context keeps the toast from holding the
			// activity.
			if (fragment.toast == null) {
				fragment.toast = Toast.makeText(fragment.getActivity()
						.getApplicationContext(), text, Toast.LENGTH_SHORT);
			} else
				fragment.toast.setText(text);
			fragment.toast.show();
		}

	}

}
