/*
 * Shows a long Android toast for a JSON message object. A code found in the local message table
 * gives the stored text; otherwise the object's description field is shown. The toast is posted to
 * the activity's UI thread, so showMessage may be called from a background thread.
 */
package com.telmero.afinoslib.util;

import android.app.Activity;
import android.widget.Toast;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PeldanorToastMessage 
{
	private Activity activity;
	private HashMap<String, String> peldanorMsgList = new HashMap<String,String>();
	
	public PeldanorToastMessage(Activity activity){
		this.activity = activity;
	}
	
	public void loadMsgs(){
		// Until this runs, the table is empty and every code falls back to the description.
		peldanorMsgList.put("98", "Access deny. Currently you might login other device");
	}
	
	public void showMessage(final JSONObject message){
		final String code;
		try {
			// A missing code throws here, before anything is posted, so nothing is shown.
			code = message.getString("code");		
			activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					String msg = peldanorMsgList.get(code);
					if(msg!=null)
						Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
					else{
						try {
							msg = message.getString("description");
							Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}		
	}
}
