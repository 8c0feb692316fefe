/*
 * Covers helper code: saved progress, the store channel read from manifest meta-data, the
 * resume/pause time stack, the HTTP download helpers and object serialization. The HTTP test runs
 * a local server on a free port, and the After method stops it only when one was created.
 */
package com.cydanix.puzzle.wwe;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.sun.net.httpserver.HttpServer;
import com.synelor.model.ScoreData;
import com.synelor.model.TextTriple;
import com.synelor.util.Downloader;
import com.synelor.util.HttpUtils;
import com.synelor.util.SerializationUtils;
import com.umeng.analytics.StackAccess;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class SupportTest {
	private HttpServer server;

	@After
	public void stopServer() {
		if (server != null) server.stop(0);
	}

	private static void write(File f, String text) throws Exception {
		OutputStream out = new FileOutputStream(f);
		out.write(text.getBytes("UTF-8"));
		out.close();
	}

	@Test
	public void progressIsSavedClampedAndResetWhenCorrupt() throws Exception {
		Context app = Robolectric.buildActivity(CoverActivity.class).setup().get();
		assertEquals(32, GameConfig.getImageCount());
		TextTriple first = null;
		// Each image entry pairs a name with its asset path and its solved message.
		for (TextTriple t : GameConfig.getGameImages()) if ("pic01".equals(t.first)) first = t;
		assertEquals("appimages/pic01.jpg", first.second);
		assertEquals("Picture 1 is solved.", first.third);

		ScoreData data = new ScoreData();
		data.version = 5;
		data.coins = 7;
		GameConfig.saveGame(data);
		ScoreData loaded = GameConfig.loadGame();
		assertEquals(5, loaded.version);
		assertEquals(7, loaded.coins);

		// A saved version of 99 loads as 32, the image count, so a level past the last picture is
		// clamped.
		data.version = 99;
		GameConfig.saveGame(data);
		assertEquals(32, GameConfig.loadGame().version);

		File save = app.getFileStreamPath("game.save");
		// Unreadable save data loads as a fresh game (version 1, no coins), and the file is
		// removed.
		write(save, "not a score");
		loaded = GameConfig.loadGame();
		assertEquals(1, loaded.version);
		assertEquals(0, loaded.coins);
		assertFalse(save.exists());

	}

	@Test
	public void storeChannelComesFromManifestMetaData() throws Exception {
		Context app = Robolectric.buildActivity(CoverActivity.class).setup().get();
		assertFalse(GameConfig.isSamsung());
		assertEquals("YOUR_ADMOB_PUBLISHER_ID", GameConfig.getAdmobId());
		// The channel is read after the meta-data changes at runtime, and the surrounding spaces
		// and mixed case of the value don't stop the match.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
				.applicationInfo.metaData.putString("UMENG_CHANNEL", " Samsung ");
		assertTrue(GameConfig.isSamsung());
		assertFalse(GameConfig.isAmazon());
		assertTrue(GameConfig.isPastLaunchDate());
		// An entry keyed by the channel name replaces the default ad id; the map is cleared in
		// finally so other tests see it empty.
		AppConfig.keyMap.put("samsung", "pub-samsung");
		try {
			assertEquals("pub-samsung", GameConfig.getAdmobId());
		} finally {
			AppConfig.keyMap.clear();
		}
	}

	@Test
	public void resumeAndPauseAreStampedAndTheStackKeepsFour() {
		// Times are taken around setup and pause, so each stamp must fall between them.
		long before = System.currentTimeMillis();
		ActivityController<CoverActivity> cover = Robolectric.buildActivity(CoverActivity.class).setup();
		SharedPreferences stack = StackAccess.prefs(cover.get());
		assertNull(stack.getString("pause", null));
		cover.pause();
		long after = System.currentTimeMillis();
		for (String key : new String[] { "resume", "pause" }) {
			long t = Long.parseLong(stack.getString(key, ""));
			assertTrue(key, t >= before && t <= after);
		}

		// The stored list holds a spaced entry and a non-number. Loading drops "x", trims the rest
		// and keeps the last four numbers, giving 2,3,4,5; pushing 6 and 7 onto that keeps
		// 4,5,6,7.
		stack.edit().putString("k", "1, 2,x,3,4,5").commit();
		assertEquals("2,3,4,5", StackAccess.loadPushSave(cover.get(), "k"));
		assertEquals("4,5,6,7", StackAccess.loadPushSave(cover.get(), "k", 6, 7));
	}

	@Test
	public void httpHelpersDownloadTextAndFiles() throws Exception {
		// Port 0 lets the system choose a free port.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", x -> {
			byte[] body = "hello puzzle".getBytes("UTF-8");
			String path = x.getRequestURI().getPath();
			int code = path.equals("/missing") ? 404 : 200;
			// A length of 0 makes the server send a chunked body; /cut throws after the first
			// chunk, so the final chunk never arrives.
			x.sendResponseHeaders(code, path.equals("/chunked") || path.equals("/cut") ? 0 : body.length);
			x.getResponseBody().write(body);
			x.getResponseBody().flush();
			if (path.equals("/cut")) throw new RuntimeException("connection lost before the last chunk");
			x.close();
		});
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();

		assertEquals("hello puzzle", HttpUtils.downloadText(base + "/text"));
		assertNull(HttpUtils.downloadText(base + "/missing"));
		// downloadText is expected to return null for a 404 and for a chunked reply.
		assertNull(HttpUtils.downloadText(base + "/chunked"));

		File file = new File(Environment.getExternalStorageDirectory() + "/puzzle/pic.txt");
		// downloadFile returns 0 on success and writes under external storage plus the folder.
		assertEquals(0, Downloader.downloadFile(base + "/text", "/puzzle", "pic.txt"));
		assertEquals("hello puzzle", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
		// With a 404, 1 is expected where pic.txt already exists and -1 for a name not yet on
		// disk; a cut transfer gives -1 and leaves no partial file.
		assertEquals(1, Downloader.downloadFile(base + "/missing", "/puzzle", "pic.txt"));
		assertEquals(-1, Downloader.downloadFile(base + "/missing", "/puzzle", "other.txt"));
		assertEquals(-1, Downloader.downloadFile(base + "/cut", "/puzzle", "cut.txt"));
		assertFalse(new File(file.getParent(), "cut.txt").exists());
	}

	@Test
	public void serializedObjectsReadBackOrNull() throws Exception {
		File dir = RuntimeEnvironment.getApplication().getFilesDir();
		HashMap<String, Integer> map = new HashMap<>();
		map.put("level", 12);
		File f = new File(dir, "map.ser");
		SerializationUtils.writeToFile(map, f);
		// A round trip yields an equal map, while a missing file and corrupt contents both give
		// null.
		assertEquals(map, SerializationUtils.readFromFile(f));

		assertNull(SerializationUtils.readFromFile(new File(dir, "missing.ser")));
		write(f, "corrupt");
		assertNull(SerializationUtils.readFromFile(f));
	}
}
