/*
 * Formats the current time as a 17-digit string, from year through milliseconds, with no
 * separators.
 */
package cn.tellarel.album.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
	public static String currentTimeFormatToString() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		return formatter.format(new Date());
	}
}
