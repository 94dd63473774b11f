/*
 * Stand-in for the Facebook SDK 3.x (com.facebook): a login the service refused.
 */
package com.facebook;

public class FacebookAuthorizationException extends FacebookException {

	public FacebookAuthorizationException(String message) {
		super(message);
	}
}
