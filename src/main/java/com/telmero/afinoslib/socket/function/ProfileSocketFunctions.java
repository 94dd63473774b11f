/*
 * Sends profile, account, contact and presence requests over the notify socket taken from the
 * shared SocketConnection, each as one JSON string event. Every public request method follows one
 * path: the input object's getData() goes through inputDataOnly, the result is parsed into a
 * JSONObject, the object is checked with hasNullValue, and the socket field is checked for null.
 * If either check trips, or parsing throws JSONException, notSent(listener) is called and nothing
 * is emitted. Otherwise the listener is put into the shared listener map under the paired result
 * event name and the request event is emitted. Beyond the three references read at construction,
 * the class keeps no state of its own.
 */
package com.telmero.afinoslib.socket.function;

import com.android.io.socket.SocketIO;
import com.telmero.afinoslib.socket.OnPeldaNorCallbackListener;
import com.telmero.afinoslib.socket.SocketConnection;
import com.telmero.afinoslib.socket.object.profile.ProfileAcceptFriendInputData;
import com.telmero.afinoslib.socket.object.profile.ProfileActiveHideInputData;
import com.telmero.afinoslib.socket.object.profile.ProfileActiveInputData;
import com.telmero.afinoslib.socket.object.profile.ProfileAddFriendInputData;
import com.telmero.afinoslib.socket.object.profile.ProfileChangePwdInputData;
import com.telmero.afinoslib.socket.object.profile.ProfileFlagUserInputData;
import com.telmero.afinoslib.socket.object.profile.ProfileGetBasicProfileInputData;
import com.telmero.afinoslib.socket.object.profile.ProfileGetContactInputData;
import com.telmero.afinoslib.socket.object.profile.ProfileGetContactNotiInputData;
import com.telmero.afinoslib.socket.object.profile.ProfileGetProfileInputData;
import com.telmero.afinoslib.socket.object.profile.ProfileGetProfileSIPInputData;
import com.telmero.afinoslib.socket.object.profile.ProfileGetRoomNotiInputData;
import com.telmero.afinoslib.socket.object.profile.ProfileIgnoreFriendInputData;
import com.telmero.afinoslib.socket.object.profile.ProfileLoginInputData;
import com.telmero.afinoslib.socket.object.profile.ProfileRegisterInputData;
import com.telmero.afinoslib.socket.object.profile.ProfileSearchContactInputData;
import com.telmero.afinoslib.socket.object.profile.ProfileUnFriendInputData;
import com.telmero.afinoslib.socket.object.profile.ProfileUpdatePresenceInputData;
import com.telmero.afinoslib.socket.object.profile.ProfileUpdateProfileInputData;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileSocketFunctions extends JSONConvertor {
    /**
     * Public presence codes with four distinct values from 1 to 4, for callers to place in their
     * payloads; the methods here never compare a payload value against these codes before sending.
     */
    public static final int PRESENCE_ONLINE = 1;
    public static final int PRESENCE_AWAY = 2;
    public static final int PRESENCE_DND = 3;
    public static final int PRESENCE_OFFLINE = 4;

    /**
     * Result event names, used as keys in the listener map. Each is the request name below with
     * "-result" appended, for example "login" pairs with "login-result", and each method stores
     * its listener under the result name paired with the event it emits.
     */
    private static final String GET_PROFILE_RESULT =                "getProfile-result";
    private static final String ACCEPT_FRIEND_RESULT =              "acceptFriend-result";
    private static final String ADD_FRIEND_RESULT =                 "addFriend-result";
    private static final String IGNORE_FRIEND_RESULT =              "ignoreFriend-result";
    private static final String UNFRIEND_RESULT =                   "unfriend-result";
    private static final String ACTIVE_RESULT =                     "activeNow-result";
    private static final String CHANGE_PASSWORD_RESULT =            "changePassword-result";
    private static final String FLAG_USER_RESULT =                  "flagUser-result";
    private static final String HIDE_ACTIVE_RESULT =                "hideActive-result";
    private static final String GET_CONTACT_RESULT =                "getContact-result";
    private static final String GET_CONTACT_NOTIFICATION_RESULT =   "getContactNotification-result";
    private static final String GET_ROOM_NOTIFICATION_RESULT =      "getRoomNotification-result";
    private static final String LOGIN_RESULT =                      "login-result";
    private static final String REGISTER_RESULT =                   "register-result";
    private static final String SEARCH_CONTACT_RESULT =             "searchContact-result";
    private static final String UPDATE_PROFILE_RESULT =             "updateProfile-result";
    private static final String GET_BASIC_PROFILE_RESULT =          "getBasicProfile-result";
    private static final String GET_USER_PROFILE_SIP_RESULT =       "getUserProfileBySIP-result";
    private static final String UPDATE_PRESENCE_RESULT =            "updatePresence-result";


    /**
     * Request event names passed to emit. Method names and event names do not always match: active
     * sends "activeNow", and unFriend sends "unfriend", so search by the constant rather than the
     * method name when tracing an event.
     */
    private static final String GET_USER_PROFILE_SIP =      "getUserProfileBySIP";
    private static final String FLAG_USER =                 "flagUser";
    private static final String GET_BASIC_PROFILE =         "getBasicProfile";
    private static final String LOGIN =                     "login";
    private static final String REGISTER =                  "register";
    private static final String GET_PROFILE =               "getProfile";
    private static final String ADD_FRIEND =                "addFriend";
    private static final String CHANGE_PASSWORD =           "changePassword";
    private static final String ACCEPT_FRIEND =             "acceptFriend";
    private static final String ACTIVE =                    "activeNow";
    private static final String UPDATE_PROFILE =            "updateProfile";
    private static final String HIDE_ACTIVE =               "hideActive";
    private static final String GET_CONTACT =               "getContact";
    private static final String GET_ROOM_NOTIFICATION =     "getRoomNotification";
    private static final String SEARCH_CONTACT =            "searchContact";
    private static final String GET_CONTACT_NOTIFICATION =  "getContactNotification";
    private static final String IGNORE_FRIEND =             "ignoreFriend";
    private static final String UNFRIEND =                  "unfriend";
    private static final String UPDATE_PRESENCE =           "updatePresence";

    /**
     * The connection, notify socket and listener map are read once, when this object is built; the
     * notify socket object stays the same across connects.
     */
    private SocketConnection sock = SocketConnection.getInstance();
    /**
     * If getNotifySocket returned null when this object was built, the field stays null for its
     * whole life, because nothing here reassigns it, and every request method then takes the
     * notSent branch.
     */
    private SocketIO socketNotify = sock.getNotifySocket();
    /**
     * Map from result event name to listener, fetched from the singleton. Map.put replaces an
     * earlier entry, so the map holds at most one listener per result name: two getContact calls
     * with listeners A then B, made before any reply, leave only B under "getContact-result".
     */
    private Map<String, OnPeldaNorCallbackListener> listenerSock = sock.getListenerSocket();
        /*
         * 사용자 프로필 요청
         */

    public void getUserProfileBySIP(ProfileGetProfileSIPInputData input, OnPeldaNorCallbackListener listener) {
        // A null input throws a NullPointerException at input.getData() that is not caught here,
        // since only JSONException is handled; a JSONException from the JSONObject constructor
        // goes to the catch below.
        try {
            // A JSONException from parsing is caught below, printed, and reported to the listener
            // through isFail.
            JSONObject jsonObject = new JSONObject(inputDataOnly(input.getData()));

            // The payload is rejected when one of its values is null; the request is then not
            // sent, a stack trace is printed, and the listener is not registered but is told
            // through isFail.
            if (hasNullValue(jsonObject) || socketNotify == null) {
                // The exception object is built only so a stack trace is printed; it is never
                // thrown, so the method returns normally and the caller learns of the refusal only
                // through the notSent call on the next line.
                NullPointerException e = new NullPointerException();
                e.printStackTrace();
                notSent(listener);
            } else {
                // The listener goes into the map before the emit, so it is already registered when
                // the event leaves; any earlier listener under getUserProfileBySIP-result is
                // replaced.
                listenerSock.put(GET_USER_PROFILE_SIP_RESULT, listener);
                socketNotify.emit(GET_USER_PROFILE_SIP, jsonObject.toString());
            }
        } catch (JSONException e) {
            // A parse failure ends in the same notSent call as the null check, and no map entry is
            // made, so the failure paths leave the listener map untouched.
            e.printStackTrace();
            notSent(listener);
        }
    }

    /**
     * Same send path as getUserProfileBySIP, so a payload with a null value is not sent and the
     * listener is told through isFail.
     */
    public void flagUser(ProfileFlagUserInputData input, OnPeldaNorCallbackListener listener) {
        try {
            JSONObject jsonObject = new JSONObject(inputDataOnly(input.getData()));

            if (hasNullValue(jsonObject) || socketNotify == null) {
                NullPointerException e = new NullPointerException();
                e.printStackTrace();
                notSent(listener);
            } else {
                // Stored under flagUser-result before the flagUser event is emitted, following the
                // same put-then-emit order as getUserProfileBySIP.
                listenerSock.put(FLAG_USER_RESULT, listener);
                socketNotify.emit(FLAG_USER, jsonObject.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            notSent(listener);
        }
    }

    /**
     * Same guarded send as the methods above: the listener is kept under getBasicProfile-result
     * and the payload is emitted as getBasicProfile; on a failed check or parse nothing is stored
     * or sent.
     */
    public void getBasicProfile(ProfileGetBasicProfileInputData input, OnPeldaNorCallbackListener listener) {
        try {
            JSONObject jsonObject = new JSONObject(inputDataOnly(input.getData()));

            if (hasNullValue(jsonObject) || socketNotify == null) {
                NullPointerException e = new NullPointerException();
                e.printStackTrace();
                notSent(listener);
            } else {
                listenerSock.put(GET_BASIC_PROFILE_RESULT, listener);
                socketNotify.emit(GET_BASIC_PROFILE, jsonObject.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            notSent(listener);
        }
    }

    /********************************************************************
     * 로그인
     ********************************************************************/
    public void login(ProfileLoginInputData input, OnPeldaNorCallbackListener listener) {
        try {
            JSONObject jsonObject = new JSONObject(inputDataOnly(input.getData()));

            if (hasNullValue(jsonObject) || socketNotify == null) {
                NullPointerException e = new NullPointerException();
                e.printStackTrace();
                notSent(listener);
            } else {
                // Here the emit comes first and the put second, as in register and updateProfile;
                // in these three the listener reaches the map only after emit returns, while the
                // other sixteen request methods put before they emit. Keep this in mind when
                // changing either the order or the code that reads the map.
                socketNotify.emit(LOGIN, jsonObject.toString());
                listenerSock.put(LOGIN_RESULT, listener);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            notSent(listener);
        }
    }

    /********************************************************************
     * 회원가입
     ********************************************************************/
    public void register(ProfileRegisterInputData input, OnPeldaNorCallbackListener listener) {
        try {
            JSONObject jsonObject = new JSONObject(inputDataOnly(input.getData()));

            if (hasNullValue(jsonObject) || socketNotify == null) {
                NullPointerException e = new NullPointerException();
                e.printStackTrace();
                notSent(listener);
            } else {
                // Emit before put, the same order as login; a second register call replaces the
                // listener stored under register-result.
                socketNotify.emit(REGISTER, jsonObject.toString());
                listenerSock.put(REGISTER_RESULT, listener);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            notSent(listener);
        }
    }

    /********************************************************************
     * 온라인 상태로 표시
     ********************************************************************/
    public void active(ProfileActiveInputData input, OnPeldaNorCallbackListener listener) {
        try {
            JSONObject jsonObject = new JSONObject(inputDataOnly(input.getData()));

            if (hasNullValue(jsonObject) || socketNotify == null) {
                NullPointerException e = new NullPointerException();
                e.printStackTrace();
                notSent(listener);
            } else {
                // The method is named active, but the key is activeNow-result and the event sent
                // is activeNow.
                listenerSock.put(ACTIVE_RESULT, listener);
                socketNotify.emit(ACTIVE, jsonObject.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            notSent(listener);
        }
    }

    /********************************************************************
     * 다른사용자에게 온라인 상태를 안보이게 한다
     ********************************************************************/
    public void hideActive(ProfileActiveHideInputData input, OnPeldaNorCallbackListener listener) {
        try {
            JSONObject jsonObject = new JSONObject(inputDataOnly(input.getData()));

            // Same null test on payload and socket as the other methods; a payload that fails it
            // is never emitted.
            if (hasNullValue(jsonObject) || socketNotify == null){
                NullPointerException e = new NullPointerException();
                e.printStackTrace();
                notSent(listener);
            } else {
                // Listener kept under hideActive-result, then the hideActive event is emitted with
                // the whole payload as one string.
                listenerSock.put(HIDE_ACTIVE_RESULT, listener);
                socketNotify.emit(HIDE_ACTIVE, jsonObject.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            notSent(listener);
        }
    }

    /**
     * Guarded send for getProfile: parse, test payload and socket, then store the listener under
     * getProfile-result before emitting getProfile.
     */
    public void getProfile(ProfileGetProfileInputData input, OnPeldaNorCallbackListener listener) {
        try {
            JSONObject jsonObject = new JSONObject(inputDataOnly(input.getData()));

            if (hasNullValue(jsonObject) || socketNotify == null) {
                NullPointerException e = new NullPointerException();
                e.printStackTrace();
                notSent(listener);
            } else {
                listenerSock.put(GET_PROFILE_RESULT, listener);
                socketNotify.emit(GET_PROFILE, jsonObject.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            notSent(listener);
        }
    }

    /**
     * Guarded send for updateProfile that, like login and register, emits before it stores the
     * listener under updateProfile-result.
     */
    public void updateProfile(ProfileUpdateProfileInputData input, OnPeldaNorCallbackListener listener) {
        try {
            JSONObject jsonObject = new JSONObject(inputDataOnly(input.getData()));

            if (hasNullValue(jsonObject) || socketNotify == null){
                NullPointerException e = new NullPointerException();
                e.printStackTrace();
                notSent(listener);
            } else {
                socketNotify.emit(UPDATE_PROFILE, jsonObject.toString());
                listenerSock.put(UPDATE_PROFILE_RESULT, listener);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            notSent(listener);
        }
    }

    /**
     * The null value check also applies to password fields, so a password that is the text "null"
     * is refused and the request is never sent.
     */
    public void changePassword(ProfileChangePwdInputData input, OnPeldaNorCallbackListener listener) {
        try {
            JSONObject jsonObject = new JSONObject(inputDataOnly(input.getData()));

            if (hasNullValue(jsonObject) || socketNotify == null) {
                NullPointerException e = new NullPointerException();
                e.printStackTrace();
                notSent(listener);
            } else {
                // The whole payload, password fields included, is emitted as a single string from
                // jsonObject.toString(); this method adds no check beyond the shared null test on
                // payload and socket.
                listenerSock.put(CHANGE_PASSWORD_RESULT, listener);
                socketNotify.emit(CHANGE_PASSWORD, jsonObject.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            notSent(listener);
        }
    }

    /**
     * Guarded send for getContactNotification: on success the listener is stored under
     * getContactNotification-result and the event is emitted; on a failed check or a JSONException
     * only notSent runs.
     */
    public void getContactNotification(ProfileGetContactNotiInputData input, OnPeldaNorCallbackListener listener) {
        try {
            JSONObject jsonObject = new JSONObject(inputDataOnly(input.getData()));

            if (hasNullValue(jsonObject) || socketNotify == null) {
                NullPointerException e = new NullPointerException();
                e.printStackTrace();
                notSent(listener);
            } else {
                listenerSock.put(GET_CONTACT_NOTIFICATION_RESULT, listener);
                socketNotify.emit(GET_CONTACT_NOTIFICATION, jsonObject.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            notSent(listener);
        }
    }

    /**
     * Guarded send for getRoomNotification with the same put-then-emit order; a later call before
     * any reply replaces the stored listener under getRoomNotification-result.
     */
    public void getRoomNotification(ProfileGetRoomNotiInputData input, OnPeldaNorCallbackListener listener) {
        try {
            JSONObject jsonObject = new JSONObject(inputDataOnly(input.getData()));

            if (hasNullValue(jsonObject) || socketNotify == null) {
                NullPointerException e = new NullPointerException();
                e.printStackTrace();
                notSent(listener);
            } else {
                listenerSock.put(GET_ROOM_NOTIFICATION_RESULT, listener);
                socketNotify.emit(GET_ROOM_NOTIFICATION, jsonObject.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            notSent(listener);
        }
    }

    /********************************************************************
     * Tìm kiếm bạn
     ********************************************************************/
    public void searchContact(ProfileSearchContactInputData input, OnPeldaNorCallbackListener listener) {
        try {
            JSONObject jsonObject = new JSONObject(inputDataOnly(input.getData()));

            if (hasNullValue(jsonObject) || socketNotify == null){
                NullPointerException e = new NullPointerException();
                e.printStackTrace();
                notSent(listener);
            } else {
                // Listener kept under searchContact-result before the search payload is emitted as
                // searchContact.
                listenerSock.put(SEARCH_CONTACT_RESULT, listener);
                socketNotify.emit(SEARCH_CONTACT, jsonObject.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            notSent(listener);
        }
    }

    /********************************************************************
     * 친구 요청
     ********************************************************************/
    public void addFriend(ProfileAddFriendInputData input, OnPeldaNorCallbackListener listener) {
        try {
            JSONObject jsonObject = new JSONObject(inputDataOnly(input.getData()));

            if (hasNullValue(jsonObject) || socketNotify == null) {
                NullPointerException e = new NullPointerException();
                e.printStackTrace();
                notSent(listener);
            } else {
                // Put before emit, so the addFriend-result entry exists before the addFriend event
                // is sent; a second call replaces that entry.
                listenerSock.put(ADD_FRIEND_RESULT, listener);
                socketNotify.emit(ADD_FRIEND, jsonObject.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            notSent(listener);
        }
    }

    /********************************************************************
     * 친구 요청 승락
     ********************************************************************/
    public void acceptFriend(ProfileAcceptFriendInputData input, OnPeldaNorCallbackListener listener) {
        try {
            JSONObject jsonObject = new JSONObject(inputDataOnly(input.getData()));

            if (hasNullValue(jsonObject) || socketNotify == null){
                NullPointerException e = new NullPointerException();
                e.printStackTrace();
                notSent(listener);
            } else {
                // Stores the listener under acceptFriend-result, then emits acceptFriend with the
                // parsed payload.
                listenerSock.put(ACCEPT_FRIEND_RESULT, listener);
                socketNotify.emit(ACCEPT_FRIEND, jsonObject.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            notSent(listener);
        }
    }

    /********************************************************************
     * 親友要求無視
     ********************************************************************/
    public void ignoreFriend(ProfileIgnoreFriendInputData input, OnPeldaNorCallbackListener listener) {
        try {
            JSONObject jsonObject = new JSONObject(inputDataOnly(input.getData()));

            if (hasNullValue(jsonObject) || socketNotify == null) {
                NullPointerException e = new NullPointerException();
                e.printStackTrace();
                notSent(listener);
            } else {
                // Stores the listener under ignoreFriend-result, then emits ignoreFriend; the
                // failure paths store nothing.
                listenerSock.put(IGNORE_FRIEND_RESULT, listener);
                socketNotify.emit(IGNORE_FRIEND, jsonObject.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            notSent(listener);
        }
    }

    /********************************************************************
     * 친구 관계 삭제
     ********************************************************************/
    public void unFriend(ProfileUnFriendInputData input, OnPeldaNorCallbackListener listener) {
        try {
            JSONObject jsonObject = new JSONObject(inputDataOnly(input.getData()));

            if (hasNullValue(jsonObject) || socketNotify == null) {
                NullPointerException e = new NullPointerException();
                e.printStackTrace();
                notSent(listener);
            } else {
                // The method is unFriend, but both the key unfriend-result and the event unfriend
                // are all lowercase.
                listenerSock.put(UNFRIEND_RESULT, listener);
                socketNotify.emit(UNFRIEND, jsonObject.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            notSent(listener);
        }
    }

    /********************************************************************
     * 친구목록 조회
     ********************************************************************/
    public void getContact(ProfileGetContactInputData input, OnPeldaNorCallbackListener listener) {
        try {
            JSONObject jsonObject = new JSONObject(inputDataOnly(input.getData()));

            if (hasNullValue(jsonObject) || socketNotify == null) {
                NullPointerException e = new NullPointerException();
                e.printStackTrace();
                notSent(listener);
            } else {
                // Listener kept under getContact-result, then getContact is emitted; this is the
                // key that the two-call example on the map field refers to.
                listenerSock.put(GET_CONTACT_RESULT, listener);
                socketNotify.emit(GET_CONTACT, jsonObject.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            notSent(listener);
        }
    }

    /**
     * Guarded send for updatePresence: the payload is passed through as built by the input object,
     * with no comparison against the PRESENCE_ constants before it is sent.
     */
    public void updatePresence(ProfileUpdatePresenceInputData input, OnPeldaNorCallbackListener listener) {
        try {
            JSONObject jsonObject = new JSONObject(inputDataOnly(input.getData()));

            if (hasNullValue(jsonObject) || socketNotify == null) {
                NullPointerException e = new NullPointerException();
                e.printStackTrace();
                notSent(listener);
            } else {
                // Put before emit, as in most methods; the listener stays under
                // updatePresence-result until another updatePresence call replaces it.
                listenerSock.put(UPDATE_PRESENCE_RESULT, listener);
                socketNotify.emit(UPDATE_PRESENCE, jsonObject.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            notSent(listener);
        }
    }
}
