package com.telmero.afinoslib.socket.function;

import com.android.io.socket.SocketIO;
import com.telmero.afinoslib.socket.SocketConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends broadcast payloads over the shared notify socket; no reply listener is registered, so
 * nothing is called back.
 */
public class BroadCastFunction extends JSONConvertor {

	private static final String BROAD_CAST = "broadcastBackData";
	
	private SocketConnection sock;
	
	public BroadCastFunction()
	{
		sock = SocketConnection.getInstance();
		socketNotify = sock.getNotifySocket();
	}
	
	private SocketIO socketNotify;
	
	public void broadCastData(String[] data)
	{
		try {
			JSONObject json = new JSONObject(inputDataOnly(data));
			// A payload with a null value is not sent; the send is also skipped when the notify
			// socket is absent.
			if(!hasNullValue(json) && socketNotify != null){
				socketNotify.emit(BROAD_CAST, json.toString());
			}else{
				NullPointerException e = new NullPointerException();
				e.printStackTrace();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
