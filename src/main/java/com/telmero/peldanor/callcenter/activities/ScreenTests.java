/*
 * Test screen that logs a fixed demo identity in and out and places an audio call through the
 * CallService singleton. Its constructor registers itself with the engine as main activity and as
 * home screen class. onCreate wires the four buttons, forwards any launch action to CallService,
 * and shows the logged-in button set if the engine is already registered. After that, button
 * visibility follows registration broadcasts caught by a receiver that is registered in onCreate
 * and unregistered in onDestroy. Leaving the screen for good, other than through a configuration
 * change, logs out and tears down the CallService.
 */
package com.telmero.peldanor.callcenter.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.telmero.peldanor.callcenter.R;
import com.telmero.peldanor.callcenter.been.SipUser;
import com.telmero.peldanor.callcenter.service.CallConstants;
import com.telmero.peldanor.callcenter.service.CallService;
import com.telmero.peldanor.callcenter.service.IdentityService;

import org.fenvavia.ngn.events.NgnEventArgs;
import org.fenvavia.ngn.events.NgnRegistrationEventArgs;
import org.fenvavia.ngn.events.NgnRegistrationEventTypes;

public class ScreenTests extends BaseActivity implements View.OnClickListener {
    private static String TAG = ScreenTests.class.getCanonicalName();
    private BroadcastReceiver mSipBroadCastRecv;
    /**
     * Field initializers run before the constructor body, so the singleton, and with it a started
     * engine, already exists when the constructor uses it.
     */
    private final CallService callService = CallService.getInstance();
    Button btnLogin = null;
    Button btnLogout = null;
    Button btnVoicecall = null;
    Button btnVideocall = null;

    /**
     * Runs at instantiation, before onCreate, so the engine already points at this activity when
     * later code asks it for the main activity.
     */
    public ScreenTests() {
        callService.getmEngine().setMainActivity(this);
        callService.setHomeScreenClass(getClass());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_center);

        btnLogin = (Button) findViewById(R.id.btnLogin);
        btnLogout = (Button) findViewById(R.id.btnLogout);
        btnVoicecall = (Button) findViewById(R.id.btnVoicecall);
        btnVideocall = (Button) findViewById(R.id.btnVideocall);
        if (btnLogin != null) {
            btnLogin.setOnClickListener(this);
        }

        // Start in the logged-out state; the registration check below switches to the logged-in
        // set when a session already exists.
        btnLogout.setVisibility(View.GONE);
        btnVoicecall.setVisibility(View.GONE);
        btnVideocall.setVisibility(View.GONE);

        btnLogout.setOnClickListener(this);
        btnVoicecall.setOnClickListener(this);
        btnVideocall.setOnClickListener(this);

