/*
 * Activity that runs the Facebook SDK's login through a UiLifecycleHelper. Every lifecycle
 * callback is forwarded to the helper, which tracks the session and calls the status callback when
 * it changes. When that callback sees an open session, it sets RESULT_OK and finishes.
 */
package com.telmero.peldanor.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.telmero.peldanor.R;

/**
 * Facebook login screen, started for a result (TabViewSliding): its login button signs in, and once
 * the Facebook session is open the screen closes with RESULT_OK. Leaving it otherwise gives
 * RESULT_CANCELED.
 */
public class MyLoginFb extends Activity {

	private UiLifecycleHelper uiHelper;

	private Session.StatusCallback callback = new Session.StatusCallback() {
		@Override
		public void call(Session session, SessionState state, Exception exception) {
			// A state change that leaves the session unopened keeps the screen up, so the user can
			// try again or back out; the exception is not looked at.
			if (session.isOpened()) {
				setResult(RESULT_OK);
				finish();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_login_fb);
		uiHelper = new UiLifecycleHelper(this, callback);
		uiHelper.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		uiHelper.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		uiHelper.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		uiHelper.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		uiHelper.onSaveInstanceState(outState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes the login flow's activity results to the helper, which updates the session and so
		// reaches the status callback.
		uiHelper.onActivityResult(requestCode, resultCode, data, null);
	}
}
