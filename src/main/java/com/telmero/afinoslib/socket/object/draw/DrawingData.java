/*
 * Holds the settings of a drawing stroke as strings and formats them as name=value entries.
 * getData packs points, brush color, brush size, erase messages and room into five entries, while
 * getClear packs only the clear messages and room. Every getter first replaces a null field with
 * two quote characters, so reading a field can change it, and values are appended without added
 * quotes.
 */
package com.telmero.afinoslib.socket.object.draw;

public class DrawingData {

    private String room                         = null;
    private String brushColor                   = null;
    private String brushSize                    = null;
    private String points                       = null;
    private String messagesErase                = null;
    private String messagesClear                = null;

    public DrawingData() {
        super();
    }

    /**
     * Appends the stored text as it stands: a color of red gives brushColor=red, and an unset
     * color gives brushColor="" and leaves "" in the field afterwards.
     */
    public String getBrushColor() {
        if (this.brushColor == null) {
            this.brushColor = "\"\"";
        }
        return "brushColor=" + this.brushColor;
    }

    public void setBrushColor(String brushColor) {
        this.brushColor = brushColor;
    }

    public String getBrushSize() {
        if (this.brushSize == null) {
            this.brushSize = "\"\"";
        }
        return "brushSize=" + this.brushSize;
    }

    public void setBrushSize(String brushSize) {
        this.brushSize = brushSize;
    }

    public String getPoints() {
        if (this.points == null) {
            this.points = "\"\"";
        }
        return "points=" + this.points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getMessagesErase() {
        if (this.messagesErase == null) {
            this.messagesErase = "\"\"";
        }
        return "messagesErase=" + this.messagesErase;
    }

    public void setMessagesErase(String messagesErase) {
        this.messagesErase = messagesErase;
    }

    public String getMessagesClear() {
        if (this.messagesClear == null) {
            this.messagesClear = "\"\"";
        }
        return "messagesClear=" + this.messagesClear;
    }

    public void setMessagesClear(String messagesClear) {
        this.messagesClear = messagesClear;
    }

    /**
     * The key is RoomID rather than the field name, so room 7 gives RoomID=7.
     */
    public String getRoom() {
        if (this.room == null) {
            this.room = "\"\"";
        }
        return "RoomID=" + this.room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    /**
     * Entry order is points, brushColor, brushSize, messagesErase, RoomID; messagesClear is left
     * out here and only appears through getClear.
     */
    public String[] getData() {
        String data[] = new String[] {

                this.getPoints().toString(),
                this.getBrushColor(),
                this.getBrushSize(),
                this.getMessagesErase(),
                this.getRoom()
        };
        return data;
    }

    public String[] getClear() {
        String data[] = new String[] {

                this.getMessagesClear(),
                this.getRoom()
        };
        return data;
    }

}
