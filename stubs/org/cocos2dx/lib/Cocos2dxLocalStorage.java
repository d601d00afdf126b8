package org.cocos2dx.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

/**
 * Stand-in for the cocos2d-x engine's local storage: byte items kept Base64-encoded in one
 * SharedPreferences file of the engine's context.
 */
public class Cocos2dxLocalStorage {
	public static final String STORAGE_NAME = "Cocos2dxLocalStorage";

	private static SharedPreferences storage() {
		return Cocos2dxActivity.getContext().getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE);
	}

	public static void setByteItem(String key, byte[] value) {
		storage().edit().putString(key, Base64.encodeToString(value, Base64.NO_WRAP)).commit();
	}

	/** The engine closes its storage here; preferences need no closing. */
	public static void destory() {
	}
}
