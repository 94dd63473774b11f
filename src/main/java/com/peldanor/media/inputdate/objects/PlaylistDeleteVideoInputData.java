/*
 * Holds four string parameters for a playlist video deletion request and renders each as a
 * "Name=value" entry. A getter that finds its field null writes a pair of double quotes into the
 * field before building the entry. The field stays non-null after that unless a setter resets it.
 */
package com.peldanor.media.inputdate.objects;

/**
 * Attributes of "PlaylistDeleteVideo" service
 */
public class PlaylistDeleteVideoInputData {

    private String accessKey;
    private String playListId;
    private String roomId;
    private String socialMediaVideoId;

    public String getAccessKey() {
        if (accessKey == null) {
            this.accessKey = "\"\"";
        }
        return "AccessKey=" + accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public String getPlayListId() {
        if (playListId == null) {
            this.playListId = "\"\"";
        }
        return "PlaylistID=" + playListId;
    }

    public void setPlayListId(String playListId) {
        this.playListId = playListId;
    }

    public String getRoomId() {
        if (roomId == null) {
            this.roomId = "\"\"";
        }
        return "RoomID=" + roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getSocialMediaVideoId() {
        if (socialMediaVideoId == null) {
            this.socialMediaVideoId = "\"\"";
        }
        return "SocialMediaVideoID=" + socialMediaVideoId;
    }

    public void setSocialMediaVideoId(String socialMediaVideoId) {
        this.socialMediaVideoId = socialMediaVideoId;
    }

    public String[] getData() {

        // The room ID comes second, before the playlist ID. With no setters called, the array
        // holds AccessKey="", RoomID="", PlaylistID="" and SocialMediaVideoID="".
        String data[] = {getAccessKey(), getRoomId(), getPlayListId(), getSocialMediaVideoId()};

        return data;

    }
}
