/*
 * Stand-in for the SIP stack's audio/video call session (org.fenvavia.ngn). No media flows and no
 * SIP message is sent: a session only walks through its states and broadcasts each change with
 * ACTION_INVITE_EVENT and the session's id in EXTRA_SESSION_ID. An outgoing call is answered by the
 * remote party ANSWER_DELAY_MS after it starts; remoteHangUp and remoteHold play the remote party.
 * A terminated session leaves the registry.
 */
package org.fenvavia.ngn.sip;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

import org.fenvavia.ngn.NgnApplication;
import org.fenvavia.ngn.media.NgnMediaType;
import org.fenvavia.ngn.utils.NgnPredicate;

public class NgnAVSession {
	public static final String ACTION_INVITE_EVENT = NgnAVSession.class.getCanonicalName() + ".ACTION_INVITE_EVENT";
	public static final String EXTRA_SESSION_ID = "EXTRA_SESSION_ID";
	public static final long ANSWER_DELAY_MS = 2000;

	public enum InviteState {
		INCOMING,
		INPROGRESS,
		INCALL,
		TERMINATED
	}

	private static final Map<Long, NgnAVSession> sSessions = new LinkedHashMap<Long, NgnAVSession>();
	private static long sLastId;

	private final long mId;
	private final String mRemotePartyUri;
	private InviteState mState;
	private boolean mLocalHeld;
	private boolean mRemoteHeld;

	/**
	 * A new session in the registry: an incoming one rings here, an outgoing one is in progress. No
	 * media flows, so the media type is not kept.
	 */
	public NgnAVSession(String remotePartyUri, NgnMediaType mediaType, boolean incoming) {
		mId = ++sLastId;
		mRemotePartyUri = remotePartyUri;
		sSessions.put(mId, this);
		setState(incoming ? InviteState.INCOMING : InviteState.INPROGRESS);
	}

	/** Calls remoteUri; the remote party answers after ANSWER_DELAY_MS. */
	public static NgnAVSession makeCall(String remoteUri, NgnMediaType mediaType) {
		final NgnAVSession session = new NgnAVSession(remoteUri, mediaType, false);
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			public void run() {
				if (session.mState == InviteState.INPROGRESS) {
					session.setState(InviteState.INCALL);
				}
			}
		}, ANSWER_DELAY_MS);
		return session;
	}

	public static Map<Long, NgnAVSession> getSessions() {
		return sSessions;
	}

	public static NgnAVSession getSession(long id) {
		return sSessions.get(id);
	}

	public static NgnAVSession getSession(NgnPredicate<NgnAVSession> predicate) {
		for (NgnAVSession session : sSessions.values()) {
			if (predicate.apply(session)) {
				return session;
			}
		}
		return null;
	}

	public static int getSize(NgnPredicate<NgnAVSession> predicate) {
		int size = 0;
		for (NgnAVSession session : sSessions.values()) {
			if (predicate.apply(session)) {
				size++;
			}
		}
		return size;
	}

	public long getId() {
		return mId;
	}

	public String getRemotePartyUri() {
		return mRemotePartyUri;
	}

	public InviteState getState() {
		return mState;
	}

	public boolean isActive() {
		return mState != InviteState.TERMINATED;
	}

	public boolean isLocalHeld() {
		return mLocalHeld;
	}

	public boolean isRemoteHeld() {
		return mRemoteHeld;
	}

	public boolean acceptCall() {
		if (mState != InviteState.INCOMING) {
			return false;
		}
		setState(InviteState.INCALL);
		return true;
	}

	/** Hangs up, or rejects a call still ringing. */
	public boolean hangUpCall() {
		if (!isActive()) {
			return false;
		}
		setState(InviteState.TERMINATED);
		return true;
	}

	public boolean holdCall() {
		return setHeld(true);
	}

	public boolean resumeCall() {
		return setHeld(false);
	}

	/** The remote party hangs up (or gives up calling). */
	public void remoteHangUp() {
		hangUpCall();
	}

	/** The remote party puts the call on hold, or resumes it. */
	public void remoteHold(boolean held) {
		if (mState == InviteState.INCALL) {
			mRemoteHeld = held;
			setState(mState);
		}
	}

	private boolean setHeld(boolean held) {
		if (mState != InviteState.INCALL) {
			return false;
		}
		mLocalHeld = held;
		setState(mState);
		return true;
	}

	private void setState(InviteState state) {
		mState = state;
		if (state == InviteState.TERMINATED) {
			sSessions.remove(mId);
		}
		Context context = NgnApplication.getContext();
		if (context != null) {
			context.sendBroadcast(new Intent(ACTION_INVITE_EVENT).putExtra(EXTRA_SESSION_ID, mId));
		}
	}
}
