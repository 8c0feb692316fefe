package com.synelor.ui.base;

import android.support.v4.view.ViewPager;

/**
 * Keeps the page label in step with the selected page.
 */
final class PageChangeListener implements ViewPager.OnPageChangeListener {
	final GalleryViewPagerFragment fragment;

	PageChangeListener(GalleryViewPagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public final void onPageSelected(int arg0) {

		// Converts the 0-based page index to the 1-based label.
		fragment.showPageNumber(arg0+1);
	}

}
