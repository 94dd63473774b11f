/*
 * Carries the access key and social media type for a request that reads video favorites, and
 * getData returns them as two Key=value entries, AccessKey first. The access key is appended raw
 * and a null one is replaced in the field by two quote characters, while the social media type is
 * quoted freshly on every read and its field is left unchanged.
 */
package com.telmero.afinoslib.socket.object.favorite;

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
     * The value is wrapped in a pair of quotes.
     */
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

    public String[] getData() {
        String data[] = new String[] {

                this.getAccessKey(),
                this.getSocialMediaType()
        };
        return data;
    }

}
