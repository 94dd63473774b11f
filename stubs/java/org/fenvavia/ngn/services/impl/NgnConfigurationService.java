/*
 * Stand-in for the SIP stack's configuration service (org.fenvavia.ngn): keeps the entries it is
 * given in memory; values put are read back once committed.
 */
package org.fenvavia.ngn.services.impl;

import java.util.HashMap;
import java.util.Map;

import org.fenvavia.ngn.services.INgnConfigurationService;

public class NgnConfigurationService implements INgnConfigurationService {
	private final Map<String, String> mPending = new HashMap<String, String>();
	private final Map<String, String> mEntries = new HashMap<String, String>();

	@Override
	public boolean putString(String entry, String value) {
		mPending.put(entry, value);
		return true;
	}

	@Override
	public boolean putInt(String entry, int value) {
		return putString(entry, Integer.toString(value));
	}

	@Override
	public boolean putBoolean(String entry, boolean value) {
		return putString(entry, Boolean.toString(value));
	}

	@Override
	public boolean commit() {
		mEntries.putAll(mPending);
		mPending.clear();
		return true;
	}

	@Override
	public String getString(String entry, String defaultValue) {
		return mEntries.containsKey(entry) ? mEntries.get(entry) : defaultValue;
	}
}
