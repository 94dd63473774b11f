/*
 * Turns a rename-playlist request into four key=value strings that getData returns in a fixed
 * order. The ID getters replace a null field with two double-quote characters and keep that value
 * in the field. The new name is the only value wrapped in quotes.
 */
package com.telmero.afinoslib.socket.object.socialplaylist;

public class PlaylistChangeNameInputData {

	private String accessKey;
	private String playListId;
	private String roomId;
	private String newPlayListname;
	
	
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

	
	public String getNewPlayListname()
	{
		// A null name returns NewPlaylistName="" and leaves the field untouched. A set name such
		// as Road becomes NewPlaylistName="Road".
		if(this.newPlayListname == null)return "NewPlaylistName="+"\""+"\"";
		
		return "NewPlaylistName="+"\""+this.newPlayListname+"\"";
	}
	
	public void setNewPlayListname(String newPlayListname)
	{
		this.newPlayListname = newPlayListname;
	}

	
	public String[] getData()
	{
		// The new name comes last, after the key and the two IDs.
		String[] data = {this.getAccessKey(),this.getPlayListId(),this.getRoomId(),this.getNewPlayListname()};
		return data;
	}
}
