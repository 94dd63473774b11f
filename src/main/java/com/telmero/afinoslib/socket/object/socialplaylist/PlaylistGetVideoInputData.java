/*
 * Turns a paged request for a playlist's videos into five key=value strings. A null field is
 * replaced by two double-quote characters and kept in that field.
 */
package com.telmero.afinoslib.socket.object.socialplaylist;

public class PlaylistGetVideoInputData {
	
	private String accessKey;
	private String playListId;
	private String offset;
	private String limit;
	private String userId;
	
	public String getAccessKey()
	{
		if(this.accessKey == null)accessKey = "\""+"\"";
		
		return "AccessKey="+this.accessKey;
		
	}
	
	public void setAccessKey(String accessKey)
	{
		this.accessKey = accessKey;
	}

	public String getUserId()
	{
		if(this.userId == null)userId = "\""+"\"";
		
		return "UserID="+this.userId;
		
	}
	
	public void setUserId(String userId)
	{
		this.userId = userId;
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

	public String getLimit()
	{
		if(this.limit == null)limit = "\""+"\"";
		return "Limit="+this.limit;
	}
	
	public void setLimit(String limit)
	{
		this.limit = limit;
	}
	
	public String getOffset()
	{
		if(this.offset == null)offset = "\""+"\"";
		return "Offset="+this.offset;
	}
	
	public void setOffset(String offset)
	{
		this.offset = offset;
	}
	
	public String[] getData()
	{
		// UserID is second in the array, although its field is declared last. Limit also comes
		// before Offset, the reverse of the other paged requests here.
		String[] data = {this.getAccessKey(),this.getUserId(),this.getPlayListId(),this.getLimit(),this.getOffset()};
		return data;
	}

}
