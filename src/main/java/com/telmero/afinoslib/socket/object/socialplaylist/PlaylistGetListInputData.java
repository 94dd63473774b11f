/*
 * Turns a paged playlist-list request into five key=value strings. A null field is replaced by two
 * double-quote characters, and that replacement stays in the field for later calls.
 */
package com.telmero.afinoslib.socket.object.socialplaylist;

public class PlaylistGetListInputData {
	
	private String accessKey;
	private String socialMediaType;
	private String roomId;
	private String offset;
	private String limit;
	
	public String getAccessKey()
	{
		if(this.accessKey == null)accessKey = "\""+"\"";
		
		return "AccessKey="+this.accessKey;
		
	}
	
	public void setAccessKey(String accessKey)
	{
		this.accessKey = accessKey;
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
	
	public String getRoomId()
	{
		if(this.roomId == null)roomId = "\""+"\"";
		return "RoomID="+this.roomId;
	}
	
	public void setRoomId(String roomId)
	{
		this.roomId = roomId;
	}

	public String getOffset()
	{
		// Offset and limit are passed through as text: setOffset("20") gives Offset=20, and any
		// non-numeric string is emitted unchanged.
		if(this.offset == null)offset = "\""+"\"";
		return "Offset="+this.offset;
	}
	
	public void setOffset(String offset)
	{
		this.offset = offset;
	}

	
	public String getLimit()
	{
		if(this.limit == null)limit = "\""+"\"";
		return "Limit="+this.limit;
	}
	
	public void setLimit(String limit)
	{
		this.limit = limit;
	}
	
	public String[] getData()
	{
		// The array order matches the field declaration order: access key, media type, room,
		// offset, limit.
		String[] data = {this.getAccessKey(),this.getSocialMediaType(),this.getRoomId(),this.getOffset(),this.getLimit()};
		return data;
	}
}
