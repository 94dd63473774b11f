/*
 * Callbacks for room events: joins, room chat, renames, deletion and reactivation, member
 * presence, invitations and their acceptance or ignoring, and member removal. Only onUserJoinRoom
 * receives a raw JSONObject; every other method gets its values as Strings.
 */
package com.telmero.peldanor.api.interfaces;

import org.json.JSONObject;

public interface RoomListener {
	
	public void onUserJoinRoom(JSONObject Data);
	
	public void onChatRoom(String msg, String userId, String room_id, String msg_id);
	
	public void onChangeRoomName(String str, String room_id);
	
	public void onRoomDeleted(String room_id, String msg);
	
	public void onRoomActive(String room_id, String msg);
	
	public void onMemberPresenceChanged(String room_id, String str, String presence);
	
	public void onInviteRoom(String userId, String room_id);
	
	public void onIgnoreRequest(String room_id, String request_id);
	
	public void onAcceptRequest(String room_id, String request_id, String newId, String name);
	
	public void onRemoveMember(String room_id, String member_id, String name, String removeId);
}
