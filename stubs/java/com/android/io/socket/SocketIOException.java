/*
 * Stand-in for the socket client library's error type (com.android.io.socket), handed to
 * IOCallback.onError by the SocketIO stand-in.
 */
package com.android.io.socket;

public class SocketIOException extends Exception {

	public SocketIOException(String message) {
		super(message);
	}

	public SocketIOException(String message, Throwable cause) {
		super(message, cause);
	}
}
