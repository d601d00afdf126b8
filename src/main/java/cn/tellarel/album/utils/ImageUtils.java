/*
 * Turns image files into reduced, upright bitmaps and collects image paths from a directory tree.
 * Decoding runs in two passes: doInSample reads only the bounds, picks an integer inSampleSize and
 * decodes coarsely. decodeFloatSampleBitmapFromFile then applies an exact fractional scale and the
 * EXIF rotation through one Matrix. Both passes pick the side to fit through ImageSizeType, so the
 * integer and fractional steps agree. sampleFileToDirectory chains this with saveBitmapToFile to
 * write a compressed copy bounded by the Configuration sizes.
 */
package cn.tellarel.album.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import cn.tellarel.play.utils.Log;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ImageUtils {
	
	private static final String TAG = "ImageUtils";
	private static final String TYPE_JPEG = ".jpeg";
	private static final String TYPE_JPG = ".jpg";
	private static final String TYPE_PNG = ".png";
	private static final String TYPE_BMP = ".bmp";
	/**
	 * Classes an image by aspect ratio using integer division, so the super types need one side at
	 * least three times the other: 1000x3000 gives 3 and SUPER_VERTICAL, but 1000x2500 gives 2 and
	 * NORMAL_VERTICAL.
	 */
	private enum ImageSizeType {
		NORMAL_HORIZANTAL,
		NORMAL_VERTICAL,
		SUPSER_HORIZANTAL,
		SUPER_VERTICAL;

		public static ImageSizeType getImageType(int imageWidth, int imageHeight) {
			if (imageHeight / imageWidth > 2) {
				Log.d(TAG, "Image type: " + SUPER_VERTICAL);
				return SUPER_VERTICAL;
			} else if (imageWidth / imageHeight > 2) {
				Log.d(TAG, "Image type: " + SUPSER_HORIZANTAL);
				return SUPSER_HORIZANTAL;
			} else if (imageWidth > imageHeight) {
				Log.d(TAG, "Image type: " + NORMAL_HORIZANTAL);
				return NORMAL_HORIZANTAL;
			} else {
				Log.d(TAG, "Image type: " + NORMAL_VERTICAL);
				return NORMAL_VERTICAL;
			}
		}
	}

	/**
	 * Returns null when any step throws, including when the file cannot be decoded and
	 * sampleBitmap is null. For a 4000x3000 photo with a 600x720 target, doInSample decodes
	 * 1000x750, and the fractional scale 720/750 = 0.96 gives 960x720 before rotation.
	 */
	public static Bitmap decodeFloatSampleBitmapFromFile(Context context,
			String filepath, int requireWidth, int requireHeight) {
		Bitmap sampleBitmap = null;
		try {
			sampleBitmap = doInSample(filepath, requireWidth, requireHeight);
			int width = sampleBitmap.getWidth();
			int height = sampleBitmap.getHeight();
			Log.d(TAG, "after InSample bitmap width--> " + width + " height--> "
					+ height);

			int degree = getRotateDegree(filepath);
			float scale = calculateFloatSampleSizeByImageSizeType(width,
					height, requireWidth, requireHeight);
			// Skipping createBitmap keeps the decoded bitmap unchanged when it already fits and
			// needs no turn.
			if (scale == 1.0f && degree == 0) {
				Log.d(TAG, "decodeFloatSampleBitmapFromFile() donot sample: "
						+ "width -->" + width + " height -->" + height);
			} else {
				Matrix matrix = new Matrix();
				if (scale < 1.0) {
					Log.d(TAG, "decodeFloatSampleBitmapFromFile() scale with "
							+ scale);
					matrix.postScale(scale, scale);
				}
				if (degree != 0) {
					Log.d(TAG, "decodeFloatSampleBitmapFromFile() rotate with "
							+ degree);
					// postRotate follows postScale, so the turn applies to the scaled image; at 90
					// or 270 degrees the result's width and height swap.
					matrix.postRotate(degree);
				}
				sampleBitmap = Bitmap.createBitmap(sampleBitmap, 0, 0, width,
						height, matrix, false);

				Log.d(TAG, "sampleBitmap width--> " + sampleBitmap.getWidth()
						+ " height--> " + sampleBitmap.getHeight());
			}
		} catch (Exception e) {
			e.printStackTrace();
			sampleBitmap = null;
		}
		return sampleBitmap;
	}

	/**
	 * The first decode, with inJustDecodeBounds, fills only outWidth and outHeight and allocates
	 * no pixels. The second decode reads the pixels at the chosen inSampleSize.
	 */
	public static Bitmap doInSample(String filepath, int requireWidth,
			int requireHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filepath, options);

		Log.d(TAG, "original bitmap width--> " + options.outWidth + " height--> "
				+ options.outHeight);

		options.inSampleSize = ImageUtils
				.calculateInSampleSizeByImageSizeType(options, requireWidth,
						requireHeight);
		Log.d(TAG, "options.inSampleSize(): " + options.inSampleSize);
		Log.d(TAG, "options.outWidth: " + options.outWidth);
		Log.d(TAG, "options.outHeight: " + options.outHeight);
		Log.d(TAG, "reqWidth: " + requireWidth);
		Log.d(TAG, "reqHeight: " + requireHeight);

		options.inJustDecodeBounds = false;

		return BitmapFactory.decodeFile(filepath, options);
	}

	/**
	 * Maps the EXIF orientation tag to an angle. Missing tags, unreadable files and mirrored
	 * orientations all yield 0.
	 */
	public static int getRotateDegree(String imagepath) {
		int degree = 0;
		ExifInterface exifInterface = null;
		try {
			exifInterface = new ExifInterface(imagepath);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (exifInterface != null) {
			int ori = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_UNDEFINED);

			switch (ori) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			default:
				degree = 0;
				break;
			}
			Log.d(TAG, "imagepath: " + imagepath + " degree: " + degree);
		}

		return degree;
	}

	/**
	 * Rounds down so the chosen side stays at least its target and the fractional pass finishes
	 * the fit: a height of 3000 over 720 is 4.17, giving 4. Super-wide images are still fitted by
	 * height, and super-tall ones by width.
	 */
	public static int calculateInSampleSizeByImageSizeType(
			BitmapFactory.Options options, int reqWidth, int reqHeight) {
		int height = options.outHeight;
		int width = options.outWidth;
		int inSampleSize = 1;
		ImageSizeType imageType = ImageSizeType.getImageType(width, height);
		switch (imageType) {
		case NORMAL_HORIZANTAL:
		case NORMAL_VERTICAL:
		case SUPSER_HORIZANTAL:
			if (height > reqHeight) {
				inSampleSize = (int) Math.floor((float) height / reqHeight);
			}
			break;
		case SUPER_VERTICAL:
			if (width > reqWidth) {
				inSampleSize = (int) Math.floor((float) width / reqWidth);
			}
			break;
		}

		return inSampleSize;
	}

	/**
	 * Only shrinks: the factor stays 1.0 unless the chosen side exceeds its target, and then it is
	 * target over actual, e.g. 720/750 = 0.96.
	 */
	public static float calculateFloatSampleSizeByImageSizeType(int width,
			int height, int reqWidth, int reqHeight) {
		ImageSizeType imageType = ImageSizeType.getImageType(width, height);
		float floatSampleSize = 1.0f;
		switch (imageType) {
		case NORMAL_HORIZANTAL:
		case NORMAL_VERTICAL:
		case SUPSER_HORIZANTAL:
			if (height > reqHeight) {
				floatSampleSize = (float) reqHeight / (float) height;
			}
			break;
		case SUPER_VERTICAL:
			if (width > reqWidth) {
				floatSampleSize = (float) reqWidth / (float) width;
			}
			break;
		}

		return floatSampleSize;
	}

	/**
	 * mkdir creates only the last directory level. Returns the saved path, or null if decoding or
	 * saving failed.
	 */
	public static String sampleFileToDirectory(Context context,
			String sourceFile, String destDirectory) {
		File directory = new File(destDirectory);
		if (!directory.exists()) {
			directory.mkdir();
		}

		Bitmap bitmap = decodeFloatSampleBitmapFromFile(context, sourceFile,
				Configuration.IMAGE_REQUIRE_WIDTH,
				Configuration.IMAGE_REQUIRE_HEIGHT);
		String newPath = saveBitmapToFile(
				bitmap,
				sourceFile,
				new StringBuilder(directory.getAbsolutePath())
						.append(File.separator)
						.append(FileNameGenerator.TimeGenerator
								.generator(sourceFile)).toString());

		return newPath;
	}

	/**
	 * Recycles the bitmap after writing, so callers must not use it afterwards. The copy takes the
	 * source file's last-modified time.
	 */
	private static String saveBitmapToFile(Bitmap bitmap, String originalPath,
			String saveToPath) {
		File file = new File(saveToPath);
		String newPath = null;
		// The stream is closed on every path, and a failed copy leaves no file behind.
		try (FileOutputStream os = new FileOutputStream(file)) {
			bitmap.compress(Configuration.IMAGE_COMPRESS_TYPE,
					Configuration.IMAGE_COMPRESS_QUALITY, os);
			Log.i("test", "sample File " + originalPath + " to " + saveToPath
					+ " width: " + bitmap.getWidth() + " height: "
					+ bitmap.getHeight());

			os.flush();
			os.close();
			bitmap.recycle();

			File original = new File(originalPath);
			file.setLastModified(original.lastModified());

			newPath = saveToPath;
		} catch (Exception e) {
			e.printStackTrace();
			file.delete();
		}
		return newPath;
	}

	/**
	 * Searches subdirectories depth-first and returns absolute paths of image files. Creates the
	 * root directory if it is missing.
	 */
	public static List<String> getImageListFromDirectory(String path) {
		List<String> imagePaths = new ArrayList<String>();
		walkImageFileFromDirectory(path, imagePaths);

		return imagePaths;
	}

	private static void walkImageFileFromDirectory(String path, List<String> imagePaths) {
		File root = new File(path);
		if (!root.exists()) {
			root.mkdir();
		}

		// Hidden entries are filtered out here, so hidden folders are never descended into.
		File[] filelist = root.listFiles(new FileFilter() {

			public boolean accept(File file) {
				return !file.isHidden();
			}
		});

		if (filelist != null) {
			for (File file : filelist) {
				if (file.isDirectory()) {
					Log.d(TAG, "getImageListFromDirectory path: "
							+ file.getAbsolutePath());
					walkImageFileFromDirectory(file.getAbsolutePath(), imagePaths);
				} else {
					if (isImageFile(file.getAbsolutePath())) {
						Log.d(TAG, "found image: " + file.getAbsolutePath());
						imagePaths.add(file.getAbsolutePath());
					}
				}
			}
		}
	}

	/**
	 * Matches the extension only, ignoring case, so "A.JPG" counts and the file content is not
	 * checked.
	 */
	private static boolean isImageFile(String path) {
		return path.toLowerCase().endsWith(TYPE_JPG) || 
				path.toLowerCase().endsWith(TYPE_JPEG) ||
				path.toLowerCase().endsWith(TYPE_PNG) ||
				path.toLowerCase().endsWith(TYPE_BMP);
	}
}
