/*
 * Process-wide call controller kept as a lazily built singleton. Building it creates the network
 * and identity singletons, starts the engine if needed and loads contacts; the engine, SIP service
 * and screen service are then exposed through getters. handleAction turns an intent's extras into
 * navigation, picking a queue, call or home screen from the live audio/video sessions. makeCall
 * places audio calls, and login passes credentials to IdentityService. logout stops the engine and
 * drops the instance, so state kept in instance fields is lost while static fields survive.
 */
package com.telmero.peldanor.callcenter.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.telmero.peldanor.callcenter.R;
import com.telmero.peldanor.callcenter.activities.BaseScreen;
import com.telmero.peldanor.callcenter.activities.DialogAV;
import com.telmero.peldanor.callcenter.activities.ScreenAV;
import com.telmero.peldanor.callcenter.activities.ScreenAVQueue;
import com.telmero.peldanor.callcenter.activities.ScreenCall;
import com.telmero.peldanor.callcenter.activities.ScreenChatQueue;
import com.telmero.peldanor.callcenter.activities.ScreenFileTransferQueue;
import com.telmero.peldanor.callcenter.activities.ScreenTabMessages;
import com.telmero.peldanor.callcenter.activities.VPopupAV;
import com.telmero.peldanor.callcenter.been.SipUser;

import java.util.HashMap;
import java.util.Map;

import org.fenvavia.imsdroid.Engine;
import org.fenvavia.ngn.media.NgnMediaType;
import org.fenvavia.ngn.services.INgnSipService;
import org.fenvavia.ngn.sip.NgnAVSession;
import org.fenvavia.ngn.utils.NgnPredicate;
import org.fenvavia.ngn.utils.NgnStringUtils;

public class CallService {
    private static String TAG = CallService.class.getCanonicalName();
    /**
     * Initialized before the constructor body, so it is fetched from the engine before start()
     * runs below.
     */
    private final INgnSipService mSipService = Engine.getInstance().getSipService();
    private final IdentityService identityService;
    private final org.fenvavia.imsdroid.Services.IScreenService mScreenService;
    private static CallService INSTANCE;
    /**
     * Static, so it outlives logout; it is set only through savePassword and read by the
     * two-argument login.
     */
    private static String CLIENT_PASSWORD = null;
    private final Engine mEngine;

    private CallService() {
        NetworkService.getInstance();
        identityService = IdentityService.getInstance();
        this.mEngine = (Engine) Engine.getInstance();
        // Starts the engine
        if (!mEngine.isStarted()) {
            mEngine.start();
        }

        // Load the contact list
        mEngine.getContactService().getObservableContacts();
        this.mScreenService = ((Engine) Engine.getInstance()).getScreenService();
    }

