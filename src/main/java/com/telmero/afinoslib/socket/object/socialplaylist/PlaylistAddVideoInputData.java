/*
 * Turns an add-video request into nine key=value strings for getData. The ID getters replace a
 * null field with two double-quote characters and keep that value in the field. The name and URL
 * getters work on a local copy, leaving a null field null, and wrap the value in quotes. Only
 * setVideoName changes its input before storing it.
 */
package com.telmero.afinoslib.socket.object.socialplaylist;

public class PlaylistAddVideoInputData {
	
	private String videoName,thumnailUrl;

	private String accessKey;
	private String roomId;
	private String addedById;
	private String videoId;
	private String videoUrl;
	/**
	 * As an int this field starts at 0, so if the setter is never called the output is
	 * SocialMediaType=0.
	 */
	private int socialMediaType;
	private String playListId;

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

	public String getAddedById()
	{
		if(this.addedById == null)addedById = "\""+"\"";
		return "AddedByID="+this.addedById;
	}
	
	public void setAddedById(String addedById)
	{
		this.addedById = addedById;
	}
	
	public String getVideoId()
	{
		if(this.videoId == null)videoId = "\""+"\"";
		return "VideoID="+this.videoId;
	}
	
	public void setVideoId(String videoId)
	{
		this.videoId = videoId;
	}

	public String getVideoName()
	{
		// A null name is swapped for an empty string in a local variable only, giving VideoName=""
		// while the field stays null.
		String name = (this.videoName == null) ? "" : this.videoName;
		
		return "VideoName="+"\""+name+"\"";
	}
	
	public void setVideoName(String videoName)
	{
		// Each double quote is escaped with a backslash so the name can sit inside the quotes that
		// getVideoName adds: He said "hi" is stored as He said \"hi\". The argument must not be
		// null, because replace is called on it.
		this.videoName = videoName.replace("\"","\\\"");
	}

	public String getThumnailUrl()
	{
		String url = (this.thumnailUrl == null) ? "" : this.thumnailUrl;
		
		return "ThumnailUrl="+"\""+url+"\"";
	}
	
	public void setThumnailUrl(String thumnailUrl)
	{
		this.thumnailUrl = thumnailUrl;
	}
	
	
	public String getVideoUrl()
	{
		String url = (this.videoUrl == null) ? "" : this.videoUrl;
		
		return "VideoUrl="+"\""+url+"\"";
	}
	
	public void setVideoUrl(String videoUrl)
	{
		this.videoUrl = videoUrl;
	}
	
	public String getSocialMediaType()
	{
		return "SocialMediaType="+this.socialMediaType;
	}
	
	public void setSocialMediaType(int socialMediaType)
	{
		this.socialMediaType = socialMediaType;
	}
	
	public String[] getData()
	{
		// SocialMediaType comes first here, ahead of AccessKey, and there are nine entries in
		// total.
		String[] data = {this.getSocialMediaType(),this.getAccessKey(),this.getPlayListId(),this.getRoomId(),this.getAddedById(),this.getVideoId(),this.getVideoName(),this.getThumnailUrl(),this.getVideoUrl()};
		return data;
	}

}
