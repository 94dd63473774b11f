/*
 * Three room-update callbacks; onRemoveMember passes its is_save flag as a String, not a boolean.
 */
package com.telmero.peldanor.interfaces;

import com.telmero.peldanor.object.Room;

public interface UpdateRoomListener {
	public void updateRoomName(Room room);
	public void onAddnewMember();
	public void onRemoveMember(String is_save);
}
