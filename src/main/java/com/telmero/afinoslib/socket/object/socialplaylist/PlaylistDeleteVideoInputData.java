/*
 * Turns a delete-video request into four key=value strings that getData returns in a fixed order.
 * A null field is replaced by two double-quote characters, and that replacement stays in the
 * field.
 */
package com.telmero.afinoslib.socket.object.socialplaylist;

public class PlaylistDeleteVideoInputData {
	
	private String accessKey;
	private String playListId;
	private String roomId;
	private String socialMediaVideoId;

	
	public String getAccessKey()
	{
		if(this.accessKey == null)accessKey = "\""+"\"";
		
		return "AccessKey="+this.accessKey;
		
	}
	
	public void setAccessKey(String accessKey)
	{
		this.accessKey = accessKey;
	}

	public String getPlayListId()
	{
		if(this.playListId == null)playListId = "\""+"\"";
		
		return "PlaylistID="+this.playListId;
		
	}
	
	public void setPlayListId(String playListId)
	{
		this.playListId = playListId;
	}

	public String getRoomId()
	{
		if(this.roomId == null)roomId = "\""+"\"";
		return "RoomID="+this.roomId;
	}
	
	public void setRoomId(String roomId)
	{
		this.roomId = roomId;
	}

	
	public String getSocialMediaVideoId()
	{
		if(this.socialMediaVideoId == null)socialMediaVideoId = "\""+"\"";
		return "SocialMediaVideoID="+this.socialMediaVideoId;
	}
	
	public void setSocialMediaVideoId(String socialMediaVideoId)
	{
		this.socialMediaVideoId = socialMediaVideoId;
	}
	
	public String[] getData()
	{
		// RoomID comes before PlaylistID here, although the playlist ID field is declared first.
		String[] data = {this.getAccessKey(),this.getRoomId(),this.getPlayListId(),this.getSocialMediaVideoId()};
		return data;
	}
}
