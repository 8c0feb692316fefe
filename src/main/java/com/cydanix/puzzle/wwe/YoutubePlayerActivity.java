package com.cydanix.puzzle.wwe;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.synelor.ui.base.BaseFragmentActivity;

/**
 * Plays the video whose id comes in the "videoUrl" extra, on that video's page in a WebView.
 */
public class YoutubePlayerActivity extends BaseFragmentActivity {
	static final String WATCH_URL = "https://www.youtube.com/watch?v=";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		// The watch page needs JavaScript to play.
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain client keeps links inside this WebView instead of opening a browser.
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		// A missing extra appends the text null to the address.
		webView.loadUrl(WATCH_URL + getIntent().getStringExtra("videoUrl"));
	}
}
