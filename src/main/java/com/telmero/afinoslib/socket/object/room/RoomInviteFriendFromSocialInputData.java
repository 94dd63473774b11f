/*
 * Builds the entries of a social-network friend invitation as name and value strings. Every getter
 * except getAccessKey puts a space on each side of the equals sign, as in RoomID = 42, while
 * getAccessKey emits AccessKey=value with no spaces.
 */
package com.telmero.afinoslib.socket.object.room;

public class RoomInviteFriendFromSocialInputData {

    private String accessKey;
    private String roomId;
    private String socailNetworkId;
    private String permissionId;
    private String socialNetworkType;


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
        return "RoomID = " + roomId;

    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * FriendID : social network ID of the friend, length of string
     */
    public String getFriendId() {
        // The value given to setFriendId is kept in socailNetworkId and sent under the name
        // SocialNetworkID.
        if (socailNetworkId == null) {
            // Null is stored back as the literal "", so the field is non-null from here on.
            socailNetworkId = "\"\"";
        }
        return "SocialNetworkID = " + socailNetworkId;

    }

    public void setFriendId(String friendId) {
        this.socailNetworkId = friendId;
    }

    /**
     * PermissionID: Length of string
     */
    public String getPermissionId() {

        if (permissionId == null) {
            permissionId = "\"\"";
        }
        return "PermissionID = " + permissionId;
    }

    public void setPermissionId(String permissionId) {
        this.permissionId = permissionId;
    }

    /**
     * SocialNetworkType : Length of string
     */
    public String getSocialNetworkType() {

        // A null type becomes the literal "" and is saved in the field.
        if (socialNetworkType == null) {
            socialNetworkType = "\"\"";
        }
        return "SocialNetworkType = " + socialNetworkType;
    }

    public void setSocialNetworkType(String socialNetworkType) {
        this.socialNetworkType = socialNetworkType;
    }

    public String[] getData() {
        // The array order is AccessKey, RoomID, PermissionID, SocialNetworkID, SocialNetworkType,
        // so the friend entry comes after the permission entry.
        String data[] = { getAccessKey(), getRoomId(), getPermissionId(),
                getFriendId(), getSocialNetworkType()};

        return data;
    }
}
