package cn.tellarel.album.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class PlatformUtils {

	/**
	 * The directory suffix under the external storage when it is mounted, else under the app's
	 * files directory; created when missing.
	 */
	public static File getDiskDataDir(Context context, String suffix) {
		String base = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				? Environment.getExternalStorageDirectory().getPath()
				: context.getFilesDir().getPath();
		File dir = new File(base + suffix);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}
}
