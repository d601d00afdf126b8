package cn.tellarel.network.listener;

/**
 * One line of netcfg output: interface, state, address with prefix length, and flags in hex.
 */
public class NetworkStatus {
	private String type = "";
	private String status = "";
	private String IP = "";
	private String hexCode = "";

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getIP() {
		return IP;
	}

	public void setIP(String IP) {
		this.IP = IP;
	}

	public String getHexCode() {
		return hexCode;
	}

	public void setHexCode(String hexCode) {
		this.hexCode = hexCode;
	}
}
