/*
 * run walks the offered entries in order. For each regular file it checks the album rules, picks a
 * target file, fetches the bytes in receive, stores the photo, tells the handler with
 * FILERECEIVESUCCESS and reports progress to the engine as (files done, total). A refusal or any
 * failure ends the whole run and reports (0, 0); files fetched before that stay stored. The fields
 * are set once in the constructor and only read afterwards.
 */
package cn.tellarel.album.transfer;

import android.content.Context;
import android.os.Handler;

import cn.tellarel.album.MyApplication;
import cn.tellarel.album.data.Photo;
import cn.tellarel.album.protocol.IpMessageConst;
import cn.tellarel.album.protocol.IpMessageProtocol;
import cn.tellarel.album.protocol.UsedConst;
import cn.tellarel.album.rules.FileStorageRule;
import cn.tellarel.album.utils.Configuration;
import cn.tellarel.cloudbox.Cloudbox;
import cn.tellarel.play.utils.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * Fetches the files a phone offered in one IPMSG send-with-files message, one TCP connection to
 * the phone's PORT_FILE each. A file entry is "fileID:fileName:size:mtime:attr:" with the
 * numbers in hex; only regular files are fetched. The request is an IPMSG_GETFILEDATA message
 * whose additional section is "packetNo:fileID:offset" in hex, the packet number being that of
 * the offer; the phone answers with the file's bytes.
 */
public class NetTcpFileReceiveThread implements Runnable {
	private static final String TAG = "NetTcpFileReceiveThread";

	private final Context mContext;
	private final Handler mHandler;
	private final String mPacketNo;
	private final String mSenderIp;
	private final String[] mFileInfos;

	public NetTcpFileReceiveThread(Context context, Handler handler, String packetNo, String senderIp, String[] fileInfos) {
		mContext = context;
		mHandler = handler;
		mPacketNo = packetNo;
		mSenderIp = senderIp;
		mFileInfos = fileInfos;
	}

	@Override
	public void run() {
		// total counts the non-blank entries first, so each progress report has a denominator;
		// skipped non-regular entries lower it later. Example: one image entry, one blank, one
		// directory: total is 2, then 1, so the single image reports (1, 1).
		int total = 0;
		for (String info : mFileInfos) {
			if (info.trim().length() > 0) {
				total++;
			}
		}
		int index = 0;
		try {
			for (String info : mFileInfos) {
				if (info.trim().length() == 0) {
					continue;
				}
				// Example entry "1:a.jpg:4e20:...": fileID 1, name a.jpg, size 0x4e20 = 20000
				// bytes. A malformed number throws and ends the run through the catch below.
				String[] fields = info.split(":");
				long size = Long.parseLong(fields[2], 16);
				// Only the low 8 bits of the hex attribute are compared, so extra flag bits above
				// them do not stop a regular file.
				if ((Integer.parseInt(fields[4], 16) & 0xff) != IpMessageConst.IPMSG_FILE_REGULAR) {
					total--;
					continue;
				}
				// Checked again before each file, so the album rules can stop a batch partway
				// through.
				if (!FileStorageRule.acceptReceive(mContext)) {
					Log.d(TAG, "File Storage Rule don't accept " + fields[1]);
					Cloudbox.nativeWifiTransfer(0, 0);
					return;
				}
				File file = FileStorageRule.generate(mContext, fields[1]);
				receive(Long.parseLong(fields[0], 16), size, file);
				// Reached only after receive got every byte, because a short transfer throws
				// before this line.
				FileStorageRule.acceptStore(file.getAbsolutePath(), Photo.SOURCE_WIFI_UPLOAD);
				mHandler.obtainMessage(UsedConst.FILERECEIVESUCCESS, file.getAbsolutePath()).sendToTarget();
				index++;
				// index counts fetched files only, so it reaches total when every regular file has
				// arrived.
				Cloudbox.nativeWifiTransfer(index, total);
			}
		} catch (Exception e) {
			// Any exception, whether from parsing, the socket or storing, stops the remaining
			// files.
			Log.e(TAG, "receive file from " + mSenderIp + " failed: " + e);
			Cloudbox.nativeWifiTransfer(0, 0);
		}
	}

	/**
	 * The request gets its own fresh packet number from the IpMessageProtocol constructor, while
	 * the additional section carries the offer's number turned from decimal into hex: "1700000000"
	 * becomes "6553f100". The offset is always 0, so the whole file is asked for. A packet number
	 * that is not decimal throws NumberFormatException before any file is opened.
	 */
	private void receive(long fileId, long size, File file) throws IOException {
		MyApplication app = (MyApplication) mContext.getApplicationContext();
		IpMessageProtocol request = new IpMessageProtocol();
		request.setVersion(String.valueOf(IpMessageConst.VERSION));
		request.setSenderName(app.getmSelfName());
		request.setSenderHost(app.getmSelfHost());
		request.setCommandNo(IpMessageConst.IPMSG_GETFILEDATA);
		request.setAdditionalSection(Long.toHexString(Long.parseLong(mPacketNo)) + ":" + Long.toHexString(fileId) + ":0");
		// Opening the FileOutputStream creates or empties the target; both resources close even on
		// failure.
		try (Socket socket = new Socket(mSenderIp, IpMessageConst.PORT_FILE);
				OutputStream out = new FileOutputStream(file)) {
			socket.getOutputStream().write(request.getProtocolString().getBytes(Configuration.DATA_ENCODING));
			socket.getOutputStream().flush();
			InputStream in = socket.getInputStream();
			byte[] buffer = new byte[Configuration.SOCKET_BUFFER_SIZE];
			long received = 0;
			int n;
			// Each read is capped at the bytes still missing, so nothing past size goes into the
			// file. Example: size 20000 with an 8192-byte buffer reads 8192, 8192, then 3616.
			while (received < size && (n = in.read(buffer, 0, (int) Math.min(buffer.length, size - received))) != -1) {
				out.write(buffer, 0, n);
				received += n;
			}
			// The stream ended before size bytes came.
			if (received < size) {
				throw new IOException("got " + received + " of " + size + " bytes");
			}
		} catch (IOException e) {
			// The catch of a try-with-resources runs after the streams are closed, so the partial
			// file can be deleted here before the error goes on to run.
			file.delete();
			throw e;
		}
	}
}
