/*
 * Receives a parsed notification event: all unpacked parts on success, or only its message on
 * failure.
 */
package com.telmero.afinoslib.socket;

import org.json.JSONArray;
import org.json.JSONObject;

public interface OnPeldaNorCallbackListener {
    public void isSuccess(JSONObject header, JSONObject body, JSONObject data, JSONArray result, JSONObject messages);
    public void isFail(JSONObject messages);
}
