/*
 * Holds one chat notice row as text: date, message, sender name and avatar, read flag, and the
 * sender and friend ids. Nothing here parses or checks them, so tests such as the read flag
 * against "0" fall to callers.
 */
package com.telmero.peldanor.object;

/**
 * One row of the chat notice list: the last message exchanged with a friend.
 * IsRead is kept as text, "0" meaning unread.
 */
public class ChatRequest {
	private String date;
	private String message;
	private String username;
	private String imageAvatar;
	private String isRead;
	private String fromId;
	private String friendId;

	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getImageAvatar() {
		return imageAvatar;
	}
	public void setImageAvatar(String imageAvatar) {
		this.imageAvatar = imageAvatar;
	}
	public String getIsRead() {
		return isRead;
	}
	public void setIsRead(String isRead) {
		this.isRead = isRead;
	}
	public String getFromId() {
		return fromId;
	}
	public void setFromId(String fromId) {
		this.fromId = fromId;
	}
	public String getFriendId() {
		return friendId;
	}
	public void setFriendId(String friendId) {
		this.friendId = friendId;
	}
}
