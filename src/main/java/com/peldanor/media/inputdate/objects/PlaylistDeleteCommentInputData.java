/*
 * Holds the five ids needed to delete a playlist comment and returns them from getData as bare
 * Key=value strings. The order is key, playlist, social media video id, room, then comment id.
 * That order differs from the field order, with room placed after the video id, so getData alone
 * decides each value's array index.
 */
package com.peldanor.media.inputdate.objects;

public class PlaylistDeleteCommentInputData {

    private String accessKey;

    private String playListId;

    private String roomId;

    private String socialMediaVideoId;

    private String commentId;

    public String getAccessKey() {
        if (accessKey == null) {
            accessKey = "\"\"";
        }
        return "AccessKey="+accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public String getCommentId() {
        // A null comment id is overwritten in the field with two quote characters, printing
        // CommentID="". Every getter in this class follows that rule and keeps the value
        // afterwards.
        if (commentId == null) {
            commentId = "\"\"";
        }
        return "CommentID="+commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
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

    public String getSocialMediaVideoId() {
        if (socialMediaVideoId == null) {
            socialMediaVideoId = "\"\"";
        }
        return "SocialMediaVideoID="+socialMediaVideoId;
    }

    public void setSocialMediaVideoId(String socialMediaVideoId) {
        this.socialMediaVideoId = socialMediaVideoId;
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

    public String[] getData() {
        String[] data = {
                getAccessKey(),
                getPlayListId(),
                getSocialMediaVideoId(),
                getRoomId(),
                getCommentId()
        };
        return data;
    }

}
