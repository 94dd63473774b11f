package com.telmero.afinoslib.socket.object.room;

/**
 * Request to create a room; getData returns six entries: user ID, access key, quoted room name,
 * session ID, storage type ID, token ID.
 */
public class RoomCreateRoomInputData {

    private String userId;
    private String accessKey;
    private String roomName;
    private String sessionId;
    private String storageTypeId;
    private String tokenId;

    /**
     * @return the userId entry of the request
     */
    public String getUserId() {
        // Every getter here replaces a null with a literal pair of double quotes. All but
        // getRoomName store it, so the field stays non-null afterwards.
        if (userId == null) {
            userId = "\"\"";
        }
        return "UserID=" + userId;
    }

    /**
     * @param userId the userId to set
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * @return the accessKey entry of the request
     */
    public String getAccessKey() {
        if (accessKey == null) {
            accessKey = "\"\"";
        }
        return "AccessKey=" + accessKey;
    }

    /**
     * @param accessKey the accessKey to set
     */
    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    /**
     * @return the roomName entry of the request, wrapped in double quotes
     */
    public String getRoomName() {
        String quoted;
        if (roomName == null) {
            quoted = "\"\"";
        } else {
            // The room name is the only quoted value.
            quoted = "\"" + roomName + "\"";
        }
        return "RoomName=" + quoted;
    }

    /**
     * @param roomName the roomName to set
     */
    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    /**
     * @return the sessionId entry of the request
     */
    public String getSessionId() {
        if (sessionId == null) {
            sessionId = "\"\"";
        }
        return "SessionID=" + sessionId;
    }

    /**
     * @param sessionId the sessionId to set
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * @return the storageTypeId entry of the request
     */
    public String getStorageTypeId() {
        if (storageTypeId == null) {
            storageTypeId = "\"\"";
        }
        return "StorageTypeID=" + storageTypeId;
    }

    /**
     * @param storageTypeId the storageTypeId to set
     */
    public void setStorageTypeId(String storageTypeId) {
        this.storageTypeId = storageTypeId;
    }

    /**
     * @return the tokenId entry of the request
     */
    public String getTokenId() {
        if (tokenId == null) {
            tokenId = "\"\"";
        }
        return "TokenID=" + tokenId;
    }

    /**
     * @param tokenId the tokenId to set
     */
    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public String[] getData() {
        // Entry order follows this array, not alphabetical or field-name order.
        String data[] = {getUserId(), getAccessKey(), getRoomName(),
                getSessionId(), getStorageTypeId(), getTokenId()};
        return data;
    }
}
