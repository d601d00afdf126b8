package cn.tellarel.easyndk;

import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * Pairs a reflected Method with a JSONObject holding its parameters.
 */
public class NDKMessage {
	public Method methodToCall;
	public JSONObject methodParams;
}
