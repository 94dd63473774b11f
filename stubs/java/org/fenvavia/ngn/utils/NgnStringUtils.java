/*
 * Stand-in for the SIP stack's string helpers (org.fenvavia.ngn).
 */
package org.fenvavia.ngn.utils;

public class NgnStringUtils {
	public static boolean isNullOrEmpty(String s) {
		return s == null || s.length() == 0;
	}
}