        // Saved state first, otherwise the extras of the launching intent
        Intent intent = getIntent();
        Bundle extras = savedInstanceState == null ? (intent == null ? null : intent.getExtras()) : savedInstanceState;
        if (extras != null) {
            // A bundle with no action key, or with ACTION_NONE, is skipped here, so a plain launch
            // does not trigger CallService's default screen routing.
            int action = extras.getInt("action", CallConstants.ACTION_NONE);
            if (action != CallConstants.ACTION_NONE) {
                handleAction(extras);
            }
        }
        // The receiver is registered only afterwards and sees only later events, so the current
        // state is read directly here. Both checks must hold: a started but unregistered engine
        // keeps the login button.
        if (callService.getmEngine().isStarted() && callService.getmEngine().getSipService().isRegistered()) {
            btnLogout.setVisibility(View.VISIBLE);
            btnVoicecall.setVisibility(View.VISIBLE);
            btnVideocall.setVisibility(View.VISIBLE);
            btnLogin.setVisibility(View.GONE);
        }
        addReciever();
    }

    public void addReciever() {
        mSipBroadCastRecv = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                final String action = intent.getAction();

                // Registration Event
                if (NgnRegistrationEventArgs.ACTION_REGISTRATION_EVENT.equals(action)) {
                    // Events without the embedded arguments are logged and dropped without
                    // touching the buttons.
                    NgnRegistrationEventArgs args = intent.getParcelableExtra(NgnEventArgs.EXTRA_EMBEDDED);
                    if (args == null) {
                        Log.e(TAG, "Invalid event args");
                        return;
                    }
                    switch (args.getEventType()) {
                        // A failed login re-enables the login button and shows a long toast; the
                        // other buttons stay as they were.
                        case REGISTRATION_NOK:
                            btnLogin.setEnabled(true);
                            runOnUiThread(new Runnable() { // UI thread
                                public void run() {
                                    Toast.makeText(ScreenTests.this, "Login failed", Toast.LENGTH_LONG).show();
                                }
                            });
                            break;

                        // Both outcomes of a logout return the screen to the logged-out button
                        // set.
                        case UNREGISTRATION_OK:
                        case UNREGISTRATION_NOK:
                            btnLogin.setVisibility(View.VISIBLE);
                            btnLogout.setVisibility(View.GONE);
                            btnVoicecall.setVisibility(View.GONE);
                            btnVideocall.setVisibility(View.GONE);
                            break;
                        case REGISTRATION_OK:
                            btnLogin.setVisibility(View.GONE);
                            btnLogout.setVisibility(View.VISIBLE);
                            btnVoicecall.setVisibility(View.VISIBLE);
                            btnVideocall.setVisibility(View.VISIBLE);
                            break;
                        case UNREGISTRATION_INPROGRESS:
                            runOnUiThread(new Runnable() { // UI thread
                                public void run() {
                                    Toast.makeText(ScreenTests.this, "Loging out...", Toast.LENGTH_LONG).show();
                                }
                            });
                            break;
                        case REGISTRATION_INPROGRESS:
                            runOnUiThread(new Runnable() { // UI thread
                                public void run() {
                                    Toast.makeText(ScreenTests.this, "Loging in...", Toast.LENGTH_SHORT).show();
                                }
                            });
                            break;
                        default:
                            break;
                    }
                }
            }
        };

        // Register SIP broadcast receiver
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(NgnRegistrationEventArgs.ACTION_REGISTRATION_EVENT);
        registerReceiver(mSipBroadCastRecv, intentFilter);
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by view id. The voice call dials a fixed number, and
        // CallService.makeCall does nothing unless the SIP service is registered and the number is
        // non-empty.
        if (v.getId() == R.id.btnVoicecall) {
            String number = "03";
            SipUser sipUser = new SipUser();
            sipUser.setSipNnumber(number);
            callService.makeCall(this, sipUser);
        } else if (v.getId() == R.id.btnLogin) {
            // Both result callbacks are empty, so the buttons change only through the registration
            // broadcasts handled in addReciever.
            IdentityService identityService = IdentityService.getInstance();
            identityService.setup("Demo", "02");
            identityService.login("demo", "02", new IdentityService.OnAuthResult() {
                @Override
                public void onLoginResult(String privateIdentity) {
                }

                @Override
                public void onLogoutResult(String privateIdentity) {

                }
            });

        } else if (v.getId() == R.id.btnLogout) {
            // Same pattern as login: setup with the same identity, then logout, with the outcome
            // arriving as an unregistration broadcast.
            IdentityService identityService = IdentityService.getInstance();
            identityService.setup("Demo", "02");
            identityService.logout("demo", "02", new IdentityService.OnAuthResult() {
                @Override
                public void onLoginResult(String privateIdentity) {
                }

                @Override
                public void onLogoutResult(String privateIdentity) {

                }
            });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void handleAction(Bundle extras) {
        callService.handleAction(extras);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Unlike onCreate, any non-null extras are forwarded, even without an action. CallService
        // then treats them as ACTION_NONE and routes by the screen-id and screen-type extras.
        super.onNewIntent(intent);
        Bundle extras = intent.getExtras();
        if (extras != null) {
            handleAction(extras);
        }
    }

    @Override
    protected void onDestroy() {
        if (this.mSipBroadCastRecv != null) {
            // Paired with registerReceiver in addReciever; the field is cleared so a second pass
            // skips the unregister.
            unregisterReceiver(this.mSipBroadCastRecv);
            this.mSipBroadCastRecv = null;
        }
        // Logging out also stops the engine and discards the CallService singleton, so the next
        // getInstance builds and starts a fresh one. A screen recreated for a configuration change
        // stays logged in.
        if (!isChangingConfigurations()) {
            callService.logout();
        }
        super.onDestroy();
    }
}
