/*
 * Checks three server-driven syncs against the shared TestServer: the pre-installed image list,
 * the album keyed by weixin_bind_key, and single web images stored under engine storage keys. Each
 * sync runs in the background, so the tests wait with TestApp.waitFor on server requests, photo
 * counts or engine calls, then idle the main looper for work posted back. preInstall loads the
 * three bundled images by asking for the first album page.
 */
package cn.tellarel.cloudbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.os.Looper;

import cn.tellarel.album.data.Photo;
import cn.tellarel.album.storage.PreferenceHelper;

import java.io.File;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pre-installed images, the WeChat album and web images from the server. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {
	private final TestServer server = TestServer.get();
	private Cloudbox activity;

	@Before
	public void setUp() {
		server.reset();
		activity = TestApp.start();
	}

	/**
	 * Asking for the first page loads the pre-installed images, and idling lets that finish, after
	 * which three are shown.
	 */
	private void preInstall() {
		Cloudbox.getPhotos(0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Counts the photos outside the pre-installed set whose source equals the given constant.
	 */
	private static int count(int source) {
		int count = 0;
		for (Photo photo : Photo.objects.getNotPreInstallPhotos()) {
			count += photo.getSource() == source ? 1 : 0;
		}
		return count;
	}

	@Test
	public void preInstallSyncDownloadsNewImagesAndRetiresMissingOnes() throws Exception {
		preInstall();
		// The list keeps red and green, adds new.jpg and drops blue. The wait needs three shown
		// images and one dirty entry.
		server.reply("/img/new.jpg", 200, TestApp.jpeg(240, 180, 3));
		server.reply("/album/listImg", 200, "{\"code\":1,\"message\":[\"" + server.url() + "img/preinstall_red.bmp\",\""
				+ server.url() + "img/preinstall_green.bmp\",\"" + server.url() + "img/new.jpg\"]}");

		// Setting the base server starts the sync.
		Cloudbox.setBaseServer(server.url());
		TestApp.waitFor("new image", () -> Photo.objects.loadPreInstallPhotos().size() == 3
				&& Photo.objects.getDirtyPreInstallCount() == 1);
		List<Photo> shown = Photo.objects.loadPreInstallPhotos();
		assertTrue(shown.stream().anyMatch(p -> p.getPath().endsWith("/wht_album/fileRec/new.jpg") && p.getName().equals("new.jpg")));
		assertFalse(shown.stream().anyMatch(p -> p.getPath().endsWith("preinstall_blue.bmp")));

		// The dirty count is already 0 right after setBaseServer returns, and the photo table
		// still holds three. The wait then confirms that the second list request was made.
		server.reply("/album/listImg", 200, "{\"code\":0,\"message\":[]}");
		Cloudbox.setBaseServer(server.url());
		assertEquals(0, Photo.objects.getDirtyPreInstallCount());
		assertEquals(3, Photo.objects.getCount());
		TestApp.waitFor("second sync", () -> server.requests.stream().filter(r -> r.path.equals("/album/listImg")).count() == 2);
	}

	@Test
	public void preInstallSyncWithCodeZeroChangesNothing() throws Exception {
		preInstall();
		server.reply("/album/listImg", 200, "{\"code\":0,\"message\":[]}");

		// A reply with code 0 leaves the three images shown and nothing dirty.
		Cloudbox.setBaseServer(server.url());
		TestApp.waitFor("request", () -> server.requests.size() == 1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, Photo.objects.loadPreInstallPhotos().size());
		assertEquals(0, Photo.objects.getDirtyPreInstallCount());
	}

	@Test
	public void weixinAlbumIsStoredAndItsSyncPointMoved() throws Exception {
		// A five-character bind key is used, because a four-character key makes no request at all.
		Cocos2dxHelper.setStringForKey("weixin_bind_key", "abcde");
		server.reply("/wx/1.jpg", 200, TestApp.jpeg(240, 180, 4));
		server.reply("/wx/2.jpg", 200, TestApp.jpeg(240, 180, 5));
		// The album path is /album/get/<key>/0, and each entry carries a ctime and a big image
		// URL.
		server.reply("/album/get/abcde/0", 200, "{\"code\":1,\"message\":[{\"ctime\":111,\"big\":\"" + server.url()
				+ "wx/1.jpg\"},{\"ctime\":222,\"big\":\"" + server.url() + "wx/2.jpg\"}]}");

		Cloudbox.getWeixinAlbumList();
		TestApp.waitFor("two photos", () -> TestApp.engineCalls().contains("nativeWeixinSync(2, 2, 0)"));
		assertEquals(2, count(Photo.SOURCE_WX_DOWNLOAD));
		// The newest ctime, 222, becomes the stored sync point. The request carries X-version 1.0
		// and Weixin-id 0.
		assertEquals("222", PreferenceHelper.getString("prefs_key_latest_wx_time"));
		assertEquals("1.0", server.requests.get(0).headers.get("X-version").get(0));
		assertEquals("0", server.requests.get(0).headers.get("Weixin-id").get(0));
	}

	@Test
	public void weixinSyncCountsSmallPhotosAndStopsOnAFailedDownload() throws Exception {
		Cocos2dxHelper.setStringForKey("weixin_bind_key", "abcde");
		// gone.jpg has no reply, so its download fails. The sync point stops at ctime 2, and only
		// one photo is stored with the download source.
		server.reply("/wx/small.jpg", 200, new byte[100]);
		server.reply("/wx/big.jpg", 200, TestApp.jpeg(240, 180, 6));
		server.reply("/album/get/abcde/0", 200, "{\"code\":1,\"message\":[{\"ctime\":1,\"big\":\"" + server.url()
				+ "wx/small.jpg\"},{\"ctime\":2,\"big\":\"" + server.url() + "wx/big.jpg\"},{\"ctime\":3,\"big\":\""
				+ server.url() + "wx/gone.jpg\"}]}");

		Cloudbox.getWeixinAlbumList();
		TestApp.waitFor("failure", () -> TestApp.engineCalls().contains("nativeWeixinSync(0, 0, 1)"));
		assertTrue(TestApp.engineCalls().contains("nativeWeixinSync(2, 3, 1)"));
		assertEquals(1, count(Photo.SOURCE_WX_DOWNLOAD));
		assertEquals("2", PreferenceHelper.getString("prefs_key_latest_wx_time"));
	}

	@Test
	public void shortBindKeyMakesNoRequest() {
		// A four-character key is too short for any request.
		Cocos2dxHelper.setStringForKey("weixin_bind_key", "abcd");
		Cloudbox.getWeixinAlbumList();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(server.requests.isEmpty());
	}

	@Test
	public void webImagesAreSavedUnderTheirKeys() throws Exception {
		byte[] image = TestApp.jpeg(64, 48, 7);
		server.reply("/qr.jpg", 200, image);
		Cocos2dxHelper.setStringForKey("kept", "old");

		// saveWebImage stores the downloaded file's path under the key with the bytes unchanged.
		// saveWebImage2 and the album NetCon store the path of a PNG named after the key in the
		// img directory.
		Cloudbox.saveWebImage(server.url() + "qr.jpg", "qr");
		Cloudbox.saveWebImage2(server.url() + "qr.jpg", "logo");
		cn.tellarel.album.http.impl.NetCon.saveWebImage(activity, server.url() + "qr.jpg", "web");
		// The missing image makes the fourth request. After it fails, kept still holds old, so a
		// failed saveWebImage2 leaves its key as it was.
		Cloudbox.saveWebImage2(server.url() + "missing.jpg", "kept");
		TestApp.waitFor("three images", () -> !Cocos2dxHelper.getStringForKey("qr", "").isEmpty()
				&& !Cocos2dxHelper.getStringForKey("logo", "").isEmpty()
				&& !Cocos2dxHelper.getStringForKey("web", "").isEmpty());

		File img = activity.getDir("img", 0);
		assertEquals(image.length, new File(Cocos2dxHelper.getStringForKey("qr", "")).length());
		assertEquals(new File(img, "logo.png").getPath(), Cocos2dxHelper.getStringForKey("logo", ""));
		assertEquals(new File(img, "web.png").getPath(), Cocos2dxHelper.getStringForKey("web", ""));
		assertEquals(64, BitmapFactory.decodeFile(Cocos2dxHelper.getStringForKey("web", "")).getWidth());
		TestApp.waitFor("failed request", () -> server.requests.size() == 4);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("old", Cocos2dxHelper.getStringForKey("kept", ""));

		// A failed saveWebImage instead sets its key to an empty string.
		Cloudbox.saveWebImage(server.url() + "missing.jpg", "qr");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", Cocos2dxHelper.getStringForKey("qr", ""));
	}
}
