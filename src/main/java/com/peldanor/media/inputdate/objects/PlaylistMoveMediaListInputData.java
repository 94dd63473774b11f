/*
 * Holds the source and target playlist IDs, the video IDs and the access key for moving media
 * between playlists, and renders each as a "Name=value" string. Each getter assigns a pair of
 * double quotes to its field when it is null and then builds the entry. Reading a value can
 * therefore change the object's state.
 */
package com.peldanor.media.inputdate.objects;

/**
 * Attributes of "PlaylistMoveMediaList" service
 */
public class PlaylistMoveMediaListInputData {

    private String accessKey;
    private String fromPlayListId;
    private String toPlayListId;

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

    public String getFromPlayListId() {
        if (fromPlayListId == null) {
            this.fromPlayListId = "\"\"";
        }
        return "FromPlaylistID=" + fromPlayListId;
    }

    public void setFromPlayListId(String fromPlayListId) {
        this.fromPlayListId = fromPlayListId;
    }

    public String getToPlayListId() {
        if (toPlayListId == null) {
            this.toPlayListId = "\"\"";
        }
        return "ToPlaylistID=" + toPlayListId;
    }

    public void setToPlayListId(String toPlayListId) {
        this.toPlayListId = toPlayListId;
    }

    public String getSocialMediaVideoId() {
        if (socialMediaVideoId == null) {
            this.socialMediaVideoId = "\"\"";
        }
        return "socialMediaVideoIDs=" + socialMediaVideoId;
    }

    public void setSocialMediaVideoId(String socialMediaVideoId) {
        this.socialMediaVideoId = socialMediaVideoId;
    }

    public String[] getData() {

        // The access key is the last entry, after the from, to and video ID entries, not first as
        // in the other request classes here.
        String data[] = {getFromPlayListId(), getToPlayListId(), getSocialMediaVideoId(), getAccessKey()};

        return data;

    }
}
