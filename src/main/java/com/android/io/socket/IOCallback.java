package com.android.io.socket;

import org.json.JSONObject;

/**
 * Callback for SocketIO
 */
public interface IOCallback {

	/**
	 * This is a string message sent from the server, 
	 * If you want to send acknowledge back (the socket.io has a built-in acknowledge mechanism), 
	 * you can implement the function <code>public void onMessage(JSONObject message, IOAcknowledge ack)</code> below.
	 * @param data the string sent from server
	 * @param ack the acknowledge handler, you can use it to send back acknowledge to servers.
	 */
	void onMessage(String data, IOAcknowledge ack);
	
	/**
	 * This is a JSON message sent from the server, 
	 * If you want to send acknowledge back (the socket.io has a built-in acknowledge mechanism), 
	 * you can implement the function <code>public void onMessage(JSONObject message, IOAcknowledge ack)</code> below.
	 * @param data the JSON sent from server
	 * @param ack the acknowledge handler, you can use it to send back acknowledge to servers.
	 */
	void onMessage(JSONObject data, IOAcknowledge ack);
	
	/**
	 * This function is called when a IO error occurs, you may want to reconnect at this point.
	 * @param socketIOException the exception which triggered the error
	 */
	void onError(SocketIOException socketIOException);
	
	/**
	 * This function is called when successfully connected to the socket.io server
	 */
	void onConnect();
	
	/**
	 * This function is called when the socket connection is disconnected
	 */
	void onDisconnect();

	/**
	 * A custom message from the socket.io server, which the event name is "on" + event name, and the arguments is args.
	 * @param event The event name from the socket.io server which triggers this callback
	 * @param ack The acknowledge handler if the socket.io server requests acknowledge
	 * @param args the arguments of the event, if there's any
	 */
	void on(String event, IOAcknowledge ack, Object... args);
}
