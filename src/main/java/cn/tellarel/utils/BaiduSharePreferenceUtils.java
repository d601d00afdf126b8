package cn.tellarel.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Thin wrapper around the private preferences file "baidu_share_preference".
 */
public class BaiduSharePreferenceUtils {

    private static BaiduSharePreferenceUtils intance;
    private SharedPreferences pref;

    private BaiduSharePreferenceUtils(Context context) {
        pref = context.getSharedPreferences("baidu_share_preference", Context.MODE_PRIVATE);
    }

    /**
     * The first call creates the instance, and any context passed on later calls is ignored.
     */
    public static BaiduSharePreferenceUtils getIntance(Context context) {
        if (intance == null) {
            intance = new BaiduSharePreferenceUtils(context);
        }

        return intance;
    }

    public static final String ACCESS_TOKEN="access_token";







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
     * Every setter commits synchronously, so the write reaches disk before returning. Despite its
     * name, defValue is the value stored.
     */
    public void setString(String key, String defValue) {
        pref.edit().putString(key,defValue).commit();
    }

    public void setInt(String key, int defValue) {
        pref.edit().putInt(key, defValue).commit();
    }

    public void setBoolean(String key, boolean defValue) {
        pref.edit().putBoolean(key, defValue).commit();
    }

    public void setLong(String key, long defValue) {
        pref.edit().putLong(key, defValue).commit();
    }

    public void clear() {
        pref.edit().clear().commit();
    }
}
