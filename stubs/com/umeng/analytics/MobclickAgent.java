/*
 * Each method ignores its Context, which the real SDK reads; only the event names, maps and flags
 * reach the log.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

/**
 * Stand-in for the analytics service: nothing is sent anywhere, each call is written to the log
 * under the tag "MobclickAgent".
 */
public class MobclickAgent {
	private static final String TAG = "MobclickAgent";

	public static void onError(Context context) {
		Log.d(TAG, "onError");
	}

	public static void updateOnlineConfig(Context context) {
		Log.d(TAG, "updateOnlineConfig");
	}

	public static void onResume(Context context) {
		Log.d(TAG, "onResume");
	}

	public static void onPause(Context context) {
		Log.d(TAG, "onPause");
	}

	public static void onEvent(Context context, String event) {
		Log.d(TAG, "onEvent " + event);
	}

	public static void onEvent(Context context, String event, HashMap<String, String> map) {
		Log.d(TAG, "onEvent " + event + " " + map);
	}

	public static void onKVEventBegin(Context context, String event, HashMap<String, String> map, String flag) {
		Log.d(TAG, "onKVEventBegin " + event + " " + map + " " + flag);
	}

	public static void onKVEventEnd(Context context, String event, String flag) {
		Log.d(TAG, "onKVEventEnd " + event + " " + flag);
	}
}
