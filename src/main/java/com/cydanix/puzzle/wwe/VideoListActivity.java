package com.cydanix.puzzle.wwe;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.synelor.ui.base.BaseFragmentActivity;

/**
 * Video screen: one tab of search results for each of GameConfig's paths.
 */
public class VideoListActivity extends BaseFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The rows load their thumbnails through the image loader, which must be set up first.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		}
		setContentView(R.layout.videopager);
		ViewPager pager = (ViewPager) findViewById(R.id.vpVideos);
		// One page for each path, held by the support fragment manager.
		pager.setAdapter(new VideoPagerAdapter(this, getSupportFragmentManager(), GameConfig.getPathList()));
	}
}
