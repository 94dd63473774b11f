/*
 * Holds an access key, playlist id and share flag for changing a playlist's sharing setting, and
 * returns them from getData in that order as Key=value strings. Only the share flag is wrapped in
 * quotes.
 */
package com.peldanor.media.inputdate.objects;

public class PlaylistChangePermissionInputData {

    private String accessKey;

    private String playListId;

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

    public String getPlayListId() {
        if (playListId == null) {
            playListId = "\"\"";
        }
        return "PlaylistID="+playListId;
    }

    public void setPlayListId(String playListId) {
        this.playListId = playListId;
    }

    public String getIsShare() {
        if (isShare == null) {
            isShare = "\"\"";
        }
        // The quotes are added after the null check. A set value of 1 gives IsShare="1", but a
        // null value has already become two quote characters, so it prints IsShare followed by
        // four quote characters.
        return "IsShare="+"\""+isShare+"\"";
    }

    public void setIsShare(String isShare) {
        this.isShare = isShare;
    }

    public String[] getData(){
        String[] data = {
                getAccessKey(),
                getPlayListId(),
                getIsShare()
        };
        return data;
    }
}
