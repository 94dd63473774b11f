/*
 * Holds six text values for creating a playlist and returns them from getData as Key=value
 * strings. Only the playlist name is quoted; the key, room, owner, type and share values are
 * emitted as stored. When an unquoted getter finds null, it writes two quote characters into its
 * field, so the missing value prints as Key="" and the object keeps that value afterwards.
 */
package com.peldanor.media.inputdate.objects;

public class PlayListCreateInputData {

    private String accessKey;

    private String roomId;

    private String playListName;

    private String playListOwnerId;

    private String socialMediaType;

    /**
     * This is text, not a boolean. Whatever string is set, such as true, is sent as IsShare=true
     * without quotes.
     */
    private String isShare;

    public String getAccessKey() {
        if (accessKey == null) {
            accessKey = "\"\"";
        }
        return "AccessKey="+accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public String getRoomId() {
        if (roomId == null) {
            roomId = "\"\"";
        }
        return "RoomID="+roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * Adds a pair of quotes around the name.
     */
    public String getPlayListName() {
        String quoted;
        if (playListName == null) {
            quoted = "\"\"";
        }else{
            // The name is wrapped as it is; inner quote characters are not escaped, unlike the
            // comment in PlaylistAddCommentInputData.
            quoted = "\""+playListName+"\"";
        }
        return "PlaylistName="+quoted;
    }

    public void setPlayListName(String playListName) {
        this.playListName = playListName;
    }

    public String getPlayListOwnerId() {
        if (playListOwnerId == null) {
            playListOwnerId = "\"\"";
        }
        return "PlaylistOwnerID="+playListOwnerId;
    }

    public void setPlayListOwnerId(String playListOwnerId) {
        this.playListOwnerId = playListOwnerId;
    }

    public String getSocialMediaType() {
        if (socialMediaType == null) {
            socialMediaType = "\"\"";
        }
        return "SocialMediaType="+socialMediaType;
    }

    public void setSocialMediaType(String socialMediaType) {
        this.socialMediaType = socialMediaType;
    }

    public String getIsShare() {
        if (isShare == null) {
            isShare = "\"\"";
        }
        return "IsShare="+isShare;
    }

    public void setIsShare(String isShare) {
        this.isShare = isShare;
    }

    /**
     * Key, room, name, owner, type, share.
     */
    public String[] getData(){
        String[] data = {
                getAccessKey(),
                getRoomId(),
                getPlayListName(),
                getPlayListOwnerId(),
                getSocialMediaType(),
                getIsShare()
        };
        return data;
    }

}
