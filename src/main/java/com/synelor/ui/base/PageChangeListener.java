/*
 * Keeps the gallery pager's page label in step with the selected page; the scroll callbacks are
 * left empty.
 */
package com.synelor.ui.base;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
	final GalleryViewPagerFragment fragment;

	PageChangeListener(GalleryViewPagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {

	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public final void onPageSelected(int position) {

		// Pager positions are 0-based, so page 0 is labeled 1.
		fragment.showPageNumber(position+1);
	}

}
