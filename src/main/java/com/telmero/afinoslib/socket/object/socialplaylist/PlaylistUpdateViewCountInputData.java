/*
 * Turns a view-count update for one video into two key=value strings, access key first. A null
 * field is replaced by two double-quote characters, and that replacement is kept in the field.
 */
package com.telmero.afinoslib.socket.object.socialplaylist;

public class PlaylistUpdateViewCountInputData {
	
	private String accessKey;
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
		return "SocialMediaVideoID="+this.socialMediaVideoId;
	}
	
	public void setSocialMediaVideoId(String socialMediaVideoId)
	{
		this.socialMediaVideoId = socialMediaVideoId;
	}
	
	public String[] getData()
	{
		// A new two-entry array is built on each call, so callers may change it without affecting
		// this object.
		String[] data = {this.getAccessKey(),this.getSocialMediaVideoId()};
		return data;
	}

}