    public static CallService getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new CallService();
        }
        return INSTANCE;
    }

    private static int count = 0;

    public void handleAction(Bundle extras) {
        // Every extra is flattened to its toString form for the screen parameters; an int action
        // of 2 becomes "2", and null values stay null.
        Map<String, String> params = new HashMap<>();
        for (String key : extras.keySet()) {
            params.put(key, extras.get(key) != null? extras.get(key).toString() :null);
        }

        // Static counter of handled actions, used only for the debug log and kept across logout.
        count++;
        Log.d(TAG, ">>>>" + count);
        switch (extras.getInt("action", CallConstants.ACTION_NONE)) {
            case CallConstants.ACTION_SHOW_AVSCREEN:
                Log.d(TAG, "Main.ACTION_SHOW_AVSCREEN");
                // More than one active session means the user must choose: two live calls give a
                // size of 2 and open the queue dialog for the screen-id extra.
                if (NgnAVSession.getSize(new NgnPredicate<NgnAVSession>() {
                    @Override
                    public boolean apply(NgnAVSession session) {
                        return session != null && session.isActive();
                    }
                }) > 1) {
                    final String screenId = extras.getString("screen-id");
                    getmScreenService().showupDialog(ScreenAVQueue.class, screenId, params);
                } else {
                    // With one or no active session, prefer one held on neither side; if the only
                    // active call is held, the second lookup still finds it.
                    NgnAVSession avSession = NgnAVSession.getSession(new NgnPredicate<NgnAVSession>() {
                        @Override
                        public boolean apply(NgnAVSession session) {
                            return (session != null && session.isActive() && !session.isLocalHeld() && !session.isRemoteHeld());
                        }
                    });
                    if (avSession == null) {
                        avSession = NgnAVSession.getSession(new NgnPredicate<NgnAVSession>() {
                            @Override
                            public boolean apply(NgnAVSession session) {
                                return (session != null && session.isActive());
                            }
                        });
                    }
                    if (avSession != null) {
                        org.fenvavia.imsdroid.Services.IScreenService screenService = getmScreenService();
                        // A false result from show falls back to the home screen.
                        if (!screenService.show(ScreenAV.class, Long.toString(avSession.getId()), params)) {
                            screenService.show(BaseScreen.ScreenHome_2);
                        }
                    } else {
                        Log.e(TAG, "Failed to find associated audio/video session");
                        // No active session remains, so go home and refresh the call notification
                        // icon.
                        getmScreenService().show(BaseScreen.ScreenHome_2);
                        getmEngine().refreshAVCallNotif(R.drawable.phone_call_25);
                    }
                }
                break;

            case CallConstants.ACTION_SHOW_CONTSHARE_SCREEN:
                getmScreenService().show(ScreenFileTransferQueue.class);
                break;

            case CallConstants.ACTION_SHOW_SMS:
                getmScreenService().show(ScreenTabMessages.class);
                break;

        	case CallConstants.ACTION_SHOW_CHAT_SCREEN:
        		getmScreenService().show(ScreenChatQueue.class);
        		break;
            // Also taken by any unknown action code. A missing or empty screen-type means HOME_T;
            // any other value must be an exact enum constant name, or valueOf throws
            // IllegalArgumentException.
            case CallConstants.ACTION_NONE:
            default:
                final String screenId = extras.getString("screen-id");
                String screenTypeStr = extras.getString("screen-type");
                BaseScreen.SCREEN_TYPE screenType = NgnStringUtils.isNullOrEmpty(screenTypeStr) ?
                        BaseScreen.SCREEN_TYPE.HOME_T : BaseScreen.SCREEN_TYPE.valueOf(screenTypeStr);
                switch (screenType) {
                    default:
                        // Falls back to home only when a non-null id failed to show; a null id
                        // gets no fallback here.
                        if (!getmScreenService().show(screenId) && screenId != null) {
                            getmScreenService().show(BaseScreen.ScreenHome_2);
                        }
                        break;
                    case AV_T:
                        getmScreenService().show(ScreenAV.class, screenId, params);
                        break;
                }
                break;
        }
    }

    public BroadcastReceiver getmSipBroadCastRecv() {
        return mSipBroadCastRecv;
    }

    private BroadcastReceiver mSipBroadCastRecv;

    public Engine getmEngine() {
        return mEngine;
    }

    public org.fenvavia.imsdroid.Services.IScreenService getmScreenService() {
        return mScreenService;
    }

    public INgnSipService getmSipService() {
        return mSipService;
    }

    /**
     * Calls are placed only while registered and with a non-empty number; otherwise the request is
     * dropped without notice. Of the three makeCall variants below, only the VPopup one is reached
     * from here, always with audio media.
     */
    public void makeCall(Context context, SipUser sipUser) {
        if (getmSipService().isRegistered() && !NgnStringUtils.isNullOrEmpty(sipUser.getSipNnumber())) {
            makeCallVPopup(context, sipUser);
        }
    }

    //----------------- Implemented Call View with Activity -----------------//
    protected void makeCallActivity(Context context, SipUser sipUser){
        Intent intent = new Intent(context, ScreenCall.class);
        intent.putExtra("id", sipUser.getSipNnumber());
        ScreenAV.makeCall(sipUser, NgnMediaType.Audio);
    }

    //----------------- Implemented Call View with Dialog -----------------//
    protected void makeCallDialog(Context context, SipUser sipUser) {
        DialogAV.makeCall(sipUser, NgnMediaType.Audio);
    }
    //----------------- Implemented Call View with VPopup -----------------//
    protected void makeCallVPopup(Context context, SipUser sipUser) {
        VPopupAV.makeCall(sipUser, NgnMediaType.Audio);
    }

    public void login(String displayName, String privateNumber) {
        // Uses the stored password, which stays null until savePassword is called.
        login(displayName, privateNumber, CLIENT_PASSWORD);
    }

    public void login(String displayName, String privateNumber, String pwd) {
        // A non-null password also becomes NetworkService's default; null leaves that default
        // untouched.
        if (pwd != null) {
            NetworkService.DEFAULT_PWD = new String(pwd);
        }
        identityService.setup(displayName, privateNumber);
        identityService.login(displayName, privateNumber, pwd, new IdentityService.OnAuthResult() {
            @Override
            public void onLoginResult(String privateIdentity) {
            }

            @Override
            public void onLogoutResult(String privateIdentity) {

            }
        });
    }

    public static void showIncomingCallScreen() {

    }

    public void logout() {
        // Identity logout runs before the engine stops. Clearing INSTANCE drops homeScreenClass
        // with it, while CLIENT_PASSWORD and count stay.
        identityService.logout();
        mEngine.stop();
        INSTANCE = null;
    }

    private Class<?> homeScreenClass;

    public Class<?> getHomeScreenClass() {
        // An explicitly set class wins; otherwise the engine's main activity class is used, and
        // null comes back when neither is set.
        if (homeScreenClass == null && mEngine != null && mEngine.getMainActivity() != null) {
            return mEngine.getMainActivity().getClass();
        }
        return homeScreenClass;
    }

    public void setHomeScreenClass(Class<?> homeScreenClass) {
        this.homeScreenClass = homeScreenClass;
    }

    public static void savePassword(String password) {
        // Null copies NetworkService's current default password instead of clearing the stored
        // one.
        if (password == null) {
            CLIENT_PASSWORD = NetworkService.DEFAULT_PWD;
        } else {
            CLIENT_PASSWORD = password;
        }
    }
}
