/*
 * Hosts the Cocos2d-x engine as the launch activity and connects it to Android services. The
 * native library loaded in the static block gets app info, network, transfer, sync and icon events
 * through the native* methods, while the static methods here hand it device data and start work.
 * onCreate runs in a fixed order: app metadata goes to native code, then the audio manager,
 * handler and g_instance are stored, the USB service and network receiver start, and screen,
 * device identifiers and sounds are prepared. Static entry points that start activities, services
 * or downloads mostly post a message code to the shared JNIHandler, which does the work on the
 * main thread. State is shared through static fields, SharedPreferences and the Cocos2dxHelper
 * key-value store, where downloaded image paths are kept under caller-chosen keys.
 */
package cn.tellarel.cloudbox;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import cn.tellarel.album.MyApplication;
import cn.tellarel.album.data.Photo;
import cn.tellarel.album.music.MusicPlayer;
import cn.tellarel.album.service.LocalService;
import cn.tellarel.album.service.USBService;
import cn.tellarel.album.transfer.AssetRawUtils;
import cn.tellarel.album.transfer.PreInstallSyncResponseHandler;
import cn.tellarel.album.transfer.USBTransfer;
import cn.tellarel.album.transfer.WXSyncResponseHandler;
import cn.tellarel.album.transfer.WifiReceiverHelper;
import cn.tellarel.album.utils.NetworkUtils;
import cn.tellarel.cloudbox.album.R;
import cn.tellarel.easyndk.AndroidNDKHelper;
import cn.tellarel.galhttprequest.DataCallBack;
import cn.tellarel.network.listener.NetworkStatusHelper;
import cn.tellarel.network.listener.NetworkStatusReceiver;
import cn.tellarel.play.utils.DeviceUuidFactory;
import cn.tellarel.play.utils.Log;
import cn.tellarel.play.utils.Utils;
import cn.tellarel.utils.AppUtil;
import cn.tellarel.utils.JsonUtils;
import cn.tellarel.utils.NetCon;
import cn.tellarel.utils.WifiUtil;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.apache.http.conn.util.InetAddressUtils;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxLocalStorage;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏启动，屏幕初始化
 * 
 */

public class Cloudbox extends Cocos2dxActivity {
	/**
	 * Empty until setBaseServer stores the base server address.
	 */
	public static String SERVER = "";
	/**
	 * Becomes true only when the WHT_DEBUG meta-data value is exactly 1; set once in initMetaData.
	 */
	public static Boolean G_DEBUG_MODE = false;

	/**
	 * Server codes passed as the first argument of nativeInitAppInfo; initMetaData maps WHT_SERVER
	 * to one of them and falls back to LIVE.
	 */
	private static final int REMOTE_SERVER_DEV = 0;
	private static final int REMOTE_SERVER_STAGE = 1;
	private static final int REMOTE_SERVER_LIVE = 2;
	/**
	 * Screen fields are filled by initScreenAtt from the default display's metrics during
	 * onCreate.
	 */
	public static float mScaleDensity;
	public static int mScreenWidth;
	public static int mScreenHeight;
	/**
	 * Device identifiers are read in initEnvironment and stay null until onCreate reaches it.
	 */
	public static String imei;
	public static String uid; // 设备uid
	public static String macaddr; // 手机的macAddress
	/**
	 * Built as width "x" height, for example "1920x1080", and returned by getHardwareInfo(160).
	 */
	public static String resolution;

	/**
	 * maxVolume is read from the music stream once, on the first adjustVolume call; curVolume is
	 * re-read from the stream on every call.
	 */
	static float maxVolume;
	static float curVolume;
	/**
	 * Created in initEnvironment, so playSound works only after onCreate has run.
	 */
	static SoundPool soundPool = null;
	static HashMap<Integer, Integer> soundPoolMap = null;

	/**
	 * Pre-increment makes the sound ids consecutive from 1: SOUND_ALERT is 1 and SOUND_SLIDE is 7.
	 * The same ids also serve as the load priority in initEnvironment.
	 */
	private static int SOUND_INIT = 0;
	public static final int SOUND_ALERT = ++SOUND_INIT; // 提示音
	public static final int SOUND_ALERT2 = ++SOUND_INIT; // 提示音2
	public static final int SOUND_BACK = ++SOUND_INIT; // 撤销音
	public static final int SOUND_EDGE = ++SOUND_INIT; // 边界音
	public static final int SOUND_MOVE = ++SOUND_INIT; // 游标音
	public static final int SOUND_OK = ++SOUND_INIT; // 确认音
	public static final int SOUND_SLIDE = ++SOUND_INIT; // 滚动音

	public static String mobiletype = "android";
	/**
	 * Filled by getUID with the Wi-Fi MAC address after ':' and '.' are removed.
	 */
	public static String MACAddress = "";

	/**
	 * Set in onCreate and returned by getAudioManager; adjustVolume depends on it being set.
	 */
	private static AudioManager mAudioManager_;

	static {
		// Runs when the class loads, before any instance exists, so the native methods are bound
		// before onCreate calls nativeInitAppInfo.
		System.loadLibrary("album");
	}

	/**
	 * Kept so the network receiver can query Wi-Fi state.
	 */
	private WifiManager wifiManager;
	private NetworkStatusReceiver networkStatusReceiver;
	private WifiInfo currentWifiInfo;
	/**
	 * Created lazily on the first PLAY_PAUSE_MUSIC message and released in onDestroy; onResume and
	 * onPause act on it only when it exists.
	 */
	private MusicPlayer mMusicPlayer;

