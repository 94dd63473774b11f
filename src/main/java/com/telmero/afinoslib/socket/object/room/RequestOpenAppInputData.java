/*
 * Holds the entries of an open-app request and renders each one as a Name=value string. getData
 * returns them in the order AccessKey, RoomID, ObjectType for the caller to send.
 */
package com.telmero.afinoslib.socket.object.room;

public class RequestOpenAppInputData {

    private String accesskey;
    private String roomId;
    private String objectType;

    /**
     * No : 1 Length : length of string AccessKey=[STRING] - if missing, ""
     * is sent
     */
    public String getAccesskey() {

        // A null key is replaced by the two-character text "" and written back to the field, so
        // calling getData without ever calling setAccesskey yields AccessKey="".
        if (accesskey == null) {
            accesskey = "\"\"";
        }

        return "AccessKey=" + accesskey;
    }

    public void setAccesskey(String accesskey) {
        this.accesskey = accesskey;
    }

    /**
     * No : 2 Length : [STRING] - if missing, "" is sent
     */
    public String getRoomId() {

        if (roomId == null) {
            roomId = "\"\"";
        }
        return "RoomID=" + roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * ObjectType: length of string
     */
    public String getObjectType() {
        if (objectType == null) {
            objectType = "\"\"";
        }
        return "ObjectType=" + objectType;

    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public String[] getData() {
        String data[] = {getAccesskey(), getRoomId(), getObjectType()};
        return data;
    }

}
