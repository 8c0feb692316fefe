/*
 * Builds the game's start screen. onCreate makes the window full-screen and initializes Logger and
 * GameConfig. It fills the views from stored settings through setupViews, starts banner and
 * interstitial ads once GameConfig.isPastLaunchDate() holds, and then sizes every button in
 * proportion to the display. setupViews runs again in onResume, so the size label, the video
 * button and the sound and vibration icons follow settings changed elsewhere. Clicks, seek-bar
 * changes and focus changes go to listener classes that are handed this activity.
 */
package com.cydanix.puzzle.wwe;

import android.os.Bundle;
import android.os.Process;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;
import com.synelor.AdManager.AdHub;
import com.synelor.AdManager.AdSite;
import com.synelor.ui.base.BaseFragmentActivity;
import com.synelor.util.Logger;
import com.umeng.analytics.ActivityTracker;

public class CoverActivity extends BaseFragmentActivity {
	static String TAG = CoverActivity.class.getSimpleName();
	InterstitialAd interstitialAd;

	/**
	 * Each id array is walked by its own loop in onCreate; topButtonIds[0] is the one that gets
	 * the large top margin.
	 */
	private int[] topButtonIds = { R.id.imageButton1, R.id.ibVideo, R.id.btnSetup, R.id.imageButton2 };
	private int[] sideButtonIds = { R.id.imageButton3, R.id.imageButton4, R.id.imageButton5, R.id.imageButton6 };
	private int[] bottomButtonIds = { R.id.ibMoreRate, R.id.ibSettings };

	// setup
	SeekBar seekBar;
	LinearLayout seekLayout;
	/**
	 * Lowest jigsaw size: seek progress 0 means 3x3, and the maximum 8 - 3 = 5 means 8x8.
	 */
	int minLevel = 3;

