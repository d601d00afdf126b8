package cn.tellarel.cloudbox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

/**
 * Starts the app as Android does under Robolectric and plays the system's and the engine's
 * parts around it: the services the app asks for, the engine's log of calls, real images.
 */
public class TestApp {
	private static final String ENGINE_LOG = System.getenv("ALBUM_ENGINE_LOG");
	private static long engineMark;

	/** Creates, starts and resumes Cloudbox, with the app's server set to the test server. */
	public static Cloudbox start() {
		return startController().get();
	}

	public static ActivityController<Cloudbox> startController() {
		Cloudbox.SERVER = TestServer.get().url();
		engineMark = engineLogLength();
		return Robolectric.buildActivity(Cloudbox.class).setup();
	}

	/** Creates and starts each service the app asked the system to start, as Android would. */
	@SuppressWarnings("unchecked")
	public static List<Service> startServices() throws ClassNotFoundException {
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		List<Service> started = new ArrayList<>();
		Intent intent;
		while ((intent = app.getNextStartedService()) != null) {
			String name;
			if (intent.getComponent() != null) {
				name = intent.getComponent().getClassName();
			} else {
				ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0);
				name = info.serviceInfo.name;
			}
			Class<? extends Service> cls = (Class<? extends Service>) Class.forName(name);
			started.add(Robolectric.buildService(cls, intent).create().startCommand(0, 1).get());
		}
		return started;
	}

	/** The engine calls made since start(), one line each, as libalbum printed them. */
	public static List<String> engineCalls() {
		byte[] all;
		try {
			all = Files.readAllBytes(Paths.get(ENGINE_LOG));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		List<String> lines = new ArrayList<>();
		for (String line : new String(all, (int) engineMark, (int) (all.length - engineMark)).split("\n")) {
			if (!line.isEmpty()) {
				lines.add(line);
			}
		}
		return lines;
	}

	private static long engineLogLength() {
		return new File(ENGINE_LOG).length();
	}

	/**
	 * Runs the main looper, its clock moving with real time, until the condition holds, for 15
	 * seconds at most.
	 */
	public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			Thread.sleep(20);
		}
	}

	/** A noisy JPEG of the given size, so that it stays large when compressed. */
	public static byte[] jpeg(int width, int height, long seed) {
		Random random = new Random(seed);
		int[] pixels = new int[width * height];
		for (int i = 0; i < pixels.length; i++) {
			pixels[i] = 0xff000000 | random.nextInt(0x1000000);
		}
		Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		return out.toByteArray();
	}

	public static File writeJpeg(File file, int width, int height) throws IOException {
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(jpeg(width, height, file.getName().hashCode()));
		}
		return file;
	}
}
