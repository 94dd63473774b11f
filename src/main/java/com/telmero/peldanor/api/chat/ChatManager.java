/*
 * Wraps the chat socket calls: each method copies its arguments into a request object and passes
 * it, with the caller's listener, to one shared ChatSocketFunctions. Results arrive only through
 * that listener. markReadChat sends without a listener, so its outcome never reaches the caller.
 * The instance is created on the first getInstance and dropped by clear, after which a fresh one
 * with its own socket helper is made.
 */
package com.telmero.peldanor.api.chat;

import com.telmero.peldanor.api.interfaces.OnPeldanorEventListener;
import com.telmero.afinoslib.socket.function.ChatSocketFunctions;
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

public class ChatManager {

    private static ChatManager INSTANCE;
    /**
     * Created with each instance and used for every request that instance sends.
     */
    ChatSocketFunctions chatFunction = new ChatSocketFunctions();

    private ChatManager() {

    }

    public static ChatManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ChatManager();
        }
        return INSTANCE;
    }

    /**
     * Drops the shared reference only; callers still holding the old instance keep using it and
     * its socket helper.
     */
    public void clear() {
        INSTANCE = null;
    }

    /*add a private chat content*/
    public void addPrivateChat(String accessKey, String fromId, String message, String toId, OnPeldanorEventListener listener) {

        ChatAddPrivateInputData privateChat = new ChatAddPrivateInputData();

        privateChat.setAccessKey(accessKey);
        // The sender and recipient ids are sent as given, with the message text between them.
        privateChat.setFromId(fromId);
        privateChat.setMessage(message);
        privateChat.setToId(toId);

        chatFunction.addPrivateChat(privateChat, listener);
    }

    /*retrieve all latest chat*/
    public void getLastUserChat(String accessKey, int limit, int offset, OnPeldanorEventListener listener) {

        GetLastUserChat data = new GetLastUserChat();
        data.setAccessKey(accessKey);
        // Paging values are sent as decimal strings, so limit 20 becomes "20"; negative numbers
        // pass through unchecked.
        data.setLimit(String.valueOf(limit));
        data.setOffset(String.valueOf(offset));

        chatFunction.getLastUserChat(data, listener);
    }

    /*add a message to a group chat room*/
    public void addGroupChat(String accessKey, String message, String roomId, String fromId, OnPeldanorEventListener listener) {

        ChatAddGroupInputData groupChat = new ChatAddGroupInputData();

        groupChat.setAccessKey(accessKey);
        groupChat.setMessage(message);
        groupChat.setRoomId(roomId);
        // The room id and sender id travel with the text; nothing here checks that the sender
        // belongs to the room.
        groupChat.setFromId(fromId);

        chatFunction.addGroupChat(groupChat, listener);

    }

    /*delete a chat content*/
    public void deleteChat(String accessKey, String chatId, OnPeldanorEventListener listener) {

        ChatDeleteInputData deleteChat = new ChatDeleteInputData();

        deleteChat.setAccessKey(accessKey);
        // Only the access key and the chat id identify the message to delete.
        deleteChat.setChatId(chatId);

        chatFunction.deleteChat(deleteChat, listener);

    }

    /*retrieve group chat contents of a room*/
    public void getGroupChat(String accessKey, int limit, int offset, String roomId, OnPeldanorEventListener listener) {

        ChatGetGroupInputData getGroupChat = new ChatGetGroupInputData();

        getGroupChat.setAccessKey(accessKey);
        getGroupChat.setLimit(String.valueOf(limit));
        getGroupChat.setOffset(String.valueOf(offset));
        getGroupChat.setRoomId(roomId);

        chatFunction.getGroupChat(getGroupChat, listener);

    }

    /*get a private chat content with a specific friend*/
    public void getPrivateChat(String accessKey, String fromId, int limit, int offset, String toId, OnPeldanorEventListener listener) {
        ChatGetPrivateInputData getPrivateChat = new ChatGetPrivateInputData();

        getPrivateChat.setAccessKey(accessKey);
        getPrivateChat.setFromId(fromId);
        // limit and offset are converted to strings unchanged; ChatDialog calls this with 0 and 0
        // to load a conversation.
        getPrivateChat.setLimit(String.valueOf(limit));
        getPrivateChat.setOffset(String.valueOf(offset));
        getPrivateChat.setToId(toId);

        chatFunction.getPrivateChat(getPrivateChat, listener);

    }

    /*update a chat content by specific a ChatId*/
    public void updateChat(String accessKey, String roomId, String chatId, String message, OnPeldanorEventListener listener) {
        ChatUpdateInputData updateChat = new ChatUpdateInputData();

        updateChat.setAccessKey(accessKey);
        // The chat id, room id and new text are copied into one update request.
        updateChat.setChatId(chatId);
        updateChat.setMessage(message);
        updateChat.setRoomId(roomId);

        chatFunction.updateChat(updateChat, listener);
    }

    /*marked the chat contents was read of a friend*/
    public void markReadChat(String accessKey, String friendId) {

        ChatMarkAsReadInputData data = new ChatMarkAsReadInputData();
        data.setAccessKey(accessKey);
        data.setFriendId(friendId);

        // No listener is passed, so this call has no way to report success or failure.
        chatFunction.markAsRead(data);
    }

    /*retrieve private chat notifications*/
    public void getPrivateChatNoti(String accessKey, OnPeldanorEventListener listener) {

        ChatGetNotificationInputData data = new ChatGetNotificationInputData();
        data.setAccessKey(accessKey);

        chatFunction.getPrivateChatNoti(data, listener);
    }

    /*Delete all private history chat of a friend*/
    public void clearPrivateHistory(String accessKey, String friendId, OnPeldanorEventListener listener) {

        ChatClearPrivateHistory data = new ChatClearPrivateHistory();
        data.setAccessKey(accessKey);
        data.setFriendId(friendId);

        // ChatDialog's clear-all action uses this and empties its list only when the reply code is
        // 1.
        chatFunction.clearPrivateHistory(data, listener);
    }
}
