package com.android.io.socket;

/**
 * A simple acknowledge callback when acknowledge request is received from server
 */
public interface IOAcknowledge {

	/**
	 * This function is called when a acknowledge request is received from the server and a acknowledge package is send to it
	 * @param args	the argument from the server, as if it's raw socket.io object, it can be a <code>String</code>, 
	 * 				a <code>JSONObject</code> or <code>Array<Object></code>or <code>null</code>
	 */
	public void ack(Object... args);
			
}
