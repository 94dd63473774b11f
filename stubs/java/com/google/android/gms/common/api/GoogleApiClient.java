/*
 * Stand-in for Google Play services' client (com.google.android.gms.common.api.GoogleApiClient);
 * no Google server is reached. connect() answers on the main thread: it connects once the Google
 * account the device is signed in with (Plus.setDeviceAccount) has been picked for this app;
 * otherwise it fails with SIGN_IN_REQUIRED, whose resolution is the account picker
 * (Plus's AccountPickerActivity), which answers RESULT_CANCELED while the device has no account.
 */
package com.google.android.gms.common.api;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.plus.AccountPickerActivity;
import com.google.android.gms.plus.Plus;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {

	private static final int DISCONNECTED = 0;
	private static final int CONNECTING = 1;
	private static final int CONNECTED = 2;

	private final Context context;
	private final List<ConnectionCallbacks> connectionCallbacks;
	private final List<OnConnectionFailedListener> failedListeners;
	private int state = DISCONNECTED;

	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	private GoogleApiClient(Builder builder) {
		context = builder.context;
		connectionCallbacks = builder.connectionCallbacks;
		failedListeners = builder.failedListeners;
	}

	public void connect() {
		if (state != DISCONNECTED) {
			return;
		}
		state = CONNECTING;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (state != CONNECTING) {
					return;
				}
				if (Plus.isSignedIn()) {
					state = CONNECTED;
					for (ConnectionCallbacks callbacks : connectionCallbacks) {
						callbacks.onConnected(null);
					}
				} else {
					state = DISCONNECTED;
					PendingIntent picker = PendingIntent.getActivity(context, 0,
							new Intent(context, AccountPickerActivity.class), PendingIntent.FLAG_IMMUTABLE);
					for (OnConnectionFailedListener listener : failedListeners) {
						listener.onConnectionFailed(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED, picker));
					}
				}
			}
		});
	}

	public void disconnect() {
		state = DISCONNECTED;
	}

	public boolean isConnected() {
		return state == CONNECTED;
	}

	public boolean isConnecting() {
		return state == CONNECTING;
	}

	public static class Builder {

		private final Context context;
		private final List<ConnectionCallbacks> connectionCallbacks = new ArrayList<ConnectionCallbacks>();
		private final List<OnConnectionFailedListener> failedListeners = new ArrayList<OnConnectionFailedListener>();

		public Builder(Context context) {
			this.context = context;
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
			connectionCallbacks.add(callbacks);
			return this;
		}

		public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
			failedListeners.add(listener);
			return this;
		}

		/** Plus is the only API the stand-in has, so the client serves it whatever is added. */
		public Builder addApi(Object api) {
			return this;
		}

		/**
		 * The scope is ignored; Play services asks the user to grant it at sign-in.
		 */
		public Builder addScope(String scope) {
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient(this);
		}
	}
}
