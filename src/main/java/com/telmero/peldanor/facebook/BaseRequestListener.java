/*
 * Gives every Facebook request listener one shared error handler, which logs the error message
 * under the "Facebook" tag and does nothing else.
 */
package com.telmero.peldanor.facebook;

import android.util.Log;

/**
 * Listener for AsyncFacebookRunner requests: subclasses handle the reply text in
 * onComplete(String); an error reply is only logged.
 */
public abstract class BaseRequestListener implements AsyncFacebookRunner.RequestListener {

	@Override
	public void onFacebookError(FacebookError e) {
		Log.e("Facebook", e.getMessage());
	}
}
