/*
 * Robolectric tests of Cloudbox's static album calls after TestApp.start. getPhotos gives the
 * page's paths joined by '^'. On an empty album the first call returns "", and the pre-installed
 * images appear only after the main looper is idled.
 */
package cn.tellarel.cloudbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.tellarel.album.data.Photo;
import cn.tellarel.album.rules.FileStorageRule;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The engine's album pages, the pre-installed images and clearing the album. */
@RunWith(RobolectricTestRunner.class)
public class AlbumTest {

	private static List<String> page(int preferIndex) {
		// split takes a regex, so '^' has to be escaped.
		return Arrays.asList(Cloudbox.getPhotos(preferIndex).split("\\^"));
	}

	/** Starts the app with its pre-installed images and count uploads, the newest last. */
	private static List<File> albumWithUploads(int count) throws Exception {
		Cloudbox activity = TestApp.start();
		Cloudbox.getPhotos(0);
		// Lets the pre-installed copy started by the call above finish before any upload is
		// stored.
		shadowOf(Looper.getMainLooper()).idle();
		List<File> files = new ArrayList<>();
		for (int i = 0; i < count; i++) {
			File file = TestApp.writeJpeg(new File(activity.getCacheDir(), "upload" + i + ".jpg"), 240, 180);
			assertTrue(FileStorageRule.acceptStore(file.getAbsolutePath(), Photo.SOURCE_USB_UPLOAD));
			files.add(file);
			// Keeps the uploads' times apart so that their order is fixed.
			Thread.sleep(2);
		}
		return files;
	}

	@Test
	public void emptyAlbumShowsThePreInstalledImagesOnTheNextCall() {
		TestApp.start();

		assertEquals("", Cloudbox.getPhotos(0));
		shadowOf(Looper.getMainLooper()).idle();

		List<String> paths = page(0);
		assertEquals(3, paths.size());
		for (String path : paths) {
			// Each pre-installed image lands under wht_album/fileRec as a .bmp larger than the
			// size floor.
			assertTrue(path, path.matches(".*/wht_album/fileRec/preinstall_\\w+\\.bmp"));
			assertTrue(new File(path).length() > FileStorageRule.FILE_LIMIT_MIN_SIZE);
		}
		// With no Weixin photo stored, the flag reads "0".
		assertEquals("0", Cloudbox.getLastWeixinFlag());
	}

	@Test
	public void uploadsComeNewestFirstToppedUpWithPreInstalledOnes() throws Exception {
		List<File> files = albumWithUploads(2);

		List<String> paths = page(0);
		// Two uploads and three pre-installed images make 5, with the newer upload first.
		assertEquals(5, paths.size());
		assertEquals(files.get(1).getAbsolutePath(), paths.get(0));
		assertEquals(files.get(0).getAbsolutePath(), paths.get(1));
		assertTrue(paths.get(2).endsWith(".bmp"));
	}

	@Test
	public void clearPhotosDeletesUploadsKeepsPreInstalledAndTellsTheEngine() throws Exception {
		List<File> files = albumWithUploads(2);

		Cloudbox.clearPhotos();
		shadowOf(Looper.getMainLooper()).idle();

		for (File file : files) {
			assertFalse(file.exists());
		}
		// Only the three pre-installed rows remain.
		assertEquals(3, Photo.objects.getCount());
		assertEquals(3, page(0).size());
		// The engine's call log must show that the clear was reported.
		assertTrue(TestApp.engineCalls().contains("nativeClearDone()"));
	}

	@Test
	public void lastWeixinFlagIsTheNewestWeixinPhotoTime() {
		TestApp.start();
		Photo photo = new Photo();
		photo.setPath("/nowhere.jpg");
		photo.setSource(Photo.SOURCE_WX_DOWNLOAD);
		photo.setLastModified(1700000000);
		photo.store();

		// Only the stored row is read for the flag, so the path need not exist.
		assertEquals("1700000000", Cloudbox.getLastWeixinFlag());
	}
}
