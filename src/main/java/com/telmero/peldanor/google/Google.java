package com.telmero.peldanor.google;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.plus.People;
import com.google.android.gms.plus.Plus;
import com.telmero.afinoslib.util.SessionManager;

/**
 * Wraps a GoogleApiClient for Plus sign-in and forwards connection and people-loading results to
 * one optional listener.
 */
public class Google implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, ResultCallback<People.LoadPeopleResult>{
	
	private Activity mActivity;
	private GoogleApiClient mGoogleApiClient;
	
	// Request code use to invoke sign in user interactions.
    private static final int RC_SIGN_IN = 0;
    
    // Session key storing the last sign-in state
    public static final String GOOGLE_SESSION_KEY = "GoogleSession";
    
    /**
     * Sign-in state: DEFAULT idle, SIGN_IN user asked to sign in, IN_PROGRESS a resolution intent
     * is showing.
     */
    public static final int STATE_DEFAULT = 0;
    public static final int STATE_SIGN_IN = 1;
    public static final int STATE_IN_PROGRESS = 2;

    private int mSignInProgress;

    // Used to store the PendingIntent most recently returned by Google Play
    // services until the user clicks 'sign in'.
    private PendingIntent mSignInIntent;
    
    // Used to store the error code most recently returned by Google Play services
    // until the user clicks 'sign in'.
    private int mSignInError;
	/**
	 * May stay null; every callback checks it before use.
	 */
	private OnGoogleServiceListener mListener;
    
    
	private SessionManager session;

	private static final int DIALOG_PLAY_SERVICES_ERROR = 0;
	 
	/**
	 * Connects immediately, so callbacks can arrive before a listener is set.
	 */
	public Google(Activity activity) {
		this.mActivity = activity;
		this.session = new SessionManager(activity);
		mGoogleApiClient = buildGoogleApiClient();
		
	    mGoogleApiClient.connect();
	}
	
	private GoogleApiClient buildGoogleApiClient(){
		return new GoogleApiClient.Builder(mActivity)
	    .addConnectionCallbacks(this)
	    .addOnConnectionFailedListener(this)
	    .addApi(Plus.API)
	    .addScope(Plus.SCOPE_PLUS_LOGIN)
	    .build();
	}
	
	/**
	 * Disconnects only a connected client; a client still connecting is left alone.
	 */
	public void onStop() {
		if (mGoogleApiClient.isConnected()) {
			mGoogleApiClient.disconnect();
		}
	}
	
	/**
	 * Ignored while connecting; does nothing until onConnectionFailed has stored a resolution
	 * intent.
	 */
	public void signIn() {
	    if (!mGoogleApiClient.isConnecting()) {
	    	resolveSignInError();	    	
	    }
	}
	/**
	 * Reconnects after clearing the default account so the account picker is offered again.
	 */
	public void signOut() {
	    if (!mGoogleApiClient.isConnecting()) {
	    	if(mGoogleApiClient.isConnected()){
	    		Log.d("google", "signOut");
	    		Plus.AccountApi.clearDefaultAccount(mGoogleApiClient);
	    		mGoogleApiClient.disconnect();
	    		mGoogleApiClient.connect();
	    	}
	    	
	    }

	}
	
	/**
	 * Builds a new client because the old one is disconnected by the revoke call.
	 */
	public void revoke() {

	    if (mGoogleApiClient.isConnected()) {
	    	Plus.AccountApi.clearDefaultAccount(mGoogleApiClient);
	    	Plus.AccountApi.revokeAccessAndDisconnect(mGoogleApiClient);
	    	mGoogleApiClient = buildGoogleApiClient();
	    	mGoogleApiClient.connect();
	    }

	}
    
    /**
     * A stored session value of "0" means the user ended in the default state, so an automatic
     * reconnect is signed out again.
     */
    @Override
    public void onConnected(Bundle connectionHint) {
        // The user is signed in.
        // Retrieve some profile information to personalize our app for the user.
    	Log.d("google", "onConnected");
    	if(	session.getUserDetails().get(GOOGLE_SESSION_KEY) != null && 
    		session.getUserDetails().get(GOOGLE_SESSION_KEY).equals("0")){
    		signOut();
    	}else{
    		try {
                // Passing null loads the first page of visible people; the result arrives in
                // onResult.
                Plus.PeopleApi.loadVisible(mGoogleApiClient, null).setResultCallback(this);
                mSignInProgress = STATE_DEFAULT;
                
                if(mListener != null){
                	mListener.onConnected(connectionHint, mGoogleApiClient);
                }
    		}catch (Exception e) {
				e.printStackTrace();
			}
    	}
        
    }
    

