/*
 * Holds the access key and room ID of a request, and getData returns them in that order;
 * RoomMarkFavoriteInputData and RoomRemoveFavoriteInputData reuse this class unchanged.
 */
package com.telmero.afinoslib.socket.object.room;

public class RoomRequestOpenInputData {

	private String accessKey;
	private String roomId;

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
		// Null is stored back as the literal "", yielding RoomID="".
		if (roomId == null) {
			roomId = "\"\"";
		}
		return "RoomID=" + roomId;
	}

	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}

	public String[] getData() {
		String data[] = { getAccessKey(), getRoomId() };
		return data;
	}
}
