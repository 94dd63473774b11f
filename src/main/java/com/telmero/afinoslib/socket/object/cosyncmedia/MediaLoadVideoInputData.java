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
		// Quoted and stored back: title Intro gives VideoTitle="Intro", and a second call adds
		// another pair.
		if (this.videoTitle == null) {
			this.videoTitle = "\"\"";
		} else {
			this.videoTitle = "\"" + this.videoTitle + "\"";
		}
		return "VideoTitle=" + this.videoTitle;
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
		if (this.videoId == null) {
			this.videoId = "\"\"";
		} else {
			this.videoId = "\"" + this.videoId + "\"";
		}
		return "VideoID=" + this.videoId;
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
		if (this.playListId == null) {
			this.playListId = "\"\"";
		} else {
			this.playListId = "\"" + this.playListId + "\"";
		}
		return "PlaylistID=" + this.playListId;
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
		if (this.videoUrl == null) {
			this.videoUrl = "\"\"";
		} else {
			this.videoUrl = "\"" + this.videoUrl + "\"";
		}
		return "VideoUrl=" + this.videoUrl;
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
		if (this.socialMediaVideoID == null) {
			this.socialMediaVideoID = "\"\"";
		} else {
			this.socialMediaVideoID = "\"" + this.socialMediaVideoID + "\"";
		}
		return "SocialMediaVideoID=" + this.socialMediaVideoID;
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
		if (this.thumbnailVideo == null) {
			this.thumbnailVideo = "\"\"";
		} else {
			this.thumbnailVideo = "\"" + this.thumbnailVideo + "\"";
		}
		return "VideoThumbnail=" + this.thumbnailVideo;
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
	 * VideoThumbnail, VideoTitle. Six of these getters rewrite their field.
	 */
	public String[] getData() {
		String[] data = { this.getAccessKey(), this.getRoomId(),
				this.getVideoId(), this.getSocialMediaVideoID(),
				this.getPlayListId(), this.getVideoUrl(),
				this.getThumnailVideo(), this.getVideoTitle() };
		return data;
	}
}
