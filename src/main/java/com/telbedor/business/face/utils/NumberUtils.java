package com.telbedor.business.face.utils;

public class NumberUtils {

	/**
	 * transform float to double via its decimal string form
	 */
	public static double floatToDouble(float f){
		// Going through the decimal string keeps the short printed form, e.g. 0.1f becomes 0.1
		// rather than 0.10000000149011612.
		return Double.valueOf(String.valueOf(f));
		
	}
	
}
