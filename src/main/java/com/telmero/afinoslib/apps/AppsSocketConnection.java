/*
 * Passes a JSON event to registered OnAppsEventListener objects, asking each in the order added
 * until one's isSuccess returns true, after which the rest are skipped. It holds the shared
 * SocketConnection instance, and debug output goes to the Android log only while SHOW_DEBUG is
 * set.
 */
package com.telmero.afinoslib.apps;

import android.util.Log;

import com.telmero.afinoslib.socket.SocketConnection;

import java.util.ArrayList;

import org.json.JSONObject;

public class AppsSocketConnection {

	private SocketConnection socket;
	private ArrayList<OnAppsEventListener> allAppsEventListener;

	private final boolean SHOW_DEBUG=true;
	
	
	public AppsSocketConnection(){
		socket = SocketConnection.getInstance();
		allAppsEventListener = new ArrayList<OnAppsEventListener>();
	}
	

	private void receive(JSONObject data){

		for(OnAppsEventListener tmpListener : allAppsEventListener){
			if (tmpListener.isSuccess(data)) break;
		}
		
	}
	
	public void addOnAppsEventListener(OnAppsEventListener appsEventListener){
		allAppsEventListener.add(appsEventListener);
	}

	private void showDebug(String tag , String msg){
		if(SHOW_DEBUG) Log.i(getClass().getName()+" : "+tag,msg);
	}

	
	public interface OnAppsEventListener{
		public boolean isSuccess(JSONObject msg);
		public void isFail(JSONObject data);
	}
	
}
