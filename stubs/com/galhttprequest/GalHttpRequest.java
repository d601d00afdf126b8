package com.galhttprequest;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Working replacement for the GalHttpRequest library: one request per object, made through
 * HttpClient on a background thread. It is a POST of form fields when any were set, else a GET;
 * the callbacks run on the main looper. A 2xx reply reaches the load callback; any other reply,
 * or a request that fails, reaches the listener's loadFailed instead.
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
				callBack.textLoaded(new String(body, java.nio.charset.StandardCharsets.UTF_8));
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

	private HttpUriRequest build() throws IOException {
		HttpUriRequest request;
		if (postValues.isEmpty()) {
			request = new HttpGet(url);
		} else {
			HttpPost post = new HttpPost(url);
			post.setEntity(new UrlEncodedFormEntity(postValues, "UTF-8"));
			request = post;
		}
		if (!cacheEnable) {
			request.addHeader("Cache-Control", "no-cache");
		}
		return request;
	}

	private void start(final BodyHandler handler) {
		new Thread(new Runnable() {
			public void run() {
				HttpResponse response = null;
				byte[] body = null;
				try (CloseableHttpClient client = HttpClients.createDefault()) {
					response = client.execute(build());
					body = response.getEntity() == null ? new byte[0] : EntityUtils.toByteArray(response.getEntity());
				} catch (IOException e) {
					e.printStackTrace();
				}
				final HttpResponse res = response;
				final byte[] data = body;
				final boolean ok = res != null && data != null
						&& res.getStatusLine().getStatusCode() / 100 == 2;
				MAIN.post(new Runnable() {
					public void run() {
						if (ok) {
							if (listener != null) {
								listener.loadFinished(new ByteArrayInputStream(data), true);
							}
							handler.loaded(data);
						} else if (listener != null) {
							listener.loadFailed(res, data == null ? null : new ByteArrayInputStream(data));
						}
					}
				});
			}
		}).start();
	}
}
