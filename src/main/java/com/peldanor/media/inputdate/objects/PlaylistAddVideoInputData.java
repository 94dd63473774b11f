/*
 * Holds the values for adding a video to a playlist and returns them from getData as nine
 * Key=value strings. The getters quote the video name, thumbnail URL and video URL. The key,
 * playlist, room, added-by and video id are emitted as stored, and the social media type is an int
 * printed as a number. The name is escaped once when it is set, so its getter only has to wrap it.
 */
package com.peldanor.media.inputdate.objects;

public class PlaylistAddVideoInputData {

    private String accessKey;

    private String playListId;

    /**
     * Being an int, the type defaults to 0 and prints as SocialMediaType=0 when it is never set.
     */
    private int socialMediaType;

    private String roomId;

    private String videoName;

    private String videoId;

    private String thumnailUrl;

    private String videoUrl;

    private String addedById;


    public String getAccessKey() {
        if (accessKey == null) {
            accessKey = "\"\"";
        }
        return "AccessKey="+accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public String getPlayListId() {
        // A null playlist id becomes two quote characters in the field itself. The key, room,
        // added-by and video id getters follow the same rule.
        if (playListId == null) {
            playListId = "\"\"";
        }
        return "PlaylistID="+playListId;
    }

    public void setPlayListId(String playListId) {
        this.playListId = playListId;
    }

    public String getRoomId() {
        if (roomId == null) {
            roomId = "\"\"";
        }
        return "RoomID="+roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getAddedById() {
        if (addedById == null) {
            addedById = "\"\"";
        }
        return "AddedByID="+addedById;
    }

    public void setAddedById(String addedById) {
        this.addedById = addedById;
    }

    public String getVideoId() {
        if (videoId == null) {
            videoId = "\"\"";
        }
        return "VideoID="+videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoName() {
        String quoted;
        if (videoName == null) {
            quoted = "\"\"";
        }else{
            quoted = "\""+videoName+"\"";
        }
        return "VideoName="+quoted;
    }

    public void setVideoName(String videoName) {
        // A backslash is placed before each double quote, so He said "hi" is stored as He said
        // \"hi\" and later printed inside quotes. Backslashes already present are left as they
        // are. Calling this with null makes replace throw NullPointerException.
        this.videoName = videoName.replace("\"", "\\\"");
    }

    public String getThumnailUrl() {
        String quoted;
        if (thumnailUrl == null) {
            quoted = "\"\"";
        }else{
            quoted = "\""+thumnailUrl+"\"";
        }
        return "ThumnailUrl="+quoted;
    }

    public void setThumnailUrl(String thumnailUrl) {
        this.thumnailUrl = thumnailUrl;
    }

    public String getVideoUrl() {
        String quoted;
        if (videoUrl == null) {
            quoted = "\"\"";
        }else{
            quoted = "\""+videoUrl+"\"";
        }
        return "VideoUrl="+quoted;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getSocialMediaType() {
        return "SocialMediaType="+socialMediaType;
    }

    public void setSocialMediaType(int socialMediaType) {
        this.socialMediaType = socialMediaType;
    }

    /**
     * Type comes first here, then key, playlist, room, added-by, id, name, thumbnail, url.
     */
    public String[] getData(){
        String[] data = {
                getSocialMediaType(),
                getAccessKey(),
                getPlayListId(),
                getRoomId(),
                getAddedById(),
                getVideoId(),
                getVideoName(),
                getThumnailUrl(),
                getVideoUrl()

        };
        return data;
    }
}
