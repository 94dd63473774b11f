/*
 * Renders the entries of a rename-room request as Name=value strings, quoting only the new room
 * name.
 */
package com.telmero.afinoslib.socket.object.room;

public class RoomChangeNameInputData {

    private String accessKey;
    private String roomId;
    private String newRoomName;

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
     * NEW Room Name : Length of string, wrapped in double quotes
     */
    public String getNewRoomName() {

        // The quotes are added to a local variable, leaving newRoomName unchanged; a name of Lobby
        // yields NewRoomName="Lobby", and null yields NewRoomName="".
        String quoted;
        if (newRoomName == null) {
            quoted = "\"\"";
        } else {
            quoted = "\"" + newRoomName + "\"";
        }
        return "NewRoomName=" + quoted;
    }

    public void setNewRoomName(String newRoomName) {
        this.newRoomName = newRoomName;
    }

    public String[] getData() {
        // The array order is AccessKey, NewRoomName, RoomID, which is not the order the fields are
        // declared in; entries are returned in this order.
        String data[] = { getAccessKey(), getNewRoomName(), getRoomId()};
        return data;
    }

}
