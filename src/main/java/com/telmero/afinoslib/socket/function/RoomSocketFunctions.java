/*
 * Sends room and app requests over a socket taken from the SocketConnection singleton. Each public
 * method turns its input object into a JSONObject through inputDataOnly, checks it with
 * hasNullValue, stores the caller's listener in the connection's listener map under a result event
 * name, and only then emits the request event with the JSON text. Input that fails the check, or
 * that cannot be parsed, is not emitted; its listener is passed to notSent and nothing is stored
 * in the map. The socket and the map are read once in the constructor, so a socket that is null at
 * that point stays null in this instance.
 */
package com.telmero.afinoslib.socket.function;

import com.android.io.socket.SocketIO;
import com.telmero.afinoslib.socket.OnPeldaNorCallbackListener;
import com.telmero.afinoslib.socket.SocketConnection;
import com.telmero.afinoslib.socket.object.room.RequestCloseAppInputData;
import com.telmero.afinoslib.socket.object.room.RequestOpenAppInputData;
import com.telmero.afinoslib.socket.object.room.RoomAcceptInputData;
import com.telmero.afinoslib.socket.object.room.RoomChangeBackgroudInputData;
import com.telmero.afinoslib.socket.object.room.RoomChangeNameInputData;
import com.telmero.afinoslib.socket.object.room.RoomCreateRoomInputData;
import com.telmero.afinoslib.socket.object.room.RoomDeleteBackgroundInputData;
import com.telmero.afinoslib.socket.object.room.RoomDeleteInputData;
import com.telmero.afinoslib.socket.object.room.RoomDeleteUserInputData;
import com.telmero.afinoslib.socket.object.room.RoomGetBackgroundUrlInputData;
import com.telmero.afinoslib.socket.object.room.RoomGetGuestViewingInRoomInputData;
import com.telmero.afinoslib.socket.object.room.RoomGetMyWorldInputData;
import com.telmero.afinoslib.socket.object.room.RoomGetRoomOnlineInputData;
import com.telmero.afinoslib.socket.object.room.RoomGetUserInputData;
import com.telmero.afinoslib.socket.object.room.RoomGetYourWorldInputData;
import com.telmero.afinoslib.socket.object.room.RoomIgnoreInputData;
import com.telmero.afinoslib.socket.object.room.RoomInviteFriendFromSocialInputData;
import com.telmero.afinoslib.socket.object.room.RoomInviteFriendInputData;
import com.telmero.afinoslib.socket.object.room.RoomInviteMultiFriendsInputData;
import com.telmero.afinoslib.socket.object.room.RoomLeaveInputData;
import com.telmero.afinoslib.socket.object.room.RoomMarkFavoriteInputData;
import com.telmero.afinoslib.socket.object.room.RoomQuitInputData;
import com.telmero.afinoslib.socket.object.room.RoomRemoveFavoriteInputData;
import com.telmero.afinoslib.socket.object.room.RoomRequestOpenInputData;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class sends room requests over the shared notify socket. Each public method follows the
 * same steps: convert the input object with inputDataOnly, build a JSONObject, refuse the send if
 * a value is null, store the listener under the matching "-result" event, then emit the
 * request event. Each request name must pair with its own result name, or replies reach the wrong
 * listener or none at all.
 */
