/*
 * Stand-in for the Facebook SDK 3.x session (com.facebook.Session); no Facebook server is reached.
 * Opening a session (the LoginButton) signs in with the Facebook account the device is signed in
 * with, which a run or a test sets through setDeviceAccount; with none set the login ends as a
 * cancel (CLOSED_LOGIN_FAILED with a FacebookOperationCanceledException).
 */
package com.facebook;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Session {

	private static Session active;
	// Status callbacks that follow whichever session is active (UiLifecycleHelper, LoginButton).
	public static final List<StatusCallback> activeSessionCallbacks = new ArrayList<StatusCallback>();

	private SessionState state = SessionState.CREATED;
	private String accessToken;

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public Session(Context context) {
	}

	/**
	 * The Facebook account this device is signed in with (id null: none). The legacy client in
	 * com.telmero.peldanor.facebook signs in with it too. Tokens of an earlier account stop working
	 * and the active session is dropped.
	 */
	public static void setDeviceAccount(String id, String firstName, String lastName) {
		Request.setAccount(id, firstName, lastName);
		active = null;
	}

	/** Adds a friend (Facebook id, name) to the device account's friend list; setDeviceAccount empties it. */
	public static void addDeviceFriend(String id, String name) {
		Request.addFriend(id, name);
	}

	public static Session getActiveSession() {
		return active;
	}

	/**
	 * Only the reference is replaced here, while the SDK's setActiveSession also closes the
	 * session it replaces.
	 */
	public static void setActiveSession(Session session) {
		active = session;
	}

	public boolean isOpened() {
		return state == SessionState.OPENED || state == SessionState.OPENED_TOKEN_UPDATED;
	}

	public boolean isClosed() {
		return state == SessionState.CLOSED || state == SessionState.CLOSED_LOGIN_FAILED;
	}

	public String getAccessToken() {
		return accessToken;
	}

	/** Permissions granted beyond the basic profile: the stand-in's login asks for none. */
	public List<String> getPermissions() {
		return new ArrayList<String>();
	}

	/** The login: opens with a token for the device account, or fails as a cancel without one. */
	public void openForRead() {
		accessToken = Request.issueToken();
		if (accessToken != null) {
			setState(SessionState.OPENED, null);
		} else {
			setState(SessionState.CLOSED_LOGIN_FAILED,
					new FacebookOperationCanceledException("Log in attempt aborted."));
		}
	}

	public void closeAndClearTokenInformation() {
		accessToken = null;
		setState(SessionState.CLOSED, null);
	}

	private void setState(SessionState newState, Exception exception) {
		state = newState;
		if (this == active) {
			for (StatusCallback callback : new ArrayList<StatusCallback>(activeSessionCallbacks)) {
				callback.call(this, newState, exception);
			}
		}
	}
}
