/*
 * Holds app-wide settings as static fields: a platform selector, storage directory suffixes, text
 * encoding, photo count limits, image resize and compression targets, and a socket buffer size.
 */
package cn.tellarel.album.utils;

import android.graphics.Bitmap;

/**
 * PLATFORM is mutable, unlike the other constants here; PLATFORM_MASK (3) covers both PLATFORM_BOX
 * (1) and PLATFORM_PHONE (2).
 */
public class Configuration {
	
	public static int PLATFORM                         = 1;
	public static final int PLATFORM_MASK              = 3;
	public static final int PLATFORM_BOX               = 1;
	public static final int PLATFORM_PHONE             = 2;
	
	public static final String IMAGE_DIR_SUFFIX        = "/wht_album/fileRec/";
	public static final String MUSIC_DIR_SUFFIX        = "/wht_album/music/";
	
    public static final String DATA_ENCODING           = "utf-8";
    public static final int PHOTO_COUNT_LIMIT          = 500;
    public static final int PHOTO_PREINSTALL_COUNT     = 31;
   
	/**
	 * ImageUtils.sampleFileToDirectory uses these as the target box, so a normal landscape photo
	 * ends up 720 pixels high.
	 */
	public static final int IMAGE_REQUIRE_HEIGHT       = 720;
	public static final int IMAGE_REQUIRE_WIDTH        = 600;
	public static final int IMAGE_COMPRESS_QUALITY     = 85;
	public static final Bitmap.CompressFormat IMAGE_COMPRESS_TYPE = Bitmap.CompressFormat.JPEG;
	/**
	 * 8 * 1024 gives 8192 bytes.
	 */
	public static final int SOCKET_BUFFER_SIZE = 8 * 1024; 
}
