/*
 * Cuts the source image into a cols-by-rows grid and paints each board cell's piece into the
 * matching screen cell, using the piece's own row and column as the source and the cell position
 * as the destination. Touch down selects the piece under the finger through board.selectPiece.
 * Move stores a drag offset that shifts the board's group. Up asks board.movePiece to drop at the
 * touched cell and reports the result to the GameEventListener. cellWidth and cellHeight are set
 * in onDraw and read in onTouchEvent, so touch mapping relies on an earlier draw with a board.
 */
package com.cydanix.puzzle.wwe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.synelor.model.Cell;

import java.util.HashMap;
import java.util.Vector;

/**
 * You can listen the action via implement the GameEventListener interface.
 * 
 */
public class JigsawView extends View {
	private JigsawBoard board;
	private Bitmap image;

	private int cellWidth;
	private int cellHeight;

	private float offsetX;
	private float offsetY;

	private int downX;
	private int downY;

	private GameEventListener listener;
	Paint piecePaint = new Paint();
	private HashMap<Cell , Bitmap> bitmapCache;
	private boolean paused;
	private Paint overlayPaint;
	private String pauseText;
	private Paint textPaint;
	
	// keep the internal context
	private Context context;

	public JigsawView(Context context) {
		this(context, null);
	}

	public JigsawView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public JigsawView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		piecePaint.setAntiAlias(true);
		bitmapCache = new HashMap<Cell, Bitmap>();
		paused = false;
		overlayPaint = new Paint();
		overlayPaint.setAntiAlias(true);
		overlayPaint.setColor(Color.BLACK);
		// An alpha of 204 out of 255 makes the pause overlay about 80% opaque black.
		overlayPaint.setAlpha(204);
		pauseText = "Pause";
		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(Color.WHITE);
		this.context = context;
	}

	public final JigsawBoard getBoard() {
		return board;
	}

	public final void setImage(Bitmap image) {
		this.image = image;
	}

	public final void setBoard(JigsawBoard board) {
		this.board = board;
	}

	public final void setListener(GameEventListener listener) {
		this.listener = listener;
	}

	public final void refresh(){
		invalidate();
	}
	
	public final void pause(){
		paused = true;
		invalidate();
	}
	
	public final void resume(){
		paused = false;
		invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (board != null) {
			Cell[][] cells = board.getPieces();
			Vector<Cell> group = board.getGroup();

			// Source piece size: a 600 px wide image with 4 columns gives 150 px pieces.
			int srcWidth = (int) ((float) image.getWidth() / board.getCols());
			int srcHeight = (int) ((float) image.getHeight() / board.getRows());

			cellWidth = (int) ((float) getWidth() / board.getCols());
			cellHeight = (int) ((float) getHeight() / board.getRows());

			for (int i = 0; i < cells.length; i++) {
				for (int j = 0; j < cells[i].length; j++) {
					Cell cell = cells[i][j];

					// Non-group pieces are drawn first, and group pieces in a second pass so they
					// appear on top; null cells stay empty.
					if (!group.contains(new Cell(i, j)) && (cell != null)) {
						Rect src = new Rect(cell.getColNo() * srcWidth, cell.getRowNo() * srcHeight, cell.getColNo() * srcWidth + srcWidth, cell.getRowNo() * srcHeight + srcHeight);
						Rect dst = new Rect(cellWidth * j, cellHeight * i, cellWidth * j + cellWidth, cellHeight * i + cellHeight);
						canvas.drawBitmap(image, src, dst, piecePaint);
					}
				}
			}

			// draw the drag cells
			for (int i = 0; i < cells.length; i++) {
				for (int j = 0; j < cells[i].length; j++) {
					Cell cell = cells[i][j];

					if (group.contains(new Cell(i, j)) && (cell != null)) {
						Rect src = new Rect(cell.getColNo() * srcWidth, cell.getRowNo() * srcHeight, cell.getColNo() * srcWidth + srcWidth, cell.getRowNo() * srcHeight + srcHeight);
						// Every group piece is shifted by the same drag offset, so the group moves
						// as one unit.
						int x = (int) (cellWidth * j + offsetX);
						int y = (int) (cellHeight * i + offsetY);
						Rect dst = new Rect(x, y, x + cellWidth, y + cellHeight);
						canvas.drawBitmap(image, src, dst, piecePaint);
					}
				}
			}

			if(paused){
				Rect dst = new Rect(0, 0, getWidth(), getHeight());
				canvas.drawRect(dst, overlayPaint);
				
				// Text height is a tenth of the width; at 480x800 that is size 48 with the
				// baseline at y 376.
				textPaint.setTextSize(getWidth() / 10);
				float pw = textPaint.measureText(pauseText); 
				canvas.drawText(pauseText, (getWidth() - pw) / 2, (getHeight() - getWidth()/10) / 2, textPaint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean ret = super.onTouchEvent(event);
		// Once the board is solved, or when there is no board, touches get only the default
		// handling.
		if(board != null && !board.isSolved()) {
		
			// pause
			if(paused){
				// A touch while paused only resumes the game and is not passed on as a move.
				paused = false;
				invalidate();
				return true;
			}
			
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (listener != null) {
					listener.onUpdate();
				}
	
				downX = (int) event.getX();
				downY = (int) event.getY();
	
				// Row comes from y and column from x: with 100 px cells, a touch at (250, 130)
				// selects row 1, column 2.
				int i = (int) (event.getY() / cellHeight);
				int j = (int) (event.getX() / cellWidth);
				board.selectPiece(i, j);
				break;
	
			case MotionEvent.ACTION_UP:
				i = (int) (event.getY() / cellHeight);
				j = (int) (event.getX() / cellWidth);
	
				if (board.movePiece(i, j)) {
					if (listener != null) {
						// A move that solves the board reports through onSolved and skips
						// onDrop; other accepted moves report onMove then onDrop(true).
						if (board.isSolved()) {
							listener.onSolved(board.getMoves());
							invalidate();
							break;
						} else {
							listener.onMove(board.getMoves());
						}
						
						listener.onDrop(true);
					}
	
					invalidate();
					break;
				} else {
					if (listener != null) {
						// A rejected drop reports onDrop(false) and redraws, so the group is
						// painted from the board's state.
						listener.onDrop(false);
					}
					invalidate();
				}
				break;
	
			case MotionEvent.ACTION_MOVE:
				// The offset is measured from the down point, not from the previous move event.
				offsetX = event.getX() - downX;
				offsetY = event.getY() - downY;
	
				invalidate();
				break;
            }
			// Returning true while the board is in play keeps the rest of the gesture coming to
			// this view.
			return true;
		}
		
        return ret;
	}

}
