/*
 * Callbacks for friend requests and their acceptance, ignoring or unfriending, for presence
 * changes and for private chat messages. Every argument, ids and presence included, is a String.
 */
package com.telmero.peldanor.api.interfaces;

public interface PeldanorUserListener {
	public void onFriendRequest(String user_id,String request_id);
	public void onAcceptFriendRequest(String friend_id,String request_id,String user_id,String fullname);
	public void onIgnoreFriendRequest(String request_id,String user_id);
	public void onUnFriendRequest(String request_id,String user_id);
	public void onPresenceChange(String user_id ,String presence);
	public void onChatPrivate(String sender_id, String msg, String fullname, String message_id);
}
