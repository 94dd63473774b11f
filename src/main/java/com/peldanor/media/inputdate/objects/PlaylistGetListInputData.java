/*
 * Holds five string parameters for a playlist list request (access key, media type, room and
 * paging) and renders each as a "Name=value" entry. Each getter defaults a null field to a pair of
 * double quotes by assigning it to the field. getData calls all five getters in a fixed order.
 */
package com.peldanor.media.inputdate.objects;

/**
 * Attributes of "PlaylistGetList" service
 */
public class PlaylistGetListInputData {

    private String accessKey;
    private String socialMediaType;
    private String roomId;
    private String offset;
    private String limit;

    public String getAccessKey(){
        if(accessKey==null){
            this.accessKey ="\"\"";
        }
        return "AccessKey="+accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public String getSocialMediaType() {
        if(socialMediaType==null){
            this.socialMediaType ="\"\"";
        }
        return "SocialMediaType="+socialMediaType;
    }

    public void setSocialMediaType(String socialMediaType) {
        this.socialMediaType = socialMediaType;
    }

    public String getRoomId() {
        if(roomId==null){
            this.roomId ="\"\"";
        }
        return "RoomID="+roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getOffset() {
        if(offset==null){
            this.offset ="\"\"";
        }
        return "Offset="+offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public String getLimit() {
        if(limit==null){
            this.limit ="\"\"";
        }
        return "Limit="+limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String[] getData(){

        // Offset comes before limit. A set offset of "20" gives the entry Offset=20, with no
        // quoting added.
        String data[] ={getAccessKey(), getSocialMediaType(), getRoomId(), getOffset(), getLimit()};

        return  data;
    }
}
