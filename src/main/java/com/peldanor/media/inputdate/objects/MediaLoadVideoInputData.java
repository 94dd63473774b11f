/*
 * Collects the eight text values for loading a video into a room and renders them as quoted
 * Key=value strings for getData. Callers fill the fields through the public setters in any order,
 * then read the whole set with one getData call. Every getter here follows the same rule: null
 * becomes Key="" and any other value is wrapped in quotes. The stored field is left unchanged, so
 * repeated getData calls give the same array.
 */
package com.peldanor.media.inputdate.objects;

/**
 * These getters are private and reached only through getData.
 */
public class MediaLoadVideoInputData {
    private String accessKey;
    private  String roomId;
    private String videoId;
    private String socialMediaVideoID;
    private String playListId;
    private String videoUrl;
    /**
     * This field is set through setThumnailVideo and printed under the key VideoThumbnail.
     */
    private String thumbnailVideo;
    private String mTitle;

    private String getAccessKey() {
        String quoted;
        if(accessKey == null){
            quoted = "\"\"";
        }else{
            // Quoting is plain concatenation with no escaping, so a value that already holds a
            // quote, such as a"b, comes out as AccessKey="a"b".
            quoted = "\"" +accessKey+ "\"" ;
        }
        return "AccessKey="+quoted ;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    private String getRoomId() {
        String quoted;
        if(roomId == null){
            quoted = "\"\"";
        }else{
            quoted = "\"" +roomId+ "\"" ;
        }
        return "RoomID="+quoted ;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    private String getVideoId() {
        String quoted;
        if(videoId == null){
            quoted = "\"\"";
        }else{
            quoted = "\"" +videoId+ "\"" ;
        }
        return "VideoID="+quoted ;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    private String getPlayListId() {
        String quoted;
        if(playListId == null){
            quoted = "\"\"";
        }else{
            quoted = "\"" +playListId+ "\"" ;
        }
        return "PlaylistID="+quoted ;
    }

    public void setPlayListId(String playListId) {
        this.playListId = playListId;
    }

    private String getVideoUrl() {
        String quoted;
        if(videoUrl == null){
            quoted = "\"\"";
        }else{
            quoted = "\"" +videoUrl+ "\"" ;
        }
        return "VideoUrl="+quoted ;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    private String getSocialMediaVideoID() {
        String quoted;
        if(socialMediaVideoID == null){
            quoted = "\"\"";
        }else{
            quoted = "\"" +socialMediaVideoID+ "\"" ;
        }
        return "SocialMediaVideoID="+quoted ;
    }

    public void setSocialMediaVideoID(String socialMediaVideoID) {
        this.socialMediaVideoID = socialMediaVideoID;
    }

    private String getThumnailVideo() {
        String quoted;
        if(thumbnailVideo == null){
            quoted = "\"\"";
        }else{
            quoted = "\"" + thumbnailVideo + "\"" ;
        }
        return "VideoThumbnail="+quoted;
    }

    /**
     * The parameter name differs from the field it writes; the value ends up in thumbnailVideo.
     */
    public void setThumnailVideo(String thumnailVideo) {
        this.thumbnailVideo = thumnailVideo;
    }
    /**
     * The order is key, room, video id, social id, playlist, url, thumbnail, title.
     */
    public String[] getData() {
        // Each private getter runs once per call, giving eight entries. An unset field still takes
        // its slot, for example RoomID="" in second place.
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
     * The title is stored in mTitle and quoted like the other fields.
     */
    private String getVideoTitle(){
        String quoted;
        if(mTitle == null){
            quoted = "\"\"";
        }else{
            quoted = "\"" + mTitle + "\"";
        }
        return "VideoTitle="+quoted;
    }

}
