package com.peldanor.media.inputdate.objects;

/**
 * Holds the access key and the social media type for fetching favourites.
 */
public class MediaGetVideoFavoriteInputData {

    private String accessKey;

    private String socialMediaType;

    public String getAccessKey() {
        if (accessKey == null) {
            accessKey = "\"\"";
        }
        return "AccessKey="+accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    /**
     * This getter quotes the value in place, so a second call adds another pair of quotes.
     */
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
     * Key first, then type. Each call quotes the type again.
     */
    public String[] getData() {
        String[] data = {
                getAccessKey(),
                getSocialMediaType()
        };
        return data;
    }

}
