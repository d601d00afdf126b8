/*
 * Robolectric tests that store rows through Photo and check what Photo.objects and FileStorageRule
 * return. Each test expects an empty album at its start. Files are made at an exact length without
 * writing data, which is enough for the size checks.
 */
package cn.tellarel.album.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import cn.tellarel.album.rules.FileStorageRule;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the album rests on: nextPage's six cases, the 500 cap and the 20 KiB floor. */
@RunWith(RobolectricTestRunner.class)
public class PhotoRulesTest {
	private File big;

	/**
	 * setLength makes the file exactly that many bytes long, zero-filled.
	 */
	private File file(String name, long length) throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
			raf.setLength(length);
		}
		return file;
	}

	@Before
	public void setUp() throws Exception {
		// 30 KiB is above the 20 KiB floor, so every row from store points at a file that passes
		// the size check.
		big = file("big.jpg", 30 * 1024);
	}

	/** Rows named by number; a larger number is stored later. */
	private void store(int from, int to, int source) {
		for (int i = from; i < to; i++) {
			Photo photo = new Photo();
			photo.setName(String.valueOf(i));
			photo.setPath(big.getAbsolutePath());
			// The stored time equals the name's number, so newest-first order is descending name
			// order.
			photo.setStoredTime(i);
			photo.setSource(source);
			photo.store();
		}
	}

	private static List<String> names(List<Photo> photos) {
		List<String> names = new ArrayList<>();
		for (Photo photo : photos) {
			names.add(photo.getName());
		}
		return names;
	}

	/**
	 * Counts down from "from" to just above "to": range(2, -1) is "2", "1", "0", matching
	 * newest-first pages.
	 */
	private static List<String> range(int from, int to) {
		List<String> names = new ArrayList<>();
		for (int i = from; i > to; i--) {
			names.add(String.valueOf(i));
		}
		return names;
	}

	@Test
	public void nextPageFollowsItsSixCases() {
		Photo.ObjectManager objects = Photo.objects;
		// An empty album gives null, not an empty list.
		assertNull(objects.nextPage(0));

		store(1000, 1012, Photo.SOURCE_PRE_INSTALL);
		// With only pre-installed rows, all 12 come back.
		assertEquals(12, objects.nextPage(0).size());

		store(0, 3, Photo.SOURCE_USB_UPLOAD);
		List<String> topped = names(objects.nextPage(0));
		// Three uploads lead, newest first, then the page is topped up with pre-installed rows
		// from 1011 down to 1005.
		assertEquals(range(2, -1), topped.subList(0, 3));
		assertEquals(range(1011, 1004), topped.subList(3, 10));

		store(3, 50, Photo.SOURCE_WIFI_UPLOAD);
		// Fifty uploads fill a whole page, and no pre-installed row is added.
		assertEquals(range(49, -1), names(objects.nextPage(0)));

		store(50, 120, Photo.SOURCE_WX_DOWNLOAD);
		// With 120 uploads, page 0 is 119 to 70 and the next is 69 to 20. The third is 19 to 0
		// followed by 119 to 90, wrapping round to the newest.
		assertEquals(range(119, 69), names(objects.nextPage(0)));
		assertEquals(range(69, 19), names(objects.nextPage(1)));
		List<String> wrapped = range(19, -1);
		wrapped.addAll(range(119, 89));
		assertEquals(wrapped, names(objects.nextPage(1)));
		// 30 is the number of rows taken from the top after the wrap.
		assertEquals(30, objects.getCurIndex());
		// Asking for page 0 starts again from the newest upload.
		assertEquals(range(119, 69), names(objects.nextPage(0)));
	}

	@Test
	public void dirtyPreInstalledPhotosAreLeftOutAndDeleted() throws Exception {
		File dirtyFile = file("dirty.jpg", 30 * 1024);
		store(0, 2, Photo.SOURCE_PRE_INSTALL);
		Photo dirty = new Photo();
		dirty.setPath(dirtyFile.getAbsolutePath());
		dirty.setSource(Photo.SOURCE_PRE_INSTALL);
		dirty.setDirty(Photo.PHOTO_DIRTY);
		dirty.store();

		// The dirty row is left out of the pre-installed list but counted by
		// getDirtyPreInstallCount.
		assertEquals(2, Photo.objects.loadPreInstallPhotos().size());
		assertEquals(1, Photo.objects.getDirtyPreInstallCount());
		// Deleting the dirty rows removes their files too, leaving the two clean rows.
		Photo.objects.deleteDirtyPreInstallPhotos();
		assertEquals(2, Photo.objects.getCount());
		assertFalse(dirtyFile.exists());
	}

	@Test
	public void storeNeedsTwentyKiB() throws Exception {
		// 20479 bytes and a missing file are both refused, while exactly 20480 is accepted; only
		// that last call adds a row.
		assertFalse(FileStorageRule.acceptStore(file("small.jpg", 20 * 1024 - 1).getAbsolutePath(), 2));
		assertFalse(FileStorageRule.acceptStore(new File("/missing.jpg").getAbsolutePath(), 2));
		assertTrue(FileStorageRule.acceptStore(file("floor.jpg", 20 * 1024).getAbsolutePath(), 2));
		assertEquals(1, Photo.objects.getCount());
	}

	@Test
	public void aFullAlbumMakesRoomByDeletingTheOldestUploadOnly() {
		store(0, 499, Photo.SOURCE_PRE_INSTALL);
		store(499, 500, Photo.SOURCE_USB_UPLOAD);
		// 499 pre-installed plus 1 upload reaches the 500 cap; accepting deletes the upload, the
		// only row that is not pre-installed.
		assertTrue(FileStorageRule.acceptReceive(RuntimeEnvironment.getApplication()));
		assertEquals(499, Photo.objects.getCount());
		assertTrue(Photo.objects.getNotPreInstallPhotos().isEmpty());

		store(499, 500, Photo.SOURCE_PRE_INSTALL);
		// With 500 pre-installed rows nothing can be deleted, so the receive is refused and the
		// count stays 500.
		assertFalse(FileStorageRule.acceptReceive(RuntimeEnvironment.getApplication()));
		assertEquals(500, Photo.objects.getCount());
	}
}