	// 定义 native 方法, 提供 JNI 使用
	public native static void nativeInitAppInfo(int server, int debugMode, int screenSaver, String welcLogo, String packageName, String versionName, String channel);

	/**
	 * Receives the favourite app names joined with '^' by fetchFavorApps.
	 */
	public native static boolean nativeFetchFavorApps(String favorApps);

	public native static void nativeWeixinSync(int is_sync_end, int lastID, int imgCount);

	/**
	 * Receives 1 or 0 from AppUtil.saveAppIcons, for both the all-apps and the favourite-apps
	 * request.
	 */
	public native static boolean nativeSaveAppIconsDone(int is_favor);

	public native static void nativeOnPackageChanged(int is_install, String pkgname);

	/**
	 * Receives the status integer from the network callback and the local IP, or "" when there is
	 * none.
	 */
	public native static void nativeOnNetworkChanged(int state, String netinfo);

	public native static boolean nativeActivityStateChanged(int state);

	public native static void nativeOnBaiduyunQrDownloaded(String filePath);

	public native static void nativeWifiTransfer(int step, int percent);

	public native static void nativeUSBTransfer(int step, int percent);

	/**
	 * onResume restarts the music only when this returns 0.
	 */
	public native static int nativeGetCurMenuState();

	public native static void nativeClearDone();

	public native static void nativeOnTokenReceived(int token);

	public native static boolean nativeKillProcessDone(int is_end, int percent1);

	/**
	 * Message codes for mHandler; each static poster sends one, and JNIHandler.handleMessage
	 * switches on them.
	 */
	private final static int SAVE_WEIXIN_QR = 800;
	private final static int GET_APPLICATION_ICON = 990;
	private final static int SAVE_APPLICATION_ICON = 991;
	private final static int SAVE_FAVORAPPLICATION_ICON = 992;
	private final static int UNINSTALL_APPLICATION = 993;
	private final static int KILL_PROCESS_DONE = 994;
	private final static int INSTALL_APPLICATION = 995;
	private final static int LAUNCH_AN_APPLICATION = 998;
	private final static int LAUNCH_LIVE_ACTIVITY = 999;
	private static final int UMENG_ONRESUME = 1101;
	private static final int UMENG_ONPAUSE = 1102;
	private static final int START_REMOTE_INSTALL_SERVICE = 1103;
	private static final int START_WIFI_RECEIVER = 1104;
	private static final int CLOSE_WIFI_RECEIVER = 1105;
	private static final int PLAY_PAUSE_MUSIC = 1106;
	private static final int RESET_MUSIC = 1107;
	private static final int CLEAR_PHOTO_DATABASE = 1108;
	private static final int GET_WEIXIN_ALBUM_LIST = 1109;
	private static final int COPY_PREINSTALL_IMAGES = 1110;
	private static final int DOWNLOAD_IMAGE = 1111;

	/**
	 * Assigned in onCreate, so any static method that posts to it must run after the activity is
	 * created.
	 */
	public static Handler mHandler = null;

	/**
	 * Created on the main thread in onCreate, so every message runs on that thread. The activity
	 * is held weakly, so a pending message does not keep a destroyed activity alive.
	 */
	public static class JNIHandler extends Handler {
		WeakReference<Cloudbox> mActivity;

