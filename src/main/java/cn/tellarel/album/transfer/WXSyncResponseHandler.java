/*
 * Turns a sync response into Photo objects with Gson and starts a WXPhotoDownloadThread for them
 * on a new thread. An object response is read from its "message" array, and only when
 * CustomJsonHandler reports success; a bare array response is used directly. A failure callback,
 * or an object response that is unsuccessful or cannot be parsed, reports (0, 0, 0) to
 * Cloudbox.nativeWeixinSync.
 */
package cn.tellarel.album.transfer;

import android.content.Context;

import cn.tellarel.album.data.Photo;
import com.loopj.android.http.JsonHttpResponseHandler;
import cn.tellarel.album.http.impl.CustomJsonHandler;
import cn.tellarel.album.utils.LogUtils;
import cn.tellarel.cloudbox.Cloudbox;
import cn.tellarel.play.utils.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WXSyncResponseHandler extends JsonHttpResponseHandler {
	private static final String TAG = "WXSyncResponseHandler";
	private Context mContext;

	public WXSyncResponseHandler(Context context) {
		mContext = context;
	}

	@Override
	public void onSuccess(JSONObject response) {
		LogUtils.d(TAG, "onSuccess(JSONObject response) 1 response: " + response.toString());
		try {
			if (CustomJsonHandler.responseSuccess(response)) {
				JSONArray mainary = response.getJSONArray("message");
				// convert response to Photo array
				// launch a thread to download the photos one by one.
				Gson gson = new Gson();
				// The anonymous TypeToken subclass keeps the generic List<Photo> type, so Gson
				// builds Photo elements rather than maps.
				List<Photo> photoList = gson.fromJson(mainary.toString(), new TypeToken<List<Photo>>() {
				}.getType());
				// TODO FIXME how to make like asynctask, so that there is an order in execute?
				Photo[] photos = new Photo[photoList.size()];

				// Each response starts its own download thread, so two responses arriving close
				// together download in parallel with no set order.
				Thread thread = new Thread(new WXPhotoDownloadThread(mContext, photoList.toArray(photos)));
				thread.start();
			} else {
				Log.d(TAG, "weixin sync response data code 0");
				Cloudbox.nativeWeixinSync(0, 0, 0);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Cloudbox.nativeWeixinSync(0, 0, 0);
		}
		super.onSuccess(response);
	}

	@Override
	public void onSuccess(JSONArray response) {
		LogUtils.d(TAG, "onSuccess(JSONArray response) 2");
		Gson gson = new Gson();
		List<Photo> photoList = gson.fromJson(response.toString(), new TypeToken<List<Photo>>() {
		}.getType());
		Photo[] photos = new Photo[photoList.size()];

		Thread thread = new Thread(new WXPhotoDownloadThread(mContext, photoList.toArray(photos)));
		thread.start();
	}

	@Override
	public void onFailure(Throwable e, JSONObject errorResponse) {
		LogUtils.d(TAG, "onFailure(Throwable e, JSONObject errorResponse)");
		super.onFailure(e, errorResponse);
		// Reported after the base handler runs, so the native side gets a closing zero report on
		// this failure path.
		Cloudbox.nativeWeixinSync(0, 0, 0);
	}

	@Override
	public void onFailure(Throwable e, JSONArray errorResponse) {
		LogUtils.d(TAG, "onFailure(Throwable e, JSONArray errorResponse)");
		super.onFailure(e, errorResponse);
		Cloudbox.nativeWeixinSync(0, 0, 0);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		LogUtils.d(TAG, "onFailure(Throwable e, String content)");
		super.onFailure(error, content);
		Cloudbox.nativeWeixinSync(0, 0, 0);
	}
}
