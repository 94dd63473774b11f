/*
 * Stand-in for the legacy Facebook client: an error answer from the Graph service.
 */
package com.telmero.peldanor.facebook;

public class FacebookError extends RuntimeException {

	public FacebookError(String message) {
		super(message);
	}
}
