/*
 * Collects the fields of a request that adds a video favorite and formats each as a Key=value
 * entry for getData. Video id, URL, name, thumbnail URL and social media type are wrapped in
 * double quotes on each read without touching the stored field, so null yields an empty quoted
 * pair. The access key is instead appended raw, and a null access key is overwritten in the field
 * with two quote characters when first read.
 */
package com.telmero.afinoslib.socket.object.favorite;

public class MediaAddVideoFavoriteInputData {

    private String videoId                      = null;
    private String videoUrl                     = null;
    private String videoName                    = null;
    private String thumnailUrl                  = null;
    private String socialMediaType              = null;
    private String accessKey                    = null;

    public MediaAddVideoFavoriteInputData() {
        super();
    }

    /**
     * Unlike the video getters, this one adds no quotes, so key k9 gives AccessKey=k9.
     */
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
     * The value is wrapped in quotes. For example, abc gives "abc".
     */
    public String getVideoId() {
        String quoted;
        if (this.videoId == null) {
            quoted = "\"\"";
        } else {
            quoted = "\"" + this.videoId + "\"";
        }
        return "VideoID=" + quoted;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /**
     * Quotes are added around the value but inner characters are not escaped, so a value already
     * holding a double quote is passed through as is.
     */
    public String getVideoUrl() {
        String quoted;
        if (this.videoUrl == null) {
            quoted = "\"\"";
        } else {
            quoted = "\"" + this.videoUrl + "\"";
        }
        return "VideoUrl=" + quoted;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoName() {
        String quoted;
        if (this.videoName == null) {
            quoted = "\"\"";
        } else {
            quoted = "\"" + this.videoName + "\"";
        }
        return "VideoName=" + quoted;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getThumnailUrl() {
        String quoted;
        if (this.thumnailUrl == null) {
            quoted = "\"\"";
        } else {
            quoted = "\"" + this.thumnailUrl + "\"";
        }
        return "ThumnailUrl=" + quoted;
    }

    public void setThumnailUrl(String thumnailUrl) {
        this.thumnailUrl = thumnailUrl;
    }

    public String getSocialMediaType() {
        String quoted;
        if (this.socialMediaType == null) {
            quoted = "\"\"";
        } else {
            quoted = "\"" + this.socialMediaType + "\"";
        }
        return "SocialMediaType=" + quoted;
    }

    public void setSocialMediaType(String socialMediaType) {
        this.socialMediaType = socialMediaType;
    }

    /**
     * Six entries in the order VideoName, VideoID, ThumnailUrl, VideoUrl, AccessKey,
     * SocialMediaType, which differs from the field declaration order.
     */
    public String[] getData() {
        String data[] = new String[] {

                this.getVideoName(),
                this.getVideoId(),
                this.getThumnailUrl(),
                this.getVideoUrl(),
                this.getAccessKey(),
                this.getSocialMediaType()
        };
        return data;
    }

}
