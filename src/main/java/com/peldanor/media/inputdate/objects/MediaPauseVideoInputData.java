/*
 * Holds the access key and room id for pausing a video and returns them from getData as AccessKey=
 * and RoomID= strings, in that order. Both values are emitted bare. A null value is replaced in
 * its field by two quote characters, so it prints as Key="".
 */
package com.peldanor.media.inputdate.objects;

public class MediaPauseVideoInputData {

    private String accessKey;

    private String roomId;

    public String getAccessKey() {
        if (accessKey == null) {
            accessKey = "\"\"";
        }
        return "AccessKey=" + accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public String getRoomId() {
        if (roomId == null) {
            roomId = "\"\"";
        }
        return "RoomID=" + roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String[] getData() {
        String[] data = {
                getAccessKey(),
                getRoomId()
        };
        return data;
    }
}
