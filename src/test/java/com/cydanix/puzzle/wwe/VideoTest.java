/*
 * Exercises the video list against a local feed server. The feed address comes from a system
 * property set before each test, and the server answers paged JSON searches. The test waits for
 * background loads by polling while draining the main looper. Feed requests are recorded so the
 * test can check which page each load asked for.
 */
package com.cydanix.puzzle.wwe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Vector;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {
	private HttpServer server;
	/**
	 * Vector is synchronized, since the handler adds to the list from the server's threads while
	 * the test reads it.
	 */
	private final List<Uri> requests = new Vector<Uri>();
	/**
	 * Volatile because a test sets it while the server thread reads it; 25 gives one full page of
	 * 20 plus five.
	 */
	private volatile int total = 25;
	private String base;

	@Before
	public void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::answer);
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		System.setProperty("youtube.feed.url", base + "/feed");
	}

	@After
	public void stopServer() {
		System.clearProperty("youtube.feed.url");
		server.stop(0);
	}

	private void answer(HttpExchange ex) throws java.io.IOException {
		Uri uri = Uri.parse(ex.getRequestURI().toString());
		String body = "";
		// Only /feed succeeds. Thumbnail paths get 404, so no image loads, and any other path,
		// such as /broken, gets 500.
		int code = uri.getPath().equals("/feed") ? 200 : uri.getPath().startsWith("/img/") ? 404 : 500;
		if (code == 200) {
			requests.add(uri);
			String q = uri.getQueryParameter("q");
			int start = Integer.parseInt(uri.getQueryParameter("start-index"));
			int max = Integer.parseInt(uri.getQueryParameter("max-results"));
			StringBuilder items = new StringBuilder();
			// Items run from start-index while below start + max and not past total; for example,
			// start 21, max 20 and total 25 give items 21 to 25.
			for (int n = start; n < start + max && n <= total; n++) {
				// Each id is the query with spaces turned into underscores plus "-n", and the view
				// count is n * 100, so item 2 has 200 views.
				items.append(n > start ? "," : "").append(String.format(
						"{\"id\":\"%s-%d\",\"title\":\"%s #%d\",\"viewCount\":%d,\"rating\":4.5,"
								+ "\"thumbnail\":{\"hqDefault\":\"%s/img/%d.jpg\"}}",
						q.replace(' ', '_'), n, q, n, n * 100, base, n));
			}
			body = String.format("{\"totalItems\":%d,\"startIndex\":%d,\"itemsPerPage\":%d,\"items\":[%s]}",
					total, start, max, items);
		}
		byte[] bytes = body.getBytes("UTF-8");
		// -1 tells the server there is no body, as for the error replies.
		ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
		OutputStream out = ex.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private static void await(BooleanSupplier done) throws InterruptedException {
		// Polls up to 500 times at 20 ms, about ten seconds; a final drain runs any callbacks
		// posted after the condition turned true.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static VideoListActivity openVideos() {
		CoverActivity cover = Robolectric.buildActivity(CoverActivity.class).setup().get();
		cover.findViewById(R.id.ibVideo).performClick();
		Intent started = shadowOf(cover).getNextStartedActivity();
		assertEquals(VideoListActivity.class.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(VideoListActivity.class, started).setup().get();
	}

	private static ListView firstList(VideoListActivity videos) {
		// The first fragment holds the list for AppConfig.tabs[0].
		return (ListView) videos.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.list);
	}

	private static int rows(ListView list) {
		// The footer holding "more" is left out of the row count.
		return list.getCount() - list.getFooterViewsCount();
	}

	private static View more(ListView list) {
		// The footer is the adapter's last view.
		return list.getAdapter().getView(list.getCount() - 1, null, list);
	}

	private Uri lastRequest(String q) {
		Uri last = null;
		for (Uri u : requests) {
			if (q.equals(u.getQueryParameter("q"))) last = u;
		}
		return last;
	}

	@Test
	public void listsPagesWithMoreAndPlaysTheClickedVideo() throws Exception {
		VideoListActivity videos = openVideos();
		ListView list = firstList(videos);
		await(() -> rows(list) > 0);
		String tab = AppConfig.tabs[0];
		// The first page asks for start 1 and 20 results and fills 20 rows.
		assertEquals(20, rows(list));
		assertEquals("1", lastRequest(tab).getQueryParameter("start-index"));
		assertEquals("20", lastRequest(tab).getQueryParameter("max-results"));
		View row = list.getAdapter().getView(1, null, list);
		assertEquals(tab + " #2", ((TextView) row.findViewById(R.id.title)).getText().toString());
		// Item 2 shows 200 views, with the rating given to two decimals.
		assertEquals("Views:200  Rating:4.50", ((TextView) row.findViewById(R.id.tvViews)).getText().toString());
		assertEquals(View.VISIBLE, more(list).getVisibility());

		more(list).performClick();
		// "more" requests start 21, adds rows 21 to 25 and hides the footer, since 25 is the
		// total.
		await(() -> rows(list) > 20);
		assertEquals(25, rows(list));
		assertEquals("21", lastRequest(tab).getQueryParameter("start-index"));
		assertEquals(tab + " #25", ((TextView) list.getAdapter().getView(24, null, list)
				.findViewById(R.id.title)).getText().toString());
		assertEquals(View.GONE, more(list).getVisibility());

		// Position 2 is item 3, whose id becomes the player's videoUrl extra; the player's WebView
		// then loads a watch URL ending in that id.
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
		Intent play = shadowOf(videos).getNextStartedActivity();
		assertEquals(YoutubePlayerActivity.class.getName(), play.getComponent().getClassName());
		String id = tab.replace(' ', '_') + "-3";
		assertEquals(id, play.getStringExtra("videoUrl"));
		YoutubePlayerActivity player = Robolectric.buildActivity(YoutubePlayerActivity.class, play).setup().get();
		WebView web = (WebView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("watch?v=" + id));
	}

	@Test
	public void moreLoadsTheItemJustPastAFullPage() throws Exception {
		// With 21 items, the full first page keeps "more" visible, and the second load brings the
		// single remaining item and hides it.
		total = 21;
		ListView list = firstList(openVideos());
		await(() -> rows(list) > 0);
		assertEquals(View.VISIBLE, more(list).getVisibility());
		more(list).performClick();
		await(() -> rows(list) > 20);
		assertEquals(21, rows(list));
		assertEquals(View.GONE, more(list).getVisibility());
	}

	@Test
	public void failedSearchShowsAToast() throws Exception {
		// Pointing the feed at /broken makes it return 500, which should show a failure toast and
		// leave no rows.
		System.setProperty("youtube.feed.url", base + "/broken");
		ListView list = firstList(openVideos());
		await(() -> "Fetch Youtube list fail.".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("Fetch Youtube list fail.", ShadowToast.getTextOfLatestToast());
		assertEquals(0, rows(list));
	}
}
