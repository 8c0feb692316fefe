/*
 * Plays the jigsaw through the app's screens and unit-tests its board, score, rating prompt, level
 * picker, exit dialog and clock. Each test starts from a cover activity with the save file
 * deleted, so progress from another test can't unlock levels. Helpers turn board rows and columns
 * into touch points, pick a solving drag from the current piece layout, and press dialog buttons
 * with a looper drain after each so posted callbacks run. The main test seeds the board's static
 * random source so that the shuffle, and with it the move count, repeats.
 */
package com.cydanix.puzzle.wwe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.SoundPool;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synelor.model.Cell;
import com.synelor.model.ScoreData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Random;

/**
 * The 360x640 dp xhdpi qualifier gives a 720x1280 pixel screen, the bounds the finish-screen
 * buttons are checked against.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PuzzleTest {
	private CoverActivity cover;

	@Before
	public void startCover() {
		RuntimeEnvironment.getApplication().getFileStreamPath("game.save").delete();
		cover = Robolectric.buildActivity(CoverActivity.class).setup().get();
	}

	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private static Field field(Class<?> c, String name) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static int exactly(int px) {
		return View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY);
	}

	/**
	 * Builds a fresh gallery on each call so it reads the saved progress at that moment; the child
	 * index is the adapter position minus the first visible one. Returns null when the click
	 * starts nothing, as for a locked level.
	 */
	private static Intent clickTile(Intent galleryIntent, int position) {
		MainGallery g = Robolectric.buildActivity(MainGallery.class, galleryIntent).setup().get();
		CoverTest.layOut(g);
		GridView grid = (GridView) g.findViewById(R.id.gvGallery);
		grid.performItemClick(grid.getChildAt(position - grid.getFirstVisiblePosition()), position, 0);
		return shadowOf(g).getNextStartedActivity();
	}

	private static void touch(JigsawView v, int action, int r, int c) {
		int n = v.getBoard().getRows();
		// Touches the centre of a cell: for a 720-pixel view with 3 rows, column 1 maps to x = 1.5
		// * 720 / 3 = 360.
		MotionEvent e = MotionEvent.obtain(0, 0, action, (c + 0.5f) * v.getWidth() / n, (r + 0.5f) * v.getHeight() / n, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	/** First cell not home, and where its own piece sits now. */
	private static int[] nextMove(Cell[][] p) {
		int n = p.length;
		for (int i = 0; i < n * n; i++) {
			Cell home = new Cell(i / n, i % n);
			if (home.equals(p[i / n][i % n])) continue;
			// Finds where that home piece sits now; the result is {fromRow, fromCol, toRow,
			// toCol}, the drag that sends it home.
			for (int j = 0; j < n * n; j++)
				if (home.equals(p[j / n][j % n])) return new int[] { j / n, j % n, i / n, i % n };
		}
		// Reached only when every cell holds its own piece, that is, when the board is solved.
		return null;
	}

	private static AlertDialog back(PuzzleActivity p) {
		p.onBackPressed();
		idle(0);
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private static void press(AlertDialog d, int which) {
		d.getButton(which).performClick();
		idle(0);
	}

	@Test
	public void solvingLevelOneFromTheCoverSavesScoresAndUnlocksLevelTwo() throws Exception {
		GameConfig.setJigsaw(3);
		cover.findViewById(R.id.imageButton1).performClick();
		Intent gallery = shadowOf(cover).getNextStartedActivity();
		assertEquals(MainGallery.class.getName(), gallery.getComponent().getClassName());
		assertNull(clickTile(gallery, 1));
		assertEquals(cover.getString(R.string.alertnotselectnotfinishlevel), ShadowToast.getTextOfLatestToast());
		Intent level = clickTile(gallery, 0);
		assertEquals(PuzzleActivity.class.getName(), level.getComponent().getClassName());
		assertEquals(1, level.getIntExtra("level", 0));

		// Seeding the static random field before the activity is built fixes the shuffle, so the
		// solve and its move count repeat.
		field(JigsawBoard.class, "random").set(null, new Random(11));
		PuzzleActivity p = Robolectric.buildActivity(PuzzleActivity.class, level).setup().get();
		JigsawView v = p.jigsawView;
		// The view is given a 720x720 size and drawn once before play; 2000 ms of idling then
		// brings the clock to 0:02, which the score uses.
		v.measure(exactly(720), exactly(720));
		v.layout(0, 0, 720, 720);
		v.draw(new Canvas(Bitmap.createBitmap(720, 720, Bitmap.Config.ARGB_8888)));
		idle(2000);
		JigsawBoard b = v.getBoard();
		assertEquals(3, b.getRows());
		ShadowSoundPool pool = shadowOf((SoundPool) field(PuzzleActivity.class, "soundPool").get(p));
		int sounds = 0;
		// Each pass drags the first misplaced piece home, and 20 passes bound the loop; the move
		// sound count is checked only while the board is still unsolved.
		for (int k = 0; k < 20 && !b.isSolved(); k++) {
			int[] m = nextMove(b.getPieces());
			touch(v, MotionEvent.ACTION_DOWN, m[0], m[1]);
			touch(v, MotionEvent.ACTION_UP, m[2], m[3]);
			assertEquals(k + 1, b.getMoves());
			assertEquals("Moves:" + (k + 1), text(p, R.id.tvMoveInfo));
			if (!b.isSolved()) assertEquals(++sounds, pool.getResourcePlaybacks(R.raw.move).size());
		}
		assertTrue(b.isSolved());
		assertTrue(sounds > 0);
		// The finish panel stays hidden right after the last move and appears after a further
		// second.
		assertEquals(View.GONE, p.finishLayout.getVisibility());

		idle(1000);
		int moves = b.getMoves();
		assertEquals(View.VISIBLE, p.finishLayout.getVisibility());
		// The score is 1000 minus moves minus elapsed seconds, here 2 seconds.
		assertEquals("Score:" + (1000 - moves - 2), text(p, R.id.tvscoredisp));
		assertEquals("Moves:" + moves, text(p, R.id.tvscoremove));
		assertEquals("Time:0:02", text(p, R.id.tvscoretime));
		assertEquals("0:02", text(p, R.id.tvLevelTimeInfo));
		assertEquals("Picture 1 is solved.", text(p, R.id.tvSummary));
		assertEquals(300, shadowOf((Vibrator) p.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		// Solving level 1 adds one coin to the saved game.
		assertEquals(1, GameConfig.loadGame().coins);

		// With the finish panel laid out, none of its four buttons may overlap the banner area.
		Rect ad = CoverTest.onScreen(CoverTest.layOut(p).findViewById(R.id.llad));
		assertTrue(ad.height() > 0);
		for (int id : new int[] { R.id.ibMore, R.id.ibShare, R.id.ibReplay, R.id.ibNext })
			assertFalse(Rect.intersects(ad, CoverTest.onScreen(p.findViewById(id))));
		// Pressing "more" moves that button; it must stay clear of the banner and inside the
		// 720x1280 screen, and a touch on it leaves the panel's bottom margin at 0.
		p.moreButton.performClick();
		Rect more = CoverTest.onScreen(CoverTest.layOut(p).moreButton);
		assertFalse(Rect.intersects(ad, more));
		assertTrue(new Rect(0, 0, 720, 1280).contains(more));
		CoverTest.touch(p, MotionEvent.ACTION_DOWN, more.centerX(), more.centerY());
		CoverTest.touch(p, MotionEvent.ACTION_UP, more.centerX(), more.centerY());
		idle(0);
		assertEquals(0, ((RelativeLayout.LayoutParams) p.finishLayout.getLayoutParams()).bottomMargin);

		// The same gallery intent now opens level 2, since solving level 1 was saved.
		Intent next = clickTile(gallery, 1);
		assertEquals(PuzzleActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(2, next.getIntExtra("level", 0));
	}

	@Test
	public void boardMovesConnectedGroupsOnlyWithinTheBoard() throws Exception {
		JigsawBoard b = new JigsawBoard(3, 3);
		Cell[][] p = new Cell[3][3];
		// Rows 0 and 2 are solved; the middle row holds pieces (1,1), (1,2) and (1,0) in columns 0
		// to 2.
		for (int i = 0; i < 9; i++) p[i / 3][i % 3] = new Cell(i / 3, i % 3);
		p[1][0] = new Cell(1, 1);
		p[1][1] = new Cell(1, 2);
		p[1][2] = new Cell(1, 0);
		field(JigsawBoard.class, "pieces").set(b, p);

		b.selectPiece(1, 0);
		// Pieces (1,1) and (1,2) sit side by side in the right order, so selecting cell (1,0)
		// picks both cells as one group.
		assertEquals(Arrays.asList(new Cell(1, 0), new Cell(1, 1)), b.getGroup());
		// Moving the group so its first cell lands in column 2 would push its second cell to
		// column 3, off the board. The move is therefore refused: the piece array stays the same
		// instance, no move is counted and the group clears.
		assertFalse(b.movePiece(1, 2));
		assertSame(p, b.getPieces());
		assertEquals(0, b.getMoves());
		assertTrue(b.getGroup().isEmpty());

		b.selectPiece(1, 1);
		// Moving cell (1,1) one column right puts the pair home and the displaced piece (1,0) into
		// column 0, solving the board in one move.
		assertTrue(b.movePiece(1, 2));
		assertEquals(1, b.getMoves());
		assertTrue(b.isSolved());
	}

	@Test
	public void scoreFallsWithMovesAndTimeAndOnlyBetterScoresAreRecords() {
		// 10 moves and 20 seconds give 1000 - 10 - 20 = 970. 600 moves would give 400, but 500 is
		// expected, so the score is floored there.
		assertEquals(970, ScoreData.calculateScore(3, 10, 20));
		assertEquals(500, ScoreData.calculateScore(3, 600, 0));
		ScoreData s = new ScoreData();
		// A first score is a record, a lower move count beats it and an equal one does not; one
		// entry is kept per level.
		assertTrue(s.recordScore(1, 3, 10, 20));
		assertTrue(s.recordScore(1, 3, 5, 20));
		assertFalse(s.recordScore(1, 3, 5, 20));
		assertEquals(1, s.levelScores.size());
		assertEquals(5, s.findLevelScore(1).getMoves());
	}

	@Test
	public void ratePromptOnlyAtLevels31_41_51UntilAnswered() {
		// Within levels 30 to 52, only 31, 41 and 51 prompt.
		for (int l = 30; l <= 52; l++)
			assertEquals("level " + l, l == 31 || l == 41 || l == 51, GameConfig.shouldShowRate(l));
		Intent i = new Intent(cover, PuzzleActivity.class).putExtra("level", 31);
		PuzzleActivity p = Robolectric.buildActivity(PuzzleActivity.class, i).setup().get();
		p.onLevelCompleted();
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		// Answering the prompt with the negative button stops later prompts, so level 41 no longer
		// asks.
		press(d, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(d.isShowing());
		assertFalse(GameConfig.shouldShowRate(41));
	}

	@Test
	public void levelPickerPagesByTenAndStartsThePickedLevel() {
		PuzzleActivity p = Robolectric.buildActivity(PuzzleActivity.class).setup().get();
		// With 24 coins the levels are grouped by ten up to 25, so the last group holds 21-25; a
		// picker built with 20 has just two groups.
		p.gameState.coins = 24;
		p.findViewById(R.id.ibLevels).performClick();
		LevelPickerDialog d = (LevelPickerDialog) ShadowDialog.getLatestDialog();
		ExpandableListView list = (ExpandableListView) d.findViewById(R.id.expandable_list_view);
		ExpandableListAdapter a = list.getExpandableListAdapter();
		String[] titles = { "1-10", "11-20", "21-25" };
		assertEquals(3, a.getGroupCount());
		for (int g = 0; g < 3; g++)
			assertEquals(titles[g], ((TextView) a.getGroupView(g, false, null, list).findViewById(R.id.content_text)).getText().toString());
		assertEquals(5, a.getChildrenCount(2));
		assertEquals(2, new LevelPickerDialog(p, 20, p).levelGroups.size());

		// Child 2 of group 2 is level 20 + 2 + 1 = 23; clicking it closes the picker and loads
		// that level, shown as 23 of 32.
		a.getChildView(2, 2, false, null, list).performClick();
		assertFalse(d.isShowing());
		assertEquals(23, p.gameState.version);
		assertEquals("Level 23/32", text(p, R.id.tvLevelInfo));
	}

	@Test
	public void exitDialogCancelsRatesOrLeaves() {
		PuzzleActivity p = Robolectric.buildActivity(PuzzleActivity.class).setup().get();
		// Back pauses the game while the dialog shows. Negative resumes and stays; neutral opens
		// the store listing, resumes and stays; positive finishes.
		AlertDialog d = back(p);
		assertTrue(p.paused);
		press(d, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(d.isShowing());
		assertFalse(p.paused);
		assertFalse(p.isFinishing());

		press(back(p), DialogInterface.BUTTON_NEUTRAL);
		Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("market://details?id=com.cydanix.puzzle.wwe", store.getDataString());
		assertFalse(p.paused);
		assertFalse(p.isFinishing());

		press(back(p), DialogInterface.BUTTON_POSITIVE);
		assertTrue(p.isFinishing());
	}

	@Test
	public void clockTicksEachSecondWhileUnpausedAndStopsOnPause() {
		ActivityController<PuzzleActivity> c = Robolectric.buildActivity(PuzzleActivity.class).setup();
		PuzzleActivity p = c.get();
		// 62 seconds of idling show as 1:02. The paused flag halts counting without stopping the
		// tick, so clearing it resumes the count at the next second.
		idle(62000);
		assertEquals("1:02", text(p, R.id.tvLevelTimeInfo));
		p.paused = true;
		idle(2000);
		assertEquals(62, p.elapsedSeconds);
		p.paused = false;
		idle(1000);
		assertEquals("1:03", text(p, R.id.tvLevelTimeInfo));

		// Pausing the activity sets the flag and also stops the tick itself: clearing the flag
		// afterwards adds nothing in 3 seconds, and only resume restarts the count.
		c.pause();
		assertTrue(p.paused);
		p.paused = false;
		idle(3000);
		assertEquals(63, p.elapsedSeconds);
		c.resume();
		idle(1000);
		assertEquals(64, p.elapsedSeconds);
	}
}
