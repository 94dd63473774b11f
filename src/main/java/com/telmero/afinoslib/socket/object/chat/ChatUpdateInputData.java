package com.telmero.afinoslib.socket.object.chat;

import org.json.JSONObject;

/**
 * Builds the key=value strings for editing the text of an existing chat.
 */
public class ChatUpdateInputData {

	private String accessKey, chatId, message, roomId;

	/**
	 * @return the accessKey
	 */
	public String getAccessKey() {
		if (this.accessKey == null) {
			this.accessKey = "\"\"";
		}
		return "AccessKey=" + this.accessKey;
	}

	/**
	 * @param accessKey
	 *            the accessKey to set
	 */
	public void setAccessKey(String accessKey) {
		this.accessKey = accessKey;
	}

	/**
	 * @return the chatId
	 */
	public String getChatId() {
		if (this.chatId == null) {
			this.chatId = "\"\"";
		}
		return "ChatID=" + this.chatId;
	}

	/**
	 * @param chatId
	 *            the chatId to set
	 */
	public void setChatId(String chatId) {
		this.chatId = chatId;
	}

	/**
	 * @return the message
	 */
	public String getMessage() {
		// The new text is quoted only in the returned string, so calling this twice gives the
		// same result. Backslashes and quotes inside the text are escaped with a backslash.
		// A null message gives "".
		return "Message=" + JSONObject.quote(this.message);
	}

	/**
	 * @param message
	 *            the message to set
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * @return the roomId
	 */
	public String getRoomId() {
		if (this.roomId == null) {
			this.roomId = "\"\"";
		}
		return "RoomID=" + this.roomId;
	}

	/**
	 * @param roomId
	 *            the roomId to set
	 */
	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}

	/**
	 * Order is AccessKey, ChatID, Message, RoomID.
	 */
	public String[] getData() {
		String[] data = { this.getAccessKey(), this.getChatId(),
				this.getMessage(), this.getRoomId() };
		return data;
	}
}
