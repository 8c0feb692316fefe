/*
 * Custom view that draws a five-slot size picker over a stretched background. The labels run from
 * 3x3 to 7x7; the selected one is drawn in white with a dot below it, the others in yellow. A
 * touch picks the slot from its x position and redraws the view.
 */
package com.cydanix.puzzle.wwe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class DiffSelectView extends View {
	private Context context;

	private Bitmap background;
	private Rect backgroundRect;

	private Bitmap closeBitmap;
	private Rect closeRect;

	private Bitmap dotBitmap;
	private Rect dotRect;

	/**
	 * A slot index from 0 to 4; slot i stands for baseValue + i.
	 */
	private int selectedIndex = 0;
	
	private Paint paint;
	
	/** Min value for jigsaw */
	private int baseValue = 3;

	public DiffSelectView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DiffSelectView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;

		background = BitmapFactory.decodeResource(context.getResources(), R.drawable.df_bg);
		closeBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ad_close);
		dotBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.df_dot);

		backgroundRect = new Rect(0, 0, background.getWidth(), background.getHeight());
		dotRect = new Rect(0, 0, dotBitmap.getWidth(), dotBitmap.getHeight());
		closeRect = new Rect(0, 0, closeBitmap.getWidth(), closeBitmap.getHeight());

		setFocusable(true);
		paint = new Paint();
		paint.setAntiAlias(true);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Rect dst = new Rect(0, 0, getWidth(), getHeight());
		canvas.drawBitmap(background, backgroundRect, dst, null);
		
		// y and radius are scaled from a 58 px design height; at a height of 116 the dot sits at y
		// 64 with size 32.
		int parts = 5;
		int step = getWidth() / parts;
		int y = 32;
		y = (int) ((float)y * getHeight() / 58f);
		
		int radius = 16;
		radius = (int) ((float)radius * getHeight() / 58f);
		
		for(int i = 0; i < parts; i++) {
			// The dot's left edge is at the slot's centre; for example, width 500 gives step 100,
			// so slot 2 starts at x 250.
			Rect dotDst = new Rect(step * i + step / 2, y, step * i + step / 2 + radius, y + radius);
			String s = String.valueOf(baseValue + i) + "x" + String.valueOf(baseValue + i);
			int w = (int)paint.measureText(s);
			
			if(selectedIndex == i) {
				paint.setColor(Color.WHITE);
				// Labels are centred on the slot by subtracting half the measured width; the
				// baseline is fixed at 10 px whatever the view height.
				canvas.drawText(s, step * i + step / 2 - w / 2, 10f, paint);
				canvas.drawBitmap(dotBitmap, dotRect, dotDst, null);
			} else {
				paint.setColor(Color.YELLOW);
				canvas.drawText(s, step * i + step / 2 - w / 2, 10f, paint);
			}
		}
	}
	
	private MarkerInterface listener;
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int step = getWidth() / 5;
		
		// Each slot spans one fifth of the width, so the index is x / step; no upper bound is applied.
		selectedIndex = (int)event.getX() / step;
		invalidate();
		
		// Every touch action, including moves, updates the selection before the default handling
		// runs.
		return super.onTouchEvent(event);
	}

}
