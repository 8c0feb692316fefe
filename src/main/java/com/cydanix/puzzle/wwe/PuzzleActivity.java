/*
 * Runs one jigsaw level. onCreate builds the square board, the sound pool and the buttons, then
 * refreshGame loads the level's picture onto a new JigsawBoard and zeroes the counters. Helper
 * objects built with this activity (the completion, click, dialog and handler classes) are given
 * it, which is why its fields and methods are package-private. The clock runs only between
 * onResume and onPause: run sends UiHandler a tick and posts itself again a second later. paused
 * is set by onPause and the exit dialog and cleared by refreshGame and refreshAll.
 */
package com.cydanix.puzzle.wwe;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synelor.AdManager.AdHub;
import com.synelor.AdManager.AdSite;
import com.synelor.model.ScoreData;
import com.synelor.model.TextTriple;
import com.synelor.ui.base.BaseFragmentActivity;
import com.synelor.ui.dialog.MessageDialogFragment;
import com.synelor.util.AssetUtils;

import java.util.List;

/**
 * Plays one level: the level's picture cut into GameConfig.getJigsaw() rows and columns on a
 * JigsawView, with moves and seconds counted until the board is solved. Runs itself once a
 * second as the clock, through UiHandler.
 */
public class PuzzleActivity extends BaseFragmentActivity implements View.OnClickListener,
		LevelPickListener, Runnable {
	/**
	 * Saved progress. version holds the current 1-based level, and coins caps the level picker at
	 * coins + 1.
	 */
	ScoreData gameState;
	JigsawView jigsawView;
	/**
	 * Seconds on the clock for this level; refreshGame sets it back to zero.
	 */
	int elapsedSeconds;
	boolean paused;
	List<TextTriple> levelList;
	LinearLayout finishLayout;
	ImageButton moreButton;

	private final UiHandler uiHandler = new UiHandler(this);
	private SoundPool soundPool;
	/**
	 * Sound id returned by SoundPool.load, passed to play on each accepted move.
	 */
	private int moveSound;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.puzzle);

		levelList = GameConfig.getGameImages();
		gameState = GameConfig.loadGame();

		// The board is square, as wide as the screen.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		jigsawView = (JigsawView) findViewById(R.id.jvBoard);
		jigsawView.getLayoutParams().height = dm.widthPixels;
		jigsawView.setListener(new PuzzleCompletionListener(this));

		finishLayout = (LinearLayout) findViewById(R.id.llFinish);
		moreButton = (ImageButton) findViewById(R.id.ibMore);
		moreButton.setOnClickListener(new MoreClickListener(this));
		findViewById(R.id.ibShare).setOnClickListener(new ShareClickListener(this));
		int[] buttonIds = { R.id.ibNext, R.id.ibReplay, R.id.ibLevels, R.id.ibGameSettings };
		for (int id : buttonIds) {
			findViewById(id).setOnClickListener(this);
		}

		// One pool for the move sound. soundStreams caps how many plays can overlap, and onDestroy
		// releases the pool.
		soundPool = new SoundPool(AppConfig.soundStreams, AudioManager.STREAM_MUSIC, 0);
		moveSound = soundPool.load(this, R.raw.move, 1);

		if (GameConfig.isPastLaunchDate()) {
			new AdHub(AdSite.Puzzle).ShowAd(this, (LinearLayout) findViewById(R.id.lladlayer));
		}

		// Opens the level from the "level" extra, or the saved level when the intent has none.
		// There is no slide-in on the first show.
		refreshGame(getIntent().getIntExtra("level", gameState.version), false, null);
	}

	/**
	 * Starts the level (1-based) on a new board: moves and time back to zero and the finish panel
	 * hidden; with animate the board slides in from the given side.
	 */
	final void refreshGame(int level, boolean animate, GradientDrawable.Orientation from) {
		// Stored first so the saveGame call below records it. level must lie between 1 and
		// levelList.size(), or get(level - 1) throws.
		gameState.version = level;
		int size = GameConfig.getJigsaw();
		jigsawView.setImage(AssetUtils.loadBitmap(this, levelList.get(level - 1).second));
		// The board is size by size pieces, read from the current setting, so a size changed in
		// settings takes effect at the next refresh.
		jigsawView.setBoard(new JigsawBoard(size, size));
		elapsedSeconds = 0;
		paused = false;
		// Counterpart of the jigsawView.pause call in onPause.
		jigsawView.resume();
		finishLayout.setVisibility(View.GONE);
		((TextView) findViewById(R.id.tvLevelTimeInfo)).setText("0:00");
		showMoveCount(0);
		updateLevelInfo();
		// Saved at once, so leaving now reopens this level.
		GameConfig.saveGame(gameState);
		if (animate) {
			// Only LEFT_RIGHT picks push_right_in; any other orientation, null included, picks
			// push_left_in. Both Next and a picked level pass RIGHT_LEFT.
			int anim = from == GradientDrawable.Orientation.LEFT_RIGHT ? R.anim.push_right_in : R.anim.push_left_in;
			jigsawView.startAnimation(AnimationUtils.loadAnimation(this, anim));
		}
	}

	/**
	 * Redraws the current board without replacing it and shows that board's own move count. Unlike
	 * refreshGame, it leaves the clock and the level alone.
	 */
	final void refreshAll() {
		paused = false;
		jigsawView.refresh();
		showMoveCount(jigsawView.getBoard().getMoves());
		updateLevelInfo();
	}

	/**
	 * Shows the label, a colon and the count, as in label:5.
	 */
	final void showMoveCount(int count) {
		((TextView) findViewById(R.id.tvMoveInfo)).setText(getString(R.string.scoremove) + ":" + count);
	}

	/**
	 * Fills {Level} in the format string with current/total, such as 3/32.
	 */
	final void updateLevelInfo() {
		((TextView) findViewById(R.id.tvLevelInfo)).setText(getString(R.string.selectlevelinfoformat)
				.replace("{Level}", gameState.version + "/" + levelList.size()));
	}

	/**
	 * Called after every drop on the board; an accepted move plays the move sound when sound is on.
	 */
	final void onPieceDropped(boolean moved) {
		if (moved && GameConfig.isSoundOn()) {
			AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			// The volume is VolumeUtil's music level divided by the stream maximum, so 7 of 15
			// plays at about 0.47 on both channels.
			float volume = (float) VolumeUtil.getMusicVolume(this) / am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			// Priority 1, no loop, normal rate.
			soundPool.play(moveSound, volume, volume, 1, 0, 1f);
		}
	}

	/**
	 * Vibrates for 300 ms when vibration is on, then shows the rating dialog only if
	 * shouldShowRate accepts the level just finished.
	 */
	final void onLevelCompleted() {
		if (GameConfig.isVibrationOn()) {
			((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(300);
		}
		if (GameConfig.shouldShowRate(gameState.version)) {
			new AlertDialog.Builder(this)
					.setTitle(getString(R.string.ratetitle).replace("{app_name}", getString(R.string.app_name)))
					.setMessage(R.string.ratemessage)
					.setPositiveButton(android.R.string.ok, new RateOkListener(this))
					.setNegativeButton(android.R.string.cancel, new RateCancelListener(this))
					.show();
		}
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibNext:
			// Next does nothing on the last level, since levels run from 1 to levelList.size().
			if (gameState.version < levelList.size()) {
				refreshGame(gameState.version + 1, true, GradientDrawable.Orientation.RIGHT_LEFT);
			}
			break;
		case R.id.ibReplay:
			// The replay is posted to the board's queue, so it runs after the current click event.
			jigsawView.post(new SlideInRunnable(this));
			break;
		case R.id.ibLevels:
			// The picker offers levels up to one past the finished count, never more than exist.
			// For example, coins 4 with 32 levels offers 5.
			new LevelPickerDialog(this, Math.min(gameState.coins + 1, levelList.size()), this).show();
			break;
		case R.id.ibGameSettings:
			new SettingsDialog(this).show();
			break;
		default:
			break;
		}
	}

	@Override
	public final void onLevelSelected(int level) {
		refreshGame(level, true, GradientDrawable.Orientation.RIGHT_LEFT);
	}

	/** The clock: one UiHandler tick a second while the screen is in front. */
	@Override
	public final void run() {
		// Tick first, then reschedule. Each run queues exactly one next run, and onPause removes
		// it.
		uiHandler.sendEmptyMessage(0);
		uiHandler.postDelayed(this, 1000);
	}

	@Override
	public void onBackPressed() {
		paused = true;
		MessageDialogFragment dialog = MessageDialogFragment.newInstance(getString(R.string.exittitle),
				getString(R.string.exitmessage));
		dialog.setListener(new ExitDialogListener(this));
		dialog.setNeutralText(getString(R.string.rate));
		dialog.show(getSupportFragmentManager(), "exit");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Removes any pending run first, so resuming twice never starts two clocks.
		uiHandler.removeCallbacks(this);
		uiHandler.postDelayed(this, 1000);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops the clock. elapsedSeconds keeps its value for when the screen comes back.
		uiHandler.removeCallbacks(this);
		paused = true;
		jigsawView.pause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the pool; no sound can play after this.
		soundPool.release();
	}
}
