/*
 * Stand-in for the SIP stack's SIP service contract (org.fenvavia.ngn).
 */
package org.fenvavia.ngn.services;

import android.content.Context;

import org.fenvavia.ngn.sip.NgnSipSession;

public interface INgnSipService extends INgnBaseService {
	boolean isRegistered();

	NgnSipSession.ConnectionState getRegistrationState();

	boolean stopStack();

	boolean register(Context context);

	boolean unRegister();
}
