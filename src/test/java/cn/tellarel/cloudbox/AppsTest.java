/*
 * Exercises the favourite-app list, app listing, icon export to PNG, and launching, removing and
 * stopping apps, all on Robolectric's shadow package and activity managers. setUp starts the
 * activity through TestApp and installs three packages, each with a launcher activity and an 8x8
 * bitmap icon, so every test starts from the same package set. The tests read what reaches the
 * engine from TestApp.engineCalls and check the icon files written to the app-private appicons
 * directory. Icon saving is posted to the main looper, so the tests idle it before they look at
 * the files.
 */
package cn.tellarel.cloudbox;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Looper;
import android.provider.Settings;

import cn.tellarel.utils.AppUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Favourite apps, their icons, and launching, removing and stopping apps. */
@RunWith(RobolectricTestRunner.class)
public class AppsTest {
	/**
	 * The value set as the icon field of every test package; icon() maps it to the same drawable
	 * that setApplicationIcon registers.
	 */
	private static final int ICON = 0x7f010001;
	private Cloudbox activity;
	private File icons;

	/**
	 * Registers pkg with FLAG_SYSTEM set only when system is true and a MAIN activity named pkg +
	 * ".Main". The launcher-category filter lets launcher queries find the package.
	 */
	private void install(String pkg, String label, boolean system) {
		PackageManager pm = activity.getPackageManager();
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = pkg;
		info.applicationInfo.nonLocalizedLabel = label;
		info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
		info.applicationInfo.icon = ICON;
		shadowOf(pm).installPackage(info);
		ComponentName main = new ComponentName(pkg, pkg + ".Main");
		shadowOf(pm).addActivityIfNotPresent(main);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(pm).addIntentFilterForActivity(main, filter);
		icon(pkg);
	}

