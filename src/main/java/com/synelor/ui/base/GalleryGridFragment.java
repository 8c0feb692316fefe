/*
 * Shows every game image in a grid sized to the screen width, scrolled to the player's next level,
 * and passes taps to GalleryItemClickListener. onCreate loads the image list and onCreateView
 * finds the grid. onActivityCreated runs after both, sizes the cells and attaches the adapter.
 */
package com.synelor.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Toast;

import com.cydanix.puzzle.wwe.GameConfig;
import com.cydanix.puzzle.wwe.R;
import com.synelor.model.TextTriple;

import java.util.List;

public final class GalleryGridFragment extends Fragment {
	private GridView gridView;
	List<TextTriple> images;
	int itemSize;
	/**
	 * One shared toast that GalleryItemClickListener creates on first use and then reuses.
	 */
	Toast toast = null;

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Each square cell is a little under a third of the screen width; on a 1080-pixel-wide
		// screen, (int) (1080 / 3.3) = 327 pixels.
		itemSize = (int) (dm.widthPixels / 3.3f);
		// The adapter reads itemSize and images, so both must be set before this line runs.
		gridView.setAdapter(new GalleryAdapter(this, getActivity()));
		// Scrolls so the cell at index coins, the next level to play, is in view.
		gridView.setSelection(GameConfig.loadGame().coins);
		
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		images = GameConfig.getGameImages();
		
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
	                         ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.gallery_gridview, container, false);
		gridView = (GridView) view.findViewById(R.id.gvGallery);
		gridView.setOnItemClickListener(new GalleryItemClickListener(this));
		return view;
	}

}
