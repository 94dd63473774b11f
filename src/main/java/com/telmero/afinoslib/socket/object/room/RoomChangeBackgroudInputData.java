/*
 * Builds the four entries of a change-background request as Name=value strings, and getData
 * returns them in the order AccessKey, RoomID, BackgroundContent, BackgroundExtension. Only
 * BackgroundContent wraps its value in double quotes; the others emit the stored value bare.
 */
package com.telmero.afinoslib.socket.object.room;

public class RoomChangeBackgroudInputData {

    private String accessKey;
    private String roomId;
    private String backgroundContent;
    private String backgroundExtension;


    /**
     * AccessKey: Length of string
     **/

    public String getAccessKey() {
        // Null is replaced by the literal "" and saved, so the field is non-null after the first
        // call.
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
     * Background Content : background content, wrapped in double quotes
     */
    public String getBackgroundContent() {

        // Quoting happens on a local variable, so backgroundContent keeps the value as set, and a
        // null stays null across calls.
        String quoted;
        if (backgroundContent == null) {
            quoted = "\"\"";
        } else {
            // The content is quoted, for example abc becomes "abc".
            quoted = "\"" + backgroundContent + "\"";
        }
        return "BackgroundContent=" + quoted;
    }

    public void setBackgroundContent(String backgroundContent) {
        this.backgroundContent = backgroundContent;
    }


    /**
     * Background Extension : Length of string
     */


    public String getBackgroundExtension() {
        if (backgroundExtension == null) {
            // Unlike the content, the extension is not quoted, so setting png yields
            // BackgroundExtension=png.
            backgroundExtension = "\"\"";
        }
        return "BackgroundExtension=" + backgroundExtension;
    }

    public void setBackgroundExtension(String bgExtension) {
        this.backgroundExtension = bgExtension;
    }

    public String[] getData() {
        String data[] = { getAccessKey(), getRoomId(),
                getBackgroundContent(), getBackgroundExtension()};

        return data;
    }
}
