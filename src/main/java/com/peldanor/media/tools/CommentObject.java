/*
 * Holds one comment's text, author, photo and date plus the ids that tie it to a user, room,
 * playlist and social media video, all as strings that start empty rather than null. isCanPost
 * checks that the fields it needs are filled in.
 */
package com.peldanor.media.tools;

public class CommentObject {
	private String ProfilePhoto = "", CommentBy = "", CommentDate = "",
			Comment = "", CommentID = "", PlayListId = "", RoomId = "",
			UserId = "", SocialMediaVideoId = "";

	public String getProfilePhoto() {
		return ProfilePhoto;
	}

	public String getCommentBy() {
		return CommentBy;
	}

	public String getCommentDate() {
		return CommentDate;
	}

	public String getComment() {
		return Comment;
	}

	public String getCommentID() {
		return CommentID;
	}

	public String getPlayListId() {
		return PlayListId;
	}

	public String getRoomId() {
		return RoomId;
	}

	public String getUserId() {
		return UserId;
	}

	public String getSocialMediaVideoId() {
		return SocialMediaVideoId;
	}

	public void setProfilePhoto(String profilePhoto) {
		ProfilePhoto = profilePhoto;
	}

	public void setCommentBy(String commentBy) {
		CommentBy = commentBy;
	}

	public void setCommentDate(String commentDate) {
		CommentDate = commentDate;
	}

	public void setComment(String comment) {
		Comment = comment;
	}

	public void setCommentID(String commentID) {
		CommentID = commentID;
	}

	public void setPlayListId(String playListId) {
		PlayListId = playListId;
	}

	public void setRoomId(String roomId) {
		RoomId = roomId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public void setSocialMediaVideoId(String socialMediaVideoId) {
		SocialMediaVideoId = socialMediaVideoId;
	}

	/**
	 * True only when the comment text and the video, room, playlist and user ids are all
	 * non-empty. Photo, author, date and comment id are not checked. The checked fields must not
	 * be null, because equals is called on each field itself.
	 */
	public boolean isCanPost() {
		return (!Comment.equals("") && !SocialMediaVideoId.equals("")
				&& !RoomId.equals("") && !PlayListId.equals("") && !UserId
					.equals(""));
	}

}
