/*
 * Reports local network state: whether a Wi-Fi connection is up, the connected Wi-Fi name and the
 * device's IPv4 address. Each method is static and independent, and it reads system services or
 * java.net interfaces on every call.
 */
package cn.tellarel.album.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import org.apache.http.conn.util.InetAddressUtils;

public class NetworkUtils {
    private static final String TAG = "NetworkUtils";
    
    /**
     * Scans each network the manager lists and returns true at the first one typed WIFI that is
     * connected. A missing service or list gives false.
     */
    public static boolean isWifiActive(Context context) {
        ConnectivityManager mConnectivity = (ConnectivityManager)context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        boolean active = false;
        if (mConnectivity == null) {
            return active;
        }
        NetworkInfo[] infos = mConnectivity.getAllNetworkInfo();
        if (infos == null) {
            return active;
        }
        for (NetworkInfo ni : infos) {
            if ("WIFI".equals(ni.getTypeName()) && ni.isConnected()) {
                return true;
            }
        }
        return active;
    }
    
    /**
     * Returns the SSID as the WifiInfo reports it, or null when there is no connection info.
     */
    public static String getWifiName(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String wifiName = null;
        if (wifiInfo != null) {
            wifiName = wifiInfo.getSSID();
        }
        
        return wifiName;
    }
    
    /**
     * Returns the first non-loopback IPv4 address in interface enumeration order, so with several
     * interfaces that order decides which address is returned. IPv6 addresses are skipped. Gives
     * null when none is found or enumeration fails.
     */
    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface nif = en.nextElement();
                
                for (Enumeration<InetAddress> enumIpAddr = nif.getInetAddresses(); enumIpAddr
                        .hasMoreElements();) {
                    InetAddress mInetAddress = enumIpAddr.nextElement();
                    if (!mInetAddress.isLoopbackAddress()
                            && InetAddressUtils
                                    .isIPv4Address(mInetAddress.getHostAddress())) {
                        return mInetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            Log.e(TAG, "Failed to get the local IP address");
        }
        return null;
    }
}
