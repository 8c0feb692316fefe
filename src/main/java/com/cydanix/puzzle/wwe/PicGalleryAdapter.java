/*
 * Adapter for gallery mode. It keeps the list adapter's count, items and ids and replaces only
 * getView, giving each picture an ImageView that fills the gallery cell and is scaled to fit.
 */
package com.cydanix.puzzle.wwe;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;

import com.synelor.util.AssetUtils;

/**
 * Items of the picture gallery: each picture, as large as the gallery allows.
 */
final class PicGalleryAdapter extends PicListAdapter {

	PicGalleryAdapter(Context context, PicGallery gallery) {
		super(context, gallery);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled ImageView when given one; a null or any other kind of view gets a new
		// one.
		ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
		image.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT,
				Gallery.LayoutParams.MATCH_PARENT));
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// Calls loadBitmap here, where the list rows call loadScaledBitmap.
		image.setImageBitmap(AssetUtils.loadBitmap(context, gallery.pictures.get(position).second));
		return image;
	}
}
