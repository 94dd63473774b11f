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
     * A set value is wrapped in double quotes and the wrapped string is written back to the field,
     * so each call adds another pair of quotes: "7" gives "\"7\"" on the first call and
     * "\"\"7\"\"" on the second.
     */
    public String getCommentId() {
        if(commentId==null){
            this.commentId ="\"\"";
        }
        else {
            this.commentId = "\""+commentId+"\"";
        }
        return "CommentID="+commentId;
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
     * Like the comment ID, the comment text is wrapped in quotes and stored on every call, so call
     * it only once per request; null becomes two double quotes.
     */
    public String getComment() {
        if(comment==null){
            this.comment ="\"\"";
        }
        else {
            this.comment = "\""+comment+"\"";
        }
        return "Comment="+comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * getCommentId and getComment change their fields, so calling getData twice quotes those two
     * values twice.
     */
    public String[] getData(){

        String data[] ={getAccessKey(), getRoomId(), getPlayListId(), getCommentId(), getComment(), getSocialMediaVideoId()};

        return data;

    }
}
