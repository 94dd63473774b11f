/*
 * Stand-in for the SIP stack's configuration service contract (org.fenvavia.ngn).
 */
package org.fenvavia.ngn.services;

public interface INgnConfigurationService {
	boolean putString(String entry, String value);

	boolean putInt(String entry, int value);

	boolean putBoolean(String entry, boolean value);

	boolean commit();

	String getString(String entry, String defaultValue);
}
