/*
 * Pages through the game images one at a time, opening on the player's next level, with a button
 * that shows the 1-based number of the current page. onCreateView finds the pager and the button.
 * onActivityCreated attaches ViewPagerAdapter and sets the starting page, and PageChangeListener
 * keeps the number in step as the user swipes.
 */
package com.synelor.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.cydanix.puzzle.wwe.AppConfig;
import com.cydanix.puzzle.wwe.GameConfig;
import com.cydanix.puzzle.wwe.R;
import com.synelor.util.Logger;

public final class GalleryViewPagerFragment extends Fragment {
	private ViewPager viewPager;
	private Button pageButton;
	final void showPageNumber(int pageNumber){
		// Turned into text because TextView.setText(int) would treat the number as a string
		// resource id.
		pageButton.setText(pageNumber + "");
	}
	
	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.log("GalleryViewPagerFragment","onActivityCreated");
		// The child fragment manager is used because the page fragments live inside this fragment.
		ViewPagerAdapter adapter = new ViewPagerAdapter(this, getChildFragmentManager());
		viewPager.setAdapter(adapter);
		// Page index coins is the next level, and true animates the scroll to it. The label is
		// also set here, with coins + 1 for the 1-based number.
		viewPager.setCurrentItem(GameConfig.loadGame().coins, true);
		showPageNumber(GameConfig.loadGame().coins + 1);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
	                         ViewGroup container, Bundle savedInstanceState) {
		Logger.log("GalleryViewPagerFragment","onCreateView");
		View view = inflater.inflate(R.layout.gallery_viewpager, container, false);
		
		viewPager = (ViewPager) view.findViewById(R.id.pager);
		pageButton = (Button) view.findViewById(R.id.btnViewPager_Fage);
		pageButton.setTypeface(AppConfig.font);
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
		
		return view;
	}
	
}