		JNIHandler(Cloudbox activity) {
			mActivity = new WeakReference<Cloudbox>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// Builds the player on first use, then toggles it between playing and paused.
				case PLAY_PAUSE_MUSIC: {
					Log.d("mylog", "play music");
					Cloudbox theActivity = mActivity.get();
					if (theActivity.mMusicPlayer == null) {
						theActivity.mMusicPlayer = new MusicPlayer(theActivity);
					}
					theActivity.mMusicPlayer.playOrPause();
				}
					break;
				// Creates nothing; it resets only a player that an earlier PLAY_PAUSE_MUSIC
				// created.
				case RESET_MUSIC: {
					Log.d("mylog", "reset music");
					Cloudbox theActivity = mActivity.get();
					if (theActivity.mMusicPlayer != null) {
						theActivity.mMusicPlayer.reset();
					}
				}
					break;
				case START_WIFI_RECEIVER:
					Log.d("mylog", "start Wifi Receiver");
					WifiReceiverHelper.getInstance(getInstance()).startService();
					break;
				// Posted by getPhotos when the photo table returns no rows, so a later page
				// request can find the copied images.
				case COPY_PREINSTALL_IMAGES:
					AssetRawUtils.copyPreInstallFilesToImageDirectory(getInstance());
					break;
				case UMENG_ONRESUME: {
					Cloudbox theActivity = mActivity.get();
					UmengWrapper.onResume(theActivity);
				}
					break;
				case UMENG_ONPAUSE: {
					Cloudbox theActivity = mActivity.get();
					UmengWrapper.onPause(theActivity);
				}
					break;
				// Posted from startRemoteInstallService once the remote page text has been fetched
				// into html.
				case START_REMOTE_INSTALL_SERVICE:
					Log.d("mylog", "startRemoteInstallService");
					Intent myIntent = new Intent("cn.tellarel.service.RemoteInstallService");
					// Newer systems start a service only by an intent that names its package.
					myIntent.setPackage(getInstance().getPackageName());
					getInstance().startService(myIntent);
					break;
				case CLOSE_WIFI_RECEIVER:
					Log.d("mylog", "close Wifi Receiver");
					WifiReceiverHelper.getInstance(getInstance()).closeService();
					break;
				// Expects msg.obj to be a String array of {url, key}; any other length is ignored,
				// and exceptions thrown here, including a failed cast, are only logged.
				case DOWNLOAD_IMAGE:
					try {
						String[] data = (String[]) msg.obj;
						if (data != null && data.length == 2) {
							String url = data[0];
							String savedKey = data[1];
							cn.tellarel.album.http.impl.NetCon.saveWebImage(getInstance(), url, savedKey);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				// msg.obj is the "url\nkey" string built by saveWebImage; splitting on the newline
				// recovers url in params[0] and key in params[1].
				case SAVE_WEIXIN_QR: {
					String msgObj = String.valueOf(msg.obj);
					String[] params = msgObj.split("\n");
					String url = params[0];
					String savedKey = params[1];

					// Each download goes to a new file named by its key and the current time in
					// seconds, so the old image can be deleted before the new one arrives.
					String imgPath = getInstance().getDir("img", MODE_PRIVATE).getAbsolutePath();
					int curtime = (int) (System.currentTimeMillis()/1000);
					// For key "qr" at 1234 seconds this gives <img dir>/qr_1234, so each download
					// gets a distinct file name.
					imgPath += "/"+savedKey+"_"+curtime;

					// The key holds the path of the previous download; that file is removed first
					// so old images do not pile up.
					String oldImg = Cocos2dxHelper.getStringForKey(savedKey, "");
					if (oldImg.length() > 0) {
						File imgFile = new File(oldImg);
						if (imgFile.exists()) {
							imgFile.delete();
						}
					}
					// The key is cleared before the download starts, so a failed download leaves
					// it empty instead of pointing at the deleted file.
					Cocos2dxHelper.setStringForKey(savedKey, "");

					FinalHttp fh = new FinalHttp();
					// The download runs asynchronously; only onSuccess writes the new path back
					// under the same key.
					fh.download(url, imgPath, new AjaxCallBack<File>() {
						@Override
						public void onSuccess(File newfile) {
							super.onSuccess(newfile);
							Log.d("mylog", "FinalHttp onSuccess - " + newfile.getAbsolutePath());
							Cocos2dxHelper.setStringForKey(savedKey, newfile.getAbsolutePath());
						}

						@Override
						public void onFailure(Throwable t, int errorNo, String strMsg) {
							super.onFailure(t, errorNo, strMsg);
							Log.d("mylog", "FinalHttp onFailure -    msg === " + strMsg);
						}
					});
				}
					break;

				case SAVE_APPLICATION_ICON:
					// The boolean from saving icons becomes 1 or 0 for native code; the favourite
					// variant below passes true instead of false.
					nativeSaveAppIconsDone(AppUtil.saveAppIcons(false) ? 1 : 0);
					break;

				case SAVE_FAVORAPPLICATION_ICON:
					nativeSaveAppIconsDone(AppUtil.saveAppIcons(true) ? 1 : 0);
					break;

				case UNINSTALL_APPLICATION: {
					Cloudbox theActivity = mActivity.get();
					String pkg = String.valueOf(msg.obj);
					Log.d("mylog", "uninstallAppByPackageName - " + pkg);
					Uri uri = Uri.fromParts("package", pkg, null);
					// ACTION_DELETE with a package: URI opens the system uninstall prompt;
					// NEW_TASK lets the prompt start as a task of its own.
					Intent newIntent = new Intent(Intent.ACTION_DELETE, uri);
					newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					theActivity.startActivity(newIntent);
				}
				break;

				case INSTALL_APPLICATION: {
					Intent i = new Intent(Intent.ACTION_VIEW);
					String apkPath = String.valueOf(msg.obj);
					Log.d("mylog", apkPath);
					try {
						// The download directory and the APK are opened to other users (755 and
						// 644) so the installer process can read a file in app-private storage. If
						// exec fails, the error is only logged and the install intent is still
						// sent.
						Runtime.getRuntime().exec(new String[] { "chmod", "755", getDownloadDir() });
						Runtime.getRuntime().exec(new String[] { "chmod", "644", apkPath });
					} catch (IOException e) {
						e.printStackTrace();
					}
					i.setDataAndType(Uri.parse("file://" + apkPath), "application/vnd.android.package-archive");
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					getInstance().getApplicationContext().startActivity(i);
				}
					break;

				case LAUNCH_AN_APPLICATION: {
					Cloudbox theActivity = mActivity.get();
					String pkgname = String.valueOf(msg.obj);
					Log.d("mylog", "launchAppByPackageName - " + pkgname);
					// Uses the package's launcher intent and adds NEW_TASK so another app's main
					// activity starts in its own task.
					Intent iIntent = theActivity.getPackageManager().getLaunchIntentForPackage(pkgname);
					iIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					theActivity.startActivity(iIntent);
				}
					break;

				case GET_WEIXIN_ALBUM_LIST:
					getAlbumList();
					break;
				case CLEAR_PHOTO_DATABASE:
					Log.d("mylog", "Try to Delete Photo Database");
					// Files of photos that are not pre-installed are deleted first, then every row
					// is removed, and native code is told only after both succeed. Any exception
					// skips nativeClearDone.
					try {
						List<Photo> tobedelete = Photo.objects.getNotPreInstallPhotos();
						Log.d("mylog", "Photo to be deleted size: " + tobedelete.size());
						if (tobedelete != null && tobedelete.size() > 0) {
							for (Photo p : tobedelete) {
								Log.d("mylog", "Delete photo in path: " + p.getPath());
								new File(p.getPath()).delete();
							}
						}
						Photo.objects.delete();
						nativeClearDone();
						Log.d("mylog", "Delete Photo Database Success");
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
			}
		}
	}

	/**
	 * Returns the activity stored in onCreate; it is null before that.
	 */
	public static Cloudbox getInstance() {
		return g_instance;
	}

	private static Cloudbox g_instance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: initMetaData must reach native code before the rest starts, and mHandler
		// and g_instance must be set before the services, receivers and helpers that may call back
		// into this class.
		super.onCreate(savedInstanceState);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Resets this stored flag to false on every launch.
		Cocos2dxHelper.setBoolForKey("show_wanhuatong_flag", false);

		initMetaData();
		UmengWrapper.init(this);

		mAudioManager_ = (AudioManager) getSystemService(AUDIO_SERVICE);

		// Registers this activity with AndroidNDKHelper as the receiver of its calls.
		AndroidNDKHelper.SetNDKReciever(this);

		mHandler = new JNIHandler(this);
		g_instance = this;
		wifiManager = (WifiManager)this.getSystemService(Context.WIFI_SERVICE);
		startService(new Intent(this, USBService.class));

		// Each network status goes to the engine with this box's address.
		networkStatusReceiver = new NetworkStatusReceiver();
		networkStatusReceiver.setWifiManager(wifiManager);
		IntentFilter networkFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		networkFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
		networkFilter.addAction(WifiManager.RSSI_CHANGED_ACTION);
		// Registered here and unregistered in onDestroy; the filter covers connectivity, Wi-Fi
		// scan result and signal strength broadcasts.
		registerReceiver(networkStatusReceiver, networkFilter);
		new NetworkStatusHelper(networkStatusReceiver).requestNetworkUpdate(new NetworkStatusHelper.Callback() {
			@Override
			public void update(Observable o, Object arg) {
				String ip = NetworkUtils.getLocalIpAddress();
				// A null address is sent as "" so native code always gets a string.
				nativeOnNetworkChanged((Integer) arg, ip == null ? "" : ip);
			}
		});

		initEnvironment();
		LocalService.startService(this);
	}

