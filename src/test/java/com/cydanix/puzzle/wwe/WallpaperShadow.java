package com.cydanix.puzzle.wwe;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric 4.18.1's own WallpaperManager shadow names a class that SDK 35 lacks, so the tests
 * that set a wallpaper use this one: it keeps the last bitmap set.
 */
@Implements(WallpaperManager.class)
public class WallpaperShadow {
	/**
	 * Static, so it outlives each shadow instance; nothing here clears it, so one test's bitmap
	 * stays visible to the next.
	 */
	static Bitmap wallpaper;

	@Implementation
	protected int setBitmap(Bitmap bitmap, Rect visibleCrop, boolean allowBackup, int which) {
		wallpaper = bitmap;
		// Nonzero, so callers that read the result as a wallpaper id see success.
		return 1;
	}
}
