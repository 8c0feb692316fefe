/*
 * Holds the app's global settings and data as static state: grid size, sound, vibration and
 * gallery mode in the "user_settings" preferences, the bundled puzzle images with their captions,
 * the saved game in a private file, and the rate-prompt flags. init must run before any preference
 * getter or setter, because it creates the prefs and editor they use and loads the image list
 * behind getImageCount. Channel and ad values come from app meta-data and a tracker preference
 * store, with fixed defaults when a value is missing.
 */
package com.cydanix.puzzle.wwe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;

import com.synelor.model.ScoreData;
import com.synelor.model.TextTriple;
import com.synelor.util.AssetUtils;
import com.umeng.analytics.ActivityTracker;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public final class GameConfig {
	
	public static final int[] levelSteps = { 1, 21, 51, 81, 10000 };
	/**
	 * Filled lazily by getPathList from AppConfig.tabs; it is public, so outside code shares this
	 * same vector.
	 */
	public static Vector<String> pathList = new Vector<String>();


	public static int getJigsawSize() {
		return getJigsaw();
	}

	public static void setMode(int mode) {
		prefsEditor.putInt("mode", mode);
		prefsEditor.commit();
	}

	public static void init(Context context) {
		AppConfig.setContext(context);
		
		prefs = AppConfig.getContext().getSharedPreferences("user_settings",Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		
		Map<String, String> summaries = new HashMap<String, String>();
		InputStream is = null;
		try {
			is = AppConfig.getContext().getAssets().open("config.txt", AssetManager.ACCESS_UNKNOWN);
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					is));
			String line = "";
			// Each non-blank line is tab-separated: the second field is an image name and the
			// third its caption, and the first is ignored. A line with fewer than three fields
			// throws, which ends reading but keeps the captions read so far.
			while ((line = reader.readLine()) != null) {
				if (line.trim().equals("")) {
					continue;
				}
				String[] pair = line.split("\t");
				summaries.put(pair[1], pair[2]);
			}
			reader.close();
			is.close();
		} catch (Exception e) {
			if (is != null) {
				try {
					is.close();
				} catch (IOException closeFailure) {
				}
			}
		}
		List<TextTriple> gameImages = new Vector<TextTriple>();
		List<String> list = AssetUtils.listAssets(AppConfig.getContext(), "appimages");
		for (String f : list) {
			// The key is the asset name up to its last dot, e.g. "tiger.jpg" gives "tiger". An
			// image without a caption keeps a null third field; second holds the asset path.
			String name = f.substring(0, f.lastIndexOf("."));
			TextTriple pair = new TextTriple();
			pair.first = name;
			pair.third = null;
			if (summaries.containsKey(pair.first)) {
				pair.third = summaries.get(pair.first);
			}
			pair.second = "appimages/" + f;
			gameImages.add(pair);
		}
		GameConfig.gameImages = gameImages;
		// Replaces the default count of 1 with the number of listed assets.
		TOTAL_PIC_COUNT = gameImages.size();
	}

	/**
	 * Overwrites game.save in app storage with the serialized ScoreData. On an I/O failure the
	 * file is deleted, so no half-written save remains.
	 */
	public static void saveGame(ScoreData gameStatus) {
		File gameFile = AppConfig.getContext().getFileStreamPath("game.save");
		FileOutputStream f_out = null;
		try {
			if (!gameFile.exists()) {
				gameFile.createNewFile();
			}
			f_out = new FileOutputStream(gameFile);
			ObjectOutputStream obj_out = new ObjectOutputStream(f_out);
			obj_out.writeObject(gameStatus);
			obj_out.flush();
			obj_out.close();
			f_out.close();
		} catch (IOException e) {
			Log.e("GameConfig", "when try to save game status", e);
			if (f_out != null) {
				try {
					f_out.close();
				} catch (IOException closeFailure) {
				}
			}
			gameFile.delete();
		}
	}

	public static void setSound(boolean data) {
		prefsEditor.putBoolean("IsSound", data);
		prefsEditor.commit();
	}
	
	public static Vector<String> getPathList() {
		// The vector is built only while it is empty, and empty tab names are skipped; if every
		// tab is empty, the build is retried on each call.
		if (pathList.size() <= 0 &&  
					AppConfig.tabs != null && 
					 AppConfig.tabs.length !=0) {
			for (String t : AppConfig.tabs) {
				if (!TextUtils.isEmpty(t)) {
					pathList.add(t);
				}
			}
		}
		
		return pathList;
	}

	public static void setJigsaw(int data) {
		prefsEditor.putInt("Jigsaw", data);
		prefsEditor.commit();
	}

	public static void setVibration(boolean data) {
		prefsEditor.putBoolean("IsVibration", data);
		prefsEditor.commit();
	}

	public static String getDevName() {
		try {
			String dName = ActivityTracker.getPreferenceString(
					AppConfig.getContext(),
					"DevName");
			// A missing or empty tracker value falls back to "sampledev", as does any exception.
			if (dName == null || "".equals(dName)) {
				return "sampledev";
			}
			return dName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "sampledev";
	}

	public static boolean shouldShowRate(int currentLevel) {
		SharedPreferences  ratepres = AppConfig.getContext()
				.getSharedPreferences("rate", Context.MODE_PRIVATE);
		boolean israte = ratepres.getBoolean("israte", false);
		int preLevel = ratepres.getInt("lastdisplaylevel", 0);
		// True only for level 31, 41 or 51 while neither flag is set; markRateShown sets both, so
		// after it this always returns false.
		if (!israte
				&& preLevel == 0
				&& (currentLevel == 31 || currentLevel == 41 || currentLevel == 51)) {
			return true;
		}
		return false;
	}

	public static void markRateShown(int currentLevel) {
		SharedPreferences  ratepres = AppConfig.getContext()
				.getSharedPreferences("rate", Context.MODE_PRIVATE);
		ratepres.edit().putInt("lastdisplaylevel", currentLevel).commit();
		ratepres.edit().putBoolean("israte", true).commit();
	}


	public static boolean isAdmob() {
		return getAdType().equalsIgnoreCase("admob");
	}

	public static String getAdmobId() {
		try {
			// Lookup order is the tracker preference, then keyMap for the current channel, then
			// keyMap's "safe" entry. The default channel or a missing "safe" entry yields the
			// fixed fallback string, as does any exception.
			String adMobId = ActivityTracker.getPreferenceString(
					AppConfig.getContext(), "admobId");
			if (adMobId == null || adMobId.equals("")) {
				if (AppConfig.keyMap.get(
						GameConfig.getChannel()) != null) {
					adMobId = AppConfig.keyMap.get(GameConfig.getChannel());
				} else {
					adMobId = AppConfig.keyMap.get("safe");
					if (GameConfig.getChannel().equalsIgnoreCase(
							"androidmarket")
							|| adMobId == null) {
						return "YOUR_ADMOB_PUBLISHER_ID";
					}

				}
			}
			return adMobId;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "YOUR_ADMOB_PUBLISHER_ID";
	}

	public static boolean isAmazon() {
		return getChannel().equalsIgnoreCase("amazon");
	}

	public static boolean isSamsung() {
		return getChannel().equalsIgnoreCase("samsung");
	}

	// Samsung builds report false before 2013-05-25, every other channel true.
	@SuppressLint("SimpleDateFormat")
	public static boolean isPastLaunchDate() {
		if (!isSamsung()) {
			return true;
		}
		Date now = new Date();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String dateStr = format.format(now);
		String givenDateStr = "2013-05-25";
		if (givenDateStr.compareTo(dateStr) > 0) {
			return false;
		}
		return true;
	}

	/**
	 * Load game, migrating an old score.xml preference file first if present.
	 */
	public static ScoreData loadGame() {
		// A score.xml preferences file, if present, is converted once: level, countStep, countTime
		// and finishLevel become version, hints, bonus and coins. The result is written to
		// game.save and the XML file is deleted, so the read below returns the converted data.
		String packageName = AppConfig.getContext().getPackageName();
    	File fileShared = new File("/data/data/" + packageName + "/shared_prefs",
				"score.xml");
		if (fileShared.exists()) {

			ScoreData saved = new ScoreData();

			SharedPreferences settings = AppConfig.getContext().getSharedPreferences(
					"score", Context.MODE_PRIVATE);
			int level = settings.getInt("level", 1);
			int countStep = settings.getInt("countStep", 0);
			int countTime = settings.getInt("countTime", 0);
			int finishLevel = settings.getInt("finishLevel", 0);

			saved.hints = countStep;
			saved.bonus = countTime;
			saved.version = level;
			saved.coins = finishLevel;

			GameConfig.saveGame(saved);

			File old = new File("/data/data/" + packageName + "/shared_prefs",
					"score.xml");
			if (old.exists()) {
				old.delete();
			}
		}
		ScoreData saved = new ScoreData();

		File gameFile = AppConfig.getContext().getFileStreamPath("game.save");
		// Without game.save, a fresh ScoreData is returned. A version above the image count is
		// lowered to it, e.g. 30 with 25 images becomes 25. Any read or cast failure deletes the
		// file and returns a fresh ScoreData.
		if (gameFile.exists()) {
			FileInputStream f_in = null;
			try {
				f_in = new FileInputStream(gameFile);
				ObjectInputStream obj_in = new ObjectInputStream(f_in);
				saved = (ScoreData) obj_in.readObject();
				if (saved.version > getImageCount()) {
					saved.version = getImageCount();
				}
				obj_in.close();
				f_in.close();
			} catch (Exception e) {
				Log.e("GameConfig", "when try to resume game", e);
				if (f_in != null) {
					try {
						f_in.close();
					} catch (IOException closeFailure) {
					}
				}
				gameFile.delete();
				saved = new ScoreData();
			}
		}
		return saved;
	}

	public static List<TextTriple> getGameImages() {
		return gameImages;
	}

	private static List<TextTriple> gameImages = new Vector<TextTriple>();
	
	/**
	 * Stays 1 until init sets it; loadGame uses it as the upper bound for a saved version.
	 */
	private static int TOTAL_PIC_COUNT = 1;

	public static final int getImageCount() {
		return TOTAL_PIC_COUNT;
	}

	public static boolean isSoundOn() {
		return prefs.getBoolean("IsSound", true);
	}

	public static boolean isVibrationOn() {
		return prefs.getBoolean("IsVibration", true);
	}

	public static int getMode() {
		return prefs.getInt("mode", 0);
	}

	public static int getJigsaw() {
		return prefs.getInt("Jigsaw", 4);
	}

	private static String getAdType() {
		try {
			String adType = ActivityTracker.getPreferenceString(AppConfig.getContext(),
					"adtype");
			if (adType == null || "".equals(adType)) {
				if ("admob".equals("")) {
					return "Admob";
				}
				return "admob";
			}
			return adType;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "Admob";
	}

	@SuppressLint("DefaultLocale")
	private static String getChannel() {
		String channel = "androidmarket";
		try {
			ApplicationInfo appInfo = AppConfig
					.getContext()
					.getPackageManager()
					.getApplicationInfo(AppConfig.getContext().getPackageName(),
							PackageManager.GET_META_DATA);
			// A missing meta-data bundle or channel key throws, and the exception is swallowed,
			// keeping the default. Otherwise the value is lower-cased and trimmed.
			channel = appInfo.metaData.getString("UMENG_CHANNEL").toLowerCase().trim();

		} catch (Exception e) {
		}
		return channel;
	}

	/**
	 * Both are null until init, so any preference getter or setter called earlier throws a
	 * NullPointerException.
	 */
	private static SharedPreferences prefs = null;
	private static Editor prefsEditor = null;
}
