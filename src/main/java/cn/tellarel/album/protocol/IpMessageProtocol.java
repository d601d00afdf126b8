package cn.tellarel.album.protocol;

/**
 * One IPMSG datagram as text: "version:packetNo:senderName:senderHost:commandNo:additionalSection".
 * The additional section is the rest of the text and may itself hold ':'.
 */
public class IpMessageProtocol {
	private static long sLastPacketNo = 0;

	private String version;
	private String packetNo;
	private String senderName;
	private String senderHost;
	private int commandNo;
	private String additionalSection = "";

	/**
	 * A new message with a fresh packet number: the time in seconds, or one more than the last
	 * number given out when that is not smaller.
	 */
	public IpMessageProtocol() {
		synchronized (IpMessageProtocol.class) {
			sLastPacketNo = Math.max(System.currentTimeMillis() / 1000, sLastPacketNo + 1);
			packetNo = String.valueOf(sLastPacketNo);
		}
	}

	/**
	 * Parses a received message. Missing fields stay null and a command that is not a number
	 * reads 0, which no command handles.
	 */
	public IpMessageProtocol(String protocolString) {
		String[] parts = protocolString.split(":", 6);
		version = parts[0];
		packetNo = parts.length > 1 ? parts[1] : null;
		senderName = parts.length > 2 ? parts[2] : null;
		senderHost = parts.length > 3 ? parts[3] : null;
		if (parts.length > 4) {
			try {
				commandNo = Integer.parseInt(parts[4].trim());
			} catch (NumberFormatException e) {
				commandNo = 0;
			}
		}
		additionalSection = parts.length > 5 ? parts[5] : "";
	}

	public String getProtocolString() {
		return version + ":" + packetNo + ":" + senderName + ":" + senderHost + ":" + commandNo + ":" + additionalSection;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getPacketNo() {
		return packetNo;
	}

	public String getSenderName() {
		return senderName;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public String getSenderHost() {
		return senderHost;
	}

	public void setSenderHost(String senderHost) {
		this.senderHost = senderHost;
	}

	public int getCommandNo() {
		return commandNo;
	}

	public void setCommandNo(int commandNo) {
		this.commandNo = commandNo;
	}

	public String getAdditionalSection() {
		return additionalSection;
	}

	public void setAdditionalSection(String additionalSection) {
		this.additionalSection = additionalSection;
	}
}
