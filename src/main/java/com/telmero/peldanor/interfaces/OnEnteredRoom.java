/*
 * Room callbacks: joining passes the Room and its member Contacts, selecting passes an id string
 * and an int, leaving passes the Room.
 */
package com.telmero.peldanor.interfaces;

import com.telmero.peldanor.object.Contact;
import com.telmero.peldanor.object.Room;

import java.util.List;

public interface OnEnteredRoom {
	public void onJoinRoom(Room room, List<Contact> members);
	public void onSelectRoom(String roomId, int roomName);
	public void onLoadMemberInRoomSucess(List<Contact> members);
	public void onLeaveRoom(Room room);
}
