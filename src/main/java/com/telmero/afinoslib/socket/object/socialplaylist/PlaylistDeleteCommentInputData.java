/*
 * Turns a delete-comment request into five key=value strings that getData returns in a fixed
 * order. Each getter adds its key prefix. A null field is replaced by two double-quote characters,
 * and that replacement stays in the field for later calls.
 */
package com.telmero.afinoslib.socket.object.socialplaylist;

public class PlaylistDeleteCommentInputData {
	
	private String accessKey;
	private String commentId;
	private String playListId;
	private String socialMediaVideoId;
	private String roomId;
	
	public String getAccessKey()
	{
		if(this.accessKey == null)accessKey = "\""+"\"";
		
		return "AccessKey="+this.accessKey;
		
	}
	
	public void setAccessKey(String accessKey)
	{
		this.accessKey = accessKey;
	}

	public String getCommentId()
	{
		if(this.commentId == null)commentId = "\""+"\"";
		
		return "CommentID="+this.commentId;
		
	}
	
	public void setCommentId(String commentId)
	{
		this.commentId = commentId;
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

	public String getSocialMediaVideoId()
	{
		if(this.socialMediaVideoId == null)socialMediaVideoId = "\""+"\"";
		return "SocialMediaVideoID="+this.socialMediaVideoId;
	}
	
	public void setSocialMediaVideoId(String socialMediaVideoId)
	{
		this.socialMediaVideoId = socialMediaVideoId;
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

	public String[] getData()
	{
		// The array order differs from the field order: CommentID comes last, after RoomID,
		// although the comment ID field is declared second.
		String[] data = {this.getAccessKey(),this.getPlayListId(),this.getSocialMediaVideoId(),this.getRoomId(),this.getCommentId()};
		return data;
	}
	
}
