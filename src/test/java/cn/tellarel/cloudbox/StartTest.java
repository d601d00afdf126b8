/*
 * Checks the state TestApp.start leaves behind. The activity is the registered instance, the photo
 * and music tables are empty, debug mode is on, resolution reads as width x height, a uid is set,
 * seven sounds are loaded, and the first engine call is nativeInitAppInfo with the app's package
 * and version. Starting the requested services must give USBService and then LocalService, in that
 * order, without the activity finishing.
 */
package cn.tellarel.cloudbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Service;

import cn.tellarel.album.data.Music;
import cn.tellarel.album.data.Photo;
import cn.tellarel.album.service.LocalService;
import cn.tellarel.album.service.USBService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startLeavesTheAppReady() throws Exception {
		Cloudbox activity = TestApp.start();

		assertSame(activity, Cloudbox.getInstance());
		assertEquals(0, Photo.objects.getCount());
		assertEquals(0, Music.objects.getCount());
		assertTrue(Cloudbox.G_DEBUG_MODE);
		assertTrue(Cloudbox.resolution.matches("\\d+x\\d+"));
		assertNotNull(Cloudbox.uid);
		assertEquals(7, Cloudbox.soundPoolMap.size());
		assertTrue(TestApp.engineCalls().get(0).startsWith(
				"nativeInitAppInfo(2, 1, 0, default, cn.tellarel.cloudbox.album, 1.0, default)"));

		List<Class<?>> services = new ArrayList<>();
		for (Service service : TestApp.startServices()) {
			services.add(service.getClass());
		}
		assertEquals(List.of(USBService.class, LocalService.class), services);
		assertFalse(activity.isFinishing());
	}
}
