/*
 * Builds and redraws one call's panel from the live NgnAVSession found by id. show registers a
 * receiver for invite events and redraws, and each event for this id redraws again. Each redraw
 * inflates the in-call or the trying layout by state and wires its buttons to onClick. When the
 * session is gone, refresh posts close, which unregisters the receiver, lowers the shared count
 * and calls remove, the hook that DialogAV and ScreenAV override. mShown pairs show with close so
 * the receiver and count stay balanced.
 */
package com.telmero.peldanor.callcenter.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmero.peldanor.callcenter.R;
import com.telmero.peldanor.callcenter.been.SipUser;
import com.telmero.peldanor.callcenter.service.NetworkService;

import java.util.HashMap;
import java.util.Map;

import org.fenvavia.imsdroid.Engine;
import org.fenvavia.ngn.media.NgnMediaType;
import org.fenvavia.ngn.sip.NgnAVSession;
import org.fenvavia.ngn.utils.NgnStringUtils;

/**
 * Popup of one call (session id = "id"), held in the AvpopupList: the remote party ("displayName",
 * "avatarUri" params, else the user part of its URI), the state of the call, and buttons to answer,
 * hang up or reject, and hold/resume. It follows the session's events and leaves when the call ends.
 * DialogAV and ScreenAV show the same panel in a dialog and in a screen.
 */
