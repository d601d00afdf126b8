/*
 * Decides which files become stored Photo records and where received files go. Files under
 * FILE_LIMIT_MIN_SIZE are refused. When the count reaches Configuration.PHOTO_COUNT_LIMIT, one
 * photo is deleted through Photo.objects.deleteFirst before another is received. Each received
 * file gets a generated name in the app's image directory.
 */
package cn.tellarel.album.rules;

import android.content.Context;
import android.util.Log;

import cn.tellarel.album.data.Photo;
import cn.tellarel.album.utils.Configuration;
import cn.tellarel.album.utils.FileNameGenerator;
import cn.tellarel.album.utils.PlatformUtils;

import java.io.File;

public class FileStorageRule {

	private static final String TAG = "FileStorageRule";
	
	/**
	 * The limit is 20 * 1024 = 20480 bytes; a file of exactly that size passes.
	 */
	public static final int FILE_LIMIT_MIN_SIZE = 20*1024;

	/**
	 * Builds a new Photo using the file's modification time; a missing file reports length 0, so
	 * it is refused.
	 */
	public static boolean acceptStore(final String filepath, int source) {
		boolean accept = false;
		File file = new File(filepath);
		if (isFileLargeEnough(file)) {
			Photo photo = new Photo();
			photo.setPath(filepath);
			photo.setLastModified(file.lastModified());
			photo.setSource(source);
			photo.setStoredTime(System.currentTimeMillis());
			photo.store();
			accept = true;
			
		}else {
			Log.d(TAG,"FILE IS TOO SMALL");
		}
		return accept;
	}
	
	/**
	 * Fills only path, source and stored time on the caller's Photo, keeping its other fields.
	 */
	public static boolean acceptStore(Photo photoPreStore,String filepath, int source) {
		boolean accept = false;
		File file = new File(filepath);
		if (isFileLargeEnough(file)) {
			photoPreStore.setPath(filepath);
			photoPreStore.setSource(source);
			photoPreStore.setStoredTime(System.currentTimeMillis());
			photoPreStore.store();
			accept = true;
		}
		return accept;
	}

	/**
	 * At the limit, one photo is deleted and the count is checked again; for example, limit 100
	 * and count 100 becomes 99 after the delete, so the file is accepted.
	 */
	public static boolean acceptReceive(Context context) {
		boolean acceptReceive = true;
		int maxLimit = Configuration.PHOTO_COUNT_LIMIT;
		Log.d(TAG, "maxLimit: "+ maxLimit);
		int totalCount = Photo.objects.getCount();
		if (totalCount < maxLimit) {
			Log.d(TAG, "totalCount less than maxLimit. accept photo.");
		} else if (totalCount >= maxLimit) {
			Log.d(TAG, "totalCount equals to maxLimit. delete old photo.");
			
				Log.d(TAG, "photos didn't displaying. delete the first oldest photo.");
				Photo.objects.deleteFirst();
				totalCount = Photo.objects.getCount();
				Log.d(TAG, "after delete the first oldest photo. remain count: "+totalCount);
				if (totalCount >= maxLimit) {
					acceptReceive = false;
				}
		} else {
			acceptReceive = false;
			Log.d(TAG, "totalCount larger than maxLimit. something wrong.");
		}
		return acceptReceive;
	}
	
	/**
	 * 检查文件大小是否不小于FILE_LIMIT_MIN_SIZE
	 * 
	 * @param file
	 * @return
	 */
	private static boolean isFileLargeEnough(File file) {
		return file.length() >= FILE_LIMIT_MIN_SIZE;
	}

	
	
	/**
	 * Only builds the path; the returned File is not created on disk.
	 */
	public static File generate(Context context,String fileName) {
		String savePath = PlatformUtils.getDiskDataDir(context, Configuration.IMAGE_DIR_SUFFIX).getPath();
		String filePath =  savePath + File.separator + fileName;
		File receiveFile = new File(savePath + File.separator + getUniqueFilePath(filePath));
		return receiveFile;
	}
	
	/**
	 * Generate a unique file name for new created file.
	 * 
	 * @param filePath
	 *            Origin file path.
	 * @return Unique file name.
	 */
	private static String getUniqueFilePath(String filePath) {
		// The generated name comes from FileNameGenerator.TimeGenerator applied to the full path,
		// then is joined to the save directory.
		String newPath = FileNameGenerator.TimeGenerator.generator(filePath);
		Log.d(TAG, "getUniqueFilePath '" + newPath + "' for " + filePath);
		return newPath;
	}
}
