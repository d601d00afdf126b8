package cn.tellarel.album.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import cn.tellarel.play.utils.Log;

import java.util.HashSet;

/**
 * Keeps the mount paths of the removable drives in UsbPaths while it runs: a path is added when
 * its media is mounted and removed when it is unmounted, removed or ejected.
 */
public class USBService extends Service {
	private static final String TAG = "USBService";

	public static HashSet<String> UsbPaths = new HashSet<String>();

	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getData() == null) {
				return;
			}
			String path = intent.getData().getPath();
			if (Intent.ACTION_MEDIA_MOUNTED.equals(intent.getAction())) {
				UsbPaths.add(path);
			} else {
				UsbPaths.remove(path);
			}
			Log.d(TAG, intent.getAction() + " " + path + " -> " + UsbPaths);
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
		filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
		filter.addAction(Intent.ACTION_MEDIA_REMOVED);
		filter.addAction(Intent.ACTION_MEDIA_EJECT);
		filter.addDataScheme("file");
		registerReceiver(mReceiver, filter);
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(mReceiver);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
