package com.telmero.afinoslib.socket.object.cosyncmedia;

/**
 * Builds the key=value strings for loading a video into a room.
 */
public class MediaLoadVideoInputData {
	private String accessKey, roomId, videoId, socialMediaVideoID, playListId,
			videoUrl, thumbnailVideo, videoTitle;

	public MediaLoadVideoInputData() {
	}

	/**
	 * @return the videoTitle
	 */
	public String getVideoTitle() {
		// Quoted: title Intro gives VideoTitle="Intro".
		String quoted;
		if (this.videoTitle == null) {
			quoted = "\"\"";
		} else {
			quoted = "\"" + this.videoTitle + "\"";
		}
		return "VideoTitle=" + quoted;
	}

	/**
	 * @param videoTitle
	 *            the videoTitle to set
	 */
	public void setVideoTitle(String videoTitle) {
		this.videoTitle = videoTitle;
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
		// Unlike RoomID, the video ID is sent quoted.
		String quoted;
		if (this.videoId == null) {
			quoted = "\"\"";
		} else {
			quoted = "\"" + this.videoId + "\"";
		}
		return "VideoID=" + quoted;
	}

	/**
	 * @param videoId
	 *            the videoId to set
	 */
	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	/**
	 * @return the playListId
	 */
	public String getPlayListId() {
		// The key written is PlaylistID, with a lower-case l.
		String quoted;
		if (this.playListId == null) {
			quoted = "\"\"";
		} else {
			quoted = "\"" + this.playListId + "\"";
		}
		return "PlaylistID=" + quoted;
	}

	/**
	 * @param playListId
	 *            the playListId to set
	 */
	public void setPlayListId(String playListId) {
		this.playListId = playListId;
	}

	/**
	 * @return the videoUrl
	 */
	public String getVideoUrl() {
		String quoted;
		if (this.videoUrl == null) {
			quoted = "\"\"";
		} else {
			quoted = "\"" + this.videoUrl + "\"";
		}
		return "VideoUrl=" + quoted;
	}

	/**
	 * @param videoUrl
	 *            the videoUrl to set
	 */
	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	/**
	 * @return the socialMediaVideoID
	 */
	public String getSocialMediaVideoID() {
		// Unset, this gives SocialMediaVideoID= followed by two quote characters.
		String quoted;
		if (this.socialMediaVideoID == null) {
			quoted = "\"\"";
		} else {
			quoted = "\"" + this.socialMediaVideoID + "\"";
		}
		return "SocialMediaVideoID=" + quoted;
	}

	/**
	 * @param socialMediaVideoID
	 *            the socialMediaVideoID to set
	 */
	public void setSocialMediaVideoID(String socialMediaVideoID) {
		this.socialMediaVideoID = socialMediaVideoID;
	}

	/**
	 * @return the thumbnailVideo
	 */
	public String getThumnailVideo() {
		// The getter and setter names lack the b, but the key written is VideoThumbnail.
		String quoted;
		if (this.thumbnailVideo == null) {
			quoted = "\"\"";
		} else {
			quoted = "\"" + this.thumbnailVideo + "\"";
		}
		return "VideoThumbnail=" + quoted;
	}

	/**
	 * @param thumnailVideo
	 *            the thumbnailVideo to set
	 */
	public void setThumnailVideo(String thumnailVideo) {
		this.thumbnailVideo = thumnailVideo;
	}

	/**
	 * Order is AccessKey, RoomID, VideoID, SocialMediaVideoID, PlaylistID, VideoUrl,
	 * VideoThumbnail, VideoTitle. Six of these getters quote their value.
	 */
	public String[] getData() {
		String[] data = { this.getAccessKey(), this.getRoomId(),
				this.getVideoId(), this.getSocialMediaVideoID(),
				this.getPlayListId(), this.getVideoUrl(),
				this.getThumnailVideo(), this.getVideoTitle() };
		return data;
	}
}
