/*
 * Turns the fields of a playlist-creation request into key=value strings, which getData collects
 * into an array in a fixed order. The setters store raw values, and each getter adds its key
 * prefix. When a field is null, the getter writes two double-quote characters into that field
 * before formatting, so reading a getter can change the object's state.
 */
package com.telmero.afinoslib.socket.object.socialplaylist;

public class PlayListCreateInputData {
	
	private String accessKey;
	private String roomId;
	private String playListName;
	private String playListOwnerId;
	private String socialMediaType;
	private String isShare;
	
	public String getAccessKey()
	{
		// A null key is replaced in the field with two double-quote characters, so this call and
		// every later one give AccessKey="" until the setter stores a new value.
		if(this.accessKey == null)accessKey = "\""+"\"";
		
		return "AccessKey="+this.accessKey;
		
	}
	
	public void setAccessKey(String accessKey)
	{
		this.accessKey = accessKey;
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

	
	public String getPlayListName()
	{
		// The null case returns PlaylistName="" without writing to the field. A set name is
		// wrapped in quotes, so Mix becomes PlaylistName="Mix".
		if(this.playListName == null)return "PlaylistName="+"\""+"\"";
		
		return "PlaylistName="+"\""+this.playListName+"\"";
	}
	
	public void setPlayListName(String playListName)
	{
		this.playListName = playListName;
	}

	
	public String getPlayListOwnerId()
	{
		if(this.playListOwnerId == null)playListOwnerId = "\""+"\"";
		return "PlaylistOwnerID="+this.playListOwnerId;
	}
	
	public void setPlayListOwnerId(String playListOwnerId)
	{
		this.playListOwnerId = playListOwnerId;
	}

	public String getSocialMediaType()
	{
		if(this.socialMediaType == null)socialMediaType = "\""+"\"";
		return "SocialMediaType="+this.socialMediaType;
	}
	
	public void setSocialMediaType(String socialMediaType)
	{
		this.socialMediaType = socialMediaType;
	}

	public String getIsShare()
	{
		if(this.isShare == null)isShare = "\""+"\"";
		return "IsShare="+this.isShare;
	}
	
	public void setIsShare(String isShare)
	{
		this.isShare = isShare;
	}
	
	public String[] getData()
	{
		// A new array is built on each call, always holding six entries in this order; the
		// playlist name is the only quoted value.
		String[] data = {this.getAccessKey(),this.getRoomId(),this.getPlayListName(),this.getPlayListOwnerId(),this.getSocialMediaType(),this.getIsShare()};
		return data;
	}
}
