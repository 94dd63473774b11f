/*
 * Collects an access key, a playlist ID and social media video IDs for a playlist media-list
 * deletion request and renders each as a "Name=value" string. Each getter stores a pair of double
 * quotes in its field when the field is null. getData then calls the three getters to build the
 * entries.
 */
package com.peldanor.media.inputdate.objects;

/**
 * Attributes of "PlaylistDeleteMediaList" service
 */
public class PlaylistDeleteMediaListInputData {

    private String accessKey;
    private String playListId;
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

    public String getSocialMediaVideoId() {
        if (socialMediaVideoId == null) {
            this.socialMediaVideoId = "\"\"";
        }
        return "SocialMediaVideoIDs=" + socialMediaVideoId;
    }

    public void setSocialMediaVideoId(String socialMediaVideoId) {
        this.socialMediaVideoId = socialMediaVideoId;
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

    public String[] getData() {

        // The order is access key, playlist ID, then video IDs, and a new array is built on every
        // call.
        String data[] = {getAccessKey(), getPlayListId(), getSocialMediaVideoId()};

        return data;

    }
}