	/**
	 * Each value starts with a default. An exception at any step, such as a missing meta-data
	 * bundle or a null WHT_SERVER string, keeps the values already set and the defaults for the
	 * rest.
	 */
	private void initMetaData() {
		int iServer, iDebugMode, iUmengDebugMode, iScreenSaver;
		String strWelcLogo, strPackageName, strVersionName, strChannel;
		iServer = REMOTE_SERVER_LIVE;
		iDebugMode = 0;
		iUmengDebugMode = 0;
		iScreenSaver = 0;
		strWelcLogo = "";
		strPackageName = "";
		strVersionName = "";
		strChannel = "";
		try {
			strPackageName = getPackageName();
			PackageInfo pInfo = getPackageManager()
					.getPackageInfo(getPackageName(), 0);
			strVersionName = pInfo.versionName;
			ApplicationInfo appInfo = getPackageManager().getApplicationInfo(
					strPackageName, PackageManager.GET_META_DATA);
			String strServer = appInfo.metaData.getString("WHT_SERVER");
			// The comparison ignores case: "Stage" gives 1, "DEV" gives 0, and any other string
			// gives 2.
			if (strServer.equalsIgnoreCase("stage")) {
				iServer = REMOTE_SERVER_STAGE;
			} else if (strServer.equalsIgnoreCase("dev")) {
				iServer = REMOTE_SERVER_DEV;
			} else {
				iServer = REMOTE_SERVER_LIVE;
			}
			// Bundle.getInt returns 0 for an absent key, so a missing WHT_DEBUG leaves debug mode
			// off.
			iDebugMode = appInfo.metaData.getInt("WHT_DEBUG");
			iUmengDebugMode = appInfo.metaData.getInt("UMENG_DEBUGMODE");
			iScreenSaver = appInfo.metaData.getInt("WHT_SCREEN_SAVER");
			strWelcLogo = appInfo.metaData.getString("WHT_WELC_LOGO");
			strChannel = appInfo.metaData.getString("WHT_CHANNEL");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		G_DEBUG_MODE = (iDebugMode == 1);

		// An is_screen_saver extra of true in the launching intent forces screen-saver mode,
		// whatever the meta-data says; false or absent keeps the meta-data value.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			boolean is_screen_saver = extras.getBoolean("is_screen_saver");
			if (is_screen_saver) {
				iScreenSaver = 1;
			}
			Log.d("mylog", "is_screen_saver: " + is_screen_saver);
		}

		nativeInitAppInfo(iServer, iDebugMode, iScreenSaver, strWelcLogo, strPackageName, strVersionName, strChannel);
		// The analytics debug flag follows UMENG_DEBUGMODE and is on only when that value is 1.
		UmengWrapper.setDebug(iUmengDebugMode == 1);
	}

