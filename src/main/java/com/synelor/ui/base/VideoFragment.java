/*
 * Lists videos found by a search client and opens the player for the tapped one. setQuery must be
 * called before the fragment is created, because onCreate builds the adapter and starts the first
 * search with the query already set. Each search registers a new VideoSearchListener on the shared
 * client, and the More footer runs another search the same way. Tapping a row passes that video's
 * id to YoutubePlayerActivity.
 */
package com.synelor.ui.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.YouTubeAndroid.libs.YouTubeSearchClient;
import com.YouTubeAndroid.libs.YouTubeVideo;
import com.cydanix.puzzle.wwe.R;
import com.cydanix.puzzle.wwe.YoutubePlayerActivity;
import com.synelor.util.Logger;

public final class VideoFragment extends Fragment implements AdapterView.OnItemClickListener {
	private static String positionKey="position";
	
	private String query;
	private ListView listView;
	Button moreButton;
	VideoListAdapter adapter;
	ProgressDialog progressDialog;
	Toast toast = null;
	/**
	 * One client per fragment keeps the query and page size from setQuery for the first search and
	 * every later More tap.
	 */
	YouTubeSearchClient searchClient=new YouTubeSearchClient();

	final void loadVideos() {
		
		searchClient.setOnFetchResultListener(new VideoSearchListener(this));
		searchClient.search();
	}

	final void showToast(String text) {
		try {
			// getActivity() returns null once the fragment is detached, and makeText would then
			// throw. The catch keeps such a late call from crashing.
			if (toast == null) {
				toast = Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT);
			} else
				toast.setText(text);
			toast.show();
		} catch (Exception e) {
			// failures while showing the toast are ignored
		}
	}

	public final void setQuery(String query) {
		this.query = query;
		// Each request asks for twenty results.
		searchClient.setItemsPerPage(20);
		searchClient.setQuery(query);
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.log("VideoAdapter","onActivityCreated");
		
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.log("VideoAdapter","onCreate");
		// Created in onCreate so it already exists when onCreateView hands it to the list.
		adapter=new VideoListAdapter(getActivity());
		loadVideos();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
	                         ViewGroup container, Bundle savedInstanceState) {
		Logger.log("VideoAdapter","onCreateView");
		View view = inflater.inflate(R.layout.videolist, container, false);
		listView = (ListView) view.findViewById(R.id.list);
		moreButton = new Button(getActivity());
		moreButton.setText("More");
		moreButton.setOnClickListener(new MoreClickListener(this));
		// The footer button is added before setAdapter, as list views older than 4.4 require.
		listView.addFooterView(moreButton);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		
		return view;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// With a footer added, the list's adapter wraps VideoListAdapter, and its getItem maps the
		// row to a YouTubeVideo. The footer button has its own click listener.
		String videoId=((YouTubeVideo)parent.getAdapter().getItem(position)).id;
		Intent toVideoIntent=new Intent(this.getActivity(),YoutubePlayerActivity.class);
		// The extra key is videoUrl, but its value is the video id.
		toVideoIntent.putExtra("videoUrl",videoId);
		startActivity(toVideoIntent);
		
	}
	
}
