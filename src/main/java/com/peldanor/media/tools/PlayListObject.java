/*
 * Holds one playlist's details: name, id, creator name and id, creation date as text, a share flag
 * and a video count. The constructor sets only the name, so every other field keeps its default
 * (empty string, false or 0) until its setter is called.
 */
package com.peldanor.media.tools;

public class PlayListObject {
	private String CreatedByUserName="";
	private String CreatedByUserId="";
	private String CreatedDate="";
	private String PlaylistID="";
	private String PlaylistName="";
	private boolean IsShare=false;
	private int VideoCount=0;
	
	/**
	 * The name is stored through setPlaylistName, so a null argument is kept as null rather than
	 * replaced by the empty default.
	 */
	public PlayListObject(String playListName){
		setPlaylistName(playListName);
	}
	public String getCreatedByUserId() {
		return CreatedByUserId;
	}
 
	public void setCreatedByUserId(String createdByUserId) {
		CreatedByUserId = createdByUserId;
	}
	public String getCreatedByUserName() {
		return CreatedByUserName;
	}

	public String getCreatedDate() {
		return CreatedDate;
	}

	public String getPlaylistID() {
		return PlaylistID;
	}
	
	public String getPlaylistName() {
		return PlaylistName;
	}

	public boolean isIsShare() {
		return IsShare;
	}

	public int getVideoCount() {
		return VideoCount;
	}
	public void setCreatedByUserName(String createdBy) {
		CreatedByUserName = createdBy;
	} 
	public void setCreatedDate(String createdDate) {
		CreatedDate = createdDate;
	}
	public void setPlaylistID(String playlistID) {
		PlaylistID = playlistID;
	}
	public void setPlaylistName(String playlistName) {
		PlaylistName = playlistName;
	}
	public void setIsShare(boolean isShare) {
		IsShare = isShare;
	}
	public void setVideoCount(int videoCount) {
		VideoCount = videoCount;
	}
	
}
