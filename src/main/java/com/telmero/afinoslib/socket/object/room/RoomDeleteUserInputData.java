/*
 * Builds the AccessKey, RoomID and UserID entries of a request as Name=value strings, and getData
 * returns them in that order.
 */
package com.telmero.afinoslib.socket.object.room;

public class RoomDeleteUserInputData {

	private String accessKey;
	private String roomId;
	private String userId;

	/**
	 * AccessKey: Length of string
	 **/

	public String getAccessKey() {
		if (accessKey == null) {
			accessKey = "\"\"";
		}
		return "AccessKey=" + accessKey;
	}

	public void setAccessKey(String accessKey) {
		this.accessKey = accessKey;
	}

	/**
	 * Room ID : Length of string
	 */
	public String getRoomId() {
		if (roomId == null) {
			roomId = "\"\"";
		}
		return "RoomID=" + roomId;
	}

	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}

	/**
	 * User ID : Length of string
	 */
	public String getUserId() {
		// A null user ID is saved as the literal "", giving UserID="" on this call and every later
		// one until setUserId is used.
		if (userId == null) {
			userId = "\"\"";
		}
		return "UserID=" + userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String[] getData() {
		String data[] = { getAccessKey(), getRoomId(), getUserId() };
		return data;
	}
}
