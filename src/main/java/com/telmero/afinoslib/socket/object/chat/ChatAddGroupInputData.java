package com.telmero.afinoslib.socket.object.chat;

import org.json.JSONObject;

/**
 * Builds the key=value strings for adding a message to a group room; getData fixes their order.
 */
public class ChatAddGroupInputData {

	private String accessKey, roomId, message, fromId;

	/**
	 * @return the accesskey
	 */
	public String getAccessKey() {
		// A null key is stored as two quote characters, so the pair still has a value.
		if (this.accessKey == null) {
			this.accessKey = "\"\"";
		}
		return "AccessKey=" + this.accessKey;
	}

	/**
	 * @param accesskey
	 *            the accesskey to set
	 */
	public void setAccessKey(String accesskey) {
		this.accessKey = accesskey;
	}

	/**
	 * @return the roomid
	 */
	public String getRoomId() {
		if (this.roomId == null) {
			this.roomId = "\"\"";
		}
		return "RoomID=" + this.roomId;
	}

	/**
	 * @param roomid
	 *            the roomid to set
	 */
	public void setRoomId(String roomid) {
		this.roomId = roomid;
	}

	/**
	 * @return the message
	 */
	public String getMessage() {
		// Only the message is quoted: "hi" gives Message="hi". The stored message is left as set,
		// so every call gives the same text. Backslashes and quotes inside the message are escaped
		// with a backslash.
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
	 * @return the fromid
	 */
	public String getFromId() {
		if (this.fromId == null) {
			this.fromId = "\"\"";
		}
		return "FromID=" + this.fromId;
	}

	/**
	 * @param fromid
	 *            the fromid to set
	 */
	public void setFromId(String fromid) {
		this.fromId = fromid;
	}

	/**
	 * Order is AccessKey, RoomID, Message, FromID.
	 */
	public String[] getData() {
		String[] data = { this.getAccessKey(), this.getRoomId(),
				this.getMessage(), this.getFromId() };
		return data;
	}

}
