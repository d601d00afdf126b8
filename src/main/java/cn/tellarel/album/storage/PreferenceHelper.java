package cn.tellarel.album.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The album's settings, in one preferences file. init must run first; an unset int reads 0 and
 * an unset string reads "".
 */
public class PreferenceHelper {
	private static final String PREFS_NAME = "album_prefs";
	private static SharedPreferences sPrefs;

	public static void init(Context context) {
		sPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static int getInt(String key) {
		return sPrefs.getInt(key, 0);
	}

	public static String getString(String key) {
		return sPrefs.getString(key, "");
	}

	public static void putString(String key, String value) {
		sPrefs.edit().putString(key, value).commit();
	}
}
