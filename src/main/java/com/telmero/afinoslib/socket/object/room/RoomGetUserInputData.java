/*
 * Builds the AccessKey, RoomID, Limit and Offset entries of a request as Name=value strings, and
 * getData returns them in that order.
 */
package com.telmero.afinoslib.socket.object.room;

public class RoomGetUserInputData {

    private String accessKey;
    private String roomId;
    private String limit;
    private String offset;

    /**
     * AccessKey: Length of string
     **/
    public String getAccessKey() {
        if (accessKey == null) {
            accessKey = "\"\"";
        }
        return "AccessKey=" + accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    /**
     * Room ID : Length of string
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
     * Limit : Length of string
     */
    public String getLimit() {
        // Limit and offset are held as strings and passed through unparsed, so a value such as 20
        // yields Limit=20 and no range check applies.
        if (limit == null) {
            limit = "\"\"";
        }
        return "Limit=" + limit;

    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    /**
     * Offset : Length of string
     */
    public String getOffset() {
        // A null offset is written back as the literal "", producing Offset="".
        if (offset == null) {
            offset = "\"\"";
        }
        return "Offset=" + offset;

    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public String[] getData() {
        String data[] = { getAccessKey(), getRoomId(), getLimit(), getOffset()};
        return data;
    }
}
