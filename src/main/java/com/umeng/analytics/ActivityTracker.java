/*
 * Static entry points that pass activity lifecycle events to one shared SessionDispatcher.
 * recordPause and recordResume start a new SessionThread on each call, tagged 0 or 1. They log a
 * null context or any exception instead of throwing. onPause and onResume call the dispatcher
 * directly on the caller's thread.
 */
package com.umeng.analytics;

import android.content.Context;

import com.umeng.common.DebugLog;

public final class ActivityTracker
{
	/**
	 * A single instance, so every entry point works on the same session state.
	 */
	private static final SessionDispatcher dispatcher = new SessionDispatcher();
	
	public static
	String getPreferenceString(Context context, String key){
		// Returns an empty string when the key is absent.
		return PreferencesHelper.getPreferences(context).getString(key, "");
	}
	
	public static
	void disableDebug(){
		DebugLog.enabled = false;
	}
	
	public static void recordPause(Context context){
		try {
			if (context == null) {
				DebugLog.error("MobclickAgent", "unexpected null context in onPause");
			} else{
				// 0 = pause
				Thread t = new SessionThread(dispatcher, context, 0);
				t.start();
			}
		} catch (Exception e) {
			DebugLog.error("MobclickAgent", "Exception occurred in Mobclick.onRause(). ", e);
		}
	}
	
	public static void recordResume(Context context){
		try {
			if (context == null) {
				DebugLog.error("MobclickAgent", "unexpected null context in onResume");
			}else{
				// 1 = resume
				Thread t = new SessionThread(dispatcher, context, 1);
				t.start();
			}
		} catch (Exception e) {
			DebugLog.error("MobclickAgent", "Exception occurred in Mobclick.onResume(). ", e);
		}
	}
	
	public static void onPause(Context context){
		// Runs on the calling thread, without recordPause's null check or catch.
		dispatcher.pause(context);
	}
	
	public static void onResume(Context context){
		dispatcher.resume(context);
	}
	
}
