/*
 * Single callback roomDeleted, handing the implementer the affected Room object.
 */
package com.telmero.peldanor.interfaces;

import com.telmero.peldanor.object.Room;

public interface OnRoomDeleted {
	public void roomDeleted(Room room);
}
