/*
 * Holds a friend request's target id, description and access key, and getData turns them into
 * three Key=value entries. Only the description is quoted, built fresh on each read; FriendID and
 * AccessKey are appended raw, and a null in either is replaced in the field by two quote
 * characters when read.
 */
package com.telmero.afinoslib.socket.object.profile;

public class ProfileAddFriendInputData {

    private String friendId                 = null;
    private String description              = null;
    private String accessKey                = null;

    public ProfileAddFriendInputData() {
        super();
    }

    /**
     * Appended without quotes, so id 42 gives FriendID=42; an unset id gives FriendID="" and the
     * field keeps that value afterwards.
     */
    public String getFriendId() {
        if (this.friendId == null) {
            this.friendId = "\"\"";
        }
        return "FriendID=" + this.friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    /**
     * The value is wrapped in a pair of quotes.
     */
    public String getDescription() {
        String quoted;
        if (this.description == null) {
            quoted = "\"\"";
        } else {
            quoted = "\"" + this.description + "\"";
        }
        return "Description=" + quoted;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAccessKey() {
        if (this.accessKey == null) {
            this.accessKey = "\"\"";
        }
        return "AccessKey=" + this.accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    /**
     * Order is FriendID, Description, AccessKey.
     */
    public String[] getData() {
        String data[] = new String[] {

                this.getFriendId(),
                this.getDescription(),
                this.getAccessKey()
        };
        return data;
    }

}
