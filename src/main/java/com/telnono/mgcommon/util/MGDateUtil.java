package com.telnono.mgcommon.util;

public class MGDateUtil
{
	/**
	 * Returns the current time in milliseconds
	 */
	public static Long getCurrentDateInMillis(){
		// Wall-clock milliseconds since the epoch; it jumps if the device clock is changed.
		return System.currentTimeMillis();
	}
}