public class VPopupAV extends BaseView implements View.OnClickListener {
	/**
	 * Counts panels of any instance that have been shown and not yet closed; isActive reads it.
	 */
	private static int sShown;
	private final String mId;
	private final Map<String, String> mParams;
	/**
	 * True between show and close; it stops the receiver from being registered or unregistered
	 * twice.
	 */
	private boolean mShown;
	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Events carry the session id as a long, and a missing extra reads as -1. The id is
			// turned into text to compare with mId, so events of other calls are ignored.
			if (Long.toString(intent.getLongExtra(NgnAVSession.EXTRA_SESSION_ID, -1)).equals(mId)) {
				refresh();
			}
		}
	};

	public VPopupAV(Context context, String id, Map<String, String> params) {
		super(context);
		mId = id;
		// A null map becomes an empty one, so lookups in refresh and getRemoteName need no null
		// check.
		mParams = params != null ? params : new HashMap<String, String>();
	}

	public static VPopupAV getInstance(BaseActivity activity, String id, Map<String, String> params) {
		return new VPopupAV(activity, id, params);
	}

	/** Whether any call panel is on show. */
	public static boolean isActive() {
		return sShown > 0;
	}

	public static NgnAVSession makeCall(SipUser sipUser, NgnMediaType mediaType) {
		Map<String, String> params = new HashMap<String, String>();
		NgnAVSession session = call(sipUser, mediaType, params);
		// Asks the screen service to show ScreenAV for the new session id, passing the name and
		// picture params.
		Engine.getInstance().getScreenService().show(ScreenAV.class, Long.toString(session.getId()), params);
		return session;
	}

	/** Calls the user at the SIP server and puts its name and picture into params. */
	static NgnAVSession call(SipUser sipUser, NgnMediaType mediaType, Map<String, String> params) {
		params.put("displayName", sipUser.getDisplayName());
		params.put("avatarUri", sipUser.getAvatarUri());
		// Builds the address as sip:number@server. For example, number 1001 gives "sip:1001@"
		// followed by NetworkService.SERVER_IP.
		return NgnAVSession.makeCall("sip:" + sipUser.getSipNnumber() + "@" + NetworkService.SERVER_IP, mediaType);
	}

	/** The words for the state of a call. */
	public static int getStateText(NgnAVSession session) {
		// Returns a string resource id, not text. Every state other than incoming or in progress
		// maps to the in-call words.
		switch (session.getState()) {
			case INCOMING:
				return R.string.string_call_incoming;
			case INPROGRESS:
				return R.string.string_call_outgoing;
			default:
				return R.string.string_incall;
		}
	}

	@Override
	public void show() {
		if (!mShown) {
			mShown = true;
			sShown++;
			// Registered on the application context rather than the holder's, so close must
			// unregister it from the same context.
			getContext().getApplicationContext().registerReceiver(mReceiver, new IntentFilter(NgnAVSession.ACTION_INVITE_EVENT));
		}
		// Redraws on every show, including a repeated one, without registering again.
		refresh();
	}

	private NgnAVSession getSession() {
		// Finds the session by comparing ids as text. It returns null once the session is gone,
		// which refresh and onClick treat as the call being over.
		for (NgnAVSession session : NgnAVSession.getSessions().values()) {
			if (Long.toString(session.getId()).equals(mId)) {
				return session;
			}
		}
		return null;
	}

	private void refresh() {
		NgnAVSession session = getSession();
		// Clears the old layout first because the in-call and trying layouts differ and each is
		// inflated fresh.
		removeAllViews();
		if (session == null) {
			// The call is over; close after whoever shows this view is done adding it.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					close();
				}
			});
			return;
		}
		// Every state other than in call, such as incoming or in progress, uses the trying layout.
		boolean inCall = session.getState() == NgnAVSession.InviteState.INCALL;
		LayoutInflater.from(getContext()).inflate(inCall ? R.layout.view_call_incall_audio : R.layout.view_call_trying, this);
		((TextView) findViewById(inCall ? R.id.view_call_incall_audio_textView_remote : R.id.view_call_trying_textView_remote)).setText(getRemoteName(session));
		((TextView) findViewById(inCall ? R.id.view_call_incall_audio_textView_info : R.id.view_call_trying_textView_info)).setText(getStateText(session));
		String avatarUri = mParams.get("avatarUri");
		// The picture loads only when a URI was given and the image loader is set up; otherwise
		// the layout's own image stays.
		if (!NgnStringUtils.isNullOrEmpty(avatarUri) && ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().displayImage(avatarUri, (ImageView) findViewById(inCall ? R.id.view_call_incall_audio_imageView_avatar : R.id.view_call_trying_imageView_avatar));
		}
		findViewById(inCall ? R.id.view_call_incall_audio_imageButton_hang : R.id.view_call_trying_imageButton_hang).setOnClickListener(this);
		if (inCall) {
			ImageButton resume = (ImageButton) findViewById(R.id.view_call_incall_audio_imageButton_resume);
			// One button toggles hold: while the call is locally held it shows resume, otherwise
			// hold, matching what onClick will do.
			resume.setImageResource(session.isLocalHeld() ? R.drawable.phone_resume_48 : R.drawable.phone_hold_48);
			resume.setContentDescription(getContext().getString(session.isLocalHeld() ? R.string.string_resume : R.string.string_hold));
			resume.setOnClickListener(this);
		} else {
			View pick = findViewById(R.id.view_call_trying_imageButton_pick);
			// Answer shows only for incoming calls; an outgoing call in progress offers only hang
			// up.
			pick.setVisibility(session.getState() == NgnAVSession.InviteState.INCOMING ? VISIBLE : GONE);
			pick.setOnClickListener(this);
		}
	}

	private String getRemoteName(NgnAVSession session) {
		String name = mParams.get("displayName");
		if (NgnStringUtils.isNullOrEmpty(name)) {
			name = session.getRemotePartyUri();
			// Falls back to the remote URI, cut to the user part when it has the sip: form. For
			// example, "sip:1001@host" gives "1001", while a URI without '@' is shown whole.
			if (name != null && name.startsWith("sip:") && name.indexOf('@') > 0) {
				name = name.substring(4, name.indexOf('@'));
			}
		}
		return name;
	}

	@Override
	public void onClick(View v) {
		// Looks the session up again at click time, so a click after the call has ended does
		// nothing.
		NgnAVSession session = getSession();
		if (session == null) {
			return;
		}
		if (v.getId() == R.id.view_call_trying_imageButton_pick) {
			session.acceptCall();
		} else if (v.getId() == R.id.view_call_incall_audio_imageButton_resume) {
			if (session.isLocalHeld()) {
				session.resumeCall();
			} else {
				session.holdCall();
			}
		} else {
			// The only other view given this listener is the hang-up button of either layout.
			session.hangUpCall();
		}
	}

	/** Stops following the session and takes the panel away. */
	protected void close() {
		// Runs once per show; later calls, such as a posted close after the panel already closed,
		// do nothing.
		if (mShown) {
			mShown = false;
			sShown--;
			getContext().getApplicationContext().unregisterReceiver(mReceiver);
			remove();
		}
	}

	/** Takes the popup off the AvpopupList; a dialog or screen showing the panel closes instead. */
	protected void remove() {
		// By default asks the screen service to drop the view registered under this id.
		Engine.getInstance().getScreenService().removeView(mId);
	}
}
