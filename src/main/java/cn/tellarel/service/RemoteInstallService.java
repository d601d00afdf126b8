/*
 * Runs a small embedded HTTP server for as long as this started service lives. onCreate builds a
 * NanoHTTPD subclass bound to Cloudbox.ipaddress and Cloudbox.port and starts it, and onDestroy
 * stops it. Every request gets the same page, whatever its path, method, headers or parameters.
 */
package cn.tellarel.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.tellarel.cloudbox.Cloudbox;
import cn.tellarel.play.utils.Log;
import cn.tellarel.play.utils.Utils;
import cn.tellarel.utils.ResourceUtil;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Map;

import org.apache.http.conn.util.InetAddressUtils;

public class RemoteInstallService extends Service {
	HelloServer server;

	/**
	 * Walks the interfaces and their addresses in the order the platform reports them and returns
	 * the first IPv4 address that is not loopback. Gives null when there is none or the interface
	 * list cannot be read.
	 */
	public String getLocalIpAddress() {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface niFace = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = niFace.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress mInetAddress = enumIpAddr.nextElement();
					if (!mInetAddress.isLoopbackAddress()) {
						if (InetAddressUtils.isIPv4Address(mInetAddress.getHostAddress())) {
							return mInetAddress.getHostAddress();
						}
					}
				}
			}
		} catch (SocketException ex) {
		}
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		try {
			server = new HelloServer();
			server.start();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		server.stop();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}


	class HelloServer extends NanoHTTPD
	{
		private HelloServer()
		{
			super(RemoteInstallService.this, Cloudbox.ipaddress, Cloudbox.port);
		}

		public Response serve( String uri, Method method,
							   Map<String, String> header, Map<String, String> parms,
							   Map<String, String> files ) {
			String page;
			// The page is Cloudbox.html when Utils.checkNullText accepts it, otherwise the bundled
			// raw resource named home.
			if (Utils.checkNullText(Cloudbox.html)){
				 page = Cloudbox.html;
				Log.d("libin", " html from net");
			}else{
				page = Utility.openHTMLString(RemoteInstallService.this.getApplicationContext(),ResourceUtil.getRawId(RemoteInstallService.this , "home"));
				Log.d("libin", " html from local");
			}
			return new Response(page);
		}
	}
}
