/*
 * Copies images from USB storage into the app's image directory. getUSBDevicePaths snapshots the
 * mount paths held in USBService.UsbPaths, and getSubDir lists the visible subfolders of a path so
 * that a folder can be chosen. transfer then copies that folder's images on a background thread.
 * FileStorageRule is consulted before each copy and given each new file, and progress is reported
 * to Cloudbox.nativeUSBTransfer as (done, total).
 */
package cn.tellarel.album.transfer;

import android.content.Context;
import android.text.TextUtils;

import cn.tellarel.album.MyApplication;
import cn.tellarel.album.data.Photo;
import cn.tellarel.album.rules.FileStorageRule;
import cn.tellarel.album.service.USBService;
import cn.tellarel.album.utils.Configuration;
import cn.tellarel.album.utils.ImageUtils;
import cn.tellarel.album.utils.PlatformUtils;
import cn.tellarel.cloudbox.Cloudbox;
import cn.tellarel.play.utils.Log;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class USBTransfer {
	private static final String TAG = "USBTransfer";

	/**
	 * Created on the first getInstance call; later calls ignore their Context argument and return
	 * the same object.
	 */
	private static USBTransfer instance = null;
	private Context mContext;

	public static USBTransfer getInstance(Context c) {
		if (instance == null) {
			instance = new USBTransfer(c);
		}
		return instance;
	}

	private USBTransfer(Context c) {
		mContext = c;
	}


	/**
	 * get the paths of all USB devices
	 */
	public String[] getUSBDevicePaths() {
		// Copies the shared set into an array, so the order follows HashSet iteration and is not
		// stable between calls.
		HashSet<String> usbPaths = USBService.UsbPaths;
		int l = usbPaths.size();
		Log.d(TAG, "getUSBDevicePaths() length: " + l);
		String[] t = new String[l];
		int i = 0;
		for (String s : usbPaths) {
			t[i] = s;
			Log.d(TAG, "usb path: " + s);
			i++;
		}
		return t;
	}

	/**
	 * get the sub dir of a directory
	 * 
	 * @param path
	 *            the directory path
	 * @return the absolute paths of its sub dir. empty string array if error.
	 */
	public String[] getSubDir(String path) {
		if (TextUtils.isEmpty(path)) {
			Log.d(TAG, "getSubDir() path is null");
			return new String[0];
		}
		File file = new File(path);
		if (!file.isDirectory()) {
			Log.d(TAG, "getSubDir() path is not a dir");
			return new String[0];
		}
		// Accepts only directories that are not hidden, so plain files and hidden folders are left
		// out.
		FilenameFilter filter = new FilenameFilter() {
			public boolean accept(File dir, String filename) {
				File sel = new File(dir, filename);
				return sel.isDirectory() && !sel.isHidden();
			}
		};
		String[] paths = null;
		File[] files = file.listFiles(filter);
		// listFiles returns null on an I/O error or if the path is no longer a directory; that
		// case and an empty result both give an empty array.
		if (files == null || files.length == 0) {
			Log.d(TAG, "getSubDir() sub dir of path is null");
			return new String[0];
		} else {
			int len = files.length;
			List<String> tempFiles = new ArrayList<String>();
			for (int i = 0; i < len; i++) {
				File f = files[i];
				if (f.isDirectory()) {
					tempFiles.add(f.getAbsolutePath());
				}
			}
			Log.d(TAG, "getSubDir() sub dirs of path: " + path + " size: " + tempFiles.size());
			paths = new String[tempFiles.size()];
			return tempFiles.toArray(paths);
		}
	}

	/**
	 * transfer the file from the path to the dir. 1. get all files from the
	 * path 2. copy them to our own directory
	 */
	public void transfer(final String filepath) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				List<String> imagePaths = ImageUtils.getImageListFromDirectory(filepath);
				Log.d(TAG, "try to transfer images from path: " + filepath + " sizes: " + imagePaths.size());
				if (imagePaths == null || imagePaths.size() == 0) {
					Log.d(TAG, "try to transfer image from dir with no image");
					Cloudbox.nativeUSBTransfer(0, 0);
				}
				MyApplication mApp = (MyApplication) mContext.getApplicationContext();
				int limit = mApp.maxTransferPhotoLimit();
				// with limit number
				if (imagePaths.size() > limit) {
					Log.d(TAG, "try to transfer images. limit to " + limit);
					imagePaths = imagePaths.subList(0, limit);
				}
				try {
					String savePath = PlatformUtils.getDiskDataDir(mContext, Configuration.IMAGE_DIR_SUFFIX).getPath();
					int index = 0;
					for (String path : imagePaths) {
						// The storage rule is checked before every copy; once it refuses, the rest
						// of the list is abandoned without any further progress call.
						if (!FileStorageRule.acceptReceive(mContext)){
							Log.d(TAG, "Copy images from USB, File Storage Rule don't accept.");
							return;
						}
						String newpath = ImageUtils.sampleFileToDirectory(mContext, path, savePath);
						Log.d(TAG, "transfer file from path: " + path + " to: " + newpath);
						// An empty result from sampleFileToDirectory is treated as a failed copy.
						if (!TextUtils.isEmpty(newpath)) {
							FileStorageRule.acceptStore(newpath, Photo.SOURCE_USB_UPLOAD);
							index++;
							Cloudbox.nativeUSBTransfer(index, imagePaths.size());
							Log.d(TAG, "nativeUSBTransfer (" + index + ", " + imagePaths.size() + ")");
						} else {
							Log.d(TAG, "transfer file catch error new path is null. stop transfer.");
							// A failed copy still advances index, so later progress counts include
							// it, but no progress is reported for the failed copy itself.
							index++;
						}
					}
				} catch (Exception e) {
					Log.d(TAG, "try to transfer image from usb catch error.");
					// Reports the same (0, 0) used for an empty folder, so any exception ends the
					// progress that way.
					Cloudbox.nativeUSBTransfer(0, 0);
					e.printStackTrace();
				}
			}
		}).start();
	}
}
