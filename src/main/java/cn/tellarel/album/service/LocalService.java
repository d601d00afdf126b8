package cn.tellarel.album.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * The album's long-lived local service: started with the activity and restarted by the system
 * if it is killed, so the app's process stays up to receive photos.
 */
public class LocalService extends Service {

	public static void startService(Context context) {
		context.startService(new Intent(context, LocalService.class));
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
