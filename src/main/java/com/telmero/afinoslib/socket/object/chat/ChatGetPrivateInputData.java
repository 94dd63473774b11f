package com.telmero.afinoslib.socket.object.chat;

/**
 * Builds the key=value strings for paging through the chat between two users.
 */
public class ChatGetPrivateInputData {

	private String accessKey, fromId, toId, offset, limit;

	/**
	 * @return the accesskey
	 */
	public String getAccessKey() {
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
	 * @return the offset
	 */
	public String getOffset() {
		// An unset offset is sent as two quote characters, not as zero.
		if (this.offset == null) {
			this.offset = "\"\"";
		}
		return "Offset=" + this.offset;
	}

	/**
	 * @param offset
	 *            the offset to set
	 */
	public void setOffset(String offset) {
		this.offset = offset;
	}

	/**
	 * @return the limit
	 */
	public String getLimit() {
		if (this.limit == null) {
			this.limit = "\"\"";
		}
		return "Limit=" + this.limit;
	}

	/**
	 * @param limit
	 *            the limit to set
	 */
	public void setLimit(String limit) {
		this.limit = limit;
	}

	/**
	 * Order is AccessKey, FromID, ToID, Offset, Limit; a getter that rewrites a field keeps that
	 * value afterwards.
	 */
	public String[] getData() {
		String[] data = { this.getAccessKey(), this.getFromId(),
				this.getToId(), this.getOffset(), this.getLimit() };
		return data;
	}

}