	private void initEnvironment() {
		initScreenAtt();
		imei = Utils.getIMEI(getApplicationContext());
		uid = new DeviceUuidFactory(getApplicationContext()).getDeviceUuid()
				.toString();
		macaddr = Utils.getMacAddress(getApplicationContext());
		// Hides the navigation bar for the full-screen engine view.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

		// Up to 4 sounds can play at once on the music stream, so they follow the media volume
		// that adjustVolume changes.
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
		soundPoolMap = new HashMap<Integer, Integer>();
		// Maps each SOUND_* id to the sample id returned by SoundPool.load; loading is
		// asynchronous, so a sound played right away may be silent.
		soundPoolMap.put(SOUND_ALERT,
				soundPool.load(this, R.raw.sound_alert, SOUND_ALERT));
		soundPoolMap.put(SOUND_ALERT2,
				soundPool.load(this, R.raw.sound_alert2, SOUND_ALERT2));
		soundPoolMap.put(SOUND_BACK,
				soundPool.load(this, R.raw.sound_back, SOUND_BACK));
		soundPoolMap.put(SOUND_EDGE,
				soundPool.load(this, R.raw.sound_edge, SOUND_EDGE));
		soundPoolMap.put(SOUND_MOVE,
				soundPool.load(this, R.raw.sound_move, SOUND_MOVE));
		soundPoolMap.put(SOUND_OK,
				soundPool.load(this, R.raw.sound_ok, SOUND_OK));
		soundPoolMap.put(SOUND_SLIDE,
				soundPool.load(this, R.raw.sound_slide, SOUND_SLIDE));

	}

	/**
	 * Uses the application context's default display, so the sizes are in pixels of the current
	 * orientation.
	 */
	private void initScreenAtt() {
		DisplayMetrics dm = getDeviceDisplayMetrics(getApplicationContext());
		mScaleDensity = dm.scaledDensity;
		mScreenWidth = dm.widthPixels;
		mScreenHeight = dm.heightPixels;
		resolution = mScreenWidth + "x" + mScreenHeight;
	}

	public DisplayMetrics getDeviceDisplayMetrics(Context context) {
		WindowManager windowsManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowsManager.getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
		return outMetrics;
	}

