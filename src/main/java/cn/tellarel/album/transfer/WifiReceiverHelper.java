/*
 * Singleton that ties a NetThreadHelper to a Handler for receiving files over the local network.
 * startService connects the socket and then announces presence. closeService announces departure
 * and then disconnects, so the two calls are meant to be made in that order. The Handler turns
 * file-send requests from the protocol layer into NetTcpFileReceiveThread instances, one thread
 * per request.
 */
package cn.tellarel.album.transfer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.tellarel.album.protocol.IpMessageConst;
import cn.tellarel.album.protocol.NetThreadHelper;
import cn.tellarel.play.utils.Log;

public class WifiReceiverHelper {
	private static final String TAG = "WifiReceiverHelper";

	private static WifiReceiverHelper instance;

	protected NetThreadHelper netThreadHelper;

	private Context mContext;

	public static WifiReceiverHelper getInstance(Context context) {
		if (instance == null) {
			instance = new WifiReceiverHelper(context);
		}
		return instance;
	}

	private WifiReceiverHelper(Context context) {
		Log.d(TAG, "getInstance()");
		// handler is an instance field whose initializer runs before the constructor body, so it
		// is already set when passed here.
		netThreadHelper = NetThreadHelper.newInstance(context, handler);
		mContext = context;
	}

	public void startService() {
		Log.d(TAG, "startService()");
		netThreadHelper.connectSocket();
		netThreadHelper.noticeOnline();
	}

	public void closeService() {
		Log.d(TAG, "closeService()");
		netThreadHelper.noticeOffline();
		netThreadHelper.disconnectSocket();
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			String s = null;
			switch (msg.what) {
			// file send requests from the network protocol layer
			case 1:
			case 2:
			case 3:
			case IpMessageConst.IPMSG_FILEATTACHOPT | IpMessageConst.IPMSG_SENDMSG:
				// obj holds { sender ip, file info, sender name, packet number }
				String[] extraMsg = (String[]) msg.obj;

				// A null or empty array is dropped; beyond that, the code assumes at least four
				// entries.
				if (extraMsg == null || extraMsg.length == 0)
					break;

				s = extraMsg[2] + "(" + extraMsg[0] + ")";
				Log.d("receive file....", "receive file from :" + s);
				final String senderIp = extraMsg[0];
				final String senderName = extraMsg[2];
				final String packetNo = extraMsg[3];
				String fileInfo = extraMsg[1];
				Log.d("receive file....", "receive file info:" + fileInfo);
				// Each piece of fileInfo split on the protocol separator becomes one entry in
				// paths, one per file.
				final String[] paths = fileInfo.split(IpMessageConst.SEPERATOR_FILEATTACHOOPT_SPLIT);
				Log.d(TAG, "Receive file send request, there are " + paths.length + " files.");

				s = "Sender IP:\t" + senderIp + "\n" + "Sender Name:\t" + senderName + "\n" + "File Counts:\t" + paths.length;
				// receive files
				Thread thread = new Thread(new NetTcpFileReceiveThread(mContext, handler, packetNo, senderIp, paths));
				thread.start();
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Wraps the text and command code in a Message and queues it on handler, so it is handled on
	 * the handler's thread.
	 */
	public void sendMessage(int cmd, String text) {
		Message msg = new Message();
		msg.obj = text;
		msg.what = cmd;
		sendMessage(msg);
	}

	public void sendMessage(Message msg) {
		handler.sendMessage(msg);
	}

	public void sendEmptyMessage(int what) {
		handler.sendEmptyMessage(what);
	}
}
