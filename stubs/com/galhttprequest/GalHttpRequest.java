package com.galhttprequest;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.message.BasicStatusLine;

/**
 * Working replacement for the GalHttpRequest library: one request per object, made through
 * HttpURLConnection on a background thread. It is a POST of form fields when any were set, else
 * a GET, using the HTTP cache unless that is turned off; the callbacks run on the main looper.
 * A 2xx reply reaches the load callback; any other reply, or a request that fails, reaches the
 * listener's loadFailed instead.
 */
public class GalHttpRequest {

	public interface GalHttpRequestListener {
		void loadFinished(InputStream data, boolean isComplete);

		void loadFailed(HttpResponse response, InputStream errorMsg);
	}

	public interface GalHttpLoadTextCallBack {
		void textLoaded(String text);
	}

	public interface GalHttpLoadImageCallBack {
		void imageLoaded(Bitmap bitmap);
	}

	private interface BodyHandler {
		void loaded(byte[] body);
	}

	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	private final String url;
	private final List<NameValuePair> postValues = new ArrayList<NameValuePair>();
	private boolean cacheEnable = true;
	private GalHttpRequestListener listener;

	private GalHttpRequest(String url) {
		this.url = url;
	}

	public static GalHttpRequest requestWithURL(Context context, String url) {
		return new GalHttpRequest(url);
	}

	public void setCacheEnable(boolean cacheEnable) {
		this.cacheEnable = cacheEnable;
	}

	public void setPostValueForKey(String key, String value) {
		postValues.add(new BasicNameValuePair(key, value));
	}

	public void setListener(GalHttpRequestListener listener) {
		this.listener = listener;
	}

	public void startAsynRequestString(final GalHttpLoadTextCallBack callBack) {
		start(new BodyHandler() {
			public void loaded(byte[] body) {
				callBack.textLoaded(new String(body, StandardCharsets.UTF_8));
			}
		});
	}

	public void startAsynRequestBitmap(final GalHttpLoadImageCallBack callBack) {
		start(new BodyHandler() {
			public void loaded(byte[] body) {
				callBack.imageLoaded(BitmapFactory.decodeByteArray(body, 0, body.length));
			}
		});
	}

	/** The reply's status, or null when no reply came; its body is kept in body[0]. */
	private HttpResponse request(byte[][] body) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setUseCaches(cacheEnable);
			if (!postValues.isEmpty()) {
				byte[] form = URLEncodedUtils.format(postValues, "UTF-8").getBytes(StandardCharsets.UTF_8);
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				try (OutputStream out = connection.getOutputStream()) {
					out.write(form);
				}
			}
			int status = connection.getResponseCode();
			InputStream in = status / 100 == 2 ? connection.getInputStream() : connection.getErrorStream();
			if (in == null) {
				body[0] = new byte[0];
			} else {
				try (InputStream input = in) {
					body[0] = input.readAllBytes();
				}
			}
			return new BasicHttpResponse(new BasicStatusLine(HttpVersion.HTTP_1_1, status, connection.getResponseMessage()));
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	private void start(final BodyHandler handler) {
		new Thread(new Runnable() {
			public void run() {
				final byte[][] body = new byte[1][];
				final HttpResponse response = request(body);
				final byte[] data = body[0];
				final boolean ok = response != null && response.getStatusLine().getStatusCode() / 100 == 2;
				MAIN.post(new Runnable() {
					public void run() {
						if (ok) {
							if (listener != null) {
								listener.loadFinished(new ByteArrayInputStream(data), true);
							}
							handler.loaded(data);
						} else if (listener != null) {
							listener.loadFailed(response, data == null ? null : new ByteArrayInputStream(data));
						}
					}
				});
			}
		}).start();
	}
}
