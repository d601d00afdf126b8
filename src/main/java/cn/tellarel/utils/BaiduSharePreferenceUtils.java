/*
 * Holds one shared wrapper around a private SharedPreferences file named "baidu_share_preference".
 * Its typed getters return the caller's default when a key is absent, and each setter writes a
 * single key. ACCESS_TOKEN is the one key name it defines.
 */
package cn.tellarel.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class BaiduSharePreferenceUtils {

    private static BaiduSharePreferenceUtils instance;
    private SharedPreferences pref;

    private BaiduSharePreferenceUtils(Context context) {
        pref = context.getSharedPreferences("baidu_share_preference", Context.MODE_PRIVATE);
    }

    /**
     * The Context from the first call decides which preferences object is opened; later Context
     * arguments are ignored.
     */
    public static BaiduSharePreferenceUtils getInstance(Context context) {
        if (instance == null) {
            instance = new BaiduSharePreferenceUtils(context);
        }

        return instance;
    }

    /**
     * Key name meant for getString and setString.
     */
    public static final String ACCESS_TOKEN="access_token";







    /**
     * Each getter returns defValue only for a missing key; SharedPreferences throws
     * ClassCastException if the key holds another type.
     */
    public String getString(String key, String defValue) {
        return pref.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return pref.getInt(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return pref.getBoolean(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return pref.getLong(key, defValue);
    }


    /**
     * Every setter commits synchronously, so the write reaches disk before returning.
     */
    public void setString(String key, String value) {
        pref.edit().putString(key, value).commit();
    }

    public void setInt(String key, int value) {
        pref.edit().putInt(key, value).commit();
    }

    public void setBoolean(String key, boolean value) {
        pref.edit().putBoolean(key, value).commit();
    }

    public void setLong(String key, long value) {
        pref.edit().putLong(key, value).commit();
    }

    /**
     * Removes every key in this file, ACCESS_TOKEN included.
     */
    public void clear() {
        pref.edit().clear().commit();
    }
}
