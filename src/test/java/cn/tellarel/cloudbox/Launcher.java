package cn.tellarel.cloudbox;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric as Android would and shows what it hands the engine:
 * mvn test -Dtest=Launcher [-Dlaunch.seconds=N]. The system's part is played here: the services
 * the activity asks for are created and a connectivity change is broadcast; the engine's part
 * is a few of its calls, as it makes them when its screens open.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void launch() throws Exception {
		int seconds = Integer.getInteger("launch.seconds", 3);
		Cloudbox activity = TestApp.start();
		TestApp.startServices();
		activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

		System.out.println("album page: '" + Cloudbox.getPhotos(0) + "'");
		for (int i = 0; i < seconds * 10; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(100);
		}
		System.out.println("album page: '" + Cloudbox.getPhotos(0) + "'");
		System.out.println("uid: " + Cloudbox.getUID());
		System.out.println("hardware: " + Cloudbox.getHardwareInfo(110) + ", " + Cloudbox.getHardwareInfo(160));
		System.out.println("version: " + Cloudbox.getAppVersionJNI() + " of " + Cloudbox.getPackageNameJNI());
		System.out.println("USB drives: " + String.join(", ", Cloudbox.getUsbDevices()));
		Cloudbox.fetchFavorApps();
		System.out.println("engine calls:");
		for (String call : TestApp.engineCalls()) {
			System.out.println("  " + call);
		}
	}
}
