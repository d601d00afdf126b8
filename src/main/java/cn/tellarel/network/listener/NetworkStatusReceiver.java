/*
 * Derives a status code from connectivity and Wi-Fi broadcasts and pushes it to one
 * NetworkStatusUpdate. A connectivity change reports no network or runs netcfg to classify
 * interfaces. A Wi-Fi link triggers a scan, and the later scan-results broadcast maps the
 * connected access point's RSSI to level 0, 1 or 2. setWifiManager must be called before any Wi-Fi
 * path runs.
 */
package cn.tellarel.network.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import cn.tellarel.cloudbox.Cloudbox;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

	public class NetworkStatusReceiver extends BroadcastReceiver {
		private NetworkStatusUpdate update_;
		/**
		 * A reading at or below MIN_RSSI gives level 0, at or above MAX_RSSI gives 2, anything
		 * between gives 1.
		 */
		private static final int MIN_RSSI = -100;
		private static final int MAX_RSSI = -55;
		private static WifiManager wifiManager_;// 通过 setWifiManager 赋值
		private int netStatus_=-1;// 开始赋值为-1，在后面覆盖
		private boolean hasIp_;
		private boolean hasIpConnected_;

		public NetworkStatusReceiver() {
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// Broadcasts that arrive before the application singleton exists are dropped, since
			// the connectivity service is fetched through it.
			if(Cloudbox.getInstance()==null){
				return;
			}
			// 状态发生改变的时候处理
			if (intent.getAction().equals(
					ConnectivityManager.CONNECTIVITY_ACTION)) {
				ConnectivityManager connManager = (ConnectivityManager) Cloudbox
						.getInstance().getSystemService(
								Context.CONNECTIVITY_SERVICE);
				NetworkInfo netInfo = connManager.getActiveNetworkInfo();
				if (netInfo != null) {
					hasIp_ = false;
					hasIpConnected_ = false;
					handleNetwork();
				} else {
					// Repeated no-network broadcasts are ignored, so listeners hear that
					// transition once.
					if (netStatus_ == NetworkStatusHelper.NO_AVAILABLE_NETWORK) {
						return;
					} else {
						netStatus_ = NetworkStatusHelper.NO_AVAILABLE_NETWORK;
						if (update_ != null) {
							update_.notifyStatusChange(netStatus_);
						}
					}
				}
			}
//			强度改变的处理
			if (intent.getAction().equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
				// A result of -1 means the connected access point was not found, and the previous
				// status stays.
				int tmpLevel = calculateSignal();
				if(netStatus_ == tmpLevel){
					return;
				}else{
					if(tmpLevel == -1){
						return;
					}else{
						netStatus_ = tmpLevel;
						if (update_ != null) {
							update_.notifyStatusChange(netStatus_);
						}
					}

				}
			}else if(intent.getAction().equals(WifiManager.RSSI_CHANGED_ACTION)){ 
				// A signal change only requests a scan; the level updates when the resulting
				// scan-results broadcast arrives.
				wifiManager_.startScan();
			}
			
		}
		
		public void setWifiManager(WifiManager manager){
			wifiManager_=manager;
		}

		/**
		 * Buckets the level of the scan entry whose BSSID matches the current connection, e.g. -70
		 * dBm gives 1 and -50 gives 2. Returns -1 when nothing matches or the connection lacks a
		 * BSSID or SSID.
		 */
		private int calculateSignal() {
			List<ScanResult> results = wifiManager_.getScanResults();
			int wifiLevel = -1;
			for(ScanResult result : results){
				if(wifiManager_ == null){
					break;
				}else if (null == result) {
					continue;
				}else if(wifiManager_.getConnectionInfo().getBSSID() == null || wifiManager_.getConnectionInfo().getSSID() == null){
					break;
				}else if(wifiManager_.getConnectionInfo().getBSSID().equals(result.BSSID)){
					wifiLevel = 1;
					if(result.level <= MIN_RSSI){
						wifiLevel = 0;
						continue;
					}
					if(result.level>=MAX_RSSI){
						wifiLevel = 2;
						continue;
					}
				}
			}
			return wifiLevel;
		}

		/**
		 * Only one listener is kept; a second call replaces the first.
		 */
		public void addCallback(NetworkStatusUpdate statusUpdate) {
			update_ = statusUpdate;
			update_.notifyStatusChange(netStatus_);//在这里通知首次的netstatus
		}

		/**
		 * Runs netcfg and fills one NetworkStatus per output line from its first four non-empty
		 * tokens: type, status, address, flag code.
		 */
		public void handleNetwork() {
			ArrayList<NetworkStatus> netList = new ArrayList<NetworkStatus>();
			int count = 0;
			try {
				String cmd = "netcfg";
				Process process = Runtime.getRuntime().exec(cmd);
				BufferedReader bufferedReader = new BufferedReader(
						new InputStreamReader(process.getInputStream()));
				while (true) {
					String str = bufferedReader.readLine();
					if (str == null) {
						break;
					} else {
						String[] strArr = str.split(" ");
						NetworkStatus networkStatus = new NetworkStatus();
						for (int i = 0; i < strArr.length; i++) {
							if (strArr[i].length() > 0) {
								switch (count) {
								case 0:
									networkStatus.setType(strArr[i].trim());
									break;
								case 1:
									networkStatus.setStatus(strArr[i].trim());
									break;
								case 2:
									networkStatus.setIP(strArr[i].trim());
									break;
								case 3:
									networkStatus.setHexCode(strArr[i].trim());
									break;
								default:
									break;
								}
								count++;
							}
						}
						count=0;
						netList.add(networkStatus);

					}
				}
				bufferedReader.close();
				process.destroy();
				for(NetworkStatus status : netList){
					if(status.getIP().equals("0.0.0.0/0")){
						continue;
					}else{
						hasIp_ = true;
						if (status.getType().startsWith("wlan", 0)) {
							hasIpConnected_ = true;
							wifiManager_.startScan();
							// 获取到wifi扫描结果时调用处理
							break;
						} else if (status.getType().startsWith("eth", 0)
								&& (status.getHexCode().equals("0x00001043") || status
										.getHexCode().equals("0x00001243"))) {
							hasIpConnected_ = true;
							netStatus_=NetworkStatusHelper.WIRED;//有线连接不需要扫描
							if (update_ != null) {
								update_.notifyStatusChange(netStatus_);
							}
							break;
						}
					}
				}
				// A connected interface gets no report here, since it was reported above or awaits
				// the scan.
				if(hasIp_ && (!hasIpConnected_)){
					netStatus_=NetworkStatusHelper.WITH_IP_NONE_NETWORK;
					 if (update_ != null) { 
						update_.notifyStatusChange(netStatus_);
					 }
				}else if(!hasIp_ && !hasIpConnected_){
					netStatus_=NetworkStatusHelper.NETWORK_AVAILABLE_NO_IP;
					 if (update_ != null) { 
						update_.notifyStatusChange(netStatus_);
					 }
				}
				process.waitFor();
			} catch (IOException e1) {

				e1.printStackTrace();
			} catch (InterruptedException e) {

				e.printStackTrace();
			}
		}
	}
