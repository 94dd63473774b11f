/*
 * Holds the values for renaming a playlist and returns them from getData as four Key=value
 * strings: key, playlist id, room id, then the new name. Only the new name is quoted, under the
 * key NewPlaylistName; the other three values are emitted as stored.
 */
package com.peldanor.media.inputdate.objects;

public class PlaylistChangeNameInputData {

    private String accessKey;

    private String roomId;

    private String playListId;

    private String newPlayListname;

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
        // A null playlist id is replaced in the field with two quote characters, so it prints as
        // PlaylistID="". The key and room getters do the same.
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

    /**
     * Each call quotes the stored name, which itself stays unquoted.
     */
    public String getNewPlayListname() {
        String quotedName;
        if (newPlayListname == null) {
            quotedName = "\"\"";
        }else{
           // No escaping is applied, so a quote inside the name reaches the output as it is.
           quotedName = "\""+newPlayListname+"\"";
        }
        return "NewPlaylistName="+quotedName;
    }

    public void setNewPlayListname(String newPlayListname) {
        this.newPlayListname = newPlayListname;
    }

    public String[] getData(){
        String[] data = {
          getAccessKey(),
          getPlayListId(),
          getRoomId(),
          getNewPlayListname()
        };
        return data;
    }
}
