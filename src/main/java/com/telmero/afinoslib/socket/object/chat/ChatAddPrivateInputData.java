package com.telmero.afinoslib.socket.object.chat;

import org.json.JSONObject;

/**
 * Builds the key=value strings for a private message from one user to another.
 */
public class ChatAddPrivateInputData {

	private String accessKey, fromId, toId, message;

	/**
	 * @return the accesskey
	 */
	public String getAccessKey() {
		// A null key is stored as two quote characters, so the pair is never left empty.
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
	 * @return the toid
	 */
	public String getToId() {
		if (this.toId == null) {
			this.toId = "\"\"";
		}
		return "ToID=" + this.toId;
	}

	/**
	 * @param toid
	 *            the toid to set
	 */
	public void setToId(String toid) {
		this.toId = toid;
	}

	/**
	 * @return the message
	 */
	public String getMessage() {
		// Quotes are added to a local copy, so the field keeps the raw text. Backslashes and
		// quotes inside the message are escaped with a backslash.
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
	 * Order is AccessKey, FromID, ToID, Message.
	 */
	public String[] getData() {
		String[] data = { this.getAccessKey(), this.getFromId(),
				this.getToId(), this.getMessage() };
		return data;
	}
}
