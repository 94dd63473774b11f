/*
 * Stand-in for the Facebook SDK 3.x web dialogs (com.facebook.widget.WebDialog); no web page is
 * shown. The requests dialog sends the app request as the session's account (see Request) and
 * reports its id as "request"; without an open session it ends as a cancel.
 */
package com.facebook.widget;

import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Request;
import com.facebook.Session;

import org.json.JSONObject;

public class WebDialog {

	private final Session session;
	private final Bundle parameters;
	private final OnCompleteListener listener;

	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}

	private WebDialog(Session session, Bundle parameters, OnCompleteListener listener) {
		this.session = session;
		this.parameters = parameters;
		this.listener = listener;
	}

	/**
	 * Calls the listener before returning, where the SDK shows the dialog and calls the listener
	 * only once the user closes it.
	 */
	public void show() {
		JSONObject reply = Request.serve(session == null ? null : session.getAccessToken(),
				"me/apprequests", parameters, "POST");
		if (listener == null) {
			return;
		}
		if (reply.has("id")) {
			Bundle values = new Bundle();
			values.putString("request", reply.optString("id"));
			listener.onComplete(values, null);
		} else {
			listener.onComplete(null, new FacebookOperationCanceledException("User canceled request"));
		}
	}

	public static class RequestsDialogBuilder {

		private final Session session;
		private final Bundle parameters;
		private OnCompleteListener listener;

		public RequestsDialogBuilder(Context context, Session session, Bundle parameters) {
			this.session = session;
			this.parameters = parameters;
		}

		public RequestsDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
			this.listener = listener;
			return this;
		}

		public WebDialog build() {
			return new WebDialog(session, parameters, listener);
		}
	}
}
