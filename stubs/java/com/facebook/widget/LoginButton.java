/*
 * Stand-in for the Facebook SDK 3.x login button (com.facebook.widget.LoginButton): a click logs
 * the active session in with the device account (see Session) or out again; whenever that session
 * changes, or the button is shown while it is open, the user is fetched with a "me" request and
 * handed to the UserInfoChangedCallback (null while no session is open).
 */
package com.facebook.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;

public class LoginButton extends Button {

	private UserInfoChangedCallback userInfoChangedCallback;

	private final Session.StatusCallback sessionTracker = new Session.StatusCallback() {
		@Override
		public void call(Session session, SessionState state, Exception exception) {
			fetchUserInfo();
		}
	};

	public interface UserInfoChangedCallback {
		void onUserInfoFetched(GraphUser user);
	}

	public LoginButton(Context context) {
		this(context, null);
	}

	public LoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("Log in with Facebook");
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Session session = Session.getActiveSession();
				if (session == null || session.isClosed()) {
					session = new Session(getContext());
					Session.setActiveSession(session);
				}
				if (session.isOpened()) {
					// Logs out at once, where the SDK button first asks the user to confirm unless
					// that confirmation is turned off.
					session.closeAndClearTokenInformation();
				} else {
					session.openForRead();
				}
			}
		});
	}

	public void setUserInfoChangedCallback(UserInfoChangedCallback callback) {
		userInfoChangedCallback = callback;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		Session.activeSessionCallbacks.add(sessionTracker);
		fetchUserInfo();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		Session.activeSessionCallbacks.remove(sessionTracker);
	}

	private void fetchUserInfo() {
		Session session = Session.getActiveSession();
		boolean open = session != null && session.isOpened();
		setText(open ? "Log out" : "Log in with Facebook");
		if (!open) {
			if (userInfoChangedCallback != null) {
				userInfoChangedCallback.onUserInfoFetched(null);
			}
			return;
		}
		Request.executeBatchAsync(new Request(session, "me", null, HttpMethod.GET, new Request.Callback() {
			@Override
			public void onCompleted(Response response) {
				GraphObject me = response.getGraphObject();
				if (userInfoChangedCallback != null) {
					userInfoChangedCallback.onUserInfoFetched(me == null ? null : new GraphUser(me.getInnerJSONObject()));
				}
			}
		}));
	}
}
