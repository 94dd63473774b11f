/*
 * Stand-in for the SIP stack's configuration keys (org.fenvavia.ngn).
 */
package org.fenvavia.ngn.utils;

/**
 * Configuration key constants, each string equal to its name; registration succeeds only with a
 * non-empty IDENTITY_IMPI entry.
 */
public class NgnConfigurationEntry {
	public static final String IDENTITY_DISPLAY_NAME = "IDENTITY_DISPLAY_NAME";
	public static final String IDENTITY_IMPU = "IDENTITY_IMPU";
	public static final String IDENTITY_IMPI = "IDENTITY_IMPI";
	public static final String IDENTITY_PASSWORD = "IDENTITY_PASSWORD";
	public static final String NETWORK_REALM = "NETWORK_REALM";
	public static final String NETWORK_USE_EARLY_IMS = "NETWORK_USE_EARLY_IMS";
	public static final String NETWORK_PCSCF_HOST = "NETWORK_PCSCF_HOST";
	public static final String NETWORK_PCSCF_PORT = "NETWORK_PCSCF_PORT";
	public static final String NETWORK_TRANSPORT = "NETWORK_TRANSPORT";
	public static final String NETWORK_PCSCF_DISCOVERY = "NETWORK_PCSCF_DISCOVERY";
	public static final String NETWORK_USE_SIGCOMP = "NETWORK_USE_SIGCOMP";
	public static final String NETWORK_USE_WIFI = "NETWORK_USE_WIFI";
	public static final String NETWORK_USE_3G = "NETWORK_USE_3G";
	public static final String NETWORK_IP_VERSION = "NETWORK_IP_VERSION";
}
