package com.telmero.afinoslib.socket.object.room;

/**
 * Request listing guests viewing a room; entries are access key then room ID.
 */
public class RoomGetGuestViewingInRoomInputData {

	private String accesskey;
	private String roomId;

	/**
	 * No : 1 Length : length of string AccessKey=[STRING] - if missing, ""
	 * is sent
	 */
	public String getAccesskey() {

		if (accesskey == null) {
			accesskey = "\"\"";
		}

		return "AccessKey=" + accesskey;
	}

	public void setAccesskey(String accessKey) {
		this.accesskey = accessKey;
	}

	/**
	 * No : 2 Length : [STRING] - if missing, "" is sent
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

	public String[] getData() {

		String data[] = { getAccesskey(), getRoomId() };
		return data;

	}
}
