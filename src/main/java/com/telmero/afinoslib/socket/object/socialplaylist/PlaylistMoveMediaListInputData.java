/*
 * Turns a request to move videos from one playlist to another into four key=value strings. A null
 * field is replaced by two double-quote characters, and that replacement stays in the field.
 */
package com.telmero.afinoslib.socket.object.socialplaylist;

public class PlaylistMoveMediaListInputData {
	
	private String accessKey;
	private String fromPlayListId;
	private String toPlayListId;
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

	public String getFromPlayListId()
	{
		if(this.fromPlayListId == null)fromPlayListId = "\""+"\"";
		
		return "FromPlaylistID="+this.fromPlayListId;
		
	}
	
	public void setFromPlayListId(String fromPlayListId)
	{
		this.fromPlayListId = fromPlayListId;
	}
	
	public String getToPlayListId()
	{
		if(this.toPlayListId == null)toPlayListId = "\""+"\"";
		
		return "ToPlaylistID="+this.toPlayListId;
		
	}
	
	public void setToPlayListId(String toPlayListId)
	{
		this.toPlayListId = toPlayListId;
	}
	
	public String getSocialMediaVideoId()
	{
		if(this.socialMediaVideoId == null)socialMediaVideoId = "\""+"\"";
		
		return "socialMediaVideoIDs="+this.socialMediaVideoId;
		
	}
	
	public void setSocialMediaVideoId(String socialMediaVideoId)
	{
		this.socialMediaVideoId = socialMediaVideoId;
	}
	
	public String[] getData()
	{
		// The access key is last in this array, where the other requests put it first. The source
		// and target playlist IDs lead.
		String[] data = {this.getFromPlayListId(),this.getToPlayListId(),this.getSocialMediaVideoId(),this.getAccessKey()};
		return data;
	}

}
