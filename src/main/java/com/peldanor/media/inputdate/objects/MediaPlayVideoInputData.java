/*
 * Holds the values for playing a video in a room, including a playback time and a numeric playlist
 * id, and returns them from getData as five Key=value strings. Setters only store the values, and
 * each getter formats its field on demand.
 */
package com.peldanor.media.inputdate.objects;

/**
 * Only the video id is quoted.
 */
public class MediaPlayVideoInputData {

    private String accessKey;

    private String roomId;

    private String videoId;

    /**
     * Printed through float's toString, so 12.5f gives CurrentTime=12.5 and an unset time gives
     * CurrentTime=0.0.
     */
    private float currentTime;

    /**
     * Zero is both the default and what is sent when no playlist is set, as PlaylistID=0.
     */
    private int playListId = 0;

    public String getAccessKey() {
        // Null is replaced in the field by two quote characters, so the first call changes state.
        // getRoomId does the same.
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

    public String getVideoId() {
        String quoted;
        if (videoId == null) {
            quoted = "\"\"";
        } else {
            quoted = "\"" + videoId + "\"";
        }
        return "VideoID=" + quoted;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getCurrentTime() {
        return "CurrentTime=" + currentTime;
    }

    public void setCurrentTime(float currentTime) {
        this.currentTime = currentTime;
    }

    public String getPlayListId() {
        return "PlaylistID=" + playListId;
    }

    public void setPlayListId(int playListId) {
        this.playListId = playListId;
    }

    /**
     * Key, room, video id, time, playlist.
     */
    public String[] getData() {
        String[] data = {
                getAccessKey(),
                getRoomId(),
                getVideoId(),
                getCurrentTime(),
                getPlayListId()
        };
        return data;
    }
}
