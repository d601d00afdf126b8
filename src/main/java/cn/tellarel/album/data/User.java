package cn.tellarel.album.data;

/**
 * A peer seen on the network: its name, address, host and MAC.
 */
public class User {
	private String userName;
	private String ip;
	private String hostName;
	private String mac;

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}
}
