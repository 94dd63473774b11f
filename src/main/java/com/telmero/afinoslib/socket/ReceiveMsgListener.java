/*
 * Declares callbacks for connection state and incoming messages on two channels, named notify and
 * handle.
 */
package com.telmero.afinoslib.socket;

import org.json.JSONObject;

public interface ReceiveMsgListener {
    void onNotifyConnection(boolean isConnect);
    void onHandleConnection(boolean isConnect);
    void receiveNotifyMsg(JSONObject header, JSONObject body, JSONObject data);
    void receiveHandleMsg(String event, Object... args);
}
