/*
 * Holds the values for adding a comment to a playlist video and returns them from getData as six
 * Key=value strings. Only the comment is quoted, through org.json's JSONObject.quote, so it comes
 * out as a JSON string literal. The other five values are emitted as stored. Each of those five
 * getters replaces a null field with two quote characters in place, so the value prints as Key=""
 * on that call and every later one.
 */
package com.peldanor.media.inputdate.objects;

import org.json.JSONObject;

public class PlaylistAddCommentInputData {

    private String accessKey;

    private String playListId;

    private String socialMediaVideoId;

    private String roomId;

    private String comment;

    private String addedById;


    public String getAccessKey() {
        if (accessKey == null) {
            accessKey = "\"\"";
        }
        return "AccessKey="+accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public String getPlayListId() {
        if (playListId == null) {
            playListId = "\"\"";
        }
        return "PlaylistID="+playListId;
    }

    public void setPlayListId(String playListId) {
        this.playListId = playListId;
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

    public String getSocialMediaVideoId() {
        if (socialMediaVideoId == null) {
            socialMediaVideoId = "\"\"";
        }
        return "SocialMediaVideoID="+socialMediaVideoId;
    }

    public void setSocialMediaVideoId(String socialMediaVideoId) {
        this.socialMediaVideoId = socialMediaVideoId;
    }

    /**
     * The comment is quoted. Backslashes and quotes inside the comment are escaped with a
     * backslash.
     */
    public String getComment() {
        String quoted;
        // A null comment is not written back to the field, unlike the other getters here.
        if (comment == null) {
            quoted = "\"\"";
        }else{
            // JSONObject.quote also escapes control characters. A comment with a line break
            // between a and b becomes Comment="a\nb" and stays on one line.
            quoted = JSONObject.quote(comment);
        }
        return "Comment="+quoted;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getAddedById() {
        if (addedById == null) {
            addedById = "\"\"";
        }
        return "AddedByID="+addedById;
    }

    public void setAddedById(String addedById) {
        this.addedById = addedById;
    }

    /**
     * Key, playlist, room, social video id, comment, added-by.
     */
    public String[] getData(){
        String[] data = {
                getAccessKey(),
                getPlayListId(),
                getRoomId(),
                getSocialMediaVideoId(),
                getComment(),
                getAddedById()
        };
        return data;
    }
}
