package com.peldanor.media.inputdate.objects;

/**
 * Builds the "Key=value" strings for adding a video favourite; getData fixes their order.
 */
public class MediaAddVideoFavoriteInputData {

    private String accessKey;

    private String videoId;

    private String videoUrl;

    private String videoName;

    private String thumnailUrl;

    private String socialMediaType;

    public String getAccessKey() {
        // A null access key becomes two quote characters. A set key is sent unquoted.
        if (accessKey == null) {
            accessKey = "\"\"";
        }
        return "AccessKey="+accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    /**
     * Each call wraps the stored field in another pair of quotes and keeps the result, so a second
     * call on "abc" gives VideoID=""abc"". The same holds for the other quoting getters here.
     */
    public String getVideoId() {
        if (videoId == null) {
            videoId = "\"\"";
        }
        else{
            videoId = "\""+videoId+"\"";
        }
        return "VideoID="+videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoUrl() {
        if (videoUrl == null) {
            videoUrl = "\"\"";
        }
        else{
            videoUrl = "\""+videoUrl+"\"";
        }
        return "VideoUrl="+videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoName() {
        if (videoName == null) {
            videoName = "\"\"";
        }
        else{
            videoName = "\""+videoName+"\"";
        }
        return "VideoName="+videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getThumnailUrl() {
        if (thumnailUrl == null) {
            thumnailUrl = "\"\"";
        }
        else{
            thumnailUrl = "\""+thumnailUrl+"\"";
        }
        return "ThumnailUrl="+thumnailUrl;
    }

    public void setThumnailUrl(String thumnailUrl) {
        this.thumnailUrl = thumnailUrl;
    }

    public String getSocialMediaType() {
        if (socialMediaType == null) {
            socialMediaType = "\"\"";
        }
        else{
            socialMediaType = "\""+socialMediaType+"\"";
        }
        return "SocialMediaType="+socialMediaType;
    }

    public void setSocialMediaType(String socialMediaType) {
        this.socialMediaType = socialMediaType;
    }

    /**
     * The order is name, id, thumbnail, url, key, type. Calling this twice quotes the values a
     * second time.
     */
    public String[] getData(){
        String[] data = {
                getVideoName(),
                getVideoId(),
                getThumnailUrl(),
                getVideoUrl(),
                getAccessKey(),
                getSocialMediaType()
        };
        return data;
    }

}