public class RoomSocketFunctions extends JSONConvertor {
	/**
	 * Each request event has a result event named by appending "-result", for example "quitRoom"
	 * and "quitRoom-result"; the method that emits the first stores its listener under the second.
	 * The constant names do not always mirror each other, as DELETE_ROOM_BACKGROUND beside
	 * ROOM_DELETE_BACKGROUND_RESULT shows, so the strings, not the identifiers, are what must
	 * match.
	 */
	private static final String REQEST_OPEN_ROOM_RESULT = "requestOpenRoom-result";
	private static final String ROOM_CREATE_RESULT = "createRoom-result";
	private static final String ROOM_CREATE = "createRoom";
	private static final String QUIT_ROOM = "quitRoom";
	private static final String QUIT_ROOM_RESULT = "quitRoom-result";
	private static final String LEAVE_ROOM = "leaveRoom";
	private static final String LEAVE_ROOM_RESULT = "leaveRoom-result";
	private static final String REQUEST_OPEN_ROOM = "requestOpenRoom";
	private static final String REQUEST_CLOSE_APP = "requestCloseApp";
    private static final String REQUEST_CLOSE_APP_RESULT = "requestCloseApp-result";
	private static final String REQUEST_OPEN_APP = "requestOpenApp";
    private static final String REQUEST_OPEN_APP_RESULT = "requestOpenApp-result";
	private static final String GET_GUEST_VIEWING_IN_ROOM_RESULT = "getGuestsViewingInRoom-result";
	private static final String GET_GUEST_VIEWING_IN_ROOM = "getGuestsViewingInRoom";
	private static final String GET_ROOM_ONLINE_RESULT = "getRoomsOnline-result";
	private static final String GET_ROOM_ONLINE = "getRoomsOnline";
	private static final String MARK_ROOM_FAVORITE = "addRoomAsFavorite";
	private static final String MARK_ROOM_FAVORITE_RESULT = "addRoomAsFavorite-result";
	private static final String ROOM_REMOVE_FAVORITE = "removeRoomFromFavorite";
	private static final String ROOM_REMOVE_FAVORITE_RESULT = "removeRoomFromFavorite-result";
	private static final String ROOM_CHANGE_BACKGROUND_RESULT = "changeRoomBackground-result";
	private static final String ROOM_CHANGE_BACKGROUND = "changeRoomBackground";
    private static final String ROOM_ACCEPT_RESULT = "acceptRoom-result";
    private static final String ROOM_ACCEPT = "acceptRoom";
	private static final String ROOM_DELETE_BACKGROUND_RESULT = "deleteRoomBackground-result";
	private static final String DELETE_ROOM_BACKGROUND = "deleteRoomBackground";
	private static final String ROOM_INVITE_MULTI_FRIENDS_RESULT = "inviteFriendsToRoom-result";
	private static final String ROOM_INVITE_MULTI_FRIENDS = "inviteFriendsToRoom";
	private static final String ROOM_INVITE_FROMS_OCIAL_RESULT = "inviteRoomFromSocial-result";
	private static final String ROOM_INVITE_FRIEND_SOCIAL = "inviteRoomFromSocial";
    /**
     * inviteFriendToRoom and inviteFriendsToRoom differ by one letter but are separate keys, so a
     * pending single invite and a pending multi-friend invite keep separate listeners.
     */
    private static final String ROOM_INVITE_FRIEND_RESULT = "inviteFriendToRoom-result";
    private static final String ROOM_INVITE_FRIEND = "inviteFriendToRoom";

	private static final String ROOM_IGNORE = "ignoreRoom";
    private static final String ROOM_IGNORE_RESULT = "ignoreRoom-result";
	private static final String ROOM_DELETE_USER_RESULT = "deleteUserInRoom-result";
	private static final String ROOM_DELETE_USER = "deleteUserInRoom";
	private static final String ROOM_GET_USER_RESULT = "getUserInRoom-result";
	private static final String ROOM_GET_USER = "getUserInRoom";
	private static final String ROOM_GET_YOUR_WORLD_RESULT = "getRoomYourWorld-result";
	private static final String ROOM_GET_YOUR_WORLD = "getRoomYourWorld";
	private static final String ROOM_GET_MY_WORLD_RESULT = "getRoomMyWorld-result";
	private static final String ROOM_GET_MY_WORLD = "getRoomMyWorld";
    private static final String ROOM_CHANGE_NAME_RESULT = "changeRoomName-result";
    private static final String ROOM_CHANGE_NAME = "changeRoomName";
	private static final String ROOM_DELETE_RESULT = "deleteRoom-result";
	private static final String ROOM_DELETE = "deleteRoom";
	private static final String ROOM_GET_BACKGROUND_URL_RESULT = "getRoomBackground-result";
	private static final String ROOM_GET_BACKGROUND_URL = "getRoomBackground";

