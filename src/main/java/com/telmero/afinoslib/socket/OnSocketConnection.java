/*
 * Receives the notification socket's connection state: connected, disconnected or error.
 */
package com.telmero.afinoslib.socket;

public interface OnSocketConnection {

	void isConnected();
	void isDisconnected();
	void isError();

}
