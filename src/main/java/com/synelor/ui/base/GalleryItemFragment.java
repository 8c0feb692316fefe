/*
 * One page of the image pager: it shows a full-size image, covers it by progress, and wires the
 * image and four buttons to listeners that start the puzzle, set wallpaper, save or share.
 * ViewPagerAdapter calls setItem and setPosition after creating the fragment. onCreateView finds
 * the views, and onActivityCreated, which runs later, loads the image and applies the lock state,
 * so both setters must be called before that point.
 */
package com.synelor.ui.base;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.cydanix.puzzle.wwe.GameConfig;
import com.cydanix.puzzle.wwe.R;
import com.synelor.model.ScoreData;
import com.synelor.model.TextTriple;
import com.synelor.util.AssetUtils;
import com.synelor.util.Logger;

public final class GalleryItemFragment extends Fragment {
	private ImageView puzzleImage;
	/**
	 * The page's image entry; its second element names the bitmap that AssetUtils loads.
	 */
	TextTriple item;
	/**
	 * 0-based page index; the level this page plays is position + 1.
	 */
	int position;
	private LinearLayout cover;
	private ImageView lockIcon;
	/**
	 * Cover color for pages past the next playable level.
	 */
	private static final int overlayColor = Color.parseColor("#af000000");
	private View[] actionButtons;
	private Toast toast = null;

	/**
	 * Reuses one toast so quick results replace its text instead of stacking; both click listeners
	 * call it.
	 */
	void showToast(String text) {
		if (toast == null) {
			toast = Toast.makeText(getActivity().getApplicationContext(), text,
					Toast.LENGTH_SHORT);
		} else
			toast.setText(text);
		toast.show();
	}

	public final void setPosition(int position) {
		this.position = position;
	}

	public final void setItem(TextTriple item) {
		this.item = item;
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.log("GalleryItemFragment", "onActivityCreated");
		// Done here rather than in onCreateView because item is set by
		// ViewPagerAdapter.instantiateItem.
		Bitmap image = AssetUtils.loadBitmap(getActivity(), item.second);
		puzzleImage.setImageBitmap(image);
		ScoreData data = GameConfig.loadGame();
		if (data.coins > position) {
			cover.setVisibility(View.GONE);
		} else {
			cover.setVisibility(View.VISIBLE);
			// The loop stops one short of the end, so on a locked page save, share and wallpaper
			// are hidden while the last button, ibpuzzle, stays visible.
			for (int i = 0; i < actionButtons.length - 1; i++) {
				actionButtons[i].setVisibility(View.GONE);
			}
			// When coins equals position, this is the next level to play and gets an open lock on
			// a clear cover. Pages beyond it get the closed lock; with coins 3, page 3 is
			// open-locked and page 5 is closed.
			if (data.coins == position) {
				lockIcon.setImageResource(R.drawable.level_lock_open);
				cover.setBackgroundColor(Color.TRANSPARENT);
			} else {

				lockIcon.setImageResource(R.drawable.level_lock);
				cover.setBackgroundColor(overlayColor);
			}
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.log("GalleryItemFragment", "onCreate");
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
	                         ViewGroup container, Bundle savedInstanceState) {

		Logger.log("GalleryItemFragment", "onCreateView");
		View view = inflater.inflate(R.layout.gallery_viewpager_item, container,
				false);

		puzzleImage = (ImageView) view.findViewById(R.id.ivPuzzle);
		puzzleImage.setOnClickListener(new ImageClickListener(this));

		cover = (LinearLayout) view.findViewById(R.id.llImageCover);
		lockIcon = (ImageView) view.findViewById(R.id.ivLockState);
		// Order matters: the lock-state loop hides every entry except the last, so ibpuzzle must
		// stay at the end.
		int btnId[] = { R.id.ibsavesd, R.id.ibshare, R.id.ibsetwallpaper,
				R.id.ibpuzzle };
		actionButtons = new View[btnId.length];
		for (int i = 0; i < btnId.length; i++) {
			actionButtons[i] = view.findViewById(btnId[i]);
			// Each button gets its own listener, which switches on the view id to pick the action.
			actionButtons[i].setOnClickListener(new ButtonClickListener(this));
		}
		return view;
	}
}
