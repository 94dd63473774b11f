/*
 * Turns a paged comment-fetch request for one video into four key=value strings. A null field is
 * replaced by two double-quote characters and kept. Offset and limit are stored as strings and
 * never parsed.
 */
package com.telmero.afinoslib.socket.object.socialplaylist;

public class PlaylistGetCommentInputData {

	private String accessKey;
	private String socialMediavideoId;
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

	public String getSocialMediavideoId()
	{
		if(this.socialMediavideoId == null)socialMediavideoId = "\""+"\"";
		
		return "SocialMediaVideoID="+this.socialMediavideoId;
		
	}
	
	public void setSocialMediavideoId(String socialMediavideoId)
	{
		this.socialMediavideoId = socialMediavideoId;
	}
	
	public String getOffset()
	{
		// An unset offset gives its key followed by two quote characters, not 0.
		if(this.offset == null)offset = "\""+"\"";
		
		return "Offest="+this.offset;
		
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
		// The paging values come after the video ID: offset first, then limit.
		String[] data = {this.getAccessKey(),this.getSocialMediavideoId(),this.getOffset(),this.getLimit()};
		return data;
	}

}
