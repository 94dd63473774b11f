/*
 * Holds the SIP engine's identity settings and drives registration through one lazily created
 * shared instance. On construction it takes the configuration and SIP services from Engine and
 * writes a default identity, realm and early-IMS flag. setup later overwrites the display name,
 * public and private identity, and optionally the password, then commits. login and logout each
 * run setup first and then choose one action from the current registration state. The outcome
 * reaches the optional OnAuthResult callback as a plain string.
 */
package com.telmero.peldanor.callcenter.service;

import android.util.Log;

import org.fenvavia.imsdroid.Engine;
import org.fenvavia.ngn.NgnApplication;
import org.fenvavia.ngn.services.INgnConfigurationService;
import org.fenvavia.ngn.services.INgnSipService;
import org.fenvavia.ngn.sip.NgnSipSession;
import org.fenvavia.ngn.utils.NgnConfigurationEntry;

public class IdentityService {
	private static IdentityService INSTANCE;
	
	private static final String TAG = IdentityService.class.getCanonicalName();
	
	private final INgnConfigurationService mConfigurationService;
	private final INgnSipService mSipService;
	
	
	/**
	 * Passes a null password, so whatever password is stored, whether init's default or an earlier
	 * one, stays in place.
	 */
	public void setup(String displayName, String privateIdentity){ setup(displayName, privateIdentity, null); }
	
	/**
	 * Set up Identity configuration
	 */
	public void setup(String displayName, String privateIdentity, String pwd) 
	{
		mConfigurationService.putString(NgnConfigurationEntry.IDENTITY_DISPLAY_NAME, displayName);
		// The public identity is built from the private one and the current
		// NetworkService.SERVER_IP: private identity "1001" becomes "sip:1001@" followed by that
		// address.
		mConfigurationService.putString(NgnConfigurationEntry.IDENTITY_IMPU, "sip:" + privateIdentity + "@" + NetworkService.SERVER_IP);
		mConfigurationService.putString(NgnConfigurationEntry.IDENTITY_IMPI, privateIdentity);
		if(pwd != null)
			mConfigurationService.putString(NgnConfigurationEntry.IDENTITY_PASSWORD, pwd);
		
		// A failed commit is only logged; callers get no signal and go on with whatever the engine
		// holds.
		if(!mConfigurationService.commit()){
			Log.e(TAG, "Failed to Commit() configuration");
		}
	}
	/**
	 * Do Login
	 */
	public void login(String displayName, String privateIdentity, OnAuthResult lsn) {
		login(displayName, privateIdentity, null, lsn);
	}
	
	public void login(String displayName, String privateIdentity, String pwd, OnAuthResult lsn) 
	{	
		String message = null;

		setup(displayName, privateIdentity, pwd);
		
		// The in-progress states are checked first, so a half-finished connect or disconnect is
		// aborted through stopStack and reported as "LOGIN CANCELLED" without any register
		// attempt.
		if(mSipService.getRegistrationState() == NgnSipSession.ConnectionState.CONNECTING 
				|| mSipService.getRegistrationState() == NgnSipSession.ConnectionState.TERMINATING){
			mSipService.stopStack();
			message =  "LOGIN CANCELLED";
		}else if(mSipService.isRegistered()){
			message =  "ALREADY ONLINE";
		}else{
			// "SUCCESS" reflects only register's boolean return at the moment of the call.
			if(mSipService.register(NgnApplication.getContext()))
				message = "SUCCESS";
			else
				message = "FAILED";
		}
		
		// A null listener is allowed; the result string is then dropped.
		if(lsn != null)
			lsn.onLoginResult(message);
	
	}

	/**
	 * Do Logout
	 */
	public void logout(String displayName, String privateIdentity, OnAuthResult lsn) 
	{
		String message = null;
		
		// Uses the two-argument setup, so logging out never changes the stored password.
		setup(displayName, privateIdentity);
		
		// Same state order as login; an already unregistered session yields "ALREADY OFFLINE" with
		// no SIP call.
		if(mSipService.getRegistrationState() == NgnSipSession.ConnectionState.CONNECTING 
				|| mSipService.getRegistrationState() == NgnSipSession.ConnectionState.TERMINATING){
			mSipService.stopStack();
			message = "LOGOUT CANCELLED";
		}else if(mSipService.isRegistered()){
			if(mSipService.unRegister())
				message = "SUCCESS";
			else
				message = "FAILED";
		}else
			message = "ALREADY OFFLINE";
		
		if(lsn != null)
			lsn.onLogoutResult(message);
	
	}

	/**
	 * Do Logout
	 */
	public void logout() 
	{	
		// Same decision as the listener version, but identity settings are left untouched and
		// unRegister's result is discarded.
		if(mSipService.getRegistrationState() == NgnSipSession.ConnectionState.CONNECTING 
				|| mSipService.getRegistrationState() == NgnSipSession.ConnectionState.TERMINATING){
			mSipService.stopStack();
		}else if(mSipService.isRegistered()){
			mSipService.unRegister();
		}	
	}

	
	/**
	 * Created on the first call only, so init's defaults are written once and later setup calls
	 * are not overwritten by them.
	 */
	public static IdentityService getInstance()
	{
		if(INSTANCE == null)
			INSTANCE = new IdentityService();
		
		return INSTANCE;
	}
	
	
	private IdentityService()
	{
		mConfigurationService = Engine.getInstance().getConfigurationService();
		mSipService = Engine.getInstance().getSipService();
		
		// init runs before the instance is handed out, so defaults exist before any setup call.
		init();
	}
	

	private void init()
	{
		// For ID
		mConfigurationService.putString(NgnConfigurationEntry.IDENTITY_DISPLAY_NAME, "unknown");
		mConfigurationService.putString(NgnConfigurationEntry.IDENTITY_IMPU, "sip:johndoe@" + NetworkService.SERVER_IP);
		mConfigurationService.putString(NgnConfigurationEntry.IDENTITY_IMPI, "johndoe");
		mConfigurationService.putString(NgnConfigurationEntry.IDENTITY_PASSWORD, NetworkService.DEFAULT_PWD);
		// The realm is set to the same server address used for the public identity.
		mConfigurationService.putString(NgnConfigurationEntry.NETWORK_REALM, NetworkService.SERVER_IP);
		mConfigurationService.putBoolean(NgnConfigurationEntry.NETWORK_USE_EARLY_IMS, false);
		
		if(!mConfigurationService.commit()){
			Log.e(TAG, "Failed to Commit() configuration");
		}	
	}
	
	/**
	 * login calls only onLoginResult and logout only onLogoutResult, each with one of the fixed
	 * messages built above.
	 */
	public interface OnAuthResult {    
		void onLoginResult(String authResult);   
		
		void onLogoutResult(String authResult);   
		
	}
	
}
