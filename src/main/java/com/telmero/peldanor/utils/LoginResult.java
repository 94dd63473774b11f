/*
 * Copies the login response into the owner-profile singleton and stores the pending room and
 * contact request counts in their notification singletons.
 */
package com.telmero.peldanor.utils;

import com.telmero.peldanor.object.FriendNotification;
import com.telmero.peldanor.object.OwnerUserProfile;
import com.telmero.peldanor.object.RoomNotification;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResult {

	public void setLoginSuccessData(JSONObject body) throws JSONException {
		OwnerUserProfile ownerProfile = OwnerUserProfile.getInstant();
		ownerProfile.setDisplayName(body.getString("DisplayName"));
		ownerProfile.setUserId(body.getString("UserID"));
		ownerProfile.setProfilePicture(body.getString("ProfileImage"));
		ownerProfile.setPresenceId(body.getString("PresenceID"));
		ownerProfile.setSIPUser(body.getString("SIPUser"));

		// The counts arrive as strings, so a non-numeric value throws NumberFormatException after
		// the profile fields are already set.
		int roomNotif = Integer.parseInt(body.getString("RoomRequest"));
		int friendNoti = Integer.parseInt(body.getString("ContactRequest"));
		FriendNotification.getInstant().setNumberNotif(friendNoti);
		RoomNotification.getInstant().setNumberNotif(roomNotif);
	}
}
