/*
 * Runs the UDP side of a LAN peer exchange. One shared instance binds PORT, and connectSocket
 * starts a background thread that loops on receive. Each datagram is parsed into an
 * IpMessageProtocol, filtered by acceptRule, and then used to update the users map (keyed by
 * sender IP) and to post Handler messages: 1 on entry, 2 on exit, 3 on an answer, and a
 * file-attach code for messages carrying a file. Outgoing datagrams are queued on a single-thread
 * executor and are dropped unless connectSocket has succeeded. disconnectSocket queues the
 * socket's close behind pending sends, then waits for the receive thread, whose exit clears
 * udpSocket, udpResPacket and udpThread so connectSocket can bind again.
 */
package cn.tellarel.album.protocol;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.tellarel.album.MyApplication;
import cn.tellarel.album.data.User;
import cn.tellarel.album.utils.Configuration;
import cn.tellarel.album.utils.NetworkUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 采用UDP的方式来进行通信，故采用多线程来进行通信，通过线程的开启，来保证不影响主线程的工作
 * 
 */
public class NetThreadHelper implements Runnable {
	private Context mContext;
	public static final String TAG = "NetThreadHelper";
	/**
	 * Set true by connectSocket; set false by the close task queued in disconnectSocket or by a
	 * failed receive, either of which ends the loop in run.
	 */
	private boolean onWork = false;// 线程是否继续运行的标志

	/**
	 * 实现网络线程的开启和关闭
	 */
	private Thread udpThread = null; // 用来创建UDP的线程，从收到的消息进行分析，然后返回相应的结果

	/**
	 * 网络数据传输包和缓存区
	 */
	private Handler mHandler;// 用来调用UI更新
	/**
	 * Read once from MyApplication in the constructor and put into every outgoing packet as the
	 * sender name.
	 */
	private String selfName;// 发送者
	/**
	 * Holds the application's getmSelfHost value and goes out as the sender host of every packet.
	 */
	private String selfGroup;// 发送者的组
	/**
	 * Bound to PORT by connectSocket and shared by the receive thread and queued sends; run sets
	 * it to null when the loop ends.
	 */
	private DatagramSocket udpSocket = null; // UDP连接套接字

	private DatagramPacket udpSendPacket = null; // UDP发送包

	/**
	 * Wraps resBuffer and is reused for every receive, so its address and port describe only the
	 * latest datagram; addUser, acceptRule and the entry reply all read them while that datagram
	 * is handled.
	 */
	private DatagramPacket udpResPacket = null; // UDP接收包

	/**
	 * Datagrams longer than BUFFERLENGTH bytes are cut to this size by receive.
	 */
	private byte[] resBuffer = new byte[BUFFERLENGTH]; // 接收数据缓冲区

	private byte[] sendBuffer = null; // 发送数据缓冲区

	/**
	 * Sends run one at a time, in call order, and disconnectSocket queues the socket's close
	 * behind them, so the exit notice goes out before the port is freed.
	 */
	private final ExecutorService sendExecutor = Executors.newSingleThreadExecutor();

	private static final int BUFFERLENGTH = 1024;

	/**
	 * 用户信息Map，以用户IP为键
	 */
	private Map<String, User> users = new ConcurrentHashMap<String, User>(); // 用于保存用户信息
	private int userCount = 0;

	/**
	 * Created lazily by newInstance and kept for the life of the process.
	 */
	private static NetThreadHelper instance = null;

	/**
	 * Constructor
	 * 
	 * @param context
	 * @param handler
	 */
	private NetThreadHelper(Context context,Handler handler) {
		mContext = context;
		mHandler = handler;
		// The application context must be a MyApplication, or this cast throws ClassCastException.
		MyApplication application = (MyApplication)mContext.getApplicationContext();
		this.selfName = application.getmSelfName();
		this.selfGroup = application.getmSelfHost();
	}
	
	public boolean isOnWork() {
		return onWork;
	}

	/**
	 * Only the first call's context and handler are kept; later calls return the same object and
	 * ignore their arguments.
	 */
	public static NetThreadHelper newInstance(Context context,Handler handler) {
		if (instance == null) {
			instance = new NetThreadHelper(context,handler);
		}
		return instance;
	}

