package com.peldanor.media.inputdate.objects;

/**
 * These getters are private and reached only through getData, yet each one still changes the field
 * it reads.
 */
public class MediaLoadVideoInputData {
    private String accessKey;
    private  String roomId;
    private String videoId;
    private String socialMediaVideoID;
    private String playListId;
    private String videoUrl;
    private String thumbnailVideo;
    private String mTitle;

    /**
     * Here, unlike most classes in this package, the access key is quoted too.
     */
    private String getAccessKey() {
        if(accessKey == null){
            accessKey = "\"\"";
        }else{
            accessKey = "\"" +accessKey+ "\"" ;
        }
        return "AccessKey="+accessKey ;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    private String getRoomId() {
        if(roomId == null){
            roomId = "\"\"";
        }else{
            roomId = "\"" +roomId+ "\"" ;
        }
        return "RoomID="+roomId ;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    private String getVideoId() {
        if(videoId == null){
            videoId = "\"\"";
        }else{
            videoId = "\"" +videoId+ "\"" ;
        }
        return "VideoID="+videoId ;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    private String getPlayListId() {
        if(playListId == null){
            playListId = "\"\"";
        }else{
            playListId = "\"" +playListId+ "\"" ;
        }
        return "PlaylistID="+playListId ;
    }

    public void setPlayListId(String playListId) {
        this.playListId = playListId;
    }

    private String getVideoUrl() {
        if(videoUrl == null){
            videoUrl = "\"\"";
        }else{
            videoUrl = "\"" +videoUrl+ "\"" ;
        }
        return "VideoUrl="+videoUrl ;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * The key is "SocialMediaVideoID" while the other id is sent as "VideoID". Both values are
     * quoted.
     */
    private String getSocialMediaVideoID() {
        if(socialMediaVideoID == null){
            socialMediaVideoID = "\"\"";
        }else{
            socialMediaVideoID = "\"" +socialMediaVideoID+ "\"" ;
        }
        return "SocialMediaVideoID="+socialMediaVideoID ;
    }

    public void setSocialMediaVideoID(String socialMediaVideoID) {
        this.socialMediaVideoID = socialMediaVideoID;
    }

    /**
     * The key sent is "VideoThumbnail", not the spelling in the method name.
     */
    private String getThumnailVideo() {
        if(thumbnailVideo == null){
            thumbnailVideo = "\"\"";
        }else{
            thumbnailVideo = "\"" + thumbnailVideo + "\"" ;
        }
        return "VideoThumbnail="+thumbnailVideo;
    }

    public void setThumnailVideo(String thumnailVideo) {
        this.thumbnailVideo = thumnailVideo;
    }
    /**
     * The order is key, room, video id, social id, playlist, url, thumbnail, title. A second call
     * nests the quotes in every value.
     */
    public String[] getData() {
        String[] data = {
                getAccessKey() ,
                getRoomId() ,
                getVideoId(),
                getSocialMediaVideoID(),
                getPlayListId(),
                getVideoUrl(),
                getThumnailVideo(),
                getVideoTitle()
        };
        return data;
    }

    public void setVideoTitle(String title){
        mTitle = title;
    }

    /**
     * The title is stored in mTitle and quoted in place like the other fields.
     */
    private String getVideoTitle(){
        if(mTitle == null){
            mTitle = "\"\"";
        }else{
            mTitle = "\"" + mTitle + "\"";
        }
        return "VideoTitle="+mTitle;
    }

}
