package com.telmero.afinoslib.socket.object.cosyncmedia;

/**
 * Builds the key=value strings for playing a video from a given time.
 */
public class MediaPlayVideoInputData {
	private String accessKey, roomId, videoId, playListId;
	/**
	 * A primitive float defaults to 0, so an unset time is sent as 0.0.
	 */
	private float currentTime;

	public MediaPlayVideoInputData() {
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
	 * @return the videoId
	 */
	public String getVideoId() {
		if (this.videoId == null) {
			return "VideoID=\"\"";
		}
		return "VideoID=\"" + this.videoId + "\"";
	}

	/**
	 * @param videoId
	 *            the videoId to set
	 */
	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	/**
	 * @return the currentTime
	 */
	public String getCurrentTime() {
		// Float formatting gives, for example, 12.5 as CurrentTime=12.5 and 3 as CurrentTime=3.0.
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
	 * @return the playListId
	 */
	public String getPlayListId() {
		if (this.playListId == null) {
			return "PlaylistID=\"\"";
		}
		return "PlaylistID=\"" + this.playListId + "\"";
	}

	/**
	 * @param playListId
	 *            the playListId to set
	 */
	public void setPlayListId(String playListId) {
		this.playListId = playListId;
	}

	/**
	 * Order is AccessKey, RoomID, VideoID, CurrentTime, PlaylistID.
	 */
	public String[] getData() {
		String[] data = { this.getAccessKey(), this.getRoomId(),
				this.getVideoId(), this.getCurrentTime(), this.getPlayListId() };
		return data;
	}
}
