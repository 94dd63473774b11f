/*
 * Stand-in for the SIP stack's SIP service (org.fenvavia.ngn). The real one drives the device and
 * talks to the SIP server; this one opens no connection. register/unRegister broadcast the
 * registration events at once: the registration succeeds when the configuration holds a private
 * identity, and fails without one. remoteCall lets a run or a test play the remote party calling in.
 */
package org.fenvavia.ngn.services.impl;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import org.fenvavia.ngn.NgnApplication;
import org.fenvavia.ngn.events.NgnEventArgs;
import org.fenvavia.ngn.events.NgnRegistrationEventArgs;
import org.fenvavia.ngn.events.NgnRegistrationEventTypes;
import org.fenvavia.ngn.media.NgnMediaType;
import org.fenvavia.ngn.services.INgnConfigurationService;
import org.fenvavia.ngn.services.INgnSipService;
import org.fenvavia.ngn.sip.NgnAVSession;
import org.fenvavia.ngn.sip.NgnSipSession.ConnectionState;
import org.fenvavia.ngn.utils.NgnConfigurationEntry;
import org.fenvavia.ngn.utils.NgnStringUtils;

public class NgnSipService extends NgnBaseService implements INgnSipService {
	private final INgnConfigurationService mConfigurationService;
	private ConnectionState mState = ConnectionState.NONE;
	private Context mContext;

	public NgnSipService(INgnConfigurationService configurationService) {
		mConfigurationService = configurationService;
	}

	@Override
	public boolean start() {
		return true;
	}

	@Override
	public boolean stop() {
		return stopStack();
	}

	@Override
	public boolean isRegistered() {
		return mState == ConnectionState.CONNECTED;
	}

	@Override
	public ConnectionState getRegistrationState() {
		return mState;
	}

	/** Ends every call and drops the registration. */
	@Override
	public boolean stopStack() {
		for (NgnAVSession session : new ArrayList<NgnAVSession>(NgnAVSession.getSessions().values())) {
			session.hangUpCall();
		}
		mState = ConnectionState.NONE;
		return true;
	}

	@Override
	public boolean register(Context context) {
		mContext = context;
		broadcast(NgnRegistrationEventTypes.REGISTRATION_INPROGRESS);
		if (NgnStringUtils.isNullOrEmpty(mConfigurationService.getString(NgnConfigurationEntry.IDENTITY_IMPI, null))) {
			mState = ConnectionState.NONE;
			broadcast(NgnRegistrationEventTypes.REGISTRATION_NOK);
			return false;
		}
		mState = ConnectionState.CONNECTED;
		broadcast(NgnRegistrationEventTypes.REGISTRATION_OK);
		return true;
	}

	@Override
	public boolean unRegister() {
		if (!isRegistered()) {
			broadcast(NgnRegistrationEventTypes.UNREGISTRATION_NOK);
			return false;
		}
		broadcast(NgnRegistrationEventTypes.UNREGISTRATION_INPROGRESS);
		stopStack();
		broadcast(NgnRegistrationEventTypes.UNREGISTRATION_OK);
		return true;
	}

	/**
	 * The remote party at remoteUri calls this client: an incoming audio session, or null while
	 * not registered (nothing reaches an unregistered client).
	 */
	public NgnAVSession remoteCall(String remoteUri) {
		return isRegistered() ? new NgnAVSession(remoteUri, NgnMediaType.Audio, true) : null;
	}

	private void broadcast(NgnRegistrationEventTypes type) {
		Context context = mContext != null ? mContext : NgnApplication.getContext();
		Intent intent = new Intent(NgnRegistrationEventArgs.ACTION_REGISTRATION_EVENT);
		intent.putExtra(NgnEventArgs.EXTRA_EMBEDDED, new NgnRegistrationEventArgs(type));
		context.sendBroadcast(intent);
	}
}