	/**
	 * 发出一个IPMSG_BR_ENTRY广播消息，来通知其他的用户
	 * 
	 */
	public void noticeOnline() {
		IpMessageProtocol ipmsgSend = new IpMessageProtocol();
		ipmsgSend.setVersion(String.valueOf(IpMessageConst.VERSION));
		ipmsgSend.setSenderName(selfName);
		ipmsgSend.setSenderHost(selfGroup);
		ipmsgSend.setCommandNo(IpMessageConst.IPMSG_BR_ENTRY);
		// The additional section carries this device's platform number, which the receiver's
		// acceptRule compares with its own to drop entry packets from the same platform.
		ipmsgSend.setAdditionalSection(Configuration.PLATFORM+"");

		try {
			// Limited broadcast by default, sent to PORT on every host of the local segment.
			InetAddress broadcastAddr = InetAddress.getByName(IpMessageConst.BROADCAST_ADDRESS);
			sendUdpData(ipmsgSend.getProtocolString(), broadcastAddr, IpMessageConst.PORT);
			
		} catch (UnknownHostException e) {
			e.printStackTrace();
			Log.e(TAG, "noticeOnline()....error");
		}
	}

	/**
	 * 下线通知
	 */
	public void noticeOffline() {
		IpMessageProtocol ipmsgSend = new IpMessageProtocol();
		ipmsgSend.setVersion(String.valueOf(IpMessageConst.VERSION));
		ipmsgSend.setSenderName(selfName);
		ipmsgSend.setSenderHost(selfGroup);
		// Same packet shape as noticeOnline with the exit command; receivers remove the entry
		// keyed by this host's IP.
		ipmsgSend.setCommandNo(IpMessageConst.IPMSG_BR_EXIT);
		ipmsgSend.setAdditionalSection(Configuration.PLATFORM+"");

		try {
			InetAddress broadcastAddr = InetAddress.getByName(IpMessageConst.BROADCAST_ADDRESS);
			sendUdpData(ipmsgSend.getProtocolString(), broadcastAddr, IpMessageConst.PORT);

		} catch (UnknownHostException e) {
			e.printStackTrace();
			Log.e(TAG, "noticeOnline()....error");
		}
	}
	public void refreshUsers() {
		// Empties the map, then rebroadcasts entry so peers answer with IPMSG_ANSENTRY and refill
		// it; message 1 lets the UI show the emptied list at once.
		users.clear();
		noticeOnline();
		mHandler.sendEmptyMessage(1);
	}

	/**
	 * 发送数据UDP
	 * 
	 * @param sendStr
	 *            需要发送的数据
	 * @param sendto
	 *            IP地址
	 * @param sendPort
	 *            发送端口
	 */
	public synchronized void sendUdpData(final String sendStr, final InetAddress sendto, final int sendPort) {
		// Nothing is sent unless connectSocket has succeeded and disconnectSocket has not run
		// since. Sends run on sendExecutor, so the caller never blocks on the network.
		if (onWork) {
			// The socket is captured now, so the queued task still holds it after run sets the
			// field to null; if it has been closed by then, send throws IOException, which is only
			// logged.
			final DatagramSocket socket = udpSocket;
			sendExecutor.execute(new Runnable() {
				@Override
				public void run() {
					try {
						// Encoded as UTF-8 to match the decoding in run.
						sendBuffer = sendStr.getBytes("utf-8");
						udpSendPacket = new DatagramPacket(sendBuffer, sendBuffer.length, sendto, sendPort);
						socket.send(udpSendPacket);
						Log.i(TAG, "Success send UDP data: " + sendStr + " to IP: " + sendto.getHostAddress());
						udpSendPacket = null;
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
						Log.e(TAG, "sendUdpData(String sendStr, int port)....System donot support GBK encoding");
					} catch (IOException e) {
						e.printStackTrace();
						udpSendPacket = null;
						Log.e(TAG, "sendUdpData(String sendStr, int port)....Failed to send UDP package");
					}
				}
			});

		}
	}

