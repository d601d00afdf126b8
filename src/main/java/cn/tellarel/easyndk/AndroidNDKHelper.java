package cn.tellarel.easyndk;

/**
 * Holds the object whose methods the native side's messages are meant for.
 */
public class AndroidNDKHelper {
	private static Object callHandler = null;

	public static void SetNDKReciever(Object receiver) {
		callHandler = receiver;
	}
}
