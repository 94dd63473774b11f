/*
 * Holds an access key and a social media type and turns them into two Key=value strings, which
 * getData returns with the key first. The key is emitted bare, while the type is wrapped in
 * quotes.
 */
package com.peldanor.media.inputdate.objects;

public class MediaGetVideoFavoriteInputData {

    private String accessKey;

    private String socialMediaType;

    public String getAccessKey() {
        // A null key is overwritten in the field with two quote characters, so AccessKey="" is
        // printed on this call and on every later call until the key is set again.
        if (accessKey == null) {
            accessKey = "\"\"";
        }
        return "AccessKey="+accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    /**
     * This getter quotes the value.
     */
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
     * Key first, then type.
     */
    public String[] getData() {
        String[] data = {
                getAccessKey(),
                getSocialMediaType()
        };
        return data;
    }

}