	/** The package's icon, as the system draws it from the package's resources. */
	private void icon(String pkg) {
		// The 8-pixel size lets the tests recognise an exported PNG by its width or height of 8.
		Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xff3366cc);
		BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), bitmap);
		shadowOf(activity.getPackageManager()).setApplicationIcon(pkg, drawable);
		// The drawable is served both as the application icon and by resolving ICON in the
		// package's resources, so either lookup gives the same bitmap.
		shadowOf(activity.getPackageManager()).addDrawableResolution(pkg, ICON, drawable);
	}

	@Before
	public void setUp() {
		activity = TestApp.start();
		// The activity's own package gets the same icon as the test packages.
		icon(activity.getPackageName());
		install("com.example.game", "Game", false);
		install("com.example.video", "Video", false);
		install("com.example.settings", "Settings", true);
		// getDir creates the directory when it is missing; exported icon paths are compared
		// against this directory.
		icons = activity.getDir("appicons", Context.MODE_PRIVATE);
	}

	@Test
	public void favouritesKeepTheirSlotsAndReachTheEngineWithTheirIcons() throws Exception {
		// Slots are positions. Game at 0 and video at 2 leave slot 1 as an empty string, which
		// gives a three-element array.
		AppUtil.addFavoredApps("com.example.game", 0);
		AppUtil.addFavoredApps("com.example.video", 2);
		assertArrayEquals(new String[] { "com.example.game", "", "com.example.video" }, AppUtil.getFavoredApps());

		Cloudbox.fetchFavorApps();
		// A record is label, package, slot and icon path, separated by a literal backslash
		// followed by n. Records are joined by ^, and their order is not fixed, so both orders are
		// accepted.
		String game = "Game\\ncom.example.game\\n0\\n" + icons + "/com.example.game.png";
		String video = "Video\\ncom.example.video\\n2\\n" + icons + "/com.example.video.png";
		List<String> calls = TestApp.engineCalls();
		assertTrue(calls.toString(), calls.contains("nativeFetchFavorApps(" + game + "^" + video + ")")
				|| calls.contains("nativeFetchFavorApps(" + video + "^" + game + ")"));
		// fetchFavorApps has also written the icon PNG, and its width of 8 matches the bitmap from
		// icon().
		assertEquals(8, BitmapFactory.decodeFile(icons + "/com.example.game.png").getWidth());

		// Removing a favourite empties its slot instead of shifting video down, and deletes the
		// exported icon.
		AppUtil.removeFavoredApps("com.example.game");
		assertArrayEquals(new String[] { "", "", "com.example.video" }, AppUtil.getFavoredApps());
		assertTrue(!new File(icons, "com.example.game.png").exists());

		// The favourites-only save leaves game's icon absent until checkAppIconsSaving covers all
		// apps. Each save finishes on the main looper and reports nativeSaveAppIconsDone(1).
		Cloudbox.checkFavorAppIconsSaving();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(new File(icons, "com.example.video.png").exists());
		assertTrue(!new File(icons, "com.example.game.png").exists());
		Cloudbox.checkAppIconsSaving();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(new File(icons, "com.example.game.png").exists());
		// Starting the sublist at the earlier call count picks the two calls made after
		// fetchFavorApps.
		assertEquals(List.of("nativeSaveAppIconsDone(1)", "nativeSaveAppIconsDone(1)"),
				TestApp.engineCalls().subList(calls.size(), calls.size() + 2));
	}

	@Test
	public void appListsAndInfoFollowTheirModes() throws Exception {
		// The saved favourites are newline-terminated package names, so video is the only
		// favourite.
		AppUtil.saveFavoredApps("com.example.video\n");

		// Mode 1 lists the favourite, mode 2 the other launchable test apps, mode 3 records of
		// label then package, and mode 4 records that begin with the package name.
		assertEquals(List.of("com.example.video"), packages(AppUtil.getAllAppNames(1, 0)));
		assertEquals(List.of("com.example.game", "com.example.settings"), packages(AppUtil.getAllAppNames(2, 0)));
		assertTrue(Arrays.asList(AppUtil.getAllAppNames(3, 0)).contains("Settings\ncom.example.settings\n"));
		assertTrue(Arrays.asList(AppUtil.getAllAppNames(4, 0)).contains("com.example.game\n"));

		// is_system_app mirrors FLAG_SYSTEM as "1" or "0". An unknown key such as size, or a
		// package that is not installed, yields an empty string.
		assertEquals("1", AppUtil.getAppInfoByName("com.example.settings", "is_system_app"));
		assertEquals("0", AppUtil.getAppInfoByName("com.example.game", "is_system_app"));
		assertEquals("Game", AppUtil.getAppInfoByName("com.example.game", "display_name"));
		assertEquals("", AppUtil.getAppInfoByName("com.example.game", "size"));
		assertEquals("", AppUtil.getAppInfoByName("com.example.gone", "display_name"));

		// A package that is not installed gets an empty path from getAppIconPath and null from
		// getAppIcon.
		assertEquals(icons + "/com.example.game.png", AppUtil.getAppIconPath("com.example.game"));
		assertEquals("", AppUtil.getAppIconPath("com.example.gone"));
		byte[] png = AppUtil.getAppIcon("com.example.game");
		assertEquals(8, BitmapFactory.decodeByteArray(png, 0, png.length).getHeight());
		assertNull(AppUtil.getAppIcon("com.example.gone"));
	}

	@Test
	public void iconsThatAreNotBitmapsAreDrawnToPng() throws Exception {
		install("com.example.clock", "Clock", false);
		// A 6x6 ShapeDrawable replaces the bitmap icon, so the exported PNG has to be drawn from
		// the drawable. Its size of 6 tells it apart from the 8-pixel bitmaps.
		ShapeDrawable shape = new ShapeDrawable();
		shape.setIntrinsicWidth(6);
		shape.setIntrinsicHeight(6);
		shadowOf(activity.getPackageManager()).setApplicationIcon("com.example.clock", shape);
		shadowOf(activity.getPackageManager()).addDrawableResolution("com.example.clock", ICON, shape);
		File clock = new File(icons, "com.example.clock.png");

		Cloudbox.checkAppIconsSaving();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(TestApp.engineCalls().contains("nativeSaveAppIconsDone(1)"));
		assertEquals(6, BitmapFactory.decodeFile(clock.getPath()).getWidth());
		assertTrue(clock.delete());
		// No favourites are saved in this test, so mode 2 lists all four test packages.
		assertEquals(List.of("com.example.clock", "com.example.game", "com.example.settings", "com.example.video"),
				packages(AppUtil.getAllAppNames(2, 0)));
		// This second delete succeeds only because the mode-2 listing wrote the icon again.
		// getAppIconPath then rewrites it once more, as the decode below shows.
		assertTrue(clock.delete());
		assertEquals(clock.getPath(), AppUtil.getAppIconPath("com.example.clock"));
		assertEquals(6, BitmapFactory.decodeFile(clock.getPath()).getHeight());
	}

	/**
	 * Takes the second newline-separated field of each record, the package name, and sorts the
	 * result so the assertions do not depend on listing order.
	 */
	private static List<String> packages(String[] records) {
		List<String> packages = new ArrayList<>();
		for (String record : records) {
			packages.add(record.split("\n")[1]);
		}
		packages.sort(null);
		return packages;
	}

	@Test
	public void appsAreLaunchedRemovedInstalledAndStopped() {
		Cloudbox.launchAppByPackageName("com.example.game");
		assertEquals("com.example.game", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
		// An empty package name starts no activity.
		Cloudbox.launchAppByPackageName("");
		assertNull(shadowOf(activity).getNextStartedActivity());

		// Uninstalling starts ACTION_DELETE with a package: URI.
		Cloudbox.uninstallAppByPackageName("com.example.game");
		Intent delete = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DELETE, delete.getAction());
		assertEquals("package:com.example.game", delete.getDataString());

		// The install intent appears only after the main looper runs and is started from the
		// application, so it is read from the application's shadow.
		Cloudbox.installNewApk(Cloudbox.getDownloadDir() + "new.apk");
		shadowOf(Looper.getMainLooper()).idle();
		Intent install = shadowOf(activity.getApplication()).getNextStartedActivity();
		assertEquals("file://" + Cloudbox.getDownloadDir() + "new.apk", install.getDataString());
		assertEquals("application/vnd.android.package-archive", install.getType());

		// openLaunchers wraps a HOME-category intent in a chooser.
		Cloudbox.openLaunchers();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).hasCategory(Intent.CATEGORY_HOME));
		Cloudbox.gotoNetworkSettings();
		assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

		ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
		// getBackgroundPackage reports the latest package passed to killBackgroundProcesses, which
		// must be the game process.
		for (String name : new String[] { "com.example.game", "system", "cn.tellarel.cloudbox.album", "com.yunos.tv" }) {
			processes.add(new ActivityManager.RunningAppProcessInfo(name, 1, null));
		}
		shadowOf(am).setProcesses(processes);
		Cloudbox.killBackgroundProcess();
		assertEquals("com.example.game", shadowOf(am).getBackgroundPackage());
	}
}
