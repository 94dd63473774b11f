package com.telmero.afinoslib.socket.object.favorite;

/**
 * Only SocialMediaType is quoted. AccessKey is sent as given.
 */
public class MediaGetVideoFavoriteInputData {

    private String socialMediaType              = null;
    private String accessKey                    = null;

    public MediaGetVideoFavoriteInputData() {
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
     * Each call adds another pair of quotes to the stored value, so call it once per instance.
     */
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

    public String[] getData() {
        String data[] = new String[] {

                this.getAccessKey(),
                this.getSocialMediaType()
        };
        return data;
    }

}