	@Override
	public void run() {
		// receive blocks until a datagram arrives. disconnectSocket closes the socket, which makes
		// receive throw and ends the loop.
		while (onWork) {
			try {
				// receive shrinks the packet length to the last datagram's size. Restoring
				// BUFFERLENGTH before each receive, also after a skipped packet, stops later,
				// larger datagrams from being cut short.
				udpResPacket.setLength(BUFFERLENGTH);
				// A close from disconnectSocket makes this throw as well, so the catch below is
				// the normal shutdown path as well as the failure path.
				udpSocket.receive(udpResPacket);
			} catch (IOException e) {
				onWork = false;
				udpResPacket = null;
				if (udpSocket != null) {
					udpSocket.close();
					udpSocket = null;
				}
				udpThread = null;
				Log.e(TAG, "failed to receive UDP packet. thread stop.");
				break;
			}
			// Zero-length datagrams are skipped without parsing.
			if (udpResPacket.getLength() == 0) {
				Log.i(TAG, "failed to receive UDP data or length of received data is 0");
				continue; // 如果收到数据长度为0，继续等待数据
			}
			String ipmsgStr = "";
			try {
				// If decoding fails, ipmsgStr stays empty and is still parsed below.
				ipmsgStr = new String(resBuffer, 0, udpResPacket.getLength(), "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				Log.e(TAG, "System donot support UTF-8 encoding");
			}
			Log.i(TAG, "Receive UDP data:" + ipmsgStr);
			// 获取IP消息协议类的对象
			IpMessageProtocol ipmsgPro = new IpMessageProtocol(ipmsgStr);
			int commandNo = ipmsgPro.getCommandNo(); // 获取命令字
			// The low byte is the command and the higher bits are option flags; for example
			// 0x00200020 & 0xff gives 0x20, IPMSG_SENDMSG with IPMSG_FILEATTACHOPT set.
			int commandNo2 = commandNo & 0xff;

			//在此help内监听并过滤所有非正常收发包的udp包，确保有效包能被正常处理。
			if (!acceptRule(commandNo2, ipmsgPro)) {
				continue;
			}

			switch (commandNo2) {
			//接收上线通知包，将来包地址加入用户表，并返回相关报文。
			case IpMessageConst.IPMSG_BR_ENTRY: {
				// addUser must run before the next receive, because it reads the sender address
				// from udpResPacket.
				addUser(ipmsgPro);// 将新用户的信息添加至users
				mHandler.sendEmptyMessage(1);
				IpMessageProtocol ipmsgSend = new IpMessageProtocol();
				ipmsgSend.setVersion(String.valueOf(IpMessageConst.VERSION));
				ipmsgSend.setSenderName(selfName);
				ipmsgSend.setSenderHost(selfGroup);
				ipmsgSend.setCommandNo(IpMessageConst.IPMSG_ANSENTRY);
				ipmsgSend.setAdditionalSection(Configuration.PLATFORM+"");
				// The answer goes straight back to the datagram's source address and port rather
				// than being broadcast.
				sendUdpData(ipmsgSend.getProtocolString(), udpResPacket.getAddress(), udpResPacket.getPort());
				break;
			}
			//接收下线通知包，将被通知地址从用户表中删除。
			case IpMessageConst.IPMSG_BR_EXIT: {
				// Removal is keyed by the packet's source address, not by any name in the packet.
				String userIp = udpResPacket.getAddress().getHostAddress();
				users.remove(userIp);
				mHandler.sendEmptyMessage(2);
				Log.i(TAG, "remove ip from " + userIp);
				break;
			}
			//接收上线通知确认通知包，将来包地址加入用户表。
			case IpMessageConst.IPMSG_ANSENTRY: {
				addUser(ipmsgPro);
				mHandler.sendEmptyMessage(3);
				break;
			}
			//接收发送消息包
			case IpMessageConst.IPMSG_SENDMSG: {
				String senderIp = udpResPacket.getAddress().getHostAddress();
				String senderName = ipmsgPro.getSenderName();
				String additionStr = ipmsgPro.getAdditionalSection();// 获取附加信息
				// The pattern matches the two-character text backslash-zero, not a NUL byte; for
				// example "hi\0info" splits into "hi" and "info".
				String[] splitStr = additionStr.split(IpMessageConst.SEPERATOR_ZERO_SPLIT);
				for (int i = 0; i < splitStr.length; i++) {
					Log.d(TAG, "splitStr[]: " + splitStr[i]);
				}

				// The file option is tested on the full command, since the low-byte mask removed
				// it, and a second part must exist to be passed on.
				if ((IpMessageConst.IPMSG_FILEATTACHOPT & commandNo) == IpMessageConst.IPMSG_FILEATTACHOPT
						&& splitStr.length > 1) {
					Message msg = new Message();
					// The message code is 0x00200020, and obj holds sender IP, the second split
					// part, sender name and packet number, in that order.
					msg.what = IpMessageConst.IPMSG_FILEATTACHOPT | IpMessageConst.IPMSG_SENDMSG;
					String[] extraMsg = new String[] { senderIp, splitStr[1], senderName, ipmsgPro.getPacketNo() };
					msg.obj = extraMsg;
					mHandler.sendMessageDelayed(msg, 500);
				}
				break;
			}

			}
		}
		// The loop also ends when onWork is cleared; this cleanup then runs, and the null check
		// covers a socket already closed in the catch above.
		udpResPacket = null;
		if (udpSocket != null) {
			udpSocket.close();
			udpSocket = null;
		}
		udpThread = null;
	}

	/**
	 * 1、创建基本IPMSG套接字，绑定端口9029
	 * 2、创建DataGramPacket对象接收数据包，receive时将收到的数据包绑定在此对象上
	 * 3、如果socket绑定成功，则onWork设置为true，并开启监听线程
	 * 4、如果绑定失败，断开连接
	 */
	public boolean connectSocket() {
		boolean result = false;
		try {
			// An existing socket and packet are reused, so repeated calls don't rebind.
			if (udpSocket == null) {
				udpSocket = new DatagramSocket(IpMessageConst.PORT);
				Log.i(TAG, "connectSocket()....bind UDP port" + IpMessageConst.PORT + "???");
			}
			if (udpResPacket == null) {
				udpResPacket = new DatagramPacket(resBuffer, BUFFERLENGTH);
			}
			// onWork must be true before the thread starts, or run would exit at once.
			this.onWork = true;
			// Starts nothing if a receive thread still exists.
			startThread();
			result = true;
		} catch (SocketException e) {
			e.printStackTrace();
			// A bind failure, for example PORT already in use, clears any partial state through
			// disconnectSocket, and the method returns false.
			disconnectSocket();
			Log.e(TAG, "connectSocket()....bind UDP port " + IpMessageConst.PORT + "error");
		}
		return result;
	}

	/**
	 * 停止线程
	 */
	public void disconnectSocket() {
		// Because the close is queued on sendExecutor, it runs after every send queued before it;
		// for example, noticeOffline followed by disconnectSocket still sends the exit notice.
		final DatagramSocket socket = udpSocket;
		sendExecutor.execute(new Runnable() {
			@Override
			public void run() {
				onWork = false;
				if (socket != null) {
					socket.close();
				}
			}
		});
		// Blocks the caller until run has finished.
		stopThread();
	}

	/**
	 * 停止udp线程: waits until run() has ended and cleared the socket, so connectSocket can start
	 * again right after.
	 */
	private void stopThread() {
		// Copied to a local because run sets udpThread to null as it ends.
		Thread thread = udpThread;
		if (thread != null) {
			try {
				thread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		Log.i(TAG, "stop listen to UDP data");
	}

	/**
	 * 开启udp数据监听线程
	 */
	private void startThread() {
		// Keeps at most one receive thread per instance.
		if (udpThread == null) {
			udpThread = new Thread(this);
			udpThread.start();
			Log.i(TAG, "start to listen UDP data");
		}
	}

	/**
	 * 将用户信息保存到users列表中
	 * 
	 * @param ipmsgPro
	 */
	private synchronized void addUser(IpMessageProtocol ipmsgPro) {
		// The IP comes from the current received packet, so the key is the real source address,
		// whatever the packet body says.
		String userIp = udpResPacket.getAddress().getHostAddress();

		
		User user = new User();
		user.setUserName(ipmsgPro.getSenderName());
		user.setIp(userIp);
		user.setHostName(ipmsgPro.getSenderHost());
		user.setMac("");
		// A second entry from the same IP overwrites the first record.
		users.put(userIp, user); // 通过当前的IP地址向users添加用户信息
		Log.i(TAG, "success to add user from ip" + userIp);
	}

	public Map<String, User> getUsers() {
		// This is the live map, so later changes by the receive thread show through to the caller.
		return users;
	}

	public boolean acceptRule(int commandNo, IpMessageProtocol ipmsgPro) {
		boolean accepted = false;
		String resAddress = udpResPacket.getAddress().getHostAddress();

		// Packets from this device's own IP are always refused, checked first.
		if (TextUtils.equals(resAddress, NetworkUtils.getLocalIpAddress())) {
			Log.i(TAG, "Receive UPD data send by self. continue");
		} else if (commandNo != IpMessageConst.IPMSG_BR_ENTRY && commandNo != IpMessageConst.IPMSG_ANSENTRY) {
			accepted = true;
		} else {
			// 上线包和应答包只接收平台类型与本机不同的终端发来的包
			String addition = ipmsgPro.getAdditionalSection();
			try {
				int oppositeSidePlatform = Integer.valueOf(addition);
				// XOR is zero only when both platform numbers are equal; for example, 1 ^ 2 = 3 is
				// accepted and 1 ^ 1 = 0 is dropped.
				int result = (Configuration.PLATFORM ^ oppositeSidePlatform);
				String packetType = commandNo == IpMessageConst.IPMSG_BR_ENTRY ? "online":"ansentry";
				if (result == 0) {
					Log.d(TAG, "Receive packet "+packetType+" from same type terminal, discard.");
				} else {
					Log.d(TAG, "Receive packet "+packetType+" from different type terminal, accept.");
				}
				//if equal, not to add this packet's address to users.
				accepted = result != 0;
			} catch (NumberFormatException e) {
				Log.e(TAG, "Addition data in online packet should be integer value.");
				e.printStackTrace();
			}
		}
		return accepted;
	}

}
