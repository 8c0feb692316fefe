/*
 * Small working replacement of the video search client (com.YouTubeAndroid.libs), which no
 * registry serves: it fetches one page of a JSON search feed over HTTP.
 */
package com.YouTubeAndroid.libs;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Searches the feed named by the system property "youtube.feed.url" (or DEFAULT_FEED_URL) with
 * the parameters q, start-index and max-results, off the calling thread, and reports on the main
 * thread: onStart, then onSuccess or onFailure, then onFinish.
 */
public class YouTubeSearchClient {
	public static final String DEFAULT_FEED_URL = "https://gdata.youtube.com/feeds/api/videos";

	public interface OnFetchResultListener {
		void onStart();

		void onSuccess(YouTubeData data);

		void onFailure(int statusCode, String error);

		void onFinish();
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private String query = "";
	private int startIndex = 1;
	private int itemsPerPage = 25;
	private int totalItems = 0;
	private OnFetchResultListener listener;

	public void setQuery(String query) {
		this.query = query;
	}

	public void setItemsPerPage(int itemsPerPage) {
		this.itemsPerPage = itemsPerPage;
	}

	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}

	public int getStartIndex() {
		return startIndex;
	}

	public int getItemsPerPage() {
		return itemsPerPage;
	}

	public int getTotalItems() {
		return totalItems;
	}

	public void setOnFetchResultListener(OnFetchResultListener listener) {
		this.listener = listener;
	}

	public void search() {
		final OnFetchResultListener l = listener;
		final String url = Uri.parse(System.getProperty("youtube.feed.url", DEFAULT_FEED_URL)).buildUpon()
				.appendQueryParameter("q", query)
				.appendQueryParameter("start-index", String.valueOf(startIndex))
				.appendQueryParameter("max-results", String.valueOf(itemsPerPage))
				.appendQueryParameter("alt", "json").build().toString();
		post(new Runnable() {
			public void run() {
				l.onStart();
			}
		});
		new Thread() {
			public void run() {
				fetch(url, l);
			}
		}.start();
	}

	private void fetch(String url, final OnFetchResultListener l) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			final int code = conn.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				final String message = conn.getResponseMessage();
				conn.disconnect();
				finish(l, null, code, message);
				return;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			in.close();
			conn.disconnect();
			YouTubeData data = parse(new JSONObject(out.toString("UTF-8")));
			totalItems = data.totalItems;
			finish(l, data, code, null);
		} catch (Exception e) {
			finish(l, null, -1, e.toString());
		}
	}

	private static YouTubeData parse(JSONObject json) throws Exception {
		YouTubeData data = new YouTubeData();
		data.totalItems = json.getInt("totalItems");
		data.startIndex = json.getInt("startIndex");
		data.itemsPerPage = json.getInt("itemsPerPage");
		data.items = new ArrayList<YouTubeVideo>();
		JSONArray items = json.optJSONArray("items");
		for (int i = 0; items != null && i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i);
			YouTubeVideo video = new YouTubeVideo();
			video.id = item.getString("id");
			video.title = item.optString("title");
			video.viewCount = item.optLong("viewCount");
			video.rating = item.optDouble("rating", 0);
			video.thumbnail = new HashMap<String, String>();
			JSONObject thumbs = item.optJSONObject("thumbnail");
			for (Iterator<String> it = thumbs == null ? null : thumbs.keys(); it != null && it.hasNext();) {
				String key = it.next();
				video.thumbnail.put(key, thumbs.getString(key));
			}
			data.items.add(video);
		}
		return data;
	}

	private void finish(final OnFetchResultListener l, final YouTubeData data, final int code, final String error) {
		post(new Runnable() {
			public void run() {
				if (data != null) {
					l.onSuccess(data);
				} else {
					l.onFailure(code, error);
				}
				l.onFinish();
			}
		});
	}

	private void post(Runnable r) {
		handler.post(r);
	}
}
