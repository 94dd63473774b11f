/*
 * Relays a room the user accepted on their own to a single registered listener, through one
 * process-wide instance. Callers get the instance from getInstant, register a listener, then call
 * triggerListener. triggerListener stamps the room with the caller's presence id as owner and the
 * hash as thumbnail before handing it on.
 */
package com.telmero.peldanor.adapter;

import com.telmero.peldanor.interfaces.OnSelfAcceptRoomRequest;
import com.telmero.peldanor.object.Room;

public class SelfAcceptRoomAdapter {
    private static SelfAcceptRoomAdapter INSTANT ;
    private OnSelfAcceptRoomRequest roomRequest ;

    private SelfAcceptRoomAdapter ()  {}

    public static SelfAcceptRoomAdapter getInstant () {
        if (INSTANT == null) {
            INSTANT = new SelfAcceptRoomAdapter();
        }

        return INSTANT ;
    }

    /**
     * Drops the shared instance, so the next getInstant call builds a new one with no listener
     * set.
     */
    public void clear () {
        INSTANT = null ;
    }

    public void setSelfAcceptRoomListener (OnSelfAcceptRoomRequest roomRequest) {
        this.roomRequest = roomRequest ;
    }

    public void triggerListener (Room room , String myPresenceId , String roomHash) {
        room.setOwnerRoom(myPresenceId);
        room.setRoomThumbnail(roomHash);
        // A listener must already be registered, or this call throws NullPointerException.
        roomRequest.onAcceptRoomRequest(room);
    }
}
