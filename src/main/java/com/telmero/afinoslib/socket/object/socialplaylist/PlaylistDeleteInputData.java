/*
 * Turns a delete-playlist request into three key=value strings. Each getter replaces a null field
 * with two double-quote characters and keeps it there, so getData reads the same defaults on every
 * later call.
 */
package com.telmero.afinoslib.socket.object.socialplaylist;

public class PlaylistDeleteInputData {
	
	private String accessKey;
	private String roomId;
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
	
	public String[] getData()
	{
		// The order is access key, playlist ID, room ID, which is not the field declaration order.
		String[] data = {this.getAccessKey(),this.getPlayListId(),this.getRoomId()};
		return data;
	}
	

}
