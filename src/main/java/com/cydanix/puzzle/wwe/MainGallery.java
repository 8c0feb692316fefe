/*
 * Gallery screen that hosts either a grid fragment or a pager fragment, chosen by GameConfig's
 * mode, under a header with a return button and a mode-switch button. switchFragment re-reads the
 * mode each time it runs, and it runs again whenever a started activity returns a result. If
 * GameConfig allows ads, the banner comes from AdHub when it has an order for the Gallery site;
 * otherwise, when isAdmob holds, a plain AdMob banner is used.
 */
package com.cydanix.puzzle.wwe;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.synelor.AdManager.AdHub;
import com.synelor.AdManager.AdSite;
import com.synelor.ui.base.BaseFragmentActivity;
import com.synelor.ui.base.GalleryGridFragment;
import com.synelor.ui.base.GalleryViewPagerFragment;

public class MainGallery extends BaseFragmentActivity {

	final void switchFragment() {
		// Mode 0 selects the grid and any other value selects the pager. Replacing without adding
		// to the back stack means Back leaves the activity instead of stepping through earlier
		// fragments.
		if (GameConfig.getMode() == 0) {
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out);
			transaction.disallowAddToBackStack();
			transaction.replace(R.id.flFragmentRoot, new GalleryGridFragment());
			transaction.commit();
		} else {
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out);
			transaction.disallowAddToBackStack();
			transaction.replace(R.id.flFragmentRoot, new GalleryViewPagerFragment());
			transaction.commit();
		}

		// update the switch button
		ImageButton ibSwitch = (ImageButton) findViewById(R.id.ibSwitch);
		// Mode 1 gets the list-mode image and every other mode gets the gallery-mode image.
		if (GameConfig.getMode() == 1) {
			ibSwitch.setImageResource(R.drawable.btn_list_mode);
		} else {
			ibSwitch.setImageResource(R.drawable.btn_gallery_mode);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Rebuilds the fragment from the current stored mode each time an activity started from
		// here returns.
		switchFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.maingallery);

		// return button
		ImageButton ibReturn = (ImageButton) findViewById(R.id.ibReturn);
		ibReturn.setOnClickListener(new GalleryBackListener(this));

		// the switch button
		ImageButton ibSwitch = (ImageButton) findViewById(R.id.ibSwitch);
		ibSwitch.setOnClickListener(new GalleryModeListener(this));
		// Runs after setContentView, because it looks up ibSwitch and flFragmentRoot in that
		// layout.
		switchFragment();

		// banner
		if (GameConfig.isPastLaunchDate()) {
			LinearLayout ll = (LinearLayout) findViewById(R.id.lladlayer);
			// With no AdHub order for the Gallery site, the fallback is a direct AdMob banner, and
			// only when isAdmob holds.
			if (AdHub.getAdSiteOrder(AdSite.Gallery) == null) {
				if (GameConfig.isAdmob()) {
					AdView adView = new AdView(this, AdSize.BANNER, GameConfig.getAdmobId());
					ll.addView(adView);
					AdRequest adRequest = new AdRequest();
					adView.loadAd(adRequest);
				}
			} else {
				new AdHub(AdSite.Gallery).ShowAd(this, (LinearLayout) findViewById(R.id.lladlayer));
			}
		}
	}

}
