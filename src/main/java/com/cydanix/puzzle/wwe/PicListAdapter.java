/*
 * Backs the picture list with the gallery's pictures list of pairs: first is the name shown,
 * second the asset path of the bitmap. Count, item and id are read from that list on each call.
 * PicGalleryAdapter extends this class and swaps only getView.
 */
package com.cydanix.puzzle.wwe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.synelor.util.AssetUtils;

/**
 * Rows of the picture list: each picture's thumbnail and name.
 */
class PicListAdapter extends BaseAdapter {
	final Context context;
	final PicGallery gallery;

	PicListAdapter(Context context, PicGallery gallery) {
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
		// The position itself serves as the id, so ids hold only while the list order stays the
		// same.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		// Inflates a row only when there is none to recycle; a recycled row gets its thumbnail and
		// name overwritten below.
		if (row == null) {
			row = LayoutInflater.from(context).inflate(R.layout.picgallery_item, parent, false);
		}
		((ImageView) row.findViewById(R.id.ivThumb)).setImageBitmap(
				AssetUtils.loadScaledBitmap(context, gallery.pictures.get(position).second));
		((TextView) row.findViewById(R.id.tvName)).setText(gallery.pictures.get(position).first);
		return row;
	}
}
