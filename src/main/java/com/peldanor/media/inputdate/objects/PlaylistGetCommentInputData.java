/*
 * Holds the access key, video ID and paging values for a comment fetch request and turns them into
 * "Name=value" strings. When a getter runs, it replaces a null field in place with a pair of
 * double quotes. getData gathers the four entries in a fixed order.
 */
package com.peldanor.media.inputdate.objects;

/**
 * Attribute of "PlaylistGetComment" service
 */
public class PlaylistGetCommentInputData {

    private String accessKey;
    private String socialMediavideoId;
    private String offset;
    private String limit;

    public String getAccessKey() {
        if (accessKey == null) {
            this.accessKey = "\"\"";
        }
        return "AccessKey=" + accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public String getSocialMediavideoId() {
        if (socialMediavideoId == null) {
            this.socialMediavideoId = "\"\"";
        }
        return "SocialMediaVideoID=" + socialMediavideoId;
    }

    public void setSocialMediavideoId(String socialMediavideoId) {
        this.socialMediavideoId = socialMediavideoId;
    }

    public String getOffset() {
        if (offset == null) {
            this.offset = "\"\"";
        }
        return "Offest=" + offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public String getLimit() {
        if (limit == null) {
            this.limit = "\"\"";
        }
        return "Limit=" + limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String[] getData() {
        // Prints the video ID entry to standard output before building the array. This first
        // getter call already stores the default if the field was null.
        System.out.println("socail media data = =======  "+getSocialMediavideoId());
        String data[] = {getAccessKey(), getSocialMediavideoId(), getOffset(), getLimit()};

        return data;

    }
}
