/*
 * Sends the cosyncBrowser request over the notify socket taken from the SocketConnection
 * singleton. Before emitting, it stores the caller's callback under "cosyncBrowser-result" in the
 * shared listener map. A payload with a null value, a missing socket or a JSON parse error is not
 * sent and is reported through notSent instead.
 */
package com.telmero.afinoslib.socket.function;

import com.android.io.socket.SocketIO;
import com.telmero.afinoslib.socket.OnPeldaNorCallbackListener;
import com.telmero.afinoslib.socket.SocketConnection;
import com.telmero.afinoslib.socket.object.cosyncbrowser.CosyncBrowserInputData;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CosyncBrowserFunction extends JSONConvertor {

	private static final String COSYNC_BROWSER = "cosyncBrowser";
	
	private static final String COSYNC_BROWSER_RESULT = "cosyncBrowser-result";
	
	private SocketConnection sock;
	
	public CosyncBrowserFunction()
	{
		sock = SocketConnection.getInstance();
		socketNotify = sock.getNotifySocket();
		// Read once, as in the other function classes; a null notify socket at this moment makes
		// every call on this instance fail through notSent.
		listenerSock = sock.getListenerSocket();
	}
	
	private SocketIO socketNotify;
	private Map<String, OnPeldaNorCallbackListener> listenerSock;
	
	
	public void cosyncBrowser(CosyncBrowserInputData data, OnPeldaNorCallbackListener callback)
	{
		try {
			JSONObject json = new JSONObject(inputDataOnly(data.getData()));
			if(!hasNullValue(json) && socketNotify != null){
				// Storing comes first so the callback is in the map before any reply; a second
				// call made before the reply replaces the first callback under the same key.
				listenerSock.put(COSYNC_BROWSER_RESULT, callback);
				socketNotify.emit(COSYNC_BROWSER, json.toString());
			}else{
				NullPointerException e = new NullPointerException();
				e.printStackTrace();
				notSent(callback);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			notSent(callback);
		}
	}
}
