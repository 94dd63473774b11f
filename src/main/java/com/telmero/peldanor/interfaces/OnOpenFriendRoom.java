/*
 * Single callback openRoom taking one string argument, friendRoomFromId.
 */
package com.telmero.peldanor.interfaces;

public interface OnOpenFriendRoom {
	public void openRoom(String friendRoomFromId);
}
