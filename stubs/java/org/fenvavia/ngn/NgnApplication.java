/*
 * Stand-in for the SIP stack's application class (org.fenvavia.ngn): the outside SIP stack drives a
 * device and a SIP server and is not rebuilt; this keeps the members the app calls.
 */
package org.fenvavia.ngn;

import android.app.Application;
import android.content.Context;

public class NgnApplication extends Application {
	private static NgnApplication sInstance;

	public NgnApplication() {
		sInstance = this;
	}

	public static Context getContext() {
		return sInstance;
	}
}
