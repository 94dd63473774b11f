/*
 * Stand-in for the SIP stack's event arguments (org.fenvavia.ngn): the base of what the stand-in
 * broadcasts, carried in an Intent under EXTRA_EMBEDDED.
 */
package org.fenvavia.ngn.events;

import android.os.Parcelable;

public abstract class NgnEventArgs implements Parcelable {
	public static final String EXTRA_EMBEDDED = "EXTRA_EMBEDDED";

	@Override
	public int describeContents() {
		return 0;
	}
}
