/*
 * Sends chat requests over the notify socket and hands each reply to the caller's callback. Each
 * request method turns its input object's data into a header/body JSON string with inputDataOnly
 * and parses it. It refuses to send when any value is null or the socket is missing, and reports
 * that through notSent. Before emitting, it stores the callback in the listener map under the
 * reply event name, which is the request name plus "-result". The socket and the map both come
 * from the SocketConnection singleton rather than being created here.
 */
package com.telmero.afinoslib.socket.function;

import com.android.io.socket.SocketIO;
import com.telmero.afinoslib.socket.OnPeldaNorCallbackListener;
import com.telmero.afinoslib.socket.SocketConnection;
import com.telmero.afinoslib.socket.object.chat.ChatAddGroupInputData;
import com.telmero.afinoslib.socket.object.chat.ChatAddPrivateInputData;
import com.telmero.afinoslib.socket.object.chat.ChatClearPrivateHistory;
import com.telmero.afinoslib.socket.object.chat.ChatDeleteInputData;
import com.telmero.afinoslib.socket.object.chat.ChatGetGroupInputData;
import com.telmero.afinoslib.socket.object.chat.ChatGetNotificationInputData;
import com.telmero.afinoslib.socket.object.chat.ChatGetPrivateInputData;
import com.telmero.afinoslib.socket.object.chat.ChatMarkAsReadInputData;
import com.telmero.afinoslib.socket.object.chat.ChatUpdateInputData;
import com.telmero.afinoslib.socket.object.chat.GetLastUserChat;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatSocketFunctions extends JSONConvertor {

	/**
	 * Event names come in pairs: the plain name is passed to emit with the request, and the
	 * "-result" name is used only as the key for the callback in the listener map.
	 */
	private static final String GET_LAST_USER_CHAT = "getLastUserChat";
	
	private static final String GET_LAST_USER_CHAT_RESULT = "getLastUserChat-result";
	
	private static final String CHAT_ADD_PRIVATE = "addPrivateChatHistory";
	
	private static final String CHAT_ADD_PRIVATE_RESULT = "addPrivateChatHistory-result";
	
	private static final String CHAT_ADD_GROUP = "addGroupChatHistory";
	
	private static final String CHAT_ADD_GROUP_RESULT = "addGroupChatHistory-result";
	
	private static final String CHAT_UPDATE = "updateChatHistory";
	
	private static final String CHAT_UPDATE_RESULT = "updateChatHistory-result";
	
	private static final String CHAT_GET_PRIVATE = "getPrivateChatHistory";
	
	private static final String CHAT_GET_PRIVATE_RESULT = "getPrivateChatHistory-result";
	
	private static final String CHAT_GET_GROUP = "getGroupChatHistory";
	
	private static final String CHAT_GET_GROUP_RESULT = "getGroupChatHistory-result";
	
	private static final String CHAT_DELETE = "deleteChatHistory";
	
	private static final String CHAT_DELETE_RESULT = "deleteChatHistory-result";
	
	private static final String CHAT_MARK_READ = "markAsReadChat";
	
	private static final String CHAT_MARK_READ_RESULT = "markAsReadChat-result";
	
	private static final String CHAT_GET_CHAT_NOTI = "getPrivateChatNotification";
	
	private static final String CHAT_GET_CHAT_NOTI_RESULT = "getPrivateChatNotification-result";
	
	private static final String CHAT_CLEAR_PRIVATE_HISTORY = "clearAllPrivateChatHistory";
	
	private static final String CHAT_CLEAR_PRIVATE_HISTORY_RESULT = "clearAllPrivateChatHistory-result";
	
	private SocketConnection sock;
	
	public ChatSocketFunctions()
	{
		// Both references are read once, here; if getNotifySocket returns null at this moment,
		// this instance skips every send even after a socket exists, so an instance made before
		// connecting has to be replaced.
		sock = SocketConnection.getInstance();
		socketNotify = sock.getNotifySocket();
		listenerSock = sock.getListenerSocket();
	}
	
	private SocketIO socketNotify;
	/**
	 * Maps reply event names to callbacks; because the key is fixed per request kind, a second
	 * request of the same kind made before the first reply arrives replaces the earlier callback.
	 */
	private Map<String, OnPeldaNorCallbackListener> listenerSock;
	
	/**
	 * Every method below follows the same rule: build the header/body JSON, and send only when it
	 * has no null value and the notify socket exists.
	 */
	public void clearPrivateHistory(ChatClearPrivateHistory data, OnPeldaNorCallbackListener callback)
	{
		try {
			// hasNullValue walks the whole parsed tree, so a null nested anywhere in the header or
			// body, or the text "null" as a value, blocks the send.
			JSONObject json = new JSONObject(inputDataOnly(data.getData()));
			if(!hasNullValue(json) && socketNotify != null){
				// The callback is stored before emit so it is already in place if the reply comes
				// back at once; on the failure paths it is never stored.
				listenerSock.put(CHAT_CLEAR_PRIVATE_HISTORY_RESULT, callback);
				socketNotify.emit(CHAT_CLEAR_PRIVATE_HISTORY, json.toString());
			}else{
				// The exception is created only to print a stack trace; nothing is thrown, and the
				// callback is told through isFail that the request was not sent.
				NullPointerException e = new NullPointerException();
				e.printStackTrace();
				// notSent ignores a null callback, so a caller passing null gets no failure
				// report; otherwise isFail receives code 0 and a fixed description.
				notSent(callback);
			}
		} catch (JSONException e) {
			// A malformed payload is logged and reported to the callback through isFail; the
			// callback stays unregistered.
			e.printStackTrace();
			notSent(callback);
		}
	}
	
	/**
	 * Same flow as clearPrivateHistory, keyed by GET_LAST_USER_CHAT_RESULT; the method returns
	 * nothing, and the outcome reaches the caller only through the callback.
	 */
	public void getLastUserChat(GetLastUserChat data, OnPeldaNorCallbackListener callback)
	{
		try {
			JSONObject json = new JSONObject(inputDataOnly(data.getData()));
			if(!hasNullValue(json) && socketNotify != null){
				listenerSock.put(GET_LAST_USER_CHAT_RESULT, callback);
				socketNotify.emit(GET_LAST_USER_CHAT, json.toString());
			}else{
				NullPointerException e = new NullPointerException();
				e.printStackTrace();
				notSent(callback);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			notSent(callback);
		}
	}
	
	/**
	 * Same flow, keyed by CHAT_GET_CHAT_NOTI_RESULT; a failed build or a missing socket reaches
	 * the callback through isFail, never as a thrown exception.
	 */
	public void getPrivateChatNoti(ChatGetNotificationInputData data, OnPeldaNorCallbackListener callback)
	{
		try {
			JSONObject json = new JSONObject(inputDataOnly(data.getData()));
			if(!hasNullValue(json) && socketNotify != null){
				listenerSock.put(CHAT_GET_CHAT_NOTI_RESULT, callback);
				socketNotify.emit(CHAT_GET_CHAT_NOTI, json.toString());
			}else{
				NullPointerException e = new NullPointerException();
				e.printStackTrace();
				notSent(callback);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			notSent(callback);
		}
	}
	
	/**
	 * Same flow, keyed by CHAT_ADD_PRIVATE_RESULT; add requests of the private and group kinds use
	 * separate keys, so one of each may wait at the same time.
	 */
	public void addPrivateChat(ChatAddPrivateInputData data, OnPeldaNorCallbackListener callback)
	{
		try {
			JSONObject json = new JSONObject(inputDataOnly(data.getData()));
			if(!hasNullValue(json) && socketNotify != null){
				listenerSock.put(CHAT_ADD_PRIVATE_RESULT, callback);
				socketNotify.emit(CHAT_ADD_PRIVATE, json.toString());
			}else{
				NullPointerException e = new NullPointerException();
				e.printStackTrace();
				notSent(callback);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			notSent(callback);
		}
	}
	
	public void addGroupChat(ChatAddGroupInputData data, OnPeldaNorCallbackListener callback)
	{
		try {
			JSONObject json = new JSONObject(inputDataOnly(data.getData()));
			if(!hasNullValue(json) && socketNotify != null){
				listenerSock.put(CHAT_ADD_GROUP_RESULT, callback);
				socketNotify.emit(CHAT_ADD_GROUP, json.toString());
			}else{
				NullPointerException e = new NullPointerException();
				e.printStackTrace();
				notSent(callback);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			notSent(callback);
		}
	}
	
	/**
	 * Same flow, keyed by CHAT_UPDATE_RESULT.
	 */
	public void updateChat(ChatUpdateInputData data, OnPeldaNorCallbackListener callback)
	{
		try {
			JSONObject json = new JSONObject(inputDataOnly(data.getData()));
			if(!hasNullValue(json) && socketNotify != null){
				listenerSock.put(CHAT_UPDATE_RESULT, callback);
				socketNotify.emit(CHAT_UPDATE, json.toString());
			}else{
				NullPointerException e = new NullPointerException();
				e.printStackTrace();
				notSent(callback);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			notSent(callback);
		}
	}
	
	/**
	 * Same flow, keyed by CHAT_GET_PRIVATE_RESULT; as with every key here, only the latest
	 * callback for this kind stays in the map.
	 */
	public void getPrivateChat(ChatGetPrivateInputData data, OnPeldaNorCallbackListener callback)
	{
		try {
			JSONObject json = new JSONObject(inputDataOnly(data.getData()));
			if(!hasNullValue(json) && socketNotify != null){
				listenerSock.put(CHAT_GET_PRIVATE_RESULT, callback);
				socketNotify.emit(CHAT_GET_PRIVATE, json.toString());
			}else{
				NullPointerException e = new NullPointerException();
				e.printStackTrace();
				notSent(callback);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			notSent(callback);
		}
	}
	/**
	 * Same flow, keyed by CHAT_GET_GROUP_RESULT.
	 */
	public void getGroupChat(ChatGetGroupInputData data, OnPeldaNorCallbackListener callback)
	{
		try {
			JSONObject json = new JSONObject(inputDataOnly(data.getData()));
			if(!hasNullValue(json) && socketNotify != null){
				listenerSock.put(CHAT_GET_GROUP_RESULT, callback);
				socketNotify.emit(CHAT_GET_GROUP, json.toString());
			}else{
				NullPointerException e = new NullPointerException();
				e.printStackTrace();
				notSent(callback);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			notSent(callback);
		}
	}
	
	/**
	 * Same flow, keyed by CHAT_DELETE_RESULT.
	 */
	public void deleteChat(ChatDeleteInputData data, OnPeldaNorCallbackListener callback)
	{
		try {
			JSONObject json = new JSONObject(inputDataOnly(data.getData()));
			if(!hasNullValue(json) && socketNotify != null){
				listenerSock.put(CHAT_DELETE_RESULT, callback);
				socketNotify.emit(CHAT_DELETE, json.toString());
			}else{
				NullPointerException e = new NullPointerException();
				e.printStackTrace();
				notSent(callback);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			notSent(callback);
		}
	}
	
	/**
	 * Emits the same event as the two-argument markAsRead but stores no callback; on a null value,
	 * a missing socket or a JSON error it only prints a stack trace, so the caller never learns
	 * whether anything was sent.
	 */
	public void markAsRead(ChatMarkAsReadInputData data)
	{
		try {
			JSONObject json = new JSONObject(inputDataOnly(data.getData()));
			if(!hasNullValue(json) && socketNotify != null){
				socketNotify.emit(CHAT_MARK_READ, json.toString());
			}else{
				NullPointerException e = new NullPointerException();
				e.printStackTrace();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Only this overload uses CHAT_MARK_READ_RESULT; calling the one-argument form leaves in place
	 * any callback this form stored earlier.
	 */
	public void markAsRead(ChatMarkAsReadInputData data, OnPeldaNorCallbackListener callback)
	{
		try {
			JSONObject json = new JSONObject(inputDataOnly(data.getData()));
			if(!hasNullValue(json) && socketNotify != null){
				listenerSock.put(CHAT_MARK_READ_RESULT, callback);
				socketNotify.emit(CHAT_MARK_READ, json.toString());
			}else{
				NullPointerException e = new NullPointerException();
				e.printStackTrace();
				notSent(callback);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			notSent(callback);
		}
	}
	
}
