/*
 * Stand-in for the legacy Facebook client (login, web dialogs, Graph requests) this package uses;
 * no Facebook server is reached. Login and dialogs act as the Facebook account the device is
 * signed in with (com.facebook.Session.setDeviceAccount); with none set they end in onError, as a
 * failed connection does. Graph requests are answered by the stand-in com.facebook.Request.
 */
package com.telmero.peldanor.facebook;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.facebook.Request;

import org.json.JSONObject;

public class Facebook {

	private String accessToken;

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	public Facebook(String appId) {
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String token) {
		accessToken = token;
	}

	public boolean isSessionValid() {
		return accessToken != null;
	}

	public void authorize(Activity activity, String[] permissions, int activityCode, DialogListener listener) {
		String token = Request.issueToken();
		if (token == null) {
			listener.onError(new DialogError("No Facebook account is signed in on this device"));
			return;
		}
		accessToken = token;
		Bundle values = new Bundle();
		values.putString("access_token", token);
		listener.onComplete(values);
	}

	/** A web dialog such as "apprequests": sent as the device account, its id comes back as "request". */
	public void dialog(Context context, String action, Bundle parameters, DialogListener listener) {
		JSONObject reply = Request.serve(Request.issueToken(), "me/" + action, parameters, "POST");
		if (!reply.has("id")) {
			listener.onError(new DialogError(reply.optJSONObject("error").optString("message")));
			return;
		}
		Bundle values = new Bundle();
		values.putString("request", reply.optString("id"));
		listener.onComplete(values);
	}

	public String request(String graphPath) {
		return call(graphPath, new Bundle(), "GET").toString();
	}

	JSONObject call(String graphPath, Bundle parameters, String httpMethod) {
		return Request.serve(accessToken, graphPath, parameters, httpMethod);
	}

	public String logout(Context context) {
		accessToken = null;
		return "true";
	}
}
