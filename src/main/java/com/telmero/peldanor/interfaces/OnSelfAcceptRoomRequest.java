/*
 * Single callback onAcceptRoomRequest, handing the implementer the Room object involved.
 */
package com.telmero.peldanor.interfaces;

import com.telmero.peldanor.object.Room;

public interface OnSelfAcceptRoomRequest {
	public void onAcceptRoomRequest(Room room);
}
