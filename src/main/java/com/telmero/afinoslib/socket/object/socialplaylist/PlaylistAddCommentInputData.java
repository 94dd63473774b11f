/*
 * Turns an add-comment request into six key=value strings that getData returns in a fixed order.
 * The setters store raw values. Every getter except getComment replaces a null field with two
 * double-quote characters and keeps that replacement in the field, so the first read of an unset
 * field changes the object.
 */
package com.telmero.afinoslib.socket.object.socialplaylist;

public class PlaylistAddCommentInputData {

	private String accessKey;
	private String playListId;
	private String roomId;
	private String socialMediaVideoId;
	private String comment;
	private String addedById;
	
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
	
	public String getComment()
	{
		// A null comment returns Comment="" and leaves the field null. Otherwise the text is
		// wrapped in quotes, so nice becomes Comment="nice".
		if(this.comment == null)return "Comment="+"\""+"\"";
		
		return "Comment="+"\""+this.comment+"\"";
	}
	
	public void setComment(String comment)
	{
		this.comment = comment;
	}

	
	public String getAddedById()
	{
		if(this.addedById == null)addedById = "\""+"\"";
		return "AddedByID="+this.addedById;
	}
	
	public void setAddedById(String addedById)
	{
		this.addedById = addedById;
	}
	
	public String[] getData()
	{
		// The comment is fifth in the array, after the video ID and before AddedByID.
		String[] data = {this.getAccessKey(),this.getPlayListId(),this.getRoomId(),this.getSocialMediaVideoId(),this.getComment(),this.getAddedById()};
		return data;
	}
	
}
