package com.telmero.peldanor.object;

/**
 * Profile of the logged-in user, shared by the whole process through getInstant().
 */
public class OwnerUserProfile {
	private static OwnerUserProfile INSTANT;

	private String userId;
	private String displayName;
	private String profilePicture;
	private String presenceId;
	private String SIPUser;

	private OwnerUserProfile(){
	}
	public static OwnerUserProfile getInstant(){
		if(INSTANT == null){
			INSTANT = new OwnerUserProfile();
		}
		return INSTANT;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getDisplayName() {
		return displayName;
	}
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	public String getProfilePicture() {
		return profilePicture;
	}
	public void setProfilePicture(String profilePicture) {
		this.profilePicture = profilePicture;
	}
	public String getPresenceId() {
		return presenceId;
	}
	public void setPresenceId(String presenceId) {
		this.presenceId = presenceId;
	}
	public String getSIPUser() {
		return SIPUser;
	}
	public void setSIPUser(String sIPUser) {
		SIPUser = sIPUser;
	}
}
