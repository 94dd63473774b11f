/*
 * A single callback that delivers each whiteboard drawing event as two JSONObject payloads.
 */
package com.telmero.peldanor.api.interfaces;

import org.json.JSONObject;

public interface WhiteBoardListener {
	public void onDrawing(JSONObject data, JSONObject data2);
}
