/*
 * Robolectric tests of the app's USB import. A folder under the cache directory is announced as a
 * drive by a media broadcast. The tests check that it is then listed with its visible subfolders,
 * that its visible JPEGs become album photos, and that ejecting removes it. Other tests check the
 * photo limit, the report for a missing folder, and how ImageUtils bounds, rotates and re-encodes
 * samples. The services must be running before drive() broadcasts, and imports finish
 * asynchronously, so results are polled with waitFor.
 */
package cn.tellarel.cloudbox;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;

import cn.tellarel.album.data.Photo;
import cn.tellarel.album.service.USBService;
import cn.tellarel.album.utils.ImageUtils;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** USB drives found, their folders listed, their images imported into the album. */
@RunWith(RobolectricTestRunner.class)
public class UsbTest {

	/**
	 * Creates the folder and sends the given media action with the folder's file URI as data. It
	 * then idles the main looper so the broadcast is handled before returning. Calling it again in
	 * the same test reuses the same folder.
	 */
	private static File drive(Cloudbox activity, String action) {
		File drive = new File(activity.getCacheDir(), "usb");
		drive.mkdirs();
		activity.sendBroadcast(new Intent(action, Uri.fromFile(drive)));
		shadowOf(Looper.getMainLooper()).idle();
		return drive;
	}

	@Test
	public void mountedDriveIsListedAndItsImagesImported() throws Exception {
		Cloudbox activity = TestApp.start();
		// Runs the services that the activity asked the system to start, before drive() sends any
		// broadcast.
		TestApp.startServices();
		File drive = drive(activity, Intent.ACTION_MEDIA_MOUNTED);
		// The files are two visible images whose extensions differ in case, one hidden image and
		// one hidden folder. The assertions expect only the two visible images to be imported and
		// only DCIM to be listed.
		TestApp.writeJpeg(new File(drive, "DCIM/a.jpg"), 640, 480);
		TestApp.writeJpeg(new File(drive, "DCIM/b.JPEG"), 480, 640);
		TestApp.writeJpeg(new File(drive, "DCIM/.hidden.jpg"), 640, 480);
		new File(drive, ".trash").mkdirs();

		assertTrue(Arrays.asList(Cloudbox.getUsbDevices()).contains(drive.getPath()));
		// getSubDirs returns absolute paths and leaves out the hidden .trash folder.
		assertArrayEquals(new String[] { new File(drive, "DCIM").getAbsolutePath() }, Cloudbox.getSubDirs(drive.getPath()));

		Cloudbox.transferUsbImages(drive.getPath());
		TestApp.waitFor("two photos", () -> Photo.objects.getCount() == 2);
		List<Photo> photos = Photo.objects.getNotPreInstallPhotos();
		assertEquals(2, photos.size());
		for (Photo photo : photos) {
			assertTrue(photo.getPath().contains("/wht_album/fileRec/"));
			assertEquals(Photo.SOURCE_USB_UPLOAD, photo.getSource());
		}
		// Waits for the progress call whose two arguments both equal the number of photos
		// imported.
		TestApp.waitFor("progress", () -> TestApp.engineCalls().contains("nativeUSBTransfer(2, 2)"));
	}

	@Test
	public void unmountRemovesTheDrive() throws Exception {
		Cloudbox activity = TestApp.start();
		TestApp.startServices();
		File drive = drive(activity, Intent.ACTION_MEDIA_MOUNTED);
		assertTrue(USBService.UsbPaths.contains(drive.getPath()));
		// The eject action for the same folder must take it out of the device list.
		drive(activity, Intent.ACTION_MEDIA_EJECT);

		assertFalse(Arrays.asList(Cloudbox.getUsbDevices()).contains(drive.getPath()));
	}

	@Test
	public void transferStopsAtTheLimitAndReportsAMissingFolder() throws Exception {
		Cloudbox activity = TestApp.start();
		// With the limit set to 1, only one of the two images may be imported.
		activity.getSharedPreferences("album_prefs", 0).edit().putInt("prefs_key_maxphotolimit", 1).commit();
		File folder = new File(activity.getCacheDir(), "many");
		TestApp.writeJpeg(new File(folder, "a.jpg"), 640, 480);
		TestApp.writeJpeg(new File(folder, "b.jpg"), 640, 480);

		Cloudbox.transferUsbImages(folder.getPath());
		TestApp.waitFor("one photo", () -> TestApp.engineCalls().contains("nativeUSBTransfer(1, 1)"));
		assertEquals(1, Photo.objects.getCount());

		// A folder that was never created still produces a report, with both counts zero.
		Cloudbox.transferUsbImages(new File(activity.getCacheDir(), "gone").getPath());
		TestApp.waitFor("empty report", () -> TestApp.engineCalls().contains("nativeUSBTransfer(0, 0)"));
	}

	@Test
	public void samplesAreBoundedRotatedAndSavedAsJpeg() throws Exception {
		Cloudbox activity = TestApp.start();
		File wide = TestApp.writeJpeg(new File(activity.getCacheDir(), "wide.jpg"), 1000, 800);
		ExifInterface exif = new ExifInterface(wide.getPath());
		// The 1000x800 image is tagged as rotated 90 degrees, so its sample comes out upright as
		// 720x900: the 800x1000 upright size scaled by 0.9.
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
		exif.saveAttributes();
		File tall = TestApp.writeJpeg(new File(activity.getCacheDir(), "tall.jpg"), 700, 2200);
		File out = new File(activity.getCacheDir(), "out");

		Bitmap rotated = BitmapFactory.decodeFile(ImageUtils.sampleFileToDirectory(activity, wide.getPath(), out.getPath()));
		assertEquals(720, rotated.getWidth());
		assertEquals(900, rotated.getHeight());
		BitmapFactory.Options options = new BitmapFactory.Options();
		BitmapFactory.decodeFile(ImageUtils.sampleFileToDirectory(activity, tall.getPath(), out.getPath()), options);
		// Only the width of the sampled 700x2200 image and its JPEG type are checked.
		assertEquals(600, options.outWidth);
		assertEquals("image/jpeg", options.outMimeType);
		// A source file that does not exist yields null instead of an output path.
		assertNull(ImageUtils.sampleFileToDirectory(activity, new File(out, "none.jpg").getPath(), out.getPath()));
	}
}
