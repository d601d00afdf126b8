/*
 * Runs the app's Wi-Fi receiver against a phone played by a UDP socket on loopback. The two sides
 * exchange colon-separated IPMSG text: a first field, then packet number, name, host, command
 * number, and an additional section that may itself contain colons. One test covers the entry
 * handshake and a two-file transfer fetched from a TCP file server that the test runs. Others
 * cover which senders are answered, the parser, and refusing a file when the album is full. Each
 * test that starts the receiver closes it in finally and waits for its UDP port to be released, so
 * the next test can bind it again.
 */
package cn.tellarel.cloudbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Handler;
import android.os.Looper;

import cn.tellarel.album.data.Photo;
import cn.tellarel.album.protocol.IpMessageConst;
import cn.tellarel.album.protocol.IpMessageProtocol;
import cn.tellarel.album.protocol.NetThreadHelper;
import cn.tellarel.album.transfer.NetTcpFileReceiveThread;
import cn.tellarel.album.utils.NetworkUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** A phone on 127.0.0.1 finds the box over IPMSG and sends it photos. */
@RunWith(RobolectricTestRunner.class)
public class WifiTest {
	private static final InetAddress LOOPBACK = InetAddress.getLoopbackAddress();
	private DatagramSocket phone;

	@Before
	public void setUp() throws Exception {
		IpMessageConst.BROADCAST_ADDRESS = "127.0.0.1";
		// Port 0 gives the phone a free port; the receiver's answers come back to this socket.
		phone = new DatagramSocket(new InetSocketAddress(LOOPBACK, 0));
		// Five seconds bounds each receive, so a missing answer fails the test instead of hanging
		// it; assertNoAnswer shortens this timeout.
		phone.setSoTimeout(5000);
	}

	@After
	public void tearDown() throws Exception {
		phone.close();
	}

	private void startReceiver() throws Exception {
		TestApp.start();
		Cloudbox.startWifiReceiverService();
		// The receiver is ready once the helper returned by newInstance has a user map and reports
		// itself at work.
		TestApp.waitFor("receiver", () -> users() != null && NetThreadHelper.newInstance(null, null).isOnWork());
	}

	/** Closes the receiver, waits until its port is free again and checks the exit notice went out. */
	private void closeReceiver() throws Exception {
		Cloudbox.closeWifiReceiverService();
		// A probe socket can bind the receiver's port only after the receiver has released it; the
		// probe closes at once, so the port stays free.
		TestApp.waitFor("port free", () -> {
			try (DatagramSocket probe = new DatagramSocket(IpMessageConst.PORT)) {
				return true;
			} catch (Exception e) {
				return false;
			}
		});
		// The exit notice is checked in the log, not on the wire: the command number for exit,
		// then ":1", then the destination 127.0.0.1.
		assertTrue(ShadowLog.getLogsForTag(NetThreadHelper.TAG).stream().anyMatch(
				log -> log.msg.contains(":" + IpMessageConst.IPMSG_BR_EXIT + ":1 to IP: 127.0.0.1")));
	}

	private static Map<String, ?> users() {
		return NetThreadHelper.newInstance(null, null).getUsers();
	}

	private static void send(DatagramSocket from, String text) throws Exception {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		// Every message goes to the receiver's fixed UDP port on loopback.
		from.send(new DatagramPacket(bytes, bytes.length, LOOPBACK, IpMessageConst.PORT));
	}

