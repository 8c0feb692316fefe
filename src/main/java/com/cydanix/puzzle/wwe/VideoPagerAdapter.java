/*
 * Pager adapter with one VideoFragment page per title: the page count is the size of the title
 * list. getItem makes only a blank fragment; instantiateItem sets the position's title as query on
 * the fragment the base class returns, whether new or reused. Returning POSITION_NONE marks every
 * page as changed whenever notifyDataSetChanged runs, and that method also logs each call.
 */
package com.cydanix.puzzle.wwe;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.synelor.ui.base.VideoFragment;
import com.synelor.util.Logger;

import java.util.Vector;

final class VideoPagerAdapter extends FragmentPagerAdapter {
    final VideoListActivity activity;
    private Vector<String> titles = new Vector<String>();

    public VideoPagerAdapter(VideoListActivity a, FragmentManager fm, Vector<String> t) {
        super(fm);
        activity = a;
        // The passed vector replaces the initial one without copying, so later changes to the
        // caller's list show here after notifyDataSetChanged.
        titles = t;
    }

    @Override
    public final Fragment getItem(int position) {
        return new VideoFragment();
    }

    @Override
    public final void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        Logger.log("MyPagerAdapter", "notifyDataSetChanged");
    }

    @Override
    public final int getCount() {
        return titles.size();
    }

    @Override
    public final int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // For any position below getCount, the modulo leaves it unchanged; for example, position 2
        // of 3 titles stays 2.
        return titles.get(position % titles.size());// 循环
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        VideoFragment fragment = (VideoFragment) super.instantiateItem(container,
                position);
        fragment.setQuery(titles.get(position));// 数据绑定
        return fragment;
    }

}
