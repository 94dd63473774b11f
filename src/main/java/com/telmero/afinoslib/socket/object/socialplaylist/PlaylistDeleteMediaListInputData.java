/*
 * Turns a request to remove a set of videos from a playlist into three key=value strings. A null
 * field is replaced, and kept, as two double-quote characters.
 */
package com.telmero.afinoslib.socket.object.socialplaylist;

public class PlaylistDeleteMediaListInputData {

	private String accessKey;
	private String playListId;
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


	public String getSocialMediaVideoId()
	{
		if(this.socialMediaVideoId == null)socialMediaVideoId = "\""+"\"";
		// The key is plural, but the value is one string passed through unchanged. Any separator
		// the caller uses between several IDs reaches the output as is.
		return "SocialMediaVideoIDs="+this.socialMediaVideoId;
	}
	
	public void setSocialMediaVideoId(String socialMediaVideoId)
	{
		this.socialMediaVideoId = socialMediaVideoId;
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
	
	public String[] getData()
	{
		// The video IDs come last in the array, after the access key and the playlist ID.
		String[] data = {this.getAccessKey(),this.getPlayListId(),this.getSocialMediaVideoId()};
		return data;
	}
}
