package com.telmero.afinoslib.socket.object.room;

/**
 * Request for closing an app object in a room; getData returns four "Key=value" entries in the
 * order access key, room ID, object type, object ID.
 */
public class RequestCloseAppInputData {


    private String accesskey;
    private String roomId;
    private String objectType;
    private String objectId;

    /**
     * No : 1 Length : length of string AccessKey=[STRING] - if missing, ""
     * is sent
     */
    public String getAccesskey() {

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

    /**
     * Object ID, wrapped in double quotes
     *
     * @return object ID
     */
    public String getObjectId() {
        // Only the ID is quoted here.
        String quoted;
        if (objectId == null) {
            quoted = "\"\"";

        } else {

            quoted = "\"" + objectId + "\"";
        }
        return "ID=" + quoted;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String[] getData() {
        String data[] = {getAccesskey(), getRoomId(), getObjectType(),
                getObjectId()};
        return data;
    }

}
