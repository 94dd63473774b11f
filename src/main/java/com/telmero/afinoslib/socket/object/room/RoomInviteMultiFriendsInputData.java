package com.telmero.afinoslib.socket.object.room;

/**
 * Same layout as the single invite, but the friend entry is sent under "FriendsID".
 */
public class RoomInviteMultiFriendsInputData {

	private String accessKey;
	private String roomId;
	private String userId;
	private String friendId;
	private String permissionId;
	private String description;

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
		if (userId == null) {
			userId = "\"\"";
		}
		return "UserID=" + userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * FriendID : Length of string
	 */
	public String getFriendId() {
		if (friendId == null) {
			friendId = "\"\"";
		}
		// The key is "FriendsID", and the value goes out as set, with no splitting or quoting.
		return "FriendsID=" + friendId;
	}

	public void setFriendId(String friendId) {
		this.friendId = friendId;
	}

	/**
	 * PermissionID: Length of string
	 */
	public String getPermissionId() {

		if (permissionId == null) {
			permissionId = "\"\"";
		}
		return "PermissionID=" + permissionId;
	}

	public void setPermissionId(String permissionId) {
		this.permissionId = permissionId;
	}

	/**
	 * description : Length of string, wrapped in double quotes
	 */
	public String getDescription() {

		String quoted;
		if (description == null) {
			quoted = "\"\"";
		} else {

			// Quoting is applied to a local copy, so the field keeps the value as set.
			quoted = "\"" + description + "\"";
		}
		return "Description=" + quoted;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String[] getData() {
		String data[] = { getAccessKey(), getRoomId(), getUserId(),
				getFriendId(), getPermissionId(), getDescription() };
		return data;
	}
}
