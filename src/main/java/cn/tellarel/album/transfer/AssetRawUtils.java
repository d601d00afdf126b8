package cn.tellarel.album.transfer;

import android.content.Context;
import android.content.res.AssetManager;

import cn.tellarel.album.data.Photo;
import cn.tellarel.album.rules.FileStorageRule;
import cn.tellarel.album.utils.Configuration;
import cn.tellarel.album.utils.PlatformUtils;
import cn.tellarel.play.utils.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetRawUtils {
	private static final String TAG = "AssetRawUtils";
	/** The folder of the app's assets that holds the pre-installed images. */
	public static final String PRE_INSTALL_ASSET_DIR = "preinstall";

	/**
	 * Copies each pre-installed image under its own name into the album directory and stores it
	 * as a pre-installed photo. Does nothing while the album holds photos, so a copy queued twice
	 * runs once.
	 */
	public static void copyPreInstallFilesToImageDirectory(Context context) {
		if (Photo.objects.getCount() > 0) {
			return;
		}
		File dir = PlatformUtils.getDiskDataDir(context, Configuration.IMAGE_DIR_SUFFIX);
		AssetManager assets = context.getAssets();
		try {
			for (String name : assets.list(PRE_INSTALL_ASSET_DIR)) {
				File target = new File(dir, name);
				try (InputStream in = assets.open(PRE_INSTALL_ASSET_DIR + "/" + name);
						OutputStream out = new FileOutputStream(target)) {
					byte[] buffer = new byte[8 * 1024];
					int n;
					while ((n = in.read(buffer)) != -1) {
						out.write(buffer, 0, n);
					}
				}
				FileStorageRule.acceptStore(target.getAbsolutePath(), Photo.SOURCE_PRE_INSTALL);
				Log.d(TAG, "pre-installed " + target);
			}
		} catch (IOException e) {
			Log.e(TAG, "copy pre-installed images failed: " + e);
		}
	}
}
