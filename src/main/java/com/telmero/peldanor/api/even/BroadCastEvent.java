/*
 * Registers callbacks on the socket connection for private, public and broadcast messages, and
 * routes each message to a listener. Each callback reads the message's "Action" string from its
 * second JSON object (heard) and passes the body to a chooser method. The chooser pulls fields
 * from the body's "data" object and calls the listener method for that action. The listener fields
 * hold the most recently set listeners, and the cosync browser and whiteboard callbacks each check
 * the other's field when an event arrives. A JSON error only prints a stack trace, and the message
 * is dropped.
 */
package com.telmero.peldanor.api.even;

import com.telmero.peldanor.api.interfaces.PeldanorUserListener;
import com.telmero.peldanor.api.interfaces.CosynBrowserListener;
import com.telmero.peldanor.api.interfaces.RoomListener;
import com.telmero.peldanor.api.interfaces.WhiteBoardListener;
import com.telmero.afinoslib.socket.OnPeldaNorCallbackListener;
import com.telmero.afinoslib.socket.SocketConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listener fields belong to one instance, so the browser and whiteboard callbacks only see a
 * partner listener that was set on this same instance.
 */
public class BroadCastEvent {
    private SocketConnection connection;
    private PeldanorUserListener userListener;
    private RoomListener roomListener;
    private CosynBrowserListener cosynBrowserListener;
    private WhiteBoardListener whiteBoardListener;

    public BroadCastEvent() {
        // Every setter below registers its callback on this connection.
        this.connection = SocketConnection.getInstance();
    }

