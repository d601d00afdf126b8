/*
 * Integer codes, 252 to 255, for file send and receive progress and success.
 */
package cn.tellarel.album.protocol;

/**
 * 自定义相关类型
 * 
 * 
 */
public class UsedConst {

	/**
	 * 文件收发的不同状态
	 */
	public static final int FILERECEIVEINFO = 253;
	public static final int FILERECEIVESUCCESS = 252;
	
	public static final int FILESENDINFO = 255;
	public static final int FILESENDSUCCESS = 254;
}
