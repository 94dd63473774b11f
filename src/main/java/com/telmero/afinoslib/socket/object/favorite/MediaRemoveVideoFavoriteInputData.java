/*
 * Carries the access key, social media type and video id for a request that removes a video
 * favorite, returned by getData as three Key=value entries in that order. Each getter replaces a
 * null field with two quote characters before formatting, so reads can change the stored state.
 */
package com.telmero.afinoslib.socket.object.favorite;

public class MediaRemoveVideoFavoriteInputData {

    private String videoId                      = null;
    private String socialMediaType              = null;
    private String accessKey                    = null;

    public MediaRemoveVideoFavoriteInputData() {
        super();
    }

    public String getAccessKey() {
        if (this.accessKey == null) {
            this.accessKey = "\"\"";
        }
        return "AccessKey=" + this.accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    /**
     * Reads socialMediaType, the field set by setSocialMediaType, and emits it under the
     * SocialMediaType key without adding quotes.
     */
    public String getSocialMediaVideoId() {
        if (this.socialMediaType == null) {
            this.socialMediaType = "\"\"";
        }
        return "SocialMediaType=" + this.socialMediaType;
    }

    public void setSocialMediaType(String socialMediaVideoId) {
        this.socialMediaType = socialMediaVideoId;
    }

    public String getVideoId() {
        if (this.videoId == null) {
            this.videoId = "\"\"";
        }
        return "VideoID=\"" + this.videoId + "\"";
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String[] getData() {
        String data[] = new String[] {

                this.getAccessKey(),
                this.getSocialMediaVideoId(),
                this.getVideoId()
        };
        return data;
    }

}
