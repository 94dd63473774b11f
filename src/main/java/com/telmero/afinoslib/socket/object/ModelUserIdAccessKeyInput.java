/*
 * Packs a user ID and an access key into a two-element array of Key=value strings, UserID first.
 */
package com.telmero.afinoslib.socket.object;

public class ModelUserIdAccessKeyInput {
	private String userId;
	private String accessKey;

	public String getUserId(){
		// A null ID is overwritten with a pair of quotes, which later calls then keep.
		if (this.userId == null) this.userId = "\"\"";

		return "UserID=" + this.userId;
	}

	public void setUserId(String userId){
		this.userId = userId;
	}

	public String getAccessKey(){
		if (this.accessKey == null) this.accessKey = "\"\"";

		return "AccessKey=" + this.accessKey;
	}

	public void setAccessKey(String accessKey){
		this.accessKey = accessKey;
	}

	public String[] getData(){
		String[] data = {getUserId(), getAccessKey()};

		return data;
	}
}
