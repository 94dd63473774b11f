/*
 * Checks network state, shows dialogs when the connection is lost, and re-logs the current user in
 * with a stored access key. The constructor sets the static SessionManager that the static reLogin
 * reads, so an instance must be built before reLogin is called. When Cancel is pressed in
 * openSettingMenu, it opens popUpLostConnection.
 */
package com.telmero.peldanor.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.telmero.peldanor.api.interfaces.OnPeldanorEventListener;
import com.telmero.peldanor.api.user.UserManagement;
import com.telmero.afinoslib.socket.SocketConnection;
import com.telmero.afinoslib.util.SessionManager;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConnectionDetector {

	private Context context;
	/**
	 * Static and replaced by every constructor call, so reLogin uses the session of the most
	 * recently built detector. It stays null until the first one is built.
	 */
	private static SessionManager sessionManager;

	public ConnectionDetector(Context context) {
		this.context = context;
		sessionManager = new SessionManager(context);
	}

	/**
	 * Returns true as soon as any network from getAllNetworkInfo is in the CONNECTED state. A
	 * missing service or a null array gives false.
	 */
	public boolean isConnectingToInternet() {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null)
				for (int i = 0; i < info.length; i++)
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}

		}
		return false;
	}
	
	/**
	 * Show msg dialog for request Internet Connection
	 * Request activity reference for create Dialog 
	 * @param context : Activity reference
	 */
	public void openSettingMenu(final Context context){
		// The context must be an Activity, because the Settings button casts it to start the
		// settings screen.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

		// Setting Dialog Title
		alertDialog.setTitle("Settings");

		// Setting Dialog Message
		alertDialog.setMessage("Your device has lost connection. Go to setting menu and turn on Wifi or Mobile data.");
		
		// The dialog can't be cancelled, so the user must pick a button. Cancel leads to a second,
		// informational dialog instead of just closing.
		alertDialog.setCancelable(false);
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {  
        	  public void onClick(DialogInterface dialog, int which) { 
        		  popUpLostConnection(context);
        		  }  
        		});  

		// On pressing Settings button
		alertDialog.setPositiveButton("Settings",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Opens the general system settings screen, not a Wi-Fi or mobile-data
						// page.
						Intent intent = new Intent(Settings.ACTION_SETTINGS);
						intent.addCategory(Intent.CATEGORY_LAUNCHER);
						((Activity) context).startActivity(intent);

					}
				});
		alertDialog.show();
	}

	/**
	 * Dialog show when lost connection
	 * allow user dismiss dialog
	 * @param context : Activity reference
	 */
	public static void popUpLostConnection(final Context context) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
		alertDialog.setTitle("Lost connection");
		alertDialog.setMessage("Your device has lost connection.");
		alertDialog.setCancelable(false);
		// The handler is empty because pressing a dialog button already closes the dialog, and
		// that is all Close needs to do.
		alertDialog.setNeutralButton("Close",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		alertDialog.show();
	}

	/**
	 * Relogin to server with SessionManager's Access Key
	 */
	public static void reLogin() {
		System.out.println("Relogin " + SocketConnection.getInstance());
		UserManagement user = UserManagement.getUser();

		// Passes null for the first two arguments and only the AccessKey from the session details.
		// Both outcomes are only printed, so the caller gets no result back.
		user.login(null, null,
				(String) sessionManager.getUserDetails().get("AccessKey"),
				new OnPeldanorEventListener() {

					@Override
					public void isSuccess(JSONObject header, JSONObject body,
							JSONObject data, JSONArray result, JSONObject message) {
						System.out.println("re-login success");
					}

					@Override
					public void isFail(JSONObject message) {
						System.out.println("re-login fail");
					}
				});
	}
}