	/**
	 * Reads GameConfig on every call, so it needs GameConfig.init to have run first; it also hides
	 * the seek panel, so each call leaves the panel closed.
	 */
	final void setupViews() {
		findViewById(R.id.rlRoot).setOnClickListener(new CoverClickListener(this));

		seekBar = (SeekBar) findViewById(R.id.seekBar1);
		seekLayout = (LinearLayout) findViewById(R.id.llSeek);
		seekLayout.setVisibility(View.GONE);

		// setup the seek bar
		seekBar.setMax(8 - minLevel);
		// Progress is the size minus minLevel; a stored size of 5 gives progress 2.
		seekBar.setProgress(GameConfig.getJigsaw() - minLevel);

		int size = GameConfig.getJigsaw();
		Button button = (Button) findViewById(R.id.btnSetup);
		// A size of 4 makes the label "4 X 4".
		button.setText(String.format("%s X %s", size, size));

		seekBar.setOnSeekBarChangeListener(new CoverSeekBarListener(this));
		seekBar.setOnFocusChangeListener(new CoverFocusListener(this));

		// The video button is shown only when GameConfig's path list has at least one entry.
		if (GameConfig.getPathList().size() == 0) {
			findViewById(R.id.ibVideo).setVisibility(View.GONE);
		} else {
			findViewById(R.id.ibVideo).setVisibility(View.VISIBLE);
		}

		// sound and vibration
		if (GameConfig.isVibrationOn()) {
			((ImageButton) findViewById(R.id.imageButton6)).setImageResource(R.drawable.cover_vibrator_on);
		} else {
			((ImageButton) findViewById(R.id.imageButton6)).setImageResource(R.drawable.cover_vibrator_off);
		}

		if (GameConfig.isSoundOn()) {
			((ImageButton) findViewById(R.id.imageButton5)).setImageResource(R.drawable.cover_sound_on);
		} else {
			((ImageButton) findViewById(R.id.imageButton5)).setImageResource(R.drawable.cover_sound_off);
		}
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open seek panel; only when the panel is hidden does it finish the
		// activity and then end the whole process.
		if (seekLayout.getVisibility() == View.VISIBLE) {
			seekLayout.setVisibility(View.GONE);
		} else {
			finish();
			Process.killProcess(Process.myPid());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.cover);
		Logger.init();
		// GameConfig must be initialized before the setupViews call below, which reads from it.
		GameConfig.init(this);
		ActivityTracker.disableDebug();

		// setup views
		setupViews();

		// 广告组件的上下文
		AdHub.setContext(this);
		// AdHub gets this activity as its context before debug mode is set and the online ad
		// config is requested.
		AdHub.setDebugMode(false);
		AdHub.updateOnlineAdConfig();

		// banner and interstitial ads
		if (GameConfig.isPastLaunchDate()) {
			new AdHub(AdSite.Cover).ShowAd(this, (LinearLayout) findViewById(R.id.lladlayer));
			String id = GameConfig.getAdmobId();
			// interstitialAd is assigned only on this branch and keeps its default null value
			// otherwise.
			interstitialAd = new InterstitialAd(this, id);
			interstitialAd.setAdListener(new AdLoadListener(this));
			AdRequest adRequest = new AdRequest();
			interstitialAd.loadAd(adRequest);
		}

		// resize the cover button
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		// Sizes scale with the screen: a 480x800 display gives BTN_WIDTH 144, BTN_HEIGHT 63 (144 /
		// 2.275 truncated), CVR_MT1 15, CVR_MT2 440 and a text size of 35 px.
		int BTN_WIDTH = (int) (dm.widthPixels * 0.3);
		int BTN_HEIGHT = (int) (BTN_WIDTH / 2.275);
		int CVR_MT1 = (int) (BTN_HEIGHT * 0.25);
		int CVR_MT2 = (int) (dm.heightPixels * 0.55);
		int textFont = (int) (BTN_HEIGHT / 1.8f);

		for (int i = 0; i < topButtonIds.length; i++) {
			View btn = findViewById(topButtonIds[i]);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btn.getLayoutParams();
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			params.width = BTN_WIDTH;
			params.height = BTN_HEIGHT;
			// The first top button is pushed down to 55% of the screen height; each of the others
			// gets a quarter of the button height as its margin.
			if (i == 0) {
				params.topMargin = CVR_MT2;
			}

			if (i != 0) {
				params.topMargin = CVR_MT1;
			}

			btn.setLayoutParams(params);
			btn.setOnClickListener(new CoverClickListener(this));
			
			// Only btnSetup shows text, and its size is set in pixels so that it tracks the scaled
			// button height.
			if(R.id.btnSetup == btn.getId()) {
				Button b = (Button)btn;
				b.setTextSize(TypedValue.COMPLEX_UNIT_PX, textFont);
			}
		}

		// Side sizes are scaled from a 480x800 reference: at 720x1280, 149 becomes 223 and 48
		// becomes 76.
		int CVR_WIDTH1 = (int) (dm.widthPixels / 480f * 149f);
		int CVR_HEIGHT1 = (int) (dm.heightPixels / 800f * 48f);

		int CVR_WIDTH2 = (int) (dm.widthPixels / 480f * 55f);
		int CVR_HEIGHT2 = (int) (dm.heightPixels / 800f * 63f);
		int CVR_MT3 = (int) (dm.widthPixels / 480f * 25f);

		for (int i = 0; i < sideButtonIds.length; i++) {
			ImageButton btn = (ImageButton) findViewById(sideButtonIds[i]);
			if (i == 0) {
				// New LinearLayout params replace whatever the layout declared; the first side
				// button is wide, and the rest are narrower with a left margin.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(CVR_WIDTH1, CVR_HEIGHT1);
				btn.setLayoutParams(params);
			} else {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(CVR_WIDTH2, CVR_HEIGHT2);
				params.leftMargin = CVR_MT3;
				btn.setLayoutParams(params);
			}

			btn.setOnClickListener(new CoverClickListener(this));

			// hide the first two buttons
			if (GameConfig.isSamsung()) {
				if (i == 0 || i == 1)
					btn.setVisibility(View.GONE);
			}
		}

		// Bottom buttons are square, 55 px per 480 px of screen width.
		int CVR_RATE = (int) (dm.widthPixels / 480f * 55f);
		for (int i = 0; i < bottomButtonIds.length; i++) {
			ImageButton btn = (ImageButton) findViewById(bottomButtonIds[i]);
			btn.setOnClickListener(new CoverClickListener(this));
			if (GameConfig.isSamsung() && bottomButtonIds[i] == R.id.ibMoreRate) {
				btn.setVisibility(View.GONE);
			}

			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btn.getLayoutParams();
			params.width = CVR_RATE;
			params.height = CVR_RATE;
			btn.setLayoutParams(params);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// onCreate has already called setupViews, so on first display it runs twice.
		setupViews();
	}

}
