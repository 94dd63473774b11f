/*
 * Holds six string parameters for a playlist comment update and renders each as a "Name=value"
 * entry for getData. Four getters assign a pair of double quotes to a null field and return its
 * value unchanged. The comment ID and comment text getters instead build quotes around the value
 * in a local variable and leave the field untouched, so those two fields stay null until set.
 */
package com.peldanor.media.inputdate.objects;

/**
 * Attributes of "PlaylistUpdateComment" service
 */
public class PlaylistUpdateCommentInputData {

    private String roomId;
    private String playListId;
    private String commentId;
    private String socialMediaVideoId;
    private String accessKey;
    private String comment;

    public String getRoomId() {
        if(roomId==null){
            this.roomId ="\"\"";
        }
        return "RoomID="+roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getPlayListId() {
        if(playListId==null){
            this.playListId ="\"\"";
        }
        return "PlaylistID="+playListId;
    }

    public void setPlayListId(String playListId) {
        this.playListId = playListId;
    }

    /**
     * A set value is wrapped in double quotes: "7" gives "\"7\"".
     */
    public String getCommentId() {
        // Quoting happens in a local variable, so repeated calls never add more quotes to the
        // stored field.
        String quoted;
        if(commentId==null){
            quoted ="\"\"";
        }
        else {
            quoted = "\""+commentId+"\"";
        }
        return "CommentID="+quoted;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getSocialMediaVideoId() {
        if(socialMediaVideoId==null){
            this.socialMediaVideoId ="\"\"";
        }
        return "SocialMediaVideoID="+socialMediaVideoId;
    }

    public void setSocialMediaVideoId(String socialMediaVideoId) {
        this.socialMediaVideoId = socialMediaVideoId;
    }

    public String getAccessKey() {
        if(accessKey==null){
            this.accessKey ="\"\"";
        }
        return "AccessKey="+accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }
    /**
     * Like the comment ID, the comment text is wrapped in quotes; null becomes two double quotes.
     */
    public String getComment() {
        String quoted;
        if(comment==null){
            quoted ="\"\"";
        }
        else {
            quoted = "\""+comment+"\"";
        }
        return "Comment="+quoted;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String[] getData(){

        // The order is access key, room, playlist, comment ID, comment text, then video ID. With
        // commentId "7" and comment "hi", the middle entries are CommentID="7" and Comment="hi".
        String data[] ={getAccessKey(), getRoomId(), getPlayListId(), getCommentId(), getComment(), getSocialMediaVideoId()};

        return data;

    }
}
