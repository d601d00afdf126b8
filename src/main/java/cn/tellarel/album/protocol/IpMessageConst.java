package cn.tellarel.album.protocol;

/**
 * IPMSG协议命令及相关信息
 * 
 */
public class IpMessageConst {
	public static final int VERSION = 1;
	public static final int PORT = 9029;
	public static final int PORT_FILE = 9030;

	/**
	 * Where entry and exit notices go: the limited broadcast by default; a run on one machine
	 * points it at a loopback address.
	 */
	public static String BROADCAST_ADDRESS = "255.255.255.255";

	/**
	 * 必须在局域网环境中发送一条通知给所有的用户，以使大家更新自己的用户列表
	 */
	public static final int IPMSG_BR_ENTRY = 0x00000001;

	/**
	 * 用户下线
	 */
	public static final int IPMSG_BR_EXIT = 0x00000002;

	/**
	 * 告诉新加入的用户：我在这里，方便聊天
	 */
	public static final int IPMSG_ANSENTRY = 0x00000003;

	/**
	 * 发送消息
	 */
	public static final int IPMSG_SENDMSG = 0x00000020;

	/**
	 * 接收端收到时，返回一个确认收到的通知
	 */
	public static final int IPMSG_RECVMSG = 0x00000021;


	/**
	 * 获取文件
	 */
	public static final int IPMSG_GETFILEDATA = 0x00000060;

	/**
	 * 释放文件，比如中止文件的传送等
	 */
	public static final int IPMSG_RELEASEFILES = 0x00000061;

	/**
	 * 如果发送了文件，这个可选项标识文件将被紧随其后
	 */
	public static final int IPMSG_FILEATTACHOPT = 0x00200000;

	public static final int IPMSG_FILE_REGULAR = 0x00000001;

	/**
	 * These hold a backslash followed by '0', not a NUL character; split on the _SPLIT form, which
	 * is the regex that matches that backslash literally.
	 */
	public static final String SEPERATOR_ZERO = "\\0";
	public static final String SEPERATOR_ZERO_SPLIT = "\\\\0";

	/**
	 * Same two-character form, here a backslash followed by 'a'.
	 */
	public static final String SEPERATOR_FILEATTACHOOPT = "\\a";
	public static final String SEPERATOR_FILEATTACHOOPT_SPLIT = "\\\\a";

}
