/*
 * Holds four text values for removing a video favorite and returns them from getData as bare
 * Key=value strings. The order is key, social media video id, type, then video id. Each getter
 * turns a null field into two quote characters in place, so a missing value prints as Key="" and
 * stays that way until its setter is called.
 */
package com.peldanor.media.inputdate.objects;

public class MediaRemoveVideoFavoriteInputData {


    private String accessKey;

    private String socialMediaVideoId;

    /**
     * The field name begins with "set". Both setSetSocialMediaType and setSocialMediaType write
     * it, and its getter emits it under SocialMediaType.
     */
    private String setSocialMediaType;

    private String videoId;

    public String getAccessKey() {
        if (accessKey == null) {
            accessKey = "\"\"";
        }
        return "AccessKey=" + accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public String getSocialMediaVideoId() {
        if (socialMediaVideoId == null) {
            socialMediaVideoId = "\"\"";
        }
        return "SocialMediaVideoID=" + socialMediaVideoId;
    }

    public void setSocialMediaVideoId(String socialMediaVideoId) {
        this.socialMediaVideoId = socialMediaVideoId;
    }

    public String[] getData() {
        String[] data = {
                getAccessKey(),
                getSocialMediaVideoId(),
                getSetSocialMediaType(),
                getVideoId()
        };
        return data;
    }

    public String getSetSocialMediaType() {
        if (setSocialMediaType == null) {
            setSocialMediaType = "\"\"";
        }
        return "SocialMediaType=" + setSocialMediaType;
    }

    public void setSetSocialMediaType(String setSocialMediaType) {
        this.setSocialMediaType = setSocialMediaType;
    }

    public void setSocialMediaType(String socialMediaType) {
        setSocialMediaType = socialMediaType;
    }

    public String getVideoId() {
        if (videoId == null) {
            videoId = "\"\"";
        }
        return "VideoID=" + videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

}
