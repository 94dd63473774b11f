/*
 * Collects the four entries of a room-accept request; each getter renders its entry as Name=value,
 * and getData gathers them in the order AccessKey, RoomID, RequestNotificationID, UserID.
 * RoomIgnoreInputData reuses this class unchanged.
 */
package com.telmero.afinoslib.socket.object.room;

public class RoomAcceptInputData {

    private String accesskey;
    private String roomId;
    private String requestNotiId;
    private String userId;

    public String getAccesskey() {

        // Null becomes the literal "" and is kept in the field, so later calls see the same value.
        if (accesskey == null) {
            accesskey = "\"\"";
        }

        return "AccessKey=" + accesskey;
    }

    public void setAccesskey(String accesskey) {
        this.accesskey = accesskey;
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

    public String getRequestNotiId() {

        if (requestNotiId == null) {
            requestNotiId = "\"\"";
        }
        return "RequestNotificationID=" + requestNotiId;
    }

    /**
     * The parameter is named requestUserId, but the value lands in requestNotiId and is sent as
     * RequestNotificationID.
     */
    public void setRequestNotiId(String requestUserId) {
        this.requestNotiId = requestUserId;
    }

    public String getUserId() {

        if (userId == null) {
            userId = "\"\"";
        }

        return "UserID=" + userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String[] getData() {
        String data[] = {getAccesskey(), getRoomId(), getRequestNotiId(),
                getUserId()};
        return data;
    }

}
