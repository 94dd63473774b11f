package com.telmero.afinoslib.socket.object.chat;

/**
 * Builds the key=value strings that name the chat to delete and its room.
 */
public class ChatDeleteInputData {

	private String accessKey, chatId, roomId;

	/**
	 * @return the accessKey
	 */
	public String getAccessKey() {
		// A null value becomes two quote characters rather than the text "null".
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
	 * Order is AccessKey, ChatID, RoomID; no value here is quoted.
	 */
	public String[] getData() {
		String[] data = { this.getAccessKey(), this.getChatId(),
				this.getRoomId() };
		return data;
	}
}
