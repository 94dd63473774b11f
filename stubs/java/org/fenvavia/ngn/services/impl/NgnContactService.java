/*
 * Stand-in for the SIP stack's contact service (org.fenvavia.ngn), which reads the device's
 * address book. The stand-in has no device, so its list stays empty.
 */
package org.fenvavia.ngn.services.impl;

import java.util.ArrayList;
import java.util.List;

public class NgnContactService {
	private final List<String> mContacts = new ArrayList<String>();

	public List<String> getObservableContacts() {
		return mContacts;
	}
}
