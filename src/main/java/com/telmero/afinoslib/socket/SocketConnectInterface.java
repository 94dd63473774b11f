/*
 * Lets NotifyCallback hand SocketConnection each parsed notification event, tagged with a type and
 * event name, and each connection state change.
 */
package com.telmero.afinoslib.socket;

import org.json.JSONArray;
import org.json.JSONObject;

public interface SocketConnectInterface {
    public void responseMessage(String type, String event, JSONObject jsonHeader, JSONObject jsonBody, JSONObject jsonData, JSONArray jsonResult, JSONObject jsonMessage);
    public void isConnected();
    public void isDisconnected();
    public void isError();
}
