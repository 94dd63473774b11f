/*
 * Writes the SIP engine's network settings: proxy host and port, transport, discovery mode,
 * compression, allowed radios and IP version. The first getInstance call creates the single
 * instance, whose constructor writes a fixed default set and commits it. The public setup can
 * rewrite all of them later. SERVER_IP and DEFAULT_PWD are public mutable statics that
 * IdentityService also reads.
 */
package com.telmero.peldanor.callcenter.service;

import android.util.Log;

import org.fenvavia.imsdroid.Engine;
import org.fenvavia.ngn.services.INgnConfigurationService;
import org.fenvavia.ngn.utils.NgnConfigurationEntry;

public class NetworkService {
	
	private static NetworkService INSTANCE;

	private static final String TAG = NetworkService.class.getCanonicalName();
	
	/**
	 * Read each time a setup or init runs, so assigning a new value affects only later writes, not
	 * settings already committed.
	 */
	public static String SERVER_IP = "203.0.113.10";
	public static String DEFAULT_PWD = "DEFAULT_PASSWORD_PLACEHOLDER";
	
	private final INgnConfigurationService mConfigurationService;
	
	public static NetworkService getInstance()
	{
		if(INSTANCE == null)
			INSTANCE = new NetworkService();
		
		return INSTANCE;
	}
	
	private NetworkService()
	{
		mConfigurationService = Engine.getInstance().getConfigurationService();
		
		setup();
	}
	

	private void setup()
	{
		// Defaults: port 5060, transport "UDP", discovery "None", SigComp off, WiFi, 3G and IPv4
		// on.
		this.setup(SERVER_IP, 5060, "udp".toUpperCase(), "None", false, true, true, true);
	}

	/**
	 * Null strings fall back to SERVER_IP, "UDP" or "None"; the port and flags are stored as
	 * given, and NETWORK_IPV4 false stores "ipv6".
	 */
	public void setup(
			String NETWORK_PCSCF_HOST, int NETWORK_PCSCF_PORT, String NETWORK_TRANSPORT, String NETWORK_PCSCF_DISCOVERY, 
			boolean NETWORK_USE_SIGCOMP, boolean NETWORK_USE_WIFI, boolean NETWORK_USE_3G, boolean NETWORK_IPV4) 
	{
		//mNetworkPCSCFHost
		mConfigurationService.putString(NgnConfigurationEntry.NETWORK_PCSCF_HOST, ((NETWORK_PCSCF_HOST != null) ? NETWORK_PCSCF_HOST : SERVER_IP));
		//mNetworkPCSCFPort
		mConfigurationService.putInt(NgnConfigurationEntry.NETWORK_PCSCF_PORT, NETWORK_PCSCF_PORT);
		//mNetworkTransport
		mConfigurationService.putString(NgnConfigurationEntry.NETWORK_TRANSPORT, (NETWORK_TRANSPORT != null) ? NETWORK_TRANSPORT : "udp".toUpperCase());
		//mNetworkPCSCFDiscoveryType
		mConfigurationService.putString(NgnConfigurationEntry.NETWORK_PCSCF_DISCOVERY, (NETWORK_PCSCF_DISCOVERY != null) ? NETWORK_PCSCF_DISCOVERY : "None");
		
		//mNetworkUseSigComp;
		mConfigurationService.putBoolean(NgnConfigurationEntry.NETWORK_USE_SIGCOMP, NETWORK_USE_SIGCOMP);
		//mNetworkUseWiFi	    
		mConfigurationService.putBoolean(NgnConfigurationEntry.NETWORK_USE_WIFI, NETWORK_USE_WIFI);
		//mNetworkUse3G	    
		mConfigurationService.putBoolean(NgnConfigurationEntry.NETWORK_USE_3G, NETWORK_USE_3G);	    

		//mNetworkIPv4
		mConfigurationService.putString(NgnConfigurationEntry.NETWORK_IP_VERSION, (NETWORK_IPV4) ? ("ipv4") : ("ipv6"));
		
		// A failed commit is only logged; nothing is retried or reported to the caller.
		if(!mConfigurationService.commit()){
			Log.e(TAG, "Failed to commit() configuration");
		}
	}
	
}
