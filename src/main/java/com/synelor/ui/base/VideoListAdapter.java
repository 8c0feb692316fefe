/*
 * Adapter for the video list that keeps a growing list of search results. Each row shows the
 * title, the view count, the rating to two decimals and a thumbnail loaded through the shared
 * image loader. addVideos appends new results and refreshes the list.
 */
package com.synelor.ui.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.YouTubeAndroid.libs.YouTubeVideo;
import com.cydanix.puzzle.wwe.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Vector;

public final class VideoListAdapter extends BaseAdapter {
	private List<YouTubeVideo> videos;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	/**
	 * Always two decimals: 4.5 shows as 4.50 and 3.456 as 3.46.
	 */
	private DecimalFormat ratingFormat=new DecimalFormat("0.00");

	public VideoListAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance();

		// RGB_565 stores two bytes per pixel instead of four and has no transparency, which halves
		// thumbnail memory.
		displayOptions = new DisplayImageOptions.Builder()
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		videos = new Vector<YouTubeVideo>();
	}

	public final void addVideos(List<YouTubeVideo>  newVideos) {
		// Appends to earlier results rather than replacing them. notifyDataSetChanged must then
		// run on the UI thread.
		this.videos.addAll(newVideos);
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return videos.size();
	}

	@Override
	public final Object getItem(int position) {
		return videos.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		// A row is inflated only when there is none to recycle. Every field is set again below, so
		// a reused row shows the new video.
		if (view == null) {
			view = inflater.inflate(R.layout.list_item_user_video, null);
		}

		YouTubeVideo video = videos.get(position);

		ImageView thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
		TextView title = (TextView) view.findViewById(R.id.title);
		TextView views=(TextView)view.findViewById(R.id.tvViews);

		title.setText(video.title);
		views.setText("Views:"+video.viewCount+"  Rating:"+ratingFormat.format(video.rating));
	

		// The thumbnail URL is looked up under the key hqDefault, and the image loader fills the
		// view with it.
		imageLoader.displayImage(video.thumbnail.get("hqDefault"), thumbnail, displayOptions);

		return view;
	}
}
