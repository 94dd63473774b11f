/*
 * Stand-in for the Facebook SDK 3.x (com.facebook): the base of the errors the SDK reports.
 */
package com.facebook;

public class FacebookException extends RuntimeException {

	public FacebookException(String message) {
		super(message);
	}
}
