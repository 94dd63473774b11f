package com.telmero.afinoslib.socket.object.cosyncmedia;

/**
 * Builds the key=value strings for pausing the video in a room.
 */
public class MediaPauseVideoInputData {

	private String accessKey, roomId;

	/**
	 * @return compose Access Key
	 */
	public String getAccessKey() {
		// A null key is stored as two quote characters before the pair is built.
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
	 * @return compose room ID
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
	 * Order is AccessKey, RoomID.
	 */
	public String[] getData() {
		String[] data = { this.getAccessKey(), this.getRoomId() };
		return data;
	}

}
