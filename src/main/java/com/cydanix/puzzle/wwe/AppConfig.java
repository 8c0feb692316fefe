package com.cydanix.puzzle.wwe;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide values: the context set by GameConfig.init, the video search terms, ad ids by channel,
 * the sound stream count and the font of the pager's page button.
 */
public final class AppConfig {
	/**
	 * Null until setContext runs; getContext returns whatever was last set.
	 */
	private static Context context;

	/** Video search terms, one tab each; an empty array hides the cover's video button. */
	public static String[] tabs = { "jigsaw puzzle", "wrestling" };

	/** Ad ids by channel, with "safe" as the fallback; empty keeps the placeholder id. */
	public static Map<String, String> keyMap = new HashMap<String, String>();

	/** Streams of the move-sound pool; the galleries also use it as the request code. */
	public static int soundStreams = 4;

	/**
	 * The default bold face; assigning another Typeface changes the page button's font.
	 */
	public static Typeface font = Typeface.DEFAULT_BOLD;

	public static void setContext(Context c) {
		context = c;
	}

	public static Context getContext() {
		return context;
	}
}
