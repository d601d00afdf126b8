package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Working replacement for the afinal library's HTTP client: download fetches a URL into a file
 * on a background thread. A 2xx reply is saved whole and its file handed to onSuccess; any other
 * reply or error removes the partial file and calls onFailure with the HTTP status (0 when there
 * was none). Callbacks run on the main looper.
 */
public class FinalHttp {
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	public void download(final String url, final String target, final AjaxCallBack<File> callBack) {
		new Thread(new Runnable() {
			public void run() {
				final File file = new File(target);
				int status = 0;
				HttpURLConnection connection = null;
				try {
					connection = (HttpURLConnection) new URL(url).openConnection();
					status = connection.getResponseCode();
					if (status / 100 != 2) {
						throw new IOException("HTTP " + status);
					}
					try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
						in.transferTo(out);
					}
					MAIN.post(new Runnable() {
						public void run() {
							callBack.onSuccess(file);
						}
					});
				} catch (final IOException e) {
					file.delete();
					final int errorNo = status;
					MAIN.post(new Runnable() {
						public void run() {
							callBack.onFailure(e, errorNo, String.valueOf(e.getMessage()));
						}
					});
				} finally {
					if (connection != null) {
						connection.disconnect();
					}
				}
			}
		}).start();
	}
}
