package com.telmero.afinoslib.socket.object.favorite;

/**
 * Video fields are wrapped in quotes, but AccessKey is sent as given.
 */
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
     * Each call wraps the stored value again. For example, abc gives "abc" on the first call and
     * ""abc"" on the second, so read each getter once per instance.
     */
    public String getVideoId() {
        if (this.videoId == null) {
            this.videoId = "\"\"";
        } else {
            this.videoId = "\"" + this.videoId + "\"";
        }
        return "VideoID=" + this.videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoUrl() {
        if (this.videoUrl == null) {
            this.videoUrl = "\"\"";
        } else {
            this.videoUrl = "\"" + this.videoUrl + "\"";
        }
        return "VideoUrl=" + this.videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoName() {
        if (this.videoName == null) {
            this.videoName = "\"\"";
        } else {
            this.videoName = "\"" + this.videoName + "\"";
        }
        return "VideoName=" + this.videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getThumnailUrl() {
        if (this.thumnailUrl == null) {
            this.thumnailUrl = "\"\"";
        } else {
            this.thumnailUrl = "\"" + this.thumnailUrl + "\"";
        }
        return "ThumnailUrl=" + this.thumnailUrl;
    }

    public void setThumnailUrl(String thumnailUrl) {
        this.thumnailUrl = thumnailUrl;
    }

    public String getSocialMediaType() {
        if (this.socialMediaType == null) {
            this.socialMediaType = "\"\"";
        } else {
            this.socialMediaType = "\"" + this.socialMediaType + "\"";
        }
        return "SocialMediaType=" + this.socialMediaType;
    }

    public void setSocialMediaType(String socialMediaType) {
        this.socialMediaType = socialMediaType;
    }

    /**
     * Builds the array once. Calling it again would quote the text fields a second time, because
     * the getters change the fields they read.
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