	/**
	 * Role codes 1, 2 and 3, exposed as public int constants; each value is distinct within this
	 * set.
	 */
	public static final int PERMISSION_HOST = 1;
	public static final int PERMISSION_MEMBER = 2;
	public static final int PERMISSION_VIEWONLY = 3;

	/**
	 * Storage codes also run from 1 to 3, the same numbers as the role codes, so a bare int does
	 * not show which of the two sets it belongs to.
	 */
	public static final int STORAGE_LOCAL = 1;
	public static final int STORAGE_DROPBOX = 2;
	public static final int STORAGE_GOOGLEDRIVE = 3;
	/**
	 * Used in the constructor to reach the notify socket and the listener map.
	 */
	private SocketConnection sock;
	/**
	 * Socket that every method emits on; it holds whatever the connection returned when this
	 * instance was built.
	 */
	private SocketIO socketNotify;
	/**
	 * Maps a result event name to its listener. Map.put replaces any listener already stored under
	 * the same key, so two calls of one method before a reply leave only the second listener in
	 * the map.
	 */
	private Map<String, OnPeldaNorCallbackListener> listenerSock;

	/**
	 * Reads the three references once; if the notify socket is null at this point, it stays null
	 * here, and the first emit then throws NullPointerException.
	 */
	public RoomSocketFunctions() {
		sock = SocketConnection.getInstance();
		socketNotify = sock.getNotifySocket();
		listenerSock = sock.getListenerSocket();
	}
	/**
	 * Mời danh sách bạn bè vào phòng
	 * @param inputData list danh sách bạn bè, uuid ứng dụng, id phòng
	 * @param listener
	 */
	public void inviteMultiFriends(final RoomInviteMultiFriendsInputData inputData,
			OnPeldaNorCallbackListener listener) {
		JSONObject object;
		try {
			// inputData must be non-null, because getData is called on it, and a
			// NullPointerException raised here is not caught, since only JSONException is handled
			// below. The converted data becomes the whole payload; no field is added here.
			object = new JSONObject(inputDataOnly(inputData.getData()));
			// The request is sent only when no value of the JSON is null. A room name that merely
			// contains those four letters is sent.
			if (!hasNullValue(object)) {
				// The listener is stored before the emit, so a reply that arrives right after the
				// send already finds its entry in the map.
				listenerSock.put(ROOM_INVITE_MULTI_FRIENDS_RESULT, listener);
				// The payload goes out as JSON text from toString, not as a JSONObject, under the
				// request event name.
				socketNotify.emit(ROOM_INVITE_MULTI_FRIENDS, object.toString());
			} else {
				// On rejected input, nothing is sent and no listener is stored. The exception is
				// only created and printed, never thrown; the caller's listener is told through
				// isFail.
				NullPointerException nullPointerException = new NullPointerException();
				nullPointerException.printStackTrace();
				notSent(listener);
			}
		} catch (JSONException e) {
			// Reached when the JSONObject constructor cannot build an object from the converted
			// data; as on the null-value path, nothing is emitted and no listener is stored.
			e.printStackTrace();
			notSent(listener);
		}
	}

