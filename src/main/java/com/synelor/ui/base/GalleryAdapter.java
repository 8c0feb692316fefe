/*
 * Grid adapter that draws one thumbnail per game image and marks each cell by the player's
 * progress. Cells below the coin count are open, the cell equal to it shows an open lock, and
 * later cells get a covered closed lock. Progress is read once when the adapter is built, so a
 * change in coins shows only in a new adapter. Cell size comes from the owning
 * GalleryGridFragment.
 */
package com.synelor.ui.base;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cydanix.puzzle.wwe.GameConfig;
import com.cydanix.puzzle.wwe.R;
import com.synelor.model.ScoreData;
import com.synelor.util.AssetUtils;

final class GalleryAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private ScoreData progress;
	private int thumbSize;
	/**
	 * Cover color for cells past the next playable level.
	 */
	int lockedColor = Color.parseColor("#77000000");
	final GalleryGridFragment fragment;

	public GalleryAdapter(GalleryGridFragment fragment, Context context) {
		this.fragment = fragment;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		float d = context.getResources().getDisplayMetrics().density;
		// 90 dp converted to pixels with rounding; at density 2.0 this gives (int) 180.5 = 180.
		thumbSize = (int) (90 * d + 0.5f);
		progress = GameConfig.loadGame();
	}

	@Override
	public final int getCount() {
		// Follows the fragment's image list, which onCreate loads before the grid asks for a
		// count.
		return fragment.images.size();
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView,
	                    ViewGroup viewGroup) {
		// A fresh item is inflated on every call; convertView is not reused.
		View view=inflater.inflate(R.layout.gallery_gridview_item, null);
		ImageView imageView=(ImageView)view.findViewById(R.id.ivPuzzle);
		imageView.setImageBitmap(AssetUtils.loadScaledBitmap(context, fragment.images.get(position).second));
		
		LinearLayout cover=(LinearLayout)view.findViewById(R.id.llImageCover);
		ImageView lockState=(ImageView)view.findViewById(R.id.ivLockState);
		// With coins 3, positions 0 to 2 hide the cover, position 3 shows the open lock over a
		// clear cover, and positions 4 and up show the closed lock over lockedColor.
		if(progress.coins>position){
			cover.setVisibility(View.GONE);
		}else{
			cover.setVisibility(View.VISIBLE);
			if(progress.coins==position){
				lockState.setImageResource(R.drawable.level_lock_open);
				cover.setBackgroundColor(Color.TRANSPARENT);
			}else{
				
				lockState.setImageResource(R.drawable.level_lock);
				cover.setBackgroundColor(lockedColor);
			}
		}
		
		//设置布局长宽
		view.setLayoutParams(new AbsListView.LayoutParams(
				fragment.itemSize, 
				fragment.itemSize)
		);
		return view;
	}

}
