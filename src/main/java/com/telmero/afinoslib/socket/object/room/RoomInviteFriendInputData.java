/*
 * Builds the six entries of a friend invitation (AccessKey, RoomID, UserID, FriendID, PermissionID
 * and Description) as Name=value strings, and getData returns them in that order. Only Description
 * is wrapped in double quotes.
 */
package com.telmero.afinoslib.socket.object.room;

public class RoomInviteFriendInputData {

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
        // Every getter except getDescription writes the literal "" back into a null field, so the
        // field is non-null after the first call.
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
		return "FriendID=" + friendId;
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

		// Quotes are applied to a local variable, so description keeps what was set; a description
		// of hi yields Description="hi", and null yields Description="".
		String quoted;
		if (description == null) {
			quoted = "\"\"";
		} else {

			// The description is quoted.
			quoted = "\"" + description + "\"";
		}
		return "Description=" + quoted;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String[] getData() {
		// Each getter is called once here, so this is where the null defaults for the other five
		// fields get stored.
		String data[] = { getAccessKey(), getRoomId(), getUserId(),
				getFriendId(), getPermissionId(), getDescription() };
		return data;
	}
}
