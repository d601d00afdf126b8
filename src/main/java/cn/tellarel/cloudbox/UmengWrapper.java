/*
 * Forwards analytics calls to the Umeng MobclickAgent only while IS_PUBLISH_MODE is true;
 * otherwise every call does nothing. Both flags are static and read when each call runs, so
 * setEnabled and setDebug must be called before init for init to honour them.
 */
package cn.tellarel.cloudbox;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.common.Log;

import java.util.HashMap;

public class UmengWrapper {
	/**
	 * Defaults to true, so reporting stays on unless setEnabled(false) is called.
	 */
	static boolean IS_PUBLISH_MODE = true;
	static boolean IS_DEBUG_MODE = false;

	public static void setEnabled(boolean bVal) {
		IS_PUBLISH_MODE = bVal;
	}

	public static void setDebug(boolean bVal) {
		IS_DEBUG_MODE = bVal;
	}

	/**
	 * Sets the SDK log flag from IS_DEBUG_MODE, then turns on error reporting and fetches online
	 * settings.
	 */
	public static void init(Context context) {
		if (IS_PUBLISH_MODE) {
			Log.LOG = IS_DEBUG_MODE;// 调试模式-logcat 输出的日志, 获取异常日志
			MobclickAgent.onError(context);
			MobclickAgent.updateOnlineConfig(context);
		}
	}

	public static void onEvent(Context context, String event) {
		if (IS_PUBLISH_MODE) {
			MobclickAgent.onEvent(context, event);
		}
	}

	public static void onResume(Context context) {
		if (IS_PUBLISH_MODE) {
			MobclickAgent.onResume(context);
		}
	}

	public static void onPause(Context context) {
		if (IS_PUBLISH_MODE) {
			MobclickAgent.onPause(context);
		}
	}

	public static void onEvent(Context context, String event, HashMap<String, String> map) {
		if (IS_PUBLISH_MODE) {
			MobclickAgent.onEvent(context, event, map);
		}
	}

	public static void onKVEventBegin(Context context, String event,
			HashMap<String, String> map, String flag) {
		if (IS_PUBLISH_MODE) {
			MobclickAgent.onKVEventBegin(context, event, map, flag);
		}
	}

	public static void onKVEventEnd(Context context, String event, String flag) {
		if (IS_PUBLISH_MODE) {
			MobclickAgent.onKVEventEnd(context, event, flag);
		}
	}
}
