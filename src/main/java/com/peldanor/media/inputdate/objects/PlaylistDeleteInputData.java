/*
 * Holds the access key, playlist id and room id for deleting a playlist, and returns them from
 * getData as three bare Key=value strings in the order key, playlist, room.
 */
package com.peldanor.media.inputdate.objects;

public class PlaylistDeleteInputData {

    private String accessKey;

    private String roomId;

    private String playListId;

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
        // On null the field itself becomes two quote characters, so PlaylistID="" is printed on
        // this call and on later calls until the setter runs.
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

    public String[] getData() {
        String[] data = {
                getAccessKey(),
                getPlayListId(),
                getRoomId()
        };
        return data;
    }
}
