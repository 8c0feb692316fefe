package com.cydanix.puzzle.wwe;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.synelor.util.AssetUtils;

/**
 * Items of the picture gallery: each picture, as large as the gallery allows.
 */
final class PicGalleryAdapter extends BaseAdapter {
	private final Context context;
	private final PicGallery gallery;

	PicGalleryAdapter(Context context, PicGallery gallery) {
		this.context = context;
		this.gallery = gallery;
	}

	@Override
	public final int getCount() {
		return gallery.pictures.size();
	}

	@Override
	public final Object getItem(int position) {
		return gallery.pictures.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
		image.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT,
				Gallery.LayoutParams.MATCH_PARENT));
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		image.setImageBitmap(AssetUtils.loadBitmap(context, gallery.pictures.get(position).second));
		return image;
	}
}
