package cn.tellarel.utils;

import android.content.Context;

public class ResourceUtil {

	/**
	 * The id of the raw resource of that name in the app's package, or 0 when there is none.
	 */
	public static int getRawId(Context context, String name) {
		return context.getResources().getIdentifier(name, "raw", context.getPackageName());
	}
}
