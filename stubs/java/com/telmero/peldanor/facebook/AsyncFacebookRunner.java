/*
 * Stand-in for the legacy Facebook client's request runner: runs a Graph request (see Facebook) on
 * its own thread and reports on that thread, the reply text or a FacebookError.
 */
package com.telmero.peldanor.facebook;

import android.os.Bundle;

import org.json.JSONObject;

public class AsyncFacebookRunner {

	private final Facebook fb;

	public interface RequestListener {
		void onComplete(String response);

		void onFacebookError(FacebookError e);
	}

	public AsyncFacebookRunner(Facebook fb) {
		this.fb = fb;
	}

	public void request(final String graphPath, final Bundle parameters, final String httpMethod,
			final RequestListener listener) {
		new Thread() {
			@Override
			public void run() {
				JSONObject reply = fb.call(graphPath, parameters, httpMethod);
				JSONObject error = reply.optJSONObject("error");
				if (error != null) {
					listener.onFacebookError(new FacebookError(error.optString("message")));
				} else {
					listener.onComplete(reply.toString());
				}
			}
		}.start();
	}
}