    /**
     * Friend private message event
     */
    public void setPeldanorUserListener(PeldanorUserListener listener) {
        this.userListener = listener;
        // The callback reads the userListener field when a message arrives, not the listener
        // captured at registration.
        connection.getPrivateMsgListener(new OnPeldaNorCallbackListener() {
            @Override
            public void isSuccess(JSONObject header, JSONObject heard, JSONObject body, JSONArray messageArray, JSONObject status) {
                try {
                    // A missing "Action" key, or any missing field in the chooser, throws
                    // JSONException; it is caught below and the message is dropped.
                    String action = heard.getString("Action");
                    friendEventChooser(action, userListener, body);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Failures are ignored: the listener is not told about them.
            @Override
            public void isFail(JSONObject status) {

            }
        });
    }

    /**
     * Room public message event
     */
    public void setPeldanorRoomListener(RoomListener listener) {
        this.roomListener = listener;
        // Same pattern as private messages, dispatching public room messages to roomEventChooser.
        connection.getPublicMsgListener(new OnPeldaNorCallbackListener() {
            @Override
            public void isSuccess(JSONObject header, JSONObject heard, JSONObject body, JSONArray messageArray, JSONObject status) {

                try {
                    String action = heard.getString("Action");
                    roomEventChooser(action, roomListener, body);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void isFail(JSONObject status) {

            }
        });
    }

    /**
     * Cosync browser broadcast message event
     */
    public void setCosynBrowserListener(CosynBrowserListener listener) {
        this.cosynBrowserListener = listener;
        // The cosync browser and whiteboard listeners share one broadcast callback slot, so each
        // callback also serves the other listener when it is set. The whiteboard goes first: the
        // browser's chooser throws on a body without a data object, which a drawing may have.
        connection.getBroadCastMsgListener(new OnPeldaNorCallbackListener() {
            @Override
            public void isSuccess(JSONObject header, JSONObject heard, JSONObject body, JSONArray messageArray, JSONObject status) {
                try {
                    String action = heard.getString("Action");
                    if (whiteBoardListener != null) whiteBoardEventChoose(action, whiteBoardListener, body, header);
                    cosynBrowerEventChooser(action, cosynBrowserListener, body);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void isFail(JSONObject status) {

            }
        });
    }

    /**
     * White board broadcast message event
     */
    public void setWhiteBoardListener(WhiteBoardListener listener) {
        this.whiteBoardListener = listener;
        // Uses the same dispatch order as the browser registration, so whichever setter is called,
        // both listeners being set gives whiteboard handling first and browser handling second.
        connection.getBroadCastMsgListener(new OnPeldaNorCallbackListener() {
            @Override
            public void isSuccess(JSONObject header, JSONObject heard, JSONObject body, JSONArray messageArray, JSONObject status) {

                try {
                    String action = heard.getString("Action");
                    whiteBoardEventChoose(action, whiteBoardListener, body, header);
                    if (cosynBrowserListener != null) cosynBrowerEventChooser(action, cosynBrowserListener, body);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void isFail(JSONObject status) {

            }
        });
    }


    /**
     * Friend private message in relation
     */
    private void friendEventChooser(String action, PeldanorUserListener listener, JSONObject jsonObject) throws JSONException {
        // Every action, including unrecognised ones, needs a "data" object; without it the
        // JSONException ends processing before any listener call.
        JSONObject response = jsonObject.getJSONObject("data");

        // contentEquals matches exactly and is case-sensitive; an action matching no branch leaves
        // the listener uncalled.
        if (action.contentEquals("ADD_FRIEND")) {
            String presenceID = response.getString("DisplayName");
            String remoteEmail = response.getString("FriendID");

            // Arguments go in the order FriendID, then DisplayName, which is the reverse of the
            // order they are read.
            listener.onFriendRequest(remoteEmail, presenceID);
        } else if (action.contentEquals("ACCEPT_FRIEND")) {
            String presencID = response.getString("PresenceID");
            String displayName = response.getString("DisplayName");
            String remoteEmail = response.getString("FriendID");
            // The ImageAvatar value is passed as the fourth argument to onAcceptFriendRequest.
            String accessToken = response.getString("ImageAvatar");

            listener.onAcceptFriendRequest(remoteEmail, displayName, presencID, accessToken);
        } else if (action.contentEquals("PRESENCE")) {
            // The second argument to onPresenceChange is the PresenceID value.
            String displayname = response.getString("PresenceID");
            String remoteEmail = response.getString("FriendID");

            listener.onPresenceChange(remoteEmail, displayname);
        } else if (action.contentEquals("IGNORE_FRIEND")) {
            // IGNORE_FRIEND and UNFRIEND read "UserID" where the other friend actions read
            // "FriendID".
            String remoteEmail = response.getString("UserID");
            String displayName = response.getString("DisplayName");

            listener.onIgnoreFriendRequest(remoteEmail, displayName);
        } else if (action.contentEquals("UNFRIEND")) {
            String displayName = response.getString("DisplayName");
            String remoteEmail = response.getString("UserID");

            listener.onUnFriendRequest(remoteEmail, displayName);
        } else if (action.contentEquals("CHATBOX")) {
            String remoteEmail = response.getString("FromUserID");
            String fromUserName = response.getString("FromUserName");
            String message = response.getString("ChatText");
            String imagePath = response.getString("ImageAvatar");

            listener.onChatPrivate(remoteEmail, fromUserName, message, imagePath);
        }

    }

    /**
     * Room public message in relation
     */
    private void roomEventChooser(String action, RoomListener listener, JSONObject jsonObject) throws JSONException {
        // As with friend messages, a body without "data" throws here before any action is checked,
        // including OPEN_ROOM.
        JSONObject object = jsonObject.getJSONObject("data");
        if (action.contentEquals("CHANGE_NAME")) {
            String name = object.getString("Name");
            String roomId = object.getString("RoomID");

            listener.onChangeRoomName(roomId, name);
        } else if (action.contentEquals("INVITE_ROOM")) {
            String remoteEmail = object.getString("UserID");
            // INVITE_ROOM, IGNORE_ROOM and DELETE_ROOM all pass RoomID first and UserID second.
            String displayName = object.getString("RoomID");

            listener.onInviteRoom(displayName, remoteEmail);
        } else if (action.contentEquals("ACCEPT_ROOM")) {
            String acceptUser = object.getString("UserID");
            String roomID = object.getString("RoomID");
            String imagePath = object.getString("ImageAvatar");
            String roomDisplayName = object.getString("PresenceID");

            // Argument order is RoomID, UserID, PresenceID, then ImageAvatar.
            listener.onAcceptRequest(roomID, acceptUser, roomDisplayName, imagePath);
        } else if (action.contentEquals("IGNORE_ROOM")) {
            String remoteEmail = object.getString("UserID");
            String displayName = object.getString("RoomID");

            listener.onIgnoreRequest(displayName, remoteEmail);
        } else if (action.contentEquals("DELETE_ROOM")) {
            String remoteEmail = object.getString("UserID");
            String displayName = object.getString("RoomID");

            listener.onRoomDeleted(displayName, remoteEmail);
        } else if (action.contentEquals("DELETE_USER")) {
            String remoteEmail = object.getString("UserID");
            String vdoUrl = object.getString("RoomID");
            String removedUserID = object.getString("RemovedUserID");
            String removedUserName = object.getString("RemovedUserName");

            // Argument order is RoomID, UserID, RemovedUserID, then RemovedUserName.
            listener.onRemoveMember(vdoUrl, remoteEmail, removedUserID, removedUserName);
        } else if (action.contentEquals("USER_PRESENCE")) {
            String remoteEmail = object.getString("UserID");
            String vdoUrl = object.getString("PresenceID");
            String presence = object.getString("RoomID");
            // Argument order is RoomID, UserID, then PresenceID.
            listener.onMemberPresenceChanged(presence, remoteEmail, vdoUrl);
        } else if (action.contentEquals("UPDATE_THUMBNAIL")) {
            String thumbNail = object.getString("VideoThumbnail");
            String roomID = object.getString("RoomID");
            // The thumbnail comes first and the RoomID second, unlike the other room callbacks,
            // which put RoomID first.
            listener.onRoomActive(thumbNail, roomID);
        } else if (action.contentEquals("ROOM_CHATBOX")) {
            String remoteEmail = object.getString("RoomID");
            String displayName = object.getString("DisplayName");
            String message = object.getString("Message");
            String picPath = object.getString("ProfilePhoto");

            listener.onChatRoom(remoteEmail, displayName, message, picPath);
        } else if (action.contentEquals("OPEN_ROOM")) {

            // Receives the whole body rather than its "data" object, although "data" still had to
            // exist at the top of this method.
            listener.onUserJoinRoom(jsonObject);
        }
    }


    /**
     * Cosync browser message in relation
     */
    private void cosynBrowerEventChooser(String action, CosynBrowserListener listener, JSONObject jsonObject) throws JSONException {
        // Reading "data" comes before the action check, so any broadcast without it throws here,
        // even one meant only for the whiteboard.
        JSONObject response = jsonObject.getJSONObject("data");

        if (action.contentEquals("COSYNC_BROWSER")) {
            // The key "playedByUserID" starts lower-case, unlike the other keys, and JSON key
            // lookups are case-sensitive.
            String playedByUserID = response.getString("playedByUserID");
            String roomID = response.getString("RoomID");
            String url = response.getString("Url");

            listener.onOpenBrowser(playedByUserID, roomID, url);
        }
    }

    private void whiteBoardEventChoose(String action, WhiteBoardListener listener, JSONObject jsonObject, JSONObject heardObject) throws JSONException {
        // Unlike the other choosers, this one reads no "data" field: it hands the whole body and
        // the header object to onDrawing.
        if (action.contentEquals("BROADCAST_BACK_DATA")) {
            whiteBoardListener.onDrawing(jsonObject, heardObject);
        }
    }
}
