package cn.tellarel.cloudbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import cn.tellarel.galhttprequest.DataCallBack;
import cn.tellarel.utils.NetCon;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The remote install page and the web API calls of utils.NetCon. */
@RunWith(RobolectricTestRunner.class)
public class RemoteInstallTest {
	private final TestServer server = TestServer.get();
	private Cloudbox activity;

	/** Writes down each callback it gets. */
	static class Recorder implements DataCallBack {
		/**
		 * CopyOnWriteArrayList, because the callbacks may arrive on another thread while the test
		 * thread polls.
		 */
		final List<String> events = new CopyOnWriteArrayList<>();

		public void processDataCallBack(String result) {
			events.add("data:" + result);
		}

		public void processNetError() {
			events.add("net");
		}

		public void processDataError(String msg) {
			events.add("error:" + msg);
		}

		public void start() {
			events.add("start");
		}
	}

	@Before
	public void setUp() throws Exception {
		server.reset();
		activity = TestApp.start();
		TestApp.startServices();
		Cloudbox.ipaddress = "127.0.0.1";
		// Port 0 asks the OS for a free port. The socket closes before the service binds that
		// port.
		try (ServerSocket free = new ServerSocket(0)) {
			Cloudbox.port = free.getLocalPort();
		}
	}

	private static String page() throws Exception {
		// Every path is expected to get the same page, read as UTF-8.
		HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + Cloudbox.port + "/any").openConnection();
		try (InputStream in = connection.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void remotePageIsFetchedAndServedUntilStopped() throws Exception {
		server.reply("/setting/remotehtml", 200, "{\"code\":\"success\",\"message\":\"<p>install from here</p>\"}");

		// The page fetch runs in the background. Cloudbox.html holds the reply's message once it
		// is parsed, and only then are the services started, so the service serves that text.
		Cloudbox.startRemoteInstallService();
		TestApp.waitFor("page", () -> "<p>install from here</p>".equals(Cloudbox.html));
		// Exactly one service is expected, the remote install service.
		List<Service> services = TestApp.startServices();
		assertEquals(1, services.size());
		assertEquals("<p>install from here</p>", page());

		// Stopping sends an intent with the service's action. The test destroys the service itself
		// before starting one again on the same port.
		Cloudbox.stopRemoteInstallService();
		assertEquals("cn.tellarel.service.RemoteInstallService",
				shadowOf(activity).getNextStoppedService().getAction());
		services.get(0).onDestroy();

		// With an empty message, html is empty and the service serves its built-in page with a
		// Remote install heading.
		server.reply("/setting/remotehtml", 200, "{\"code\":\"success\",\"message\":\"\"}");
		Cloudbox.startRemoteInstallService();
		TestApp.waitFor("no page", () -> "".equals(Cloudbox.html));
		services = TestApp.startServices();
		// finally destroys the service even when the assertion fails.
		try {
			assertTrue(page().contains("<h1>Remote install</h1>"));
		} finally {
			services.get(0).onDestroy();
		}
	}

	@Test
	public void remotePageErrorsReachTheirCallbacks() throws Exception {
		Recorder recorder = new Recorder();
		// Code fail gives processDataError with the message, and an empty body or a 500 status
		// each give processNetError.
		server.reply("/setting/remotehtml", 200, "{\"code\":\"fail\",\"message\":\"not now\"}");
		NetCon.remotehtml(activity, recorder);
		TestApp.waitFor("error", () -> recorder.events.size() == 2);
		server.reply("/setting/remotehtml", 200, "");
		NetCon.remotehtml(activity, recorder);
		TestApp.waitFor("empty", () -> recorder.events.size() == 4);
		server.reply("/setting/remotehtml", 500, "{}");
		NetCon.remotehtml(activity, recorder);
		TestApp.waitFor("failed", () -> recorder.events.size() == 6);
		assertEquals(List.of("start", "error:not now", "start", "net", "start", "net"), recorder.events);
	}

	@Test
	public void deviceReportIsPostedAsJson() throws Exception {
		Recorder recorder = new Recorder();
		server.reply("/broken", 200, "{\"code\":\"success\"}");

		NetCon.broken(activity, "device-1", "tv", recorder);
		TestApp.waitFor("reply", () -> recorder.events.size() == 2);
		assertEquals("data:{\"code\":\"success\"}", recorder.events.get(1));
		TestServer.Request request = server.requests.get(0);
		assertEquals("POST", request.method);
		assertTrue(request.body.startsWith("json="));
		// The body is form-encoded as json= followed by the URL-encoded report, and substring(5)
		// drops the five-character prefix.
		JSONObject report = new JSONObject(URLDecoder.decode(request.body.substring(5), "UTF-8"));
		assertEquals("device-1", report.getString("meid"));
		assertEquals("tv", report.getString("channel"));
		assertEquals(Cloudbox.resolution, report.getString("resolution"));
		assertEquals("1.0", report.getString("version"));
	}

	@Test
	public void baiduQrImageIsKeptInEngineStorage() throws Exception {
		Recorder recorder = new Recorder();
		// A 40x30 JPEG is fetched and kept in the engine's Cocos2dxLocalStorage preferences as
		// Base64 with no line wraps. Success gives an empty data callback.
		server.reply("/qr.jpg", 200, TestApp.jpeg(40, 30, 9));

		NetCon.getBaiduQrBitmap(server.url() + "qr.jpg", recorder);
		TestApp.waitFor("image", () -> recorder.events.contains("data:"));
		String stored = activity.getSharedPreferences("Cocos2dxLocalStorage", Context.MODE_PRIVATE).getString("baiduyun_qr", "");
		byte[] png = Base64.decode(stored, Base64.NO_WRAP);
		Bitmap bitmap = BitmapFactory.decodeByteArray(png, 0, png.length);
		assertEquals(40, bitmap.getWidth());
		assertEquals(30, bitmap.getHeight());

		// A 404 status and a body that does not decode as an image each give a net error.
		server.reply("/qr.jpg", 404, "");
		NetCon.getBaiduQrBitmap(server.url() + "qr.jpg", recorder);
		TestApp.waitFor("failed", () -> recorder.events.contains("net"));
		server.reply("/qr.jpg", 200, "not an image");
		NetCon.getBaiduQrBitmap(server.url() + "qr.jpg", recorder);
		TestApp.waitFor("no image", () -> recorder.events.size() == 3);
		assertEquals(List.of("data:", "net", "net"), recorder.events);
	}
}
