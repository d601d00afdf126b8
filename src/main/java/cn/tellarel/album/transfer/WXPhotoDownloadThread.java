/*
 * Downloads a batch of photos from their big URLs, one after another on the thread that runs it.
 * For each photo it checks FileStorageRule.acceptReceive, writes to a file chosen by
 * FileStorageRule.generate, and passes that file to acceptStore. It then reports progress through
 * Cloudbox.nativeWeixinSync(done, total, ignored) and saves the photo's last-modified time under
 * "prefs_key_latest_wx_time". A failed download throws and ends the batch with a (0, 0, ignored)
 * report.
 */
package cn.tellarel.album.transfer;

import android.content.Context;
import android.util.Log;

import cn.tellarel.album.data.Photo;
import cn.tellarel.album.rules.FileStorageRule;
import cn.tellarel.album.storage.PreferenceHelper;
import cn.tellarel.cloudbox.Cloudbox;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class WXPhotoDownloadThread implements Runnable {

	private static final int IO_BUFFER_SIZE = 8 * 1024;

	private static final String TAG = "WXPhotoDownloadThread";
	private Photo[] mPhotos;
	private Context mContext;

	public WXPhotoDownloadThread(Context context, Photo[] photos) {
		mPhotos = photos;
		mContext = context;
	}

	@Override
	public void run() {
		Log.d(TAG, "Thread start to download.");
		// download the photos one at a time using their urls,
		// and call acceptStore() for each stored photo.
		int num = 0;
		if (mPhotos == null || mPhotos.length == 0) {
			Cloudbox.nativeWeixinSync(0, 0, 0);
		}
		int ignoreCount = 0;
		try {
			// Photos are handled in array order. The saved time is updated after each photo, so a
			// stop part way through leaves the time of the last photo that was processed.
			for (Photo photo : mPhotos) {
				if (!FileStorageRule.acceptReceive(mContext)){
					Log.d(TAG, "Fetch images from WX, File Storage Rule don't accept.");
					return;
				}
				File receiveFile = FileStorageRule.generate(mContext, photo.getBigUrl());
				Log.d(TAG, "download number " + num + " photo from url: " + photo.getBigUrl() + " [getUniqueFilePath: '" + receiveFile.getAbsolutePath() + "']");
				boolean success = downloadUrlToStream(photo.getBigUrl(), new FileOutputStream(receiveFile));
				if (!success) {
					// if download fails, stop syncing.
					Log.d(TAG, "download photo catch error . stop sync photos.");
					throw new Exception("download photo catch error . stop sync photos.");
				}
				// call acceptStore()
				boolean isAccept = FileStorageRule.acceptStore(photo, receiveFile.getAbsolutePath(), Photo.SOURCE_WX_DOWNLOAD);
				// A photo refused by acceptStore counts as ignored but still advances the progress
				// count.
				if (!isAccept) {
					ignoreCount++;
				}
				// For example, if the first of three photos is refused, this reports (1, 3, 1).
				Cloudbox.nativeWeixinSync(num + 1, mPhotos.length, ignoreCount);
				PreferenceHelper.putString("prefs_key_latest_wx_time", String.valueOf(photo.getLastModified()));
				Log.d("PhotoTest", "set Weixin sync time to: " + PreferenceHelper.getString("prefs_key_latest_wx_time"));
				num++;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Cloudbox.nativeWeixinSync(0, 0, ignoreCount);
		}
	}

	/**
	 * Download the content of a URL and write it to an output stream.
	 * 
	 * @param urlString
	 *            The URL to fetch
	 * @return true if successful
	 */
	public boolean downloadUrlToStream(String urlString, OutputStream outputStream) throws Exception {
		HttpURLConnection urlConnection = null;
		BufferedOutputStream out = null;
		BufferedInputStream in = null;

		try {
			// Copies the body one byte at a time through 8 KB buffers. Returns true only after
			// reading to end of stream; any IOException is logged and rethrown.
			out = new BufferedOutputStream(outputStream, IO_BUFFER_SIZE);
			final URL url = new URL(urlString);
			urlConnection = (HttpURLConnection) url.openConnection();
			in = new BufferedInputStream(urlConnection.getInputStream(), IO_BUFFER_SIZE);

			int b;
			while ((b = in.read()) != -1) {
				out.write(b);
			}
			return true;
		} catch (final IOException e) {
			Log.e(WXPhotoDownloadThread.TAG, "Error in downloadBitmap - " + e);
			throw e;
		} finally {
			// Closing out flushes the buffer into the caller's stream and closes that stream too.
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
			if (out != null) {
				out.close();
			}
			if (in != null) {
				in.close();
			}
		}
	}
}
