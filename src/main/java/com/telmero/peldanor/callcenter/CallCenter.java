/*
 * Application subclass built on NgnApplication whose constructor only writes a debug log line.
 */
package com.telmero.peldanor.callcenter;

import android.util.Log;

import org.fenvavia.ngn.NgnApplication;

public class CallCenter extends NgnApplication {
	private static final String TAG = CallCenter.class.getCanonicalName();

	public CallCenter() {
		Log.d(TAG, "CallCenter()");
	}
}
