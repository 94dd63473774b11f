/*
 * Holds the access key and video ID for a view count update and renders both as "Name=value"
 * strings. Each getter stores a pair of double quotes in a null field before building its entry,
 * and getData returns the two entries in that order.
 */
package com.peldanor.media.inputdate.objects;

/**
 * Attributes of "Playlist Update View Count" service
 */
public class PlaylistUpdateViewCountInputData {

    private String accessKey;
    private String socialMediaVideoId;

    public String getAccessKey() {
       if(accessKey ==null){
           this.accessKey ="\"\"";
       }
        return "AccessKey="+accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public String getSocialMediaVideoId() {
        if(socialMediaVideoId ==null){
            this.socialMediaVideoId ="\"\"";
        }
        return "SocialMediaVideoID="+socialMediaVideoId;
    }

    public void setSocialMediaVideoId(String socialMediaVideoId) {
        this.socialMediaVideoId = socialMediaVideoId;
    }


    public String[] getData(){

        String data [] ={getAccessKey(), getSocialMediaVideoId()};

        return data;
    }
}
