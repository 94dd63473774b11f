/*
 * Turns an update-comment request into six key=value strings that getData returns in a fixed
 * order. For the ID getters, a null field is replaced by two double-quote characters and kept. The
 * comment and comment ID getters also wrap a set value in quotes and store that quoted form back
 * in the field.
 */
package com.telmero.afinoslib.socket.object.socialplaylist;

public class PlaylistUpdateCommentInputData {
	
	private String roomId;
	private String playListId;
	private String comment;
	private String commentId;
	private String socialMediaVideoId;
	private String accessKey;
	
	public String getRoomId()
	{
		if(this.roomId == null)roomId = "\""+"\"";
		return "RoomID="+this.roomId;
	}
	
	public void setRoomId(String roomId)
	{
		this.roomId = roomId;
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
	
	public String getCommentId()
	{
		// On the first call after setCommentId("7"), the field becomes "7" with its quotes, and
		// the result is CommentID="7".
		if(this.commentId == null)commentId = "\""+"\"";
		else    commentId = "\""+commentId+"\"";
		
		return "CommentID="+this.commentId;
	}
	
	public void setCommentId(String commentId)
	{
		this.commentId = commentId;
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

	public String getAccessKey()
	{
		if(this.accessKey == null)accessKey = "\""+"\"";
		
		return "AccessKey="+this.accessKey;
		
	}
	
	public void setAccessKey(String accessKey)
	{
		this.accessKey = accessKey;
	}

	public String getComment()
	{
		if(this.comment == null)comment = "\""+"\"";
		else    comment = "\""+comment+"\"";
		
		return "Comment="+this.comment;
	}
	
	public void setComment(String comment)
	{
		this.comment = comment;
	}
	
	public String[] getData()
	{
		// The access key comes first, although its field is declared last. SocialMediaVideoID ends
		// the array.
		String[] data = {this.getAccessKey(),this.getRoomId(),this.getPlayListId(),this.getCommentId(),this.getComment(),this.getSocialMediaVideoId()};
		return data;
	}

}
