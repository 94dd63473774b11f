/*
 * One contact in the invite grid: avatar, id and name as text, plus a selected flag that starts
 * false and changes only through setSelected.
 */
package com.telmero.peldanor.object;

/**
 * A contact offered in the invite grid, with whether the user has ticked it.
 */
public class InviteFriendsObject {
	private String friendAvatar;
	private String friendId;
	private String friendName;
	private boolean selected;

	public String getFriendAvatar() {
		return friendAvatar;
	}
	public void setFriendAvatar(String friendAvatar) {
		this.friendAvatar = friendAvatar;
	}
	public String getFriendId() {
		return friendId;
	}
	public void setFriendId(String friendId) {
		this.friendId = friendId;
	}
	public String getFriendName() {
		return friendName;
	}
	public void setFriendName(String friendName) {
		this.friendName = friendName;
	}
	public boolean isSelected() {
		return selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