    /**
     * Send request app open
     * @param inputData
     * @param listener
     */
    public void requestOpenApp(final RequestOpenAppInputData inputData,
                               OnPeldaNorCallbackListener listener) {
        JSONObject object;
        try {
            // This method uses the same conversion and check as every method here; only the event
            // pair requestOpenApp and requestOpenApp-result belongs to it alone.
            object = new JSONObject(inputDataOnly(inputData.getData()));
            if (!hasNullValue(object)) {
                // Open-app and close-app results use different keys, so an open and a close
                // pending together each keep their own listener.
                listenerSock.put(REQUEST_OPEN_APP_RESULT, listener);
                socketNotify.emit(REQUEST_OPEN_APP, object.toString());
            } else {
                // No listener is put in the map on this path, so any listener stored earlier under
                // requestOpenApp-result stays in place.
                NullPointerException nullPointerException = new NullPointerException();
                nullPointerException.printStackTrace();
                notSent(listener);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            notSent(listener);
        }
    }

    /**
     * App request close app
     * @param inputData
     * @param listener
     */
    public void requestCloseApp(final RequestCloseAppInputData inputData,
                                 OnPeldaNorCallbackListener listener) {
        JSONObject object;
        try {
            // The result of getData passes through inputDataOnly before parsing; whatever that
            // returns must describe a JSON object, or the constructor throws and the catch below
            // runs.
            object = new JSONObject(inputDataOnly(inputData.getData()));
            if (!hasNullValue(object)) {
                listenerSock.put(REQUEST_CLOSE_APP_RESULT, listener);
                socketNotify.emit(REQUEST_CLOSE_APP, object.toString());
            } else {
                NullPointerException nullPointerException = new NullPointerException();
                nullPointerException.printStackTrace();
                // notSent gets only the listener on both failure paths, so from this method alone
                // a listener cannot tell a null value from a parse failure.
                notSent(listener);
            }
        } catch (JSONException e) {
            // printStackTrace only writes the trace to standard error; the exception is not
            // rethrown, so within this method the caller hears of the failure only through
            // notSent.
            e.printStackTrace();
            notSent(listener);
        }
    }

	/**
	 * Lấy danh sách những người khách đang xem phòng
	 *
	 * @param inputData danh sách khách.
	 * @param listener
	 */
	public void getGuestViewing(final RoomGetGuestViewingInRoomInputData inputData,
			OnPeldaNorCallbackListener listener) {
		JSONObject object;
		try {
			// The method returns void, so any guest list reaches the caller only through the
			// listener stored below.
			object = new JSONObject(inputDataOnly(inputData.getData()));
			if (!hasNullValue(object)) {
				// The key stored is the string getGuestsViewingInRoom-result, with a plural
				// Guests, even though the constant and the method use the singular.
				listenerSock.put(GET_GUEST_VIEWING_IN_ROOM_RESULT, listener);
				socketNotify.emit(GET_GUEST_VIEWING_IN_ROOM, object.toString());
			} else {
				NullPointerException nullPointerException = new NullPointerException();
				nullPointerException.printStackTrace();
				notSent(listener);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			notSent(listener);
		}
	}

	/**
	 * Lấy danh sách xem thông tin phòng đang online
	 *
	 * @param inputData mảng json là một chuỗi mảng id phòng
	 * @param listener
	 */
	public void getRoomOnline(final RoomGetRoomOnlineInputData inputData,
			OnPeldaNorCallbackListener listener) {
		JSONObject object;
		try {
			object = new JSONObject(inputDataOnly(inputData.getData()));
			if (!hasNullValue(object)) {
				// getRoomsOnline-result is the key stored here; the plural in the string differs
				// from the constant name GET_ROOM_ONLINE_RESULT.
				listenerSock.put(GET_ROOM_ONLINE_RESULT, listener);
				socketNotify.emit(GET_ROOM_ONLINE, object.toString());
			} else {
				NullPointerException nullPointerException = new NullPointerException();
				nullPointerException.printStackTrace();
				notSent(listener);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			notSent(listener);
		}
	}

	/**
	 * Đánh dấu một phòng là mục ưa thích
	 * @param inputData mảng json là một chuỗi mảng id phòng
	 * @param listener
	 */
	public void markFavoriteRoom(final RoomMarkFavoriteInputData inputData, OnPeldaNorCallbackListener listener) {
		JSONObject object;
		try {
			object = new JSONObject(inputDataOnly(inputData.getData()));
			if (!hasNullValue(object)) {
				// MARK_ROOM_FAVORITE holds addRoomAsFavorite, so the event name on the socket
				// differs from the method name markFavoriteRoom.
				listenerSock.put(MARK_ROOM_FAVORITE_RESULT, listener);
				socketNotify.emit(MARK_ROOM_FAVORITE, object.toString());
			} else {
				NullPointerException nullPointerException = new NullPointerException();
				nullPointerException.printStackTrace();
				notSent(listener);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			notSent(listener);
		}
	}

	/**
	 * Xoa phong ra khoi danh dau ua thich
	 * @param inputData mảng json là một chuỗi mảng id phòng
	 * @param listener
	 */
	public void removeFavorite(final RoomRemoveFavoriteInputData inputData, OnPeldaNorCallbackListener listener) {
		JSONObject object;
		try {
			object = new JSONObject(inputDataOnly(inputData.getData()));
			if (!hasNullValue(object)) {
				// removeRoomFromFavorite-result is a separate key from addRoomAsFavorite-result,
				// so marking and then unmarking a room in quick succession keeps two listeners,
				// one under each key.
				listenerSock.put(ROOM_REMOVE_FAVORITE_RESULT, listener);
				socketNotify.emit(ROOM_REMOVE_FAVORITE, object.toString());
			} else {
				NullPointerException nullPointerException = new NullPointerException();
				nullPointerException.printStackTrace();
				notSent(listener);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			notSent(listener);
		}
	}

	/**
	 * Yêu cầu mở phòng
	 * @param inputData mảng json là một chuỗi mảng id phòng
	 * @param listener
	 */
	public void requestOpenRoom(final RoomRequestOpenInputData inputData, OnPeldaNorCallbackListener listener) {
		JSONObject object;
		try {
			object = new JSONObject(inputDataOnly(inputData.getData()));
			if (!hasNullValue(object)) {
				// REQEST_OPEN_ROOM_RESULT holds requestOpenRoom-result, which pairs with
				// REQUEST_OPEN_ROOM; it is distinct from requestOpenApp-result, so room and app
				// open requests do not replace each other's listener.
				listenerSock.put(REQEST_OPEN_ROOM_RESULT, listener);
				socketNotify.emit(REQUEST_OPEN_ROOM, object.toString());
			} else {
				NullPointerException nullPointerException = new NullPointerException();
				nullPointerException.printStackTrace();
				notSent(listener);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			notSent(listener);
		}
	}

	/**
	 * Rời khỏi phòng.
	 */
	public void leaveRoom(final RoomLeaveInputData inputData, OnPeldaNorCallbackListener listener) {
		JSONObject object;
		try {
			object = new JSONObject(inputDataOnly(inputData.getData()));
			if (!hasNullValue(object)) {
				// leaveRoom and quitRoom are separate events with separate result keys; calling
				// one does not touch the other's listener.
				listenerSock.put(LEAVE_ROOM_RESULT, listener);
				socketNotify.emit(LEAVE_ROOM, object.toString());
			} else {
				NullPointerException nullPointerException = new NullPointerException();
				nullPointerException.printStackTrace();
				notSent(listener);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			notSent(listener);
		}
	}

    /**
     * Thoát khỏi phòng.
     */
    public void quitRoom(final RoomQuitInputData inputData, OnPeldaNorCallbackListener listener) {
        JSONObject object;
        try {
            object = new JSONObject(inputDataOnly(inputData.getData()));
            if (!hasNullValue(object)) {
                listenerSock.put(QUIT_ROOM_RESULT, listener);
                socketNotify.emit(QUIT_ROOM, object.toString());
            } else {
                NullPointerException nullPointerException = new NullPointerException();
                nullPointerException.printStackTrace();
                notSent(listener);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            notSent(listener);
        }
    }

	/**
	 * Tao phòng mới
	 */
	public void createRoom(final RoomCreateRoomInputData inputData, OnPeldaNorCallbackListener listener) {
		JSONObject object;
		try {
			// Nothing is read back here; whatever is returned for createRoom can reach the caller
			// only through the listener stored under createRoom-result.
			object = new JSONObject(inputDataOnly(inputData.getData()));
			if (!hasNullValue(object)) {
				// If a value of the new room is null, the room is not created and the listener is
				// told through isFail.
				listenerSock.put(ROOM_CREATE_RESULT, listener);
				socketNotify.emit(ROOM_CREATE, object.toString());
			} else {
				NullPointerException nullPointerException = new NullPointerException();
				nullPointerException.printStackTrace();
				notSent(listener);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			notSent(listener);
		}
	}

	/**
	 * Lấy danh sách phòng mà người dùng đã tạo
	 */
	public void getMyWorld(final RoomGetMyWorldInputData inputData, OnPeldaNorCallbackListener listener) {
		JSONObject object;
		try {
			object = new JSONObject(inputDataOnly(inputData.getData()));
			if (!hasNullValue(object)) {
				// getRoomMyWorld-result and getRoomYourWorld-result are distinct keys, so both
				// lists can be requested at once without one listener replacing the other.
				listenerSock.put(ROOM_GET_MY_WORLD_RESULT, listener);
				socketNotify.emit(ROOM_GET_MY_WORLD, object.toString());
			} else {
				NullPointerException nullPointerException = new NullPointerException();
				nullPointerException.printStackTrace();
				notSent(listener);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			notSent(listener);
		}
	}

	/**
	 * Lấy danh sách phòng mà người dùng hiện tại là thành viên
	 */
	public void getYourWorld(final RoomGetYourWorldInputData inputData, OnPeldaNorCallbackListener listener) {
		JSONObject object;
		try {
			object = new JSONObject(inputDataOnly(inputData.getData()));
			if (!hasNullValue(object)) {
				// Same steps as getMyWorld; only the event pair getRoomYourWorld and
				// getRoomYourWorld-result differs.
				listenerSock.put(ROOM_GET_YOUR_WORLD_RESULT, listener);
				socketNotify.emit(ROOM_GET_YOUR_WORLD, object.toString());
			} else {
				NullPointerException nullPointerException = new NullPointerException();
				nullPointerException.printStackTrace();
				notSent(listener);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			notSent(listener);
		}
	}

	/**
	 * Chỉnh sửa tên phòng.
	 * @param inputData
	 * @param listener
	 */
	public void changeName(final RoomChangeNameInputData inputData, OnPeldaNorCallbackListener listener) {
		JSONObject object;
		try {
			// A JSONException here leads to notSent just as the null-value path does, and the name
			// change is not emitted in either case.
			object = new JSONObject(inputDataOnly(inputData.getData()));
			if (!hasNullValue(object)) {
				// A new room name that is the text "null" is refused by the check above and never
				// sent.
				listenerSock.put(ROOM_CHANGE_NAME_RESULT, listener);
				socketNotify.emit(ROOM_CHANGE_NAME, object.toString());
			} else {
				NullPointerException nullPointerException = new NullPointerException();
				nullPointerException.printStackTrace();
				notSent(listener);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			notSent(listener);
		}
	}

	/**
	 * Xoá phòng
	 * @param inputData
	 * @param listener
	 */
	public void deleteRoom(final RoomDeleteInputData inputData, OnPeldaNorCallbackListener listener) {
		JSONObject object;
		try {
			object = new JSONObject(inputDataOnly(inputData.getData()));
			if (!hasNullValue(object)) {
				// deleteRoom-result differs from deleteRoomBackground-result and
				// deleteUserInRoom-result, so the three delete requests keep independent
				// listeners.
				listenerSock.put(ROOM_DELETE_RESULT, listener);
				socketNotify.emit(ROOM_DELETE, object.toString());
			} else {
				NullPointerException nullPointerException = new NullPointerException();
				nullPointerException.printStackTrace();
				notSent(listener);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			notSent(listener);
		}
	}
	/**
	 * Mời 1 người bạn
	 * @param inputData
	 * @param listener
	 */
	public void inviteFriend(final RoomInviteFriendInputData inputData, OnPeldaNorCallbackListener listener) {
		JSONObject object;
		try {
			// This method emits inviteFriendToRoom, the single-friend event; inviteMultiFriends
			// uses inviteFriendsToRoom.
			object = new JSONObject(inputDataOnly(inputData.getData()));
			if (!hasNullValue(object)) {
				listenerSock.put(ROOM_INVITE_FRIEND_RESULT, listener);
				socketNotify.emit(ROOM_INVITE_FRIEND, object.toString());
			} else {
				NullPointerException nullPointerException = new NullPointerException();
				nullPointerException.printStackTrace();
				notSent(listener);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			notSent(listener);
		}
	}

    /**
     * Chấp nhận lời mời được thêm vào phòng.
     */
    public void accept(final RoomAcceptInputData inputData, OnPeldaNorCallbackListener listener) {
        JSONObject object;
        try {
            object = new JSONObject(inputDataOnly(inputData.getData()));
            if (!hasNullValue(object)) {
                // acceptRoom and ignoreRoom use separate result keys; answering an invite both
                // ways before any reply leaves one listener under each key.
                listenerSock.put(ROOM_ACCEPT_RESULT, listener);
                socketNotify.emit(ROOM_ACCEPT, object.toString());
            } else {
                NullPointerException nullPointerException = new NullPointerException();
                nullPointerException.printStackTrace();
                notSent(listener);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            notSent(listener);
        }
    }

	/**
	 * Từ chối lời mời được thêm vào phòng.
	 */
	public void ignore(final RoomIgnoreInputData inputData, OnPeldaNorCallbackListener listener) {
		JSONObject object;
		try {
			object = new JSONObject(inputDataOnly(inputData.getData()));
			if (!hasNullValue(object)) {
				// Stores under ignoreRoom-result, leaving any pending acceptRoom-result listener
				// in place.
				listenerSock.put(ROOM_IGNORE_RESULT, listener);
				socketNotify.emit(ROOM_IGNORE, object.toString());
			} else {
				NullPointerException nullPointerException = new NullPointerException();
				nullPointerException.printStackTrace();
				notSent(listener);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			notSent(listener);
		}
	}

	/**
	 * Lấy danh sách người dùng trong phòng.
	 * @param inputData
	 * @param listener
	 */
	public void getUser(final RoomGetUserInputData inputData, OnPeldaNorCallbackListener listener) {
		JSONObject object;
		try {
			object = new JSONObject(inputDataOnly(inputData.getData()));
			if (!hasNullValue(object)) {
				// getUserInRoom-result and deleteUserInRoom-result are separate keys, so a listing
				// request and a removal can be pending together.
				listenerSock.put(ROOM_GET_USER_RESULT, listener);
				socketNotify.emit(ROOM_GET_USER, object.toString());
			} else {
				NullPointerException nullPointerException = new NullPointerException();
				nullPointerException.printStackTrace();
				notSent(listener);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			notSent(listener);
		}
	}

	/**
	 * Bỏ người dùng cụ thể ra khỏi phòng.
	 * @param inputData
	 * @param listener
	 */
	public void deleteUser(final RoomDeleteUserInputData inputData, OnPeldaNorCallbackListener listener) {
		JSONObject object;
		try {
			object = new JSONObject(inputDataOnly(inputData.getData()));
			if (!hasNullValue(object)) {
				// The removal request carries only what inputData supplies; nothing here checks a
				// role code before sending.
				listenerSock.put(ROOM_DELETE_USER_RESULT, listener);
				socketNotify.emit(ROOM_DELETE_USER, object.toString());
			} else {
				NullPointerException nullPointerException = new NullPointerException();
				nullPointerException.printStackTrace();
				notSent(listener);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			notSent(listener);
		}
	}

	/**
	 * Thay đổi background của 1 phòng.
	 * @param inputData
	 * @param listener
	 */
	public void changeBackground(final RoomChangeBackgroudInputData inputData, OnPeldaNorCallbackListener listener) {
		JSONObject object;
		try {
			object = new JSONObject(inputDataOnly(inputData.getData()));
			if (!hasNullValue(object)) {
				// changeRoomBackground, getRoomBackground and deleteRoomBackground each have their
				// own result key, so a change, a read and a delete can be pending at once.
				listenerSock.put(ROOM_CHANGE_BACKGROUND_RESULT, listener);
				socketNotify.emit(ROOM_CHANGE_BACKGROUND, object.toString());
			} else {
				NullPointerException nullPointerException = new NullPointerException();
				nullPointerException.printStackTrace();
				notSent(listener);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			notSent(listener);
		}
	}
	/**
	 * Yêu cầu đường dẫn download background của phòng
	 * @param inputData
	 * @param listener
	 */
	public void getBackgroundUrl(final RoomGetBackgroundUrlInputData inputData, OnPeldaNorCallbackListener listener) {
		JSONObject object;
		try {
			object = new JSONObject(inputDataOnly(inputData.getData()));
			if (!hasNullValue(object)) {
				// GET_BACKGROUND_URL constants hold getRoomBackground and
				// getRoomBackground-result; the word Url appears only in the identifiers, not in
				// the event names.
				listenerSock.put(ROOM_GET_BACKGROUND_URL_RESULT, listener);
				socketNotify.emit(ROOM_GET_BACKGROUND_URL, object.toString());
			} else {
				NullPointerException nullPointerException = new NullPointerException();
				nullPointerException.printStackTrace();
				notSent(listener);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			notSent(listener);
		}
	}

	/**
	 * Xoá background của phòng.
	 * @param inputData
	 * @param listener
	 */
	public void deleteBackground(final RoomDeleteBackgroundInputData inputData, OnPeldaNorCallbackListener listener) {
		JSONObject object;
		try {
			object = new JSONObject(inputDataOnly(inputData.getData()));
			if (!hasNullValue(object)) {
				listenerSock.put(ROOM_DELETE_BACKGROUND_RESULT, listener);
				// The constant names differ in word order here, yet the strings pair as
				// deleteRoomBackground and deleteRoomBackground-result.
				socketNotify.emit(DELETE_ROOM_BACKGROUND, object.toString());
			} else {
				NullPointerException nullPointerException = new NullPointerException();
				nullPointerException.printStackTrace();
				notSent(listener);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			notSent(listener);
		}
	}

	/**
	 * Moi social vao phong
	 * @param inputData
	 * @param listener
	 */
	public void inviteRoomFromSocial(final RoomInviteFriendFromSocialInputData inputData, OnPeldaNorCallbackListener listener) {
		JSONObject object;
		try {
			object = new JSONObject(inputDataOnly(inputData.getData()));
			if (!hasNullValue(object)) {
				// ROOM_INVITE_FROMS_OCIAL_RESULT pairs with ROOM_INVITE_FRIEND_SOCIAL through the
				// strings inviteRoomFromSocial and inviteRoomFromSocial-result, so the key stored
				// matches the event emitted.
				listenerSock.put(ROOM_INVITE_FROMS_OCIAL_RESULT, listener);
				socketNotify.emit(ROOM_INVITE_FRIEND_SOCIAL, object.toString());
			} else {
				NullPointerException nullPointerException = new NullPointerException();
				nullPointerException.printStackTrace();
				notSent(listener);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			notSent(listener);
		}
	}
}
