/*
 * Feeds GalleryItemFragment pages to the gallery pager, one per game image. getItem only creates
 * an empty page. instantiateItem runs for new pages and for pages the fragment manager already
 * holds, and it gives each one its image and position.
 */
package com.synelor.ui.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.cydanix.puzzle.wwe.GameConfig;
import com.synelor.model.TextTriple;
import com.synelor.util.Logger;

import java.util.List;

final class ViewPagerAdapter extends FragmentPagerAdapter {
	private List<TextTriple> items;
	final GalleryViewPagerFragment fragment;

	public ViewPagerAdapter(GalleryViewPagerFragment fragment, FragmentManager fm) {
		super(fm);
		this.fragment = fragment;
		// Read once, so the page count is fixed for the life of this adapter.
		items = GameConfig.getGameImages();
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Fragment getItem(int position) {
		// FragmentPagerAdapter calls this only when it holds no fragment for the position, so
		// setting the data here alone would miss reused fragments.
		return new GalleryItemFragment();
	}
	@Override
	public final int getItemPosition(Object object) {
		// POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged and
		// rebuild it.
		return POSITION_NONE;
	} 
	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		GalleryItemFragment fragment = (GalleryItemFragment) super.instantiateItem(container, position);
		
		fragment.setItem(items.get(position));
		fragment.setPosition(position);
		return fragment;
	}
	@Override
	public final void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		Logger.log("MyPagerAdapter", "notifyDataSetChanged");
	}

}
