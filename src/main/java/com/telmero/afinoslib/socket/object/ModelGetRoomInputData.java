/*
 * Packs a user ID, access key, limit and offset into a four-element array of Key=value strings in
 * that order; values appear as stored, and a null field is set to a pair of quotes that stays.
 */
package com.telmero.afinoslib.socket.object;

public class ModelGetRoomInputData {
	private String userId;
	private String accessKey;
	private String limit;
	private String offset;

	public String getUserId(){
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

	public String getLimit(){
		// Limit is held as text, so a limit of 20 is emitted as Limit=20 with no quotes.
		if (this.limit == null) this.limit = "\"\"";

		return "Limit=" + this.limit;
	}

	public void setLimit(String limit){
		this.limit = limit;
	}

	public String getOffset(){
		if (this.offset == null) this.offset = "\"\"";

		return "Offset=" + this.offset;
	}

	public void setOffset(String offset){
		this.offset = offset;
	}

	public String[] getData(){
		String[] data = {getUserId(), getAccessKey(), getLimit(), getOffset()};

		return data;
	}
}
