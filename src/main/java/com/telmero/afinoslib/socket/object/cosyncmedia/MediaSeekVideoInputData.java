package com.telmero.afinoslib.socket.object.cosyncmedia;

/**
 * Builds the key=value strings for seeking the room's video to a time.
 */
public class MediaSeekVideoInputData {

	private String accessKey, roomId;
	/**
	 * Defaults to 0, so a seek with no time set goes to 0.0.
	 */
	private float currentTime;

	public MediaSeekVideoInputData() {
	}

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
	 * @return the currentTime
	 */
	public String getCurrentTime() {
		// The time is never quoted; 7 gives CurrentTime=7.0.
		return "CurrentTime=" + this.currentTime;
	}

	/**
	 * @param currentTime
	 *            the currentTime to set
	 */
	public void setCurrentTime(float currentTime) {
		this.currentTime = currentTime;
	}

	/**
	 * Order is AccessKey, RoomID, CurrentTime.
	 */
	public String[] getData() {
		String[] data = { this.getAccessKey(), this.getRoomId(),
				this.getCurrentTime() };
		return data;
	}
}
