/*
 * Reads bundled app assets: full or subsampled bitmaps, and a directory's file names. Failures are
 * swallowed, so the bitmap loaders return null and the listing returns an empty list.
 */
package com.synelor.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public final class AssetUtils {

	public static Bitmap loadBitmap(Context context, String fileName) {
		AssetManager assets = context.getAssets();
		Bitmap result = null;
		try {
			InputStream istr = assets.open(fileName);
			// decodeStream also returns null when the data is not a decodable image.
			result = BitmapFactory.decodeStream(istr);
			istr.close();
		} catch (IOException e) {

		}
		return result;
	}

	public static Bitmap loadScaledBitmap(Context context, String fileName) {
		AssetManager assets = context.getAssets();
		Bitmap result = null;
		try {
			InputStream istr = assets.open(fileName);
			BitmapFactory.Options options = new BitmapFactory.Options();
			// A sample size above 1 makes the decoder skip pixels, trading resolution for memory.
			options.inSampleSize = 6;
			result = BitmapFactory.decodeStream(istr, null, options);
			istr.close();
		} catch (IOException e) {

		}
		return result;
	}

	public static List<String> listAssets(Context context, String path) {
		AssetManager assets = context.getAssets();
		List<String> result = null;
		try {
			// Arrays.asList gives a fixed-size list, while the error path returns a growable
			// Vector.
			result = Arrays.asList(assets.list(path));
		} catch (IOException e) {
			result = new Vector<String>();
		}
		return result;
	}
}
