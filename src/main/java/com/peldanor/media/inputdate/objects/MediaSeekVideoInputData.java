/*
 * Holds an access key, room id and playback time for seeking, and returns them from getData as
 * three Key=value strings in that order.
 */
package com.peldanor.media.inputdate.objects;

public class MediaSeekVideoInputData {


    private String accessKey;

    private String roomId;

    private float currentTime;

    public String getAccessKey() {
        // A null field is overwritten with two quote characters, so the value prints as "" and the
        // field stays set afterwards; getRoomId does the same.
        if (accessKey == null) {
            accessKey = "\"\"";
        }
        return "AccessKey="+accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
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

    public String getCurrentTime() {
        // The float is printed through its toString, so an unset time gives CurrentTime=0.0.
        return "CurrentTime="+currentTime;
    }

    public void setCurrentTime(float currentTime) {
        this.currentTime = currentTime;
    }

    public String[] getData() {
        String[] data = {
                getAccessKey(),
                getRoomId(),
                getCurrentTime()
        };
        return data;
    }
}
