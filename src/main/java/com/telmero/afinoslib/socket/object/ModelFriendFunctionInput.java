/*
 * Packs a friend ID and an access key into a two-element array of Key=value strings, FriendID
 * first; values appear as stored, and a null field is set to a pair of quotes.
 */
package com.telmero.afinoslib.socket.object;

public class ModelFriendFunctionInput {
	private String friendId;
	private String accessKey;

	public String getFriendId(){
		if (this.friendId == null) this.friendId = "\"\"";

		return "FriendID=" + this.friendId;
	}

	public void setFriendId(String friendId){
		this.friendId = friendId;
	}

	public String getAccessKey(){
		if (this.accessKey == null) this.accessKey = "\"\"";

		return "AccessKey=" + this.accessKey;
	}

	public void setAccessKey(String accessKey){
		this.accessKey = accessKey;
	}

	public String[] getData(){
		String[] data = {getFriendId(), getAccessKey()};

		return data;
	}
}
