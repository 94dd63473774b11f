/*
 * Reads the code field of a server message and shows a long toast when the code equals 999. The
 * last code read is kept for getCode.
 */
package com.telmero.peldanor.utils;

import android.content.Context;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class PeldanorAlert {

	private String code;
	private Context context;
	public PeldanorAlert(Context context) {
		this.context = context;
	}
	
	public void alertMessage(JSONObject message) {
		try {
			// If the code field is missing, the JSONException is printed and the code stored
			// earlier stays.
			code = message.getString("code");
			System.out.println("code " + code);
			if (code.contentEquals("999")) {
				Toast.makeText(context, "Your account is being logged in another device. Please login again." , Toast.LENGTH_LONG).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Get error code 
	 */
	public String getCode() {
		// Returns "0" until a code has been read.
		return code != null ? code : "0";
	}
}
