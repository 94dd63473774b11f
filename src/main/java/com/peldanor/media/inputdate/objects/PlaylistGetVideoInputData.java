/*
 * Holds the access key, user ID, playlist ID and paging values for a playlist video fetch and
 * renders each as a "Name=value" string. Any getter reached while its field is null first stores a
 * pair of double quotes there. getData collects the five entries.
 */
package com.peldanor.media.inputdate.objects;

public class PlaylistGetVideoInputData {

    private String accessKey;
    private String userId;
    private String playListId;
    private String limit;
    private String offset;

    public String getAccessKey() {
        if(accessKey==null){
            this.accessKey ="\"\"";
        }
        return "AccessKey="+accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public String getUserId() {
        if(userId==null){
            this.userId ="\"\"";
        }
        return "UserID="+userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getLimit() {
        if(limit==null){
            this.limit ="\"\"";
        }
        return "Limit="+limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getOffset() {
        if(offset==null){
            this.offset ="\"\"";
        }
        return "Offset="+offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public String[] getData(){

        // Limit comes before offset here, so callers that read the array by position find Limit at
        // index 3 and Offset at index 4.
        String data[] = {getAccessKey(), getUserId(), getPlayListId(), getLimit(), getOffset() };

        return data;
    }
}
