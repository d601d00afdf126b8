package cn.tellarel.utils;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.util.List;

public class WifiUtil {

	/**
	 * A configuration for the SSID with the security type named by secure: one holding "WPA" or
	 * "PSK" takes the password as a pre-shared key, "WEP" as WEP key 0, and an empty one or
	 * "NONE"/"OPEN" none. null for any other type.
	 */
	public static WifiConfiguration createWifiConfig(String ssid, String password, String secure, WifiManager wifiManager) {
		String type = secure == null ? "" : secure.toUpperCase();
		WifiConfiguration config = new WifiConfiguration();
		config.SSID = "\"" + ssid + "\"";
		if (type.contains("WPA") || type.contains("PSK")) {
			config.preSharedKey = "\"" + password + "\"";
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
		} else if (type.contains("WEP")) {
			config.wepKeys[0] = "\"" + password + "\"";
			config.wepTxKeyIndex = 0;
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
			config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
		} else if (type.isEmpty() || type.equals("NONE") || type.equals("OPEN")) {
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
		} else {
			return null;
		}
		return config;
	}

	/**
	 * The network id of the configured network with that SSID, quoted or not, or -11 when there
	 * is none.
	 */
	public static int getconfigId(String ssid, WifiManager wifiManager) {
		List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
		if (configs != null && ssid != null) {
			String quoted = ssid.startsWith("\"") ? ssid : "\"" + ssid + "\"";
			for (WifiConfiguration config : configs) {
				if (quoted.equals(config.SSID) || ssid.equals(config.SSID)) {
					return config.networkId;
				}
			}
		}
		return -11;
	}
}
