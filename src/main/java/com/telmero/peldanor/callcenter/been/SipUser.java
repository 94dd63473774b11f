/*
 * Plain holder of a SIP number, display name and avatar URI. VPopupAV.call builds the SIP address
 * from the number and passes the other two on as the panel's params.
 */
package com.telmero.peldanor.callcenter.been;

/**
 * The party to call: SIP number, and the name and picture a call screen shows for it.
 */
public class SipUser {
	private String sipNnumber;
	private String displayName;
	private String avatarUri;

	public String getSipNnumber() {
		return sipNnumber;
	}

	public void setSipNnumber(String sipNnumber) {
		this.sipNnumber = sipNnumber;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getAvatarUri() {
		return avatarUri;
	}

	public void setAvatarUri(String avatarUri) {
		this.avatarUri = avatarUri;
	}
}
