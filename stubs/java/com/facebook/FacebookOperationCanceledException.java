/*
 * Stand-in for the Facebook SDK 3.x (com.facebook): reported when a login or dialog ends as a cancel.
 */
package com.facebook;

public class FacebookOperationCanceledException extends FacebookException {

	public FacebookOperationCanceledException(String message) {
		super(message);
	}
}
