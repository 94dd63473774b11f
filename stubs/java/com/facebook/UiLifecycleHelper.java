/*
 * Stand-in for the Facebook SDK 3.x UiLifecycleHelper (com.facebook): keeps an active session and
 * lets the activity's status callback follow it while the activity is resumed. The stand-in's
 * login needs no activity round trip, so there is no result or saved state to hand on.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.widget.FacebookDialog;

public class UiLifecycleHelper {

	private final Activity activity;
	private final Session.StatusCallback callback;

	public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	public void onCreate(Bundle savedInstanceState) {
		Session session = Session.getActiveSession();
		if (session == null || session.isClosed()) {
			Session.setActiveSession(new Session(activity));
		}
	}

	public void onResume() {
		if (callback != null && !Session.activeSessionCallbacks.contains(callback)) {
			Session.activeSessionCallbacks.add(callback);
		}
	}

	public void onPause() {
		Session.activeSessionCallbacks.remove(callback);
	}

	public void onDestroy() {
		Session.activeSessionCallbacks.remove(callback);
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data,
			FacebookDialog.Callback facebookDialogCallback) {
	}
}
