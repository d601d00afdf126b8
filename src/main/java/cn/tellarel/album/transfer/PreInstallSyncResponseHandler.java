/*
 * Reconciles the device's pre-installed photos with the image list returned by a sync request.
 * onSuccess reads the "message" array of image URLs and keys both those URLs and the locally
 * stored pre-install photos by file name. It then splits the names into shared, server-only and
 * local-only groups. Each server-only image is downloaded on its own background thread and stored
 * as a new pre-install photo. Each local-only photo is marked dirty and updated. The failure
 * callbacks only log and then defer to the base handler.
 */
package cn.tellarel.album.transfer;

import android.content.Context;
import android.text.TextUtils;

import cn.tellarel.album.data.Photo;
import com.loopj.android.http.JsonHttpResponseHandler;
import cn.tellarel.album.http.impl.CustomJsonHandler;
import cn.tellarel.album.utils.CommonUtils;
import cn.tellarel.album.utils.Configuration;
import cn.tellarel.album.utils.LogUtils;
import cn.tellarel.album.utils.PlatformUtils;
import cn.tellarel.play.utils.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PreInstallSyncResponseHandler extends JsonHttpResponseHandler {
	private static final String TAG = "PreInstallSyncResponseHandler";
	private Context mContext;

	public PreInstallSyncResponseHandler(Context context) {
		mContext = context;
	}

	@Override
	public void onSuccess(JSONObject response) {
		LogUtils.d(TAG, "Request pre install sync => onSuccess(JSONObject response) response: " + response.toString());
		try {
			// Only a response that CustomJsonHandler reports as successful is processed; otherwise
			// nothing is downloaded or marked.
			if (CustomJsonHandler.responseSuccess(response)) {
				JSONArray mainary = response.getJSONArray("message");
				List<String> curImgs = new ArrayList<String>();
				for (int i = 0; i < mainary.length(); i++) {
					curImgs.add(mainary.getString(i));
				}

				List<Photo> preInstallPhotos = Photo.objects.loadPreInstallPhotos();
				List<String> curImageNames = new ArrayList<String>();
				// Maps each file name to its full server URL, so a name chosen for download can be
				// turned back into a URL; if two URLs share a file name, the later one wins.
				HashMap<String, String> serverNamePhotoMap = new HashMap<String, String>();
				for (String curImage : curImgs) {
					String name = CommonUtils.getNameFromPath(curImage);
					curImageNames.add(name);
					serverNamePhotoMap.put(name, curImage);
				}
				List<String> preInstallNames = new ArrayList<String>();
				// Maps each local file name back to its Photo record, so a name chosen for marking
				// can be turned back into the object to update; duplicate names keep the last
				// photo.
				HashMap<String, Photo> preInstallNamePhotoMap = new HashMap<String, Photo>();
				for (Photo photo : preInstallPhotos) {
					String name = CommonUtils.getNameFromPath(photo.getPath());
					preInstallNames.add(name);
					preInstallNamePhotoMap.put(name, photo);
				}

				// Matching is by file name only. For example, with server names [a.jpg, b.jpg] and
				// local names [b.jpg, c.jpg], the shared list is [b.jpg], c.jpg is to be marked
				// and a.jpg is to be downloaded.
				List<String> sameImageList = CommonUtils.intersect(curImageNames, preInstallNames);
				List<String> tobeDeleteImageList = CommonUtils.diff(preInstallNames, sameImageList);
				List<String> tobeStoreImageList = CommonUtils.diff(curImageNames, sameImageList);
				Log.d(TAG, "same image list: " + CommonUtils.getListString(sameImageList));
				Log.d(TAG, "tobedelete image list: " + CommonUtils.getListString(tobeDeleteImageList));
				Log.d(TAG, "tobestore iamge list: " + CommonUtils.getListString(tobeStoreImageList));

				// Put new images to local storage
				for (String tobeStoreImage : tobeStoreImageList) {
					String imgUrl = serverNamePhotoMap.get(tobeStoreImage);
					if (!TextUtils.isEmpty(imgUrl)) {
						// Each download runs on its own thread, so this loop returns before any
						// file is written, and downloads may finish in any order.
						downloadNewPhoto(mContext, imgUrl);
					}
				}

				// Mark images no longer listed by the server as dirty
				for (String tobeDeleteImage : tobeDeleteImageList) {
					Photo tobeDeletePhoto = preInstallNamePhotoMap.get(tobeDeleteImage);
					if (tobeDeletePhoto != null) {
						// The photo record is flagged and updated here rather than removed.
						makePhotoDirty(tobeDeletePhoto);
					}
				}

			} else {
				Log.d(TAG, "Request pre install sync =>  response data code 0");
			}
		} catch (JSONException e) {
			// A missing or malformed "message" array aborts before any download or marking starts.
			Log.d(TAG, "Request pre install sync => catch exception");
			e.printStackTrace();
		}
		// The base handler is reached on every path, including after a JSONException.
		super.onSuccess(response);
	}

	@Override
	public void onFailure(Throwable e, JSONObject errorResponse) {
		LogUtils.d(TAG, "Request pre install sync => onFailure(Throwable e, JSONObject errorResponse)");
		super.onFailure(e, errorResponse);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		LogUtils.d(TAG, "Request pre install sync => onFailure(Throwable e, String content)");
		super.onFailure(error, content);
	}

	/**
	 * Writes the image into the app's image data directory under the URL's file name. A Photo
	 * record with source SOURCE_PRE_INSTALL is stored only when downloadUrlToStream reports
	 * success.
	 */
	private void downloadNewPhoto(final Context context, final String url) {

		Thread thread = new Thread() {
			@Override
			public void run() {
				try {
					String newDirPath = PlatformUtils.getDiskDataDir(context, Configuration.IMAGE_DIR_SUFFIX).getPath();
					Log.d(TAG, "url:" + url + " name: " + CommonUtils.getNameFromPath(url));
					String newfilepath = newDirPath + File.separator + CommonUtils.getNameFromPath(url);
					File newfile = new File(newfilepath);
					// A file name taken from the URL could resolve outside the data directory, for
					// example through ".." segments; such a file is skipped before any stream is
					// opened.
					if (!isInsideDir(new File(newDirPath), newfile)) {
						Log.d(TAG, "file path is outside of the data dir: " + newfilepath);
						return;
					}
					BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(newfile));
					// Download the image
					if (CommonUtils.downloadUrlToStream(url, os)) {
						Photo photo = new Photo();
						photo.setLastModified(System.currentTimeMillis());
						// Stored time is set to the same instant as the modification time.
						photo.setStoredTime(photo.getLastModified());
						photo.setPath(newfilepath);
						photo.setName(CommonUtils.getNameFromPath(newfilepath));
						photo.setSource(Photo.SOURCE_PRE_INSTALL);
						photo.store();
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
		};
		thread.start();
	}

	/**
	 * Compares canonical paths, so symlinks and ".." are resolved first. The appended separator
	 * stops a sibling such as /data/img2 from matching the base /data/img. Any IOException while
	 * resolving counts as outside.
	 */
	private static boolean isInsideDir(File dir, File file) {
		try {
			String base = dir.getCanonicalPath();
			if (!base.endsWith(File.separator)) {
				base = base + File.separator;
			}
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Sets the dirty flag and persists it through update().
	 */
	private void makePhotoDirty(Photo photo) {
		photo.setDirty(Photo.PHOTO_DIRTY);
		photo.update();
	}

}