	/**
	 * Reads the saved network from the "wifi_info" preferences and connects only when both SSID
	 * and password are non-empty, so an open network stored with an empty password is skipped.
	 */
	private void connectDefaultWifi(){
		SharedPreferences wifiInfo = getInstance().getSharedPreferences("wifi_info", MODE_PRIVATE);
		String ssid = wifiInfo.getString("ssid", "");
		String secure = wifiInfo.getString("secure", "");
		String password = wifiInfo.getString("password", "");
		if(!ssid.equals("") && !password.equals("")){
			connect2Wifi(ssid, secure, password);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.d("mylog", "Cloudbox - onResume");
		UmengWrapper.onResume(this);

		if(mMusicPlayer != null){
			if(nativeGetCurMenuState() == 0){
				mMusicPlayer.play();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.d("mylog", "Cloudbox - onPause");
		UmengWrapper.onPause(this);
		// Pauses the music whenever the activity leaves the foreground.
		if(mMusicPlayer != null){
			mMusicPlayer.pause();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in onCreate.
		unregisterReceiver(networkStatusReceiver);
		Cocos2dxLocalStorage.destory();
		if(mMusicPlayer != null){
			mMusicPlayer.stop();
			mMusicPlayer = null;
		}
	}

	/**
	 * Releases the application's static resources, finishes the activity, then kills this process;
	 * nothing placed after these calls runs.
	 */
	public static void exitApp() {
		Log.d("mylog", "Exit App");
		MyApplication application = ((MyApplication) getInstance().getApplication());
		application.releaseStaticResource();

		getInstance().finish();
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}

	static void launchAppByPackageName(String packageName) {
		// Starts the app only when Utils.checkNullText accepts the name. Unlike the
		// LAUNCH_AN_APPLICATION message, it runs on the caller's thread and adds no NEW_TASK flag.
		if (Utils.checkNullText(packageName)) {
			Log.d("mylog", "launchAppByPackageName - " + packageName);
			Intent iIntent = getInstance().getPackageManager().getLaunchIntentForPackage(packageName);
			getInstance().startActivity(iIntent);
		}
	}

	static void uninstallAppByPackageName(String packageName) {
		Log.d("mylog", "uninstallAppByPackageName - " + packageName);
		Uri uri = Uri.fromParts("package", packageName, null);
		Intent newIntent = new Intent(Intent.ACTION_DELETE, uri);
		getInstance().startActivity(newIntent);
	}

	/**
	 * Seconds since the epoch, cut to an int.
	 */
	static int getTimeStamp() {
		return (int) (System.currentTimeMillis() / 1000);
	}

	/**
	 * Offers every installed home app through a chooser titled in Chinese.
	 */
	static void openLaunchers() {
		Intent i = new Intent(Intent.ACTION_MAIN);
		i.addCategory(Intent.CATEGORY_HOME);
		Intent choose = Intent.createChooser(i, "选择桌面");
		getInstance().startActivity(choose);
	}

	/**
	 * Returns 1 when the new network is enabled and 0 when no config could be built or enabling
	 * fails. Before adding the new network, it may disable the network the device is on, based on
	 * the id WifiUtil.getconfigId gives.
	 */
	static int connect2Wifi(String ssid, String secure, String password) {
		int result = 0;
		WifiManager wifiMng = (WifiManager) getInstance().getSystemService(Context.WIFI_SERVICE);
		WifiConfiguration wifiConfig = WifiUtil.createWifiConfig(ssid, password, secure, wifiMng);
		if (wifiConfig != null) {
			WifiInfo info = wifiMng.getConnectionInfo();
			int curIndex = WifiUtil.getconfigId(info.getSSID(), wifiMng);
			if (curIndex != -11) {
				wifiMng.disableNetwork(curIndex);
			}
			int netID = wifiMng.addNetwork(wifiConfig);
			wifiMng.saveConfiguration();

			// Passing true asks the system to disable the other configured networks, so the device
			// attempts this one.
			boolean bRet = wifiMng.enableNetwork(netID, true);
			result = bRet ? 1 : 0;
		}
		return result;
	}

	/**
	 * Joins the names with '^' and no trailing separator: {"a","b","c"} becomes "a^b^c", and an
	 * empty array sends "". On IOException native code is not called.
	 */
	static void fetchFavorApps() {
		try {
			String[] favors = AppUtil.getAllAppNames(1, 1);
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < favors.length; i++) {
				if (i == favors.length - 1) {
					sb.append(favors[i]);
				} else {
					sb.append(favors[i]).append("^");
				}
			}
			nativeFetchFavorApps(sb.toString());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	static void gotoNetworkSettings() {
		// Launch Wifi Settings
		Intent wifiSettingsIntent = new Intent(
				android.provider.Settings.ACTION_WIFI_SETTINGS);
		// A device without a Wi-Fi settings screen throws ActivityNotFoundException, which is
		// ignored.
		try {
			getInstance().startActivity(wifiSettingsIntent);
		} catch (ActivityNotFoundException e) {
			// Do nothing...
		}
	}

	/**
	 * Only the sign of change matters, and each call moves the volume one step within 0..max. It
	 * returns the new level as a fraction: with a maximum of 15, a level of 7 and change -3, the
	 * level becomes 6 and 0.4 is returned. At the maximum, a positive change leaves it there and
	 * returns 1.0.
	 */
	static float adjustVolume(int change) {
		AudioManager mAudioManager = getAudioManager();
		curVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		if (maxVolume <= 0) {
			maxVolume = mAudioManager
					.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		}
		if (change > 0 && curVolume < maxVolume) {
			curVolume += 1f;
			mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
					(int) curVolume, 0);
		} else if (change < 0 && curVolume > 0) {
			curVolume -= 1f;
			mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
					(int) curVolume, 0);
		}
		return curVolume / maxVolume;
	}

	/**
	 * The empty string object is not read by the SAVE_APPLICATION_ICON case.
	 */
	static void checkAppIconsSaving() {
		mHandler.obtainMessage(SAVE_APPLICATION_ICON, "").sendToTarget();
	}

	static void checkFavorAppIconsSaving() {
		mHandler.obtainMessage(SAVE_FAVORAPPLICATION_ICON, "").sendToTarget();
	}

	static void playLiveVideo(String stationId) {
		Log.d("mylog", "playLiveVideo:" + stationId);
		mHandler.obtainMessage(LAUNCH_LIVE_ACTIVITY, stationId).sendToTarget();
	}

	static void playVideo(byte[] bytes) {
		mHandler.obtainMessage(1000, bytes)
				.sendToTarget();
	}

	static void playVideoWithParam(byte[] bytes, int len) {
		mHandler.obtainMessage(1001)
				.sendToTarget();
	}

	static void getWeixinAlbumList() {
		mHandler.obtainMessage(GET_WEIXIN_ALBUM_LIST).sendToTarget();
	}

	static void installNewApk(String apkPath) {
		mHandler.obtainMessage(INSTALL_APPLICATION, apkPath).sendToTarget();
	}

	/**
	 * Stores the server, then syncs pre-installed photos only when the photo table already has at
	 * least one row.
	 */
	static void setBaseServer(String strServer) {
		SERVER = strServer;

		if (Photo.objects.getCount() > 0) {
			Log.d("mylog", "sync pre install photos after start app. syncPreInstallPhotos()");
			syncPreInstallPhotos();
		}
	}

	static void startWifiReceiverService() {
		Cloudbox.mHandler.obtainMessage(START_WIFI_RECEIVER).sendToTarget();
	}

	/**
	 * With a non-empty param the event carries the map {"key": param}; with an empty one it is
	 * sent bare.
	 */
	static void fireUmengEvent(String eventName, String param) {
		UmengWrapper.onResume(getContext());
		Log.d("mylog", "fireUmengEvent: " + eventName + "; " + param);
		if (param.length() > 0) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("key", param);
			UmengWrapper.onEvent(getContext(), eventName, map);
		} else {
			UmengWrapper.onEvent(getContext(), eventName);
		}
	}

	static void closeWifiReceiverService() {
		Cloudbox.mHandler.obtainMessage(CLOSE_WIFI_RECEIVER).sendToTarget();
	}

	static void playOrPauseMusicPlaying() {
		Cloudbox.mHandler.obtainMessage(PLAY_PAUSE_MUSIC).sendToTarget();
	}

	static void resetMusicPlaying() {
		Cloudbox.mHandler.obtainMessage(RESET_MUSIC).sendToTarget();
	}

	/**
	 * Returns the page for preferIndex as one string built by Photo.concat. When the page is empty
	 * it returns "" and posts COPY_PREINSTALL_IMAGES, so a later call can return the copied
	 * images.
	 */
	public static String getPhotos(int preferIndex) {
		Log.d("mylog", "getPhotos() invoked.");
		String s = "";
		List<Photo> photos = Photo.objects.nextPage(preferIndex);
		if (photos == null || photos.size() <= 0) {
			Cloudbox.mHandler.obtainMessage(COPY_PREINSTALL_IMAGES)
					.sendToTarget();
			Log.d("mylog", "Database is empty, return empty sting");
		} else {
			Log.d("mylog", "getPhotos size: " + photos.size());
			s = Photo.concat(photos);
		}
		return s;
	}

	static void clearPhotos() {
		Log.d("mylog", "clearPhotos()");
		// Deletion runs on the handler thread; native code learns it finished through
		// nativeClearDone.
		mHandler.obtainMessage(CLEAR_PHOTO_DATABASE).sendToTarget();
	}

	/**
	 * The USB methods delegate to the USBTransfer singleton bound to this activity.
	 */
	static String[] getUsbDevices() {
		return USBTransfer.getInstance(getInstance()).getUSBDevicePaths();
	}

	static String[] getSubDirs(String path) {
		return USBTransfer.getInstance(getInstance()).getSubDir(path);
	}

	static void transferUsbImages(String path) {
		USBTransfer.getInstance(getInstance()).transfer(path);
	}

	public static AudioManager getAudioManager() {
		return mAudioManager_;
	}

	/**
	 * The first result is cached under "__UID" and returned from then on. With a Wi-Fi MAC address
	 * "aa:bb:cc:dd:ee:ff" it stores "aabbccddeeff"; with no connection info or address it stores
	 * the device uuid from initEnvironment.
	 */
	public static String getUID() {
		String __uid = Cocos2dxHelper.getStringForKey("__UID", "");
		if (__uid.isEmpty()) {
			WifiManager manager = (WifiManager) getContext().getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = manager.getConnectionInfo();
			if (wifiInfo == null || wifiInfo.getMacAddress() == null) {
				Cocos2dxHelper.setStringForKey("__UID", uid);
				__uid = uid;
			} else {
				MACAddress = wifiInfo.getMacAddress();
				MACAddress = MACAddress.replace(":", "");
				MACAddress = MACAddress.replace(".", "");
				Cocos2dxHelper.setStringForKey("__UID", MACAddress);
				__uid = MACAddress;
			}
		}

		return __uid;
	}

	public static int port;// 端口号

	/**
	 * Math.random() * 8974 lies in [0, 8974), so after adding 1025 and rounding, the port is
	 * 1025..9999; each call picks a new one and stores it in port.
	 */
	public static int getPort() {
		port = (int) Math.round((Math.random() * 8974 + 1025));
		return port;
	}

	public static String ipaddress;

	public static String getLocalIpAddress() {

		try {
			for (Enumeration<NetworkInterface> infos = NetworkInterface
					.getNetworkInterfaces(); infos.hasMoreElements();) {
				NetworkInterface niFace = infos.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = niFace
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress mInetAddress = enumIpAddr.nextElement();
					if (!mInetAddress.isLoopbackAddress() && InetAddressUtils.isIPv4Address(mInetAddress.getHostAddress())) {
						ipaddress = mInetAddress.getHostAddress();
						getPort();
						return ipaddress + ":" + port;
					}
				}
			}
		} catch (SocketException ex) {

		}
		return null;
	}

	public static String html;

	/**
	 * Fetches the remote page text first and starts the service only on a data callback. Network
	 * and data errors start nothing. A JSON parse error keeps the previous html but still starts
	 * the service.
	 */
	public static void startRemoteInstallService() {
		NetCon.remotehtml(getContext(), new DataCallBack() {
			@Override
			public void start() {

			}

			@Override
			public void processNetError() {

			}

			@Override
			public void processDataError(String errorMessage) {

			}

			@Override
			public void processDataCallBack(String data) {
				try {
					JSONObject json = new JSONObject(data);
					html = JsonUtils.getString(json, "message", "");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				mHandler.sendEmptyMessage(START_REMOTE_INSTALL_SERVICE);
			}
		});


	}

	public static void stopRemoteInstallService() {
		Log.d("mylog", "stopRemoteInstallService");
		Intent myIntent = new Intent("cn.tellarel.service.RemoteInstallService");
		// Uses the same package-qualified intent as the start path, so it stops that same service.
		myIntent.setPackage(getInstance().getPackageName());
		getInstance().stopService(myIntent);
	}

	/**
	 * getPreferences uses this activity's own preference file, separate from "wifi_info" and from
	 * the Cocos2dx key-value store; a missing key gives "".
	 */
	public static String getPreferenceByKey(String key) {
		String defaultValue = "";
		return getInstance().getPreferences(MODE_PRIVATE).getString(key, defaultValue);
	}

	public static boolean setPreferenceByKey(String key, String val) {
		SharedPreferences preferences = getInstance().getPreferences(MODE_PRIVATE);
		// commit writes synchronously and returns whether the write succeeded.
		return preferences.edit().putString(key, val).commit();
	}

	/**
	 * Maps codes to values: 110 model, 120 brand, 130 manufacturer, 140 CPU ABI, 150 system
	 * version, 160 resolution, 170 MAC address. Any other code returns "".
	 */
	public static String getHardwareInfo(int target) {
		String result = "";
		switch (target) {
			case 110:
				result = Build.MODEL;
				break;
			case 120:
				result = Build.BRAND;
				break;
			case 130:
				result = Build.MANUFACTURER;
				break;
			case 140:
				result = Build.CPU_ABI;
				break;
			case 150:
				result = Utils.getSystemVersion();
				break;
			case 160:
				result = resolution;
				break;
			case 170:
				result = macaddr;
				break;
		}
		return result;
	}

	public static void getAlbumList() {
		String ctime = Photo.objects.getLastWeixinPhoto();
		Log.d("mylog", "getAlbumList ctime: " + ctime);
		String weixin_bind_key = Cocos2dxHelper.getStringForKey("weixin_bind_key", "0");
		// The default "0" and any bind key of four characters or fewer skip the sync; otherwise it
		// asks for photos newer than the last synced one.
		if (weixin_bind_key.length() > 4) {
			cn.tellarel.album.http.impl.NetCon.syncWeixin(getInstance(), weixin_bind_key, ctime, new WXSyncResponseHandler(getInstance()));
		}
	}

	public static String getLastWeixinFlag() {
		return Photo.objects.getLastWeixinPhoto();
	}

	public static void syncPreInstallPhotos() {
		Log.d("mylog", "Photo.objects.getDirtyPreInstallCount(): " + Photo.objects.getDirtyPreInstallCount());
		// Dirty pre-installed rows are removed before the sync request, so the response handler
		// fills a table without them.
		if (Photo.objects.getDirtyPreInstallCount() > 0) {
			Photo.objects.deleteDirtyPreInstallPhotos();
		}
		cn.tellarel.album.http.impl.NetCon.syncPreInstallPhotos(getInstance(), new PreInstallSyncResponseHandler(getInstance()));
	}

	public static void killBackgroundProcess() {
		ActivityManager am = (ActivityManager) getInstance().getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo info : processes) {
			// Kills background processes except entries with empty names, the listed system
			// processes, this app's own package prefix and the other listed prefixes.
			if (info != null && info.processName != null && info.processName.length() > 0) {
				String pkgName = info.processName;
				if (!"system".equals(pkgName)
					&& !"android.process.media".equals(pkgName)
					&& !"android.process.acore".equals(pkgName)
					&& !"com.android.phone".equals(pkgName)
					&& !pkgName.startsWith("cn.tellarel.cloudbox")
					&& !pkgName.startsWith("com.yunos.")
					&& !pkgName.startsWith("com.aliyun.")
					&& !pkgName.startsWith("com.alipay.")) {

					am.killBackgroundProcesses(pkgName);
					Log.d("mylog", "kill " + pkgName);
				}
			}
		}
	}

	/**
	 * Returns "" when the package lookup fails.
	 */
	public static String getAppVersionJNI() {
		String packageName = getPackageNameJNI();
		String versionName = "";
		try {
			PackageInfo pInfo = getContext().getPackageManager().getPackageInfo(packageName, 0);
			versionName = pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	public static String getPackageNameJNI() {
		ApplicationInfo ainfo = getContext().getApplicationInfo();
		return ainfo.packageName;
	}

	/**
	 * Path ends with "/download/" and the directory is created on first use; the
	 * INSTALL_APPLICATION case opens up its permissions.
	 */
	public static String getDownloadDir() {
		String appPath = getContext().getFilesDir().getAbsolutePath() + "/download/";
		File tf = new File(appPath);
		if (!tf.exists()) {
			tf.mkdirs();
		}
		return appPath;
	}

	public static void playSound(int sound) {
		// sound must be one of the SOUND_* ids loaded in initEnvironment; it plays at full volume
		// on both channels, priority 1, with no loop and at normal rate.
		soundPool.play(soundPoolMap.get(sound), 1, 1, 1, 0, 1);
	}

	static void saveWebImage(String url, String savedKey) {
		// url and key travel as one string joined by a newline, which SAVE_WEIXIN_QR splits, so
		// neither may contain a newline.
		mHandler.obtainMessage(SAVE_WEIXIN_QR, url+"\n"+savedKey).sendToTarget();
	}

	/**
	 * Downloads on the caller's thread to a fixed file, key.png, that is overwritten each time; an
	 * empty url does nothing. Only success writes the path under the key, so a failed download
	 * leaves the earlier value.
	 */
	static void saveWebImage2(String url, String savedKey) {
		if(url.isEmpty()){
			return;
		}
		Log.d("mylog", url + "\n" + savedKey);
		String imgPath = getInstance().getDir("img", MODE_PRIVATE).getAbsolutePath();
		imgPath += ("/" + savedKey + ".png");
		FinalHttp fh = new FinalHttp();
		fh.download(url, imgPath, new AjaxCallBack<File>() {
			@Override
			public void onSuccess(File newfile) {
				super.onSuccess(newfile);
				Log.d("mylog", "FinalHttp onSuccess - " + newfile.getAbsolutePath());
				Cocos2dxHelper.setStringForKey(savedKey, newfile.getAbsolutePath());
			}
		});
	}
}
