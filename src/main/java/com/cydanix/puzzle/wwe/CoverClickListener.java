/*
 * Routes taps on the cover screen's buttons: opening the puzzle gallery, video list, picture
 * gallery and settings screens with a left-push transition, toggling sound and vibration, opening
 * the app store, sharing the app, and showing or hiding the grid-size slider. Every tap except the
 * setup button first hides the slider panel, so the panel closes whenever the user does anything
 * else. Persisted options are read and written through GameConfig, which must already be
 * initialised.
 */
package com.cydanix.puzzle.wwe;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.synelor.util.Logger;

final class CoverClickListener implements View.OnClickListener {
	/**
	 * Activity whose seekLayout, seekBar and minLevel this listener reads; every screen launch
	 * goes through it.
	 */
	final CoverActivity activity;

	CoverClickListener(CoverActivity activity) {
		this.activity = activity;
	}

	CoverClickListener(CoverActivity activity, byte unused) {
		this(activity);
	}
	
	@Override
	public final void onClick(View v) {
		if (v.getId() != R.id.btnSetup) {
			activity.seekLayout.setVisibility(View.GONE);
		}
		switch (v.getId()) {
		case R.id.imageButton1:
			Intent puzzles = new Intent(activity, MainGallery.class);
			puzzles.putExtra("GameType", 1);
			activity.startActivity(puzzles);
			activity.overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
			break;
			
		case R.id.ibVideo:
			Intent videoIntentStart = new Intent(activity, VideoListActivity.class);
			activity.startActivity(videoIntentStart);
			activity.overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
			break;
			
		case R.id.imageButton2:
			Intent gallery = new Intent(activity, PicGallery.class);
			activity.startActivity(gallery);
			activity.overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
			break;

		case R.id.btnSetup:
			// Toggles the panel. On opening, the bar is set to the stored grid size minus
			// minLevel, e.g. size 5 with minLevel 3 gives progress 2.
			if (activity.seekLayout.getVisibility() == View.GONE) {
				activity.seekLayout.setVisibility(View.VISIBLE);
				Logger.log(CoverActivity.TAG, 
					String.valueOf(activity.seekBar.getMax()));
				Logger.log(CoverActivity.TAG, 
					String.valueOf(GameConfig.getJigsaw() - activity.minLevel));
				activity.seekBar.setProgress(GameConfig.getJigsaw()
						- activity.minLevel);
			} else {
				activity.seekLayout.setVisibility(View.GONE);
			}

			break;
		case R.id.imageButton3:
			SaveUtils.openAppStore();
			break;

		case R.id.imageButton4:
			Intent sharing = new Intent(Intent.ACTION_SEND);
			sharing.setType("image/jpeg");
			// Subject and body come from string resources with "{app_name}" replaced by the app
			// name; the body ends with ".Download:" and the store URL.
			sharing.putExtra(Intent.EXTRA_SUBJECT,  AppConfig.getContext().getResources().getString(R.string.sharetitle)
					.replace("{app_name}",  AppConfig.getContext().getResources().getString(R.string.app_name)));
			sharing.putExtra(
					Intent.EXTRA_TEXT,
					new StringBuilder( AppConfig.getContext().getResources()
							.getString(R.string.sharecontent)
							.replace("{app_name}",  AppConfig.getContext().getResources().getString(R.string.app_name)))
							.append(".Download:").append(SaveUtils.getStoreUrl())
							.toString());

			String coverPath = SaveUtils.saveCoverImage( AppConfig.getContext());
			// The cover image is attached only when saving it returned a path; otherwise the share
			// carries text alone.
			if (coverPath != null)
				sharing.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + coverPath));
			 AppConfig.getContext().startActivity(
					Intent.createChooser(sharing,  AppConfig.getContext().getString(R.string.app_name)));
			break;

		case R.id.imageButton5:
			// Flips the stored flag, then setupViews redraws the buttons to match it.
			GameConfig.setSound(!GameConfig.isSoundOn());
			activity.setupViews();
			break;
		case R.id.imageButton6:
			GameConfig.setVibration(!GameConfig.isVibrationOn());
			activity.setupViews();
			break;
			
		case R.id.ibMoreRate:
			SaveUtils.openAppStore();
			break;
		case R.id.ibSettings:
			Intent settIntent = new Intent(activity, SettingsActivity.class);
			activity.startActivity(settIntent);
			activity.overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
			break;
		default:
			break;
		}

	}
}
