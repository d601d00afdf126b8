/*
 * Covers joining Wi-Fi through Cloudbox and WifiUtil, reporting the network state to the engine,
 * and device facts, preferences and analytics events, using Robolectric's shadow WifiManager and
 * ConnectivityManager. connectedTo sets the connection info the code reads for the SSID, BSSID and
 * MAC address. The network states are recovered from the engine's call log, in the order in which
 * the broadcasts were sent.
 */
package cn.tellarel.cloudbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;

import cn.tellarel.play.utils.DeviceUuidFactory;
import cn.tellarel.utils.WifiUtil;

import java.io.File;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

/** Joining Wi-Fi, the network's state, and the device's facts and settings. */
@RunWith(RobolectricTestRunner.class)
public class NetworkDeviceTest {
	private Cloudbox activity;
	private WifiManager wifi;

	@Before
	public void setUp() {
		activity = TestApp.start();
		wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
	}

	/**
	 * Replaces the shadow WifiManager's connection info. mac may be null, which
	 * deviceFactsAndSettings uses to remove the MAC.
	 */
	private WifiInfo connectedTo(String ssid, String bssid, String mac) {
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setSSID(ssid);
		shadowOf(info).setBSSID(bssid);
		shadowOf(info).setMacAddress(mac);
		shadowOf(wifi).setConnectionInfo(info);
		return info;
	}

	@Test
	public void connectsToANewNetworkInsteadOfTheCurrentOne() {
		// A saved, enabled Old network is the current one, so the test can check that joining Home
		// disables it.
		WifiConfiguration old = WifiUtil.createWifiConfig("Old", "", "", wifi);
		int oldId = wifi.addNetwork(old);
		wifi.enableNetwork(oldId, false);
		connectedTo("Old", "00:00:00:00:00:01", "00:11:22:aa:bb:cc");

		// connect2Wifi returns 1 when it joins and 0 for EAP, for which createWifiConfig returns
		// null. getconfigId returns -11 for an SSID with no saved configuration.
		assertEquals(1, Cloudbox.connect2Wifi("Home", "WPA2", "secret"));
		int homeId = WifiUtil.getconfigId("Home", wifi);
		assertEquals(homeId, (int) shadowOf(wifi).getLastEnabledNetwork().first);
		assertFalse(shadowOf(wifi).isNetworkEnabled(oldId));
		assertTrue(shadowOf(wifi).wasConfigurationSaved());
		assertEquals(-11, WifiUtil.getconfigId("Nowhere", wifi));
		assertEquals(0, Cloudbox.connect2Wifi("Office", "EAP", "secret"));
	}

	@Test
	public void configurationsFollowTheSecurityType() {
		WifiConfiguration wpa = WifiUtil.createWifiConfig("A", "pw", "WPA", wifi);
		// The SSID and the keys are wrapped in double quotes. The security names work here in
		// upper and lower case (WPA, wep, OPEN).
		assertEquals("\"A\"", wpa.SSID);
		assertEquals("\"pw\"", wpa.preSharedKey);
		assertTrue(wpa.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK));
		WifiConfiguration wep = WifiUtil.createWifiConfig("B", "key", "wep", wifi);
		assertEquals("\"key\"", wep.wepKeys[0]);
		assertTrue(WifiUtil.createWifiConfig("C", "", "OPEN", wifi).allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));
		assertNull(WifiUtil.createWifiConfig("D", "pw", "EAP", wifi));
	}

	@Test
	public void networkStatusReachesTheEngine() {
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Two broadcasts with no active network yield only one -1 in the expected states.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

		connectedTo("Home", "00:00:00:00:00:02", "00:11:22:aa:bb:cc");
		// The first scan lists another network ahead of Home. The second scan lowers Home's signal
		// from -50 to -70.
		ScanResult near = ShadowScanResult.newInstance("Home", "00:00:00:00:00:02", "", -50, 2412);
		ScanResult other = ShadowScanResult.newInstance("Other", "00:00:00:00:00:03", "", -99, 2412);
		shadowOf(wifi).setScanResults(List.of(other, near));
		activity.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(wifi).setScanResults(List.of(ShadowScanResult.newInstance("Home", "00:00:00:00:00:02", "", -70, 2412)));
		activity.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
		shadowOf(Looper.getMainLooper()).idle();

		List<String> states = TestApp.engineCalls().stream()
				.filter(call -> call.startsWith("nativeOnNetworkChanged("))
				.map(call -> call.substring(23, call.indexOf(','))).toList();
		assertEquals(List.of("-1", "4", "2", "1"), states);
	}

	@Test
	public void deviceFactsAndSettings() {
		connectedTo("Home", "00:00:00:00:00:02", "00:11:22:aa:bb:cc");
		// The UID is the MAC with its colons removed, and it is kept once set, so a later MAC
		// change does not alter it. Clearing __UID and removing the MAC makes it fall back to the
		// DeviceUuidFactory UUID.
		assertEquals("001122aabbcc", Cloudbox.getUID());
		connectedTo("Home", "00:00:00:00:00:02", "00:11:22:aa:bb:dd");
		assertEquals("001122aabbcc", Cloudbox.getUID());
		Cocos2dxHelper.setStringForKey("__UID", "");
		connectedTo("Home", "00:00:00:00:00:02", null);
		assertEquals(new DeviceUuidFactory(activity).getDeviceUuid().toString(), Cloudbox.getUID());

		// Codes 110, 150 and 160 give the model, the OS release and the resolution, and an unknown
		// code gives an empty string.
		assertEquals(Build.MODEL, Cloudbox.getHardwareInfo(110));
		assertEquals(Build.VERSION.RELEASE, Cloudbox.getHardwareInfo(150));
		assertEquals(Cloudbox.resolution, Cloudbox.getHardwareInfo(160));
		assertEquals("", Cloudbox.getHardwareInfo(999));
		assertEquals("1.0", Cloudbox.getAppVersionJNI());
		assertEquals("cn.tellarel.cloudbox.album", Cloudbox.getPackageNameJNI());
		assertTrue(Cloudbox.getDownloadDir().endsWith("/download/"));
		assertTrue(new File(Cloudbox.getDownloadDir()).isDirectory());
		// The timestamp is in seconds, within 2 of the test's clock.
		assertEquals(System.currentTimeMillis() / 1000, Cloudbox.getTimeStamp(), 2);

		String address = Cloudbox.getLocalIpAddress();
		// The local address is ipaddress:port, with the port in 1025..9999.
		assertEquals(Cloudbox.ipaddress + ":" + Cloudbox.port, address);
		assertTrue(Cloudbox.port >= 1025 && Cloudbox.port <= 9999);

		// An unset preference reads as an empty string.
		assertEquals("", Cloudbox.getPreferenceByKey("volume"));
		assertTrue(Cloudbox.setPreferenceByKey("volume", "7"));
		assertEquals("7", Cloudbox.getPreferenceByKey("volume"));

		Cloudbox.fireUmengEvent("open", "album");
		Cloudbox.fireUmengEvent("close", "");
		// The events are read back from the log under the tag the test names. An empty value gives
		// an event with no key map.
		List<String> events = ShadowLog.getLogsForTag("MobclickAgent").stream().map(log -> log.msg).toList();
		assertTrue(events.toString(), events.contains("onEvent open {key=album}") && events.contains("onEvent close"));
	}
}
