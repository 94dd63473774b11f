/*
 * Extends a user profile with contact fields: a pending flag, a permission id, a SIP user name,
 * and a room id and room detail, all held as plain strings with getters and setters.
 */
package com.telmero.peldanor.object;

public class Contact extends PeldanorUserProfile {
	/**
	 * Kept as a String, not a boolean, and the code gives it no fixed set of values.
	 */
	private String isPending;
	private String permissionId, sipUser;
	private String roomId;
	private String roomDetail;
	
	public String getIsPending() {
		return isPending;
	}
	public void setIsPending(String isPending) {
		this.isPending = isPending;
	}
	public String getPermissionId() {
		return permissionId;
	}
	public void setPermissionId(String permissionId) {
		this.permissionId = permissionId;
	}
	public String getSipUser() {
		return sipUser;
	}
	public void setSipUser(String sibUser) {
		this.sipUser = sibUser;
	}
	public String getRoomId() {
		return roomId;
	}
	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}
	public String getRoomDetail() {
		return roomDetail;
	}
	public void setRoomDetail(String roomDetail) {
		this.roomDetail = roomDetail;
	}
	
	
}
