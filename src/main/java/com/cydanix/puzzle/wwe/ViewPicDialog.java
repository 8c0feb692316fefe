/*
 * Shows a picture with a count label in an untitled dialog that closes on any tap on its content
 * or on cancel. Callers fill it through setPicBitmap and setCountText after construction.
 */
package com.cydanix.puzzle.wwe;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

public final class ViewPicDialog extends Dialog implements View.OnClickListener {
	
	private Context context;
	private TextView countView;
	private ImageView picView;

	public ViewPicDialog(Context context) {
		super(context);
		this.context = context;
		// Must come before setContentView, as the platform requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Content is 80% of the screen width wide and 48 px taller than wide, e.g. a 1080 px
		// screen gives 864 by 912.
		int w = (int) (dm.widthPixels * 0.8);
		int h = w + 48;
		ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(w, h);
		View view = this.getLayoutInflater().inflate(R.layout.viewpic, null);
		countView = (TextView) view.findViewById(R.id.tvViewCount);
		picView = (ImageView) view.findViewById(R.id.imgViewPic);
		view.setOnClickListener(this);
		this.setContentView(view, param);
		this.setOnCancelListener(new ViewPicCancelListener(this));
	}


	public final void setPicBitmap(Bitmap bitmap) {
		picView.setImageBitmap(bitmap);
	}
	
	public final void setCountText(String text) {
		this.countView.setText(text);
	}
	@Override
	public final void onClick(View v) {
		this.dismiss();
	}
}
