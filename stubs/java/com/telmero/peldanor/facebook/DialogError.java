/*
 * Stand-in for the legacy Facebook client: a login or web dialog that could not be completed.
 */
package com.telmero.peldanor.facebook;

public class DialogError extends Exception {

	public DialogError(String message) {
		super(message);
	}
}
