/*
 * Adds a presence id and a SIP user to the inherited profile fields and keeps a single lazily made
 * instance.
 */
package com.telmero.peldanor.object;

/**
 * Profile of the logged-in user, shared by the whole process through getInstant().
 */
public class OwnerUserProfile extends PeldanorUserProfile {
	private static OwnerUserProfile INSTANT;

	private String presenceId;
	private String SIPUser;

	private OwnerUserProfile(){
	}
	public static OwnerUserProfile getInstant(){
		// The private constructor leaves this as the only way in: the first call creates the
		// instance and later calls return that same object.
		if(INSTANT == null){
			INSTANT = new OwnerUserProfile();
		}
		return INSTANT;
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
