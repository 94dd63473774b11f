package com.telmero.afinoslib.socket.object.chat;

/**
 * Builds the key=value strings for paging through a group room's chat.
 */
public class ChatGetGroupInputData {

	private String accessKey, roomId, offset, limit;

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
	 * @return the offset
	 */
	public String getOffset() {
		// Offset and limit are strings, so no number check is done here. Unset, they are sent as
		// two quote characters.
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
	 * Order is AccessKey, RoomID, Offset, Limit.
	 */
	public String[] getData() {
		String[] data = { this.getAccessKey(), this.getRoomId(),
				this.getOffset(), this.getLimit() };
		return data;
	}

}
