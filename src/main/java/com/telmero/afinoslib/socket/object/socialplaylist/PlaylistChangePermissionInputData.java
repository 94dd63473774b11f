/*
 * Turns a playlist sharing-permission change into three key=value strings for getData. A null
 * field is replaced, and kept, as two double-quote characters.
 */
package com.telmero.afinoslib.socket.object.socialplaylist;

public class PlaylistChangePermissionInputData {
	
	private String accessKey;
	private String playListId;
	private String isShare;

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
	
	public String getIsShare()
	{
		if(this.isShare == null)isShare = "\""+"\"";
		// The share flag is wrapped in quotes: 1 becomes IsShare="1". A null flag is first
		// replaced by two quote characters and then wrapped, giving four quote characters after
		// the equals sign.
		return "IsShare=\""+this.isShare+"\"";
	}
	
	public void setIsShare(String isShare)
	{
		this.isShare = isShare;
	}
	
	public String[] getData()
	{
		// The three entries come in a fixed order: access key, playlist ID, share flag.
		String[] data = {this.getAccessKey(),this.getPlayListId(),this.getIsShare()};
		return data;
	}

}
