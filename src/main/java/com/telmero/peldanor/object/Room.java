/*
 * Plain data holder for a room: id, name, avatar and thumbnail strings, a storage id, an owner, a
 * user total, and flags for favorite, selection and my-world status, each with a getter and
 * setter.
 */
package com.telmero.peldanor.object;

public class Room {
	private String id;
	private String roomName;
	private String imageAvatar;
	private String roomThumbnail;
	/**
	 * An int, unlike the string fields around it, and it stays 0 until setStorageID runs.
	 */
	private int storageID;
	private boolean isFavorite;
	private String ownerRoom;
	/**
	 * Held as a String, not a number.
	 */
	private String totalUser;
	/**
	 * Starts false, and only setOnSelected changes it.
	 */
	private boolean isOnSelected = false;
	
	public String getTotalUser() {
		return totalUser;
	}
	public void setTotalUser(String totalUser) {
		this.totalUser = totalUser;
	}
	
	public boolean isOnSelected() {
		return isOnSelected;
	}
	public void setOnSelected(boolean isOnSelected) {
		this.isOnSelected = isOnSelected;
	}
	
	/**
	 * Declared among the methods but an ordinary instance field, and it starts false like
	 * isOnSelected.
	 */
	private boolean isMyWorld = false;
	public boolean isMyWorld() {
		return isMyWorld;
	}
	public void setMyWorld(boolean isMyWorld) {
		this.isMyWorld = isMyWorld;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getRoomName() {
		return roomName;
	}
	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}
	public int getStorageID() {
		return storageID;
	}
	public void setStorageID(int storageType) {
		this.storageID = storageType;
	}
	public String getImageAvatar() {
		return imageAvatar;
	}
	public void setImageAvatar(String imageAvatar) {
		this.imageAvatar = imageAvatar;
	}
	public String getRoomThumbnail() {
		return roomThumbnail;
	}
	public void setRoomThumbnail(String roomThumbnail) {
		this.roomThumbnail = roomThumbnail;
	}
	public boolean isFavorite() {
		return isFavorite;
	}
	public void setFavorite(boolean isFavorite) {
		this.isFavorite = isFavorite;
	}
	public String getOwnerRoom() {
		return ownerRoom;
	}
	public void setOwnerRoom(String ownerRoom) {
		this.ownerRoom = ownerRoom;
	}
	
}
