package cn.tellarel.utils;

import org.json.JSONObject;

public class JsonUtils {

	/**
	 * The key's value as a string, or defaultValue when the key is missing or null.
	 */
	public static String getString(JSONObject json, String key, String defaultValue) {
		return json.isNull(key) ? defaultValue : json.optString(key, defaultValue);
	}
}