	private IpMessageProtocol receive() throws Exception {
		DatagramPacket packet = new DatagramPacket(new byte[1024], 1024);
		phone.receive(packet);
		// Only the filled length is decoded; longer messages would be cut at the 1024-byte buffer.
		return new IpMessageProtocol(new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8));
	}

	private void assertNoAnswer() throws Exception {
		// Leaves the timeout at 500 ms for the rest of the test; here a timeout is the passing
		// outcome.
		phone.setSoTimeout(500);
		try {
			fail("unexpected answer " + receive().getProtocolString());
		} catch (SocketTimeoutException expected) {
		}
	}

	@Test
	public void phoneIsAnsweredAndItsPhotosStored() throws Exception {
		// Two seeds give two different images; the file server sends images[i] for file id i.
		byte[][] images = { TestApp.jpeg(240, 180, 1), TestApp.jpeg(240, 180, 2) };
		List<String> requests = new CopyOnWriteArrayList<>();
		// The test plays the phone's file server on PORT_FILE, so it listens before the receiver
		// asks for any file.
		try (ServerSocket files = new ServerSocket(IpMessageConst.PORT_FILE, 5, LOOPBACK)) {
			Thread server = new Thread(() -> {
				for (int i = 0; i < 2; i++) {
					try (Socket socket = files.accept()) {
						byte[] buffer = new byte[1024];
						// A single read is taken to hold the whole request.
						String request = new String(buffer, 0, socket.getInputStream().read(buffer), StandardCharsets.UTF_8);
						requests.add(request);
						// The request's additional section is hex fields, such as "12c:0:0" for
						// packet 300 and file 0, so fields[1] selects which image to send.
						String[] fields = new IpMessageProtocol(request).getAdditionalSection().split(":");
						socket.getOutputStream().write(images[Integer.parseInt(fields[1], 16)]);
					} catch (Exception e) {
						// Any error ends the server thread quietly; the test then fails on its own
						// waits.
						return;
					}
				}
			});
			server.start();
			startReceiver();

			// The phone's additional section is "2", unlike the "1" the box answers with; the
			// second test shows that senders with "1" or a non-number get no answer.
			send(phone, "1:100:phone:phonehost:1:2");
			IpMessageProtocol answer = receive();
			assertEquals(IpMessageConst.IPMSG_ANSENTRY, answer.getCommandNo());
			assertEquals("1", answer.getAdditionalSection());
			// The phone is recorded under its IP address.
			assertTrue(users().containsKey("127.0.0.1"));

			// Each file entry is id, name, size in hex, then 0 and 1. It ends with the two
			// characters backslash and a. The sizes are the real lengths of the images.
			String list = "0:a.jpg:" + Integer.toHexString(images[0].length) + ":0:1:\\a"
					+ "1:b.jpg:" + Integer.toHexString(images[1].length) + ":0:1:\\a";
			// The command ORs the file-attach option with send-message. The text "photos" ends at
			// backslash and 0, after which the file list follows. Packet number 300 comes back in
			// the file requests.
			send(phone, "1:300:phone:phonehost:" + (IpMessageConst.IPMSG_FILEATTACHOPT | IpMessageConst.IPMSG_SENDMSG) + ":photos\\0" + list);
			TestApp.waitFor("two photos", () -> Photo.objects.getCount() == 2);
			TestApp.waitFor("progress", () -> TestApp.engineCalls().contains("nativeWifiTransfer(2, 2)"));
			for (Photo photo : Photo.objects.getNotPreInstallPhotos()) {
				assertEquals(Photo.SOURCE_WIFI_UPLOAD, photo.getSource());
			}
			IpMessageProtocol request = new IpMessageProtocol(requests.get(0));
			assertEquals(IpMessageConst.IPMSG_GETFILEDATA, request.getCommandNo());
			// The first file request names packet 300 in hex, file 0, then 0.
			assertEquals(Long.toHexString(300) + ":0:0", request.getAdditionalSection());
			server.join(5000);
		} finally {
			closeReceiver();
		}
	}

	@Test
	public void onlyOtherPlatformsFromOtherAddressesAreTakenAndExitRemovesThem() throws Exception {
		startReceiver();
		try {
			// Same additional section as the box's own "1", so this sender must be ignored.
			send(phone, "1:101:box2:boxhost:1:1");
			// A section that is not a number must be ignored as well.
			send(phone, "1:102:odd:oddhost:1:x");
			String own = NetworkUtils.getLocalIpAddress();
			assertNotNull(own);
			// A packet sent from the machine's own address gets no answer, even though its section
			// differs; the socket waits 500 ms for one.
			try (DatagramSocket self = new DatagramSocket(new InetSocketAddress(own, 0))) {
				self.setSoTimeout(500);
				send(self, "1:103:self:selfhost:1:2");
				try {
					self.receive(new DatagramPacket(new byte[1024], 1024));
					fail("own address answered");
				} catch (SocketTimeoutException expected) {
				}
			}
			send(phone, "1:104:phone:phonehost:1:2");
			assertEquals(IpMessageConst.IPMSG_ANSENTRY, receive().getCommandNo());
			// box2 and odd were sent from the phone's socket, so any answer to them would be
			// queued here after the phone's one answer.
			assertNoAnswer();
			assertEquals(1, users().size());

			// Command 2 from the phone's address removes its entry, which happens asynchronously.
			send(phone, "1:105:phone:phonehost:2:2");
			TestApp.waitFor("user removed", () -> users().isEmpty());
		} finally {
			closeReceiver();
		}
	}

	@Test
	public void protocolTextKeepsColonsInTheAdditionalSection() {
		// Colons after the command field stay in the additional section, and the text round-trips
		// unchanged.
		IpMessageProtocol message = new IpMessageProtocol("1:42:name:host:32:a:b\\0c");
		assertEquals("42", message.getPacketNo());
		assertEquals(32, message.getCommandNo());
		assertEquals("a:b\\0c", message.getAdditionalSection());
		assertEquals("1:42:name:host:32:a:b\\0c", message.getProtocolString());
		// Two messages built without text get different packet numbers.
		assertFalse(new IpMessageProtocol().getPacketNo().equals(new IpMessageProtocol().getPacketNo()));
	}

	@Test
	public void aFullAlbumRefusesTheFile() {
		TestApp.start();
		// Fills the album with 500 preinstalled photos before any file arrives.
		for (int i = 0; i < 500; i++) {
			Photo photo = new Photo();
			photo.setSource(Photo.SOURCE_PRE_INSTALL);
			photo.store();
		}
		// run is called directly on the test thread, so the refusal is finished when it returns:
		// the count stays 500 and the engine gets a zero report.
		new NetTcpFileReceiveThread(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()), "7",
				"127.0.0.1", new String[] { "0:a.jpg:5000:0:1:" }).run();

		assertEquals(500, Photo.objects.getCount());
		assertTrue(TestApp.engineCalls().contains("nativeWifiTransfer(0, 0)"));
	}
}