	/**
	 * The listener is told of every failure, before any resolution handling.
	 */
	@Override
    public void onConnectionFailed(ConnectionResult result) {
        // Refer to the javadoc for ConnectionResult to see what error codes might
        // be returned in onConnectionFailed.
		Log.d("google", "onConnectionFailed");
		if(mListener != null){
        	mListener.onConnectionFailed(result);
        }
        // While a resolution is showing, newer errors are not stored so the pending intent is not
        // replaced.
        if (mSignInProgress != STATE_IN_PROGRESS) {
        	// We do not have an intent in progress so we should store the latest
            // error resolution intent for use when the sign in button is clicked.
            mSignInIntent = result.getResolution();
            mSignInError = result.getErrorCode();
            if (mSignInProgress == STATE_SIGN_IN) {
                // STATE_SIGN_IN indicates the user already clicked the sign in button
                // so we should continue processing errors until the user is signed in
                // or they click cancel.
            	resolveSignInError();
            }
        }
    }
    
    /**
     * Without a stored resolution this returns silently.
     */
    private void resolveSignInError() {
        if (mSignInIntent != null) {
            try {
                // Set before starting the intent so failures arriving meanwhile are not resolved
                // twice.
                mSignInProgress = STATE_IN_PROGRESS;
                mActivity.startIntentSenderForResult(mSignInIntent.getIntentSender(),
                		RC_SIGN_IN, null, 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                // The intent was canceled before it was sent.  Attempt to connect to
                // get an updated ConnectionResult.
            	mSignInProgress = STATE_SIGN_IN;
                mGoogleApiClient.connect();
            }
        }
    }
    
    /**
     * Must be called by the host activity with its result; requests other than RC_SIGN_IN are
     * ignored.
     */
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        switch (requestCode) {
            case RC_SIGN_IN:
                if (responseCode == Activity.RESULT_OK) {
                    // If the error resolution was successful we should continue
                    // processing errors.
                	
                	mSignInProgress = STATE_SIGN_IN;
                	// Stores "1" on success and "0" otherwise; onConnected reads this value.
                	session.putUserData(GOOGLE_SESSION_KEY, "" + mSignInProgress);
                	
                } else {
                    // If the error resolution was not successful or the user canceled,
                    // reset the state.
                    
                	mSignInProgress = STATE_DEFAULT;                    
                	session.putUserData(GOOGLE_SESSION_KEY, "" + mSignInProgress);
                }

                // If Google Play services resolved the issue with a dialog then
                // onStart is not called so we need to re-attempt connection here.
                if (!mGoogleApiClient.isConnecting()) {
                	mGoogleApiClient.connect();
                }
                break;
        }
    }

	@Override
	public void onResult(People.LoadPeopleResult peopleData) {
		if(mListener != null){
        	mListener.onResult(peopleData);
        }
	}

	@Override
	public void onConnectionSuspended(int cause) {
		mGoogleApiClient.connect();
	}

	/**
	 * Unknown ids return null.
	 */
	protected Dialog onCreateDialog(int id) {
	    switch (id) {
	        case DIALOG_PLAY_SERVICES_ERROR:
	            // Recoverable errors get the Play services dialog; others get a plain message with
	            // a close button.
	            if (GooglePlayServicesUtil.isUserRecoverableError(mSignInError)) {
	                return GooglePlayServicesUtil.getErrorDialog(
	                        mSignInError,
	                        mActivity,
	                        RC_SIGN_IN,
	                        new DialogInterface.OnCancelListener() {
	                            @Override
	                            public void onCancel(DialogInterface dialog) {
	                                // Cancelling resets the stored state to "0" so the next
	                                // connect signs out.
	                                mSignInProgress = STATE_DEFAULT;
	                                session.putUserData(GOOGLE_SESSION_KEY, "" + mSignInProgress);
	                            }
	                        });
	            } else {
	                return new AlertDialog.Builder(mActivity)
	                   .setMessage(com.telmero.peldanor.api.connection.R.string.play_services_error)
	                   .setPositiveButton(com.telmero.peldanor.api.connection.R.string.close,
	                        new DialogInterface.OnClickListener() {
	                            @Override
	                            public void onClick(DialogInterface dialog, int which) {
	                                mSignInProgress = STATE_DEFAULT;
	                    	    	session.putUserData(GOOGLE_SESSION_KEY, "" + mSignInProgress);
	                            }
	                        }).create();
	            }
	        default:
	            return null;
	    }
	}
	
	/**
	 * Receives forwarded events from the Google client.
	 */
	public interface OnGoogleServiceListener{
		public void onConnected(Bundle connectionHint, GoogleApiClient mGoogleApiClient);
		public void onResult(People.LoadPeopleResult peopleData);
		public void onConnectionFailed(ConnectionResult result) ;
		
	}
	
	public void setOnGoogleServiceListener(OnGoogleServiceListener listener){
		this.mListener = listener;
	}
	
}
