/*
 * Holds the six text values for adding a video favorite and turns each into a Key=value string,
 * which getData gathers into a fixed-order array. Setters store values as given, and the getters
 * format them only when read. Every getter except getAccessKey wraps its value in quotes.
 * getAccessKey emits the key bare, and when the key is null it stores two quote characters in the
 * field, so it prints AccessKey="".
 */
package com.peldanor.media.inputdate.objects;

public class MediaAddVideoFavoriteInputData {

    private String accessKey;

    private String videoId;

    private String videoUrl;

    private String videoName;

    private String thumnailUrl;

    private String socialMediaType;

    public String getAccessKey() {
        // On null the field itself is overwritten with two quote characters, so this getter
        // changes state. A set key such as k1 comes out bare as AccessKey=k1, with no quotes
        // added.
        if (accessKey == null) {
            accessKey = "\"\"";
        }
        return "AccessKey="+accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    /**
     * Wraps the value in a pair of quotes, so "abc" gives VideoID="abc". The same holds for the
     * other quoting getters here.
     */
    public String getVideoId() {
        String quoted;
        if (videoId == null) {
            quoted = "\"\"";
        }
        else{
            quoted = "\""+videoId+"\"";
        }
        return "VideoID="+quoted;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoUrl() {
        String quoted;
        if (videoUrl == null) {
            quoted = "\"\"";
        }
        else{
            quoted = "\""+videoUrl+"\"";
        }
        return "VideoUrl="+quoted;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoName() {
        String quoted;
        if (videoName == null) {
            quoted = "\"\"";
        }
        else{
            quoted = "\""+videoName+"\"";
        }
        return "VideoName="+quoted;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getThumnailUrl() {
        String quoted;
        if (thumnailUrl == null) {
            quoted = "\"\"";
        }
        else{
            quoted = "\""+thumnailUrl+"\"";
        }
        return "ThumnailUrl="+quoted;
    }

    public void setThumnailUrl(String thumnailUrl) {
        this.thumnailUrl = thumnailUrl;
    }

    public String getSocialMediaType() {
        String quoted;
        if (socialMediaType == null) {
            quoted = "\"\"";
        }
        else{
            quoted = "\""+socialMediaType+"\"";
        }
        return "SocialMediaType="+quoted;
    }

    public void setSocialMediaType(String socialMediaType) {
        this.socialMediaType = socialMediaType;
    }

    /**
     * The order is name, id, thumbnail, url, key, type.
     */
    public String[] getData(){
        // Each entry is built from the fields as they are at call time, so setter calls made
        // afterwards show up only in a later getData result.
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
