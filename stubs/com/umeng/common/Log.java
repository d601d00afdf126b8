package com.umeng.common;

/**
 * Stand-in for the analytics service's log switch.
 */
public class Log {
	public static boolean LOG = false;
}
