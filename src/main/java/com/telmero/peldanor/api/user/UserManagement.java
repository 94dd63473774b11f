/*
 * Profile and contact operations are sent over the socket layer through one process-wide instance.
 * Each public method copies its arguments into the matching input data object and passes it, with
 * the caller's listener, to a single shared ProfileSocketFunctions. No method returns a result;
 * outcomes reach the caller only through that listener, so callers must act inside its callbacks.
 * getUser creates the instance lazily and clear drops it, so the next getUser builds a fresh
 * instance with a fresh socket helper. Every operation except register carries an access key.
 */
package com.telmero.peldanor.api.user;

import com.telmero.peldanor.api.interfaces.OnPeldanorEventListener;
import com.telmero.afinoslib.socket.function.ProfileSocketFunctions;
import com.telmero.afinoslib.socket.object.profile.ProfileAcceptFriendInputData;
import com.telmero.afinoslib.socket.object.profile.ProfileActiveHideInputData;
import com.telmero.afinoslib.socket.object.profile.ProfileActiveInputData;
import com.telmero.afinoslib.socket.object.profile.ProfileAddFriendInputData;
import com.telmero.afinoslib.socket.object.profile.ProfileChangePwdInputData;
import com.telmero.afinoslib.socket.object.profile.ProfileFlagUserInputData;
import com.telmero.afinoslib.socket.object.profile.ProfileGetBasicProfileInputData;
import com.telmero.afinoslib.socket.object.profile.ProfileGetContactInputData;
import com.telmero.afinoslib.socket.object.profile.ProfileGetContactNotiInputData;
import com.telmero.afinoslib.socket.object.profile.ProfileGetProfileInputData;
import com.telmero.afinoslib.socket.object.profile.ProfileGetProfileSIPInputData;
import com.telmero.afinoslib.socket.object.profile.ProfileGetRoomNotiInputData;
import com.telmero.afinoslib.socket.object.profile.ProfileIgnoreFriendInputData;
import com.telmero.afinoslib.socket.object.profile.ProfileLoginInputData;
import com.telmero.afinoslib.socket.object.profile.ProfileRegisterInputData;
import com.telmero.afinoslib.socket.object.profile.ProfileSearchContactInputData;
import com.telmero.afinoslib.socket.object.profile.ProfileUnFriendInputData;
import com.telmero.afinoslib.socket.object.profile.ProfileUpdatePresenceInputData;
import com.telmero.afinoslib.socket.object.profile.ProfileUpdateProfileInputData;

public class UserManagement {

	/**
	 * One socket helper per instance, created in the constructor and shared by every request this
	 * instance sends.
	 */
	private ProfileSocketFunctions profileFunction;
	/**
	 * Static slot behind getUser; clear resets it to null.
	 */
	private static UserManagement userManager;

	/**
	 * Private so instances come only from getUser.
	 */
	private UserManagement() {
		profileFunction = new ProfileSocketFunctions();
	}

	/**
	 * Copies the nine profile fields into a registration request; no access key is sent, unlike
	 * every other operation here, and dob goes into the birth date field.
	 */
	public void register(String userName, String firstName, String lastName,
			String password, String alterEmail, String dob, String gender,
			String country, String city, OnPeldanorEventListener OnPeldanorEventListener) {

		ProfileRegisterInputData input;
		input = new ProfileRegisterInputData();

		input.setUserName(userName);
		input.setFirstName(firstName);
		input.setLastName(lastName);
		input.setPassword(password);
		input.setAlterEmail(alterEmail);
		input.setBirthDate(dob);
		input.setGender(gender);
		input.setCountry(country);
		input.setCity(city);
		profileFunction.register(input, OnPeldanorEventListener);
	}

	/**
	 * Lazy singleton: the first call, or the first call after clear, builds a new instance; later
	 * calls return that same object.
	 */
	public static UserManagement getUser() {
		if (userManager == null) {
			userManager = new UserManagement();
		}
		return userManager;
	}

	/**
	 * Only drops the static reference; an instance a caller still holds keeps its own socket
	 * helper and can still send requests.
	 */
	public void clear() {
		userManager = null;
	}

	/**
	 * Looks up a profile by SIP user name rather than by user id.
	 */
	public void getUserProfileSIP(String accessKey, String sipUser,
			OnPeldanorEventListener listener) {

		ProfileGetProfileSIPInputData input = new ProfileGetProfileSIPInputData();

		input.setAccessKey(accessKey);
		input.setSipUser(sipUser);

		profileFunction.getUserProfileBySIP(input, listener);

	}

	/**
	 * Requests the basic profile for userId, as opposed to the full profile fetched by
	 * getUserProfile.
	 */
	public void getBasicUserProfile(String accessKey, String userId,
			OnPeldanorEventListener listener) {

		ProfileGetBasicProfileInputData input = new ProfileGetBasicProfileInputData();

		input.setAccessKey(accessKey);
		input.setUserId(userId);

		profileFunction.getBasicProfile(input, listener);

	}

	/**
	 * The access key is sent with the user name and password as part of the login request.
	 */
	public void login(String userName, String password, String accessKey,
			OnPeldanorEventListener listener) {

		ProfileLoginInputData input = new ProfileLoginInputData();

		input.setUserName(userName);
		input.setPassword(password);
		input.setAccessKey(accessKey);

		profileFunction.login(input, listener);
	}

	/**
	 * Paged search: offset and limit are sent as decimal strings, so offset 20 and limit 10 become
	 * "20" and "10".
	 */
	public void searchContact(String friendName, int offset, int limit,
			String accessKey, OnPeldanorEventListener evenListener) {

		ProfileSearchContactInputData input = new ProfileSearchContactInputData();

		input.setFriendName(friendName);
		input.setOffset(offset + "");
		input.setLimit(limit + "");
		input.setAccesskey(accessKey);

		profileFunction.searchContact(input, evenListener);

	}

	/**
	 * The description is sent as free text with the friend request.
	 */
	public void addFriend(String friendId, String description,
			String accessKey, OnPeldanorEventListener listener) {

		ProfileAddFriendInputData input = new ProfileAddFriendInputData();

		input.setFriendId(friendId);
		input.setDescription(description);
		input.setAccessKey(accessKey);

		profileFunction.addFriend(input, listener);

	}

	/**
	 * Accepts the pending request from friendId; ignoreFriend below sends the same two fields to a
	 * different socket call.
	 */
	public void acceptFriend(String friendId, String accessKey,
			OnPeldanorEventListener evenListener) {

		ProfileAcceptFriendInputData input = new ProfileAcceptFriendInputData();

		input.setFriendId(friendId);
		input.setAccessKey(accessKey);

		profileFunction.acceptFriend(input, evenListener);

	}

	public void ignoreFriend(String friendId, String accessKey,
			OnPeldanorEventListener evenListener) {

		ProfileIgnoreFriendInputData input = new ProfileIgnoreFriendInputData();

		input.setFriendId(friendId);
		input.setAccessKey(accessKey);

		profileFunction.ignoreFriend(input, evenListener);

	}

	/**
	 * Fetches the contact list for userId.
	 */
	public void getContact(String userId, String accessKey,
			OnPeldanorEventListener evenListener) {

		ProfileGetContactInputData input = new ProfileGetContactInputData();

		input.setUserId(userId);
		input.setAccessKey(accessKey);

		profileFunction.getContact(input, evenListener);

	}

	/**
	 * Sends only the access key; hideActive below sends the same key through a separate call.
	 */
	public void active(String accessKey, OnPeldanorEventListener evenListener) {

		ProfileActiveInputData input = new ProfileActiveInputData();

		input.setAccessKey(accessKey);

		profileFunction.active(input, evenListener);

	}

	public void hideActive(String accessKey, OnPeldanorEventListener evenListener) {

		ProfileActiveHideInputData input = new ProfileActiveHideInputData();

		input.setAccessKey(accessKey);

		profileFunction.hideActive(input, evenListener);

	}

	/**
	 * Contact notifications and room notifications (next method) take the same arguments but go
	 * through separate socket calls.
	 */
	public void getContactNotification(String userId, String accessKey,
			OnPeldanorEventListener evenListener) {

		ProfileGetContactNotiInputData input = new ProfileGetContactNotiInputData();

		input.setAccessKey(accessKey);
		input.setUserId(userId);

		profileFunction.getContactNotification(input, evenListener);

	}

	public void getRoomNotification(String userId, String accessKey,
			OnPeldanorEventListener evenListener) {

		ProfileGetRoomNotiInputData input = new ProfileGetRoomNotiInputData();

		input.setAccessKey(accessKey);
		input.setUserId(userId);

		profileFunction.getRoomNotification(input, evenListener);

	}

	/**
	 * Both the current and the new password are sent so the server side can verify the current
	 * one.
	 */
	public void changePassword(String userId, String currentPwd, String newPwd,
			String accessKey, OnPeldanorEventListener evenListener) {

		ProfileChangePwdInputData input = new ProfileChangePwdInputData();

		input.setUserId(userId);
		input.setCurrentPwd(currentPwd);

		input.setNewPwd(newPwd);
		input.setAccessKey(accessKey);

		profileFunction.changePassword(input, evenListener);

	}

	public void getUserProfile(String userId, String accessKey,
			OnPeldanorEventListener listener) {

		ProfileGetProfileInputData input = new ProfileGetProfileInputData();

		input.setUserId(userId);
		input.setAccessKey(accessKey);

		profileFunction.getProfile(input, listener);

	}

	/**
	 * Sends every text field on each call; the image is part of the update only when imgContent is
	 * non-null.
	 */
	public void updateUserProfile(String pDisplayName, String pFirstName,
			String pLastName, String pGender, String pBirthDate,
			String pCountry, String pCity, String accessKey, String imgContent,
			String imgExt, OnPeldanorEventListener listener) {

		ProfileUpdateProfileInputData input = new ProfileUpdateProfileInputData();

		// With image content, the request is marked with state "update" and carries the content
		// and its extension; with null content, none of the three image fields is set on the
		// request.
		if (imgContent != null) {
			input.setProfileImgState("update");
			input.setProfileImgContent(imgContent);
			input.setProfileImgExt(imgExt);
		}

		input.setpDisplayName(pDisplayName);
		input.setpFirstName(pFirstName);
		input.setpLastName(pLastName);
		input.setpGender(pGender);
		input.setpBirthDate(pBirthDate);
		input.setpCity(pCity);
		input.setpCountry(pCountry);
		input.setAccessKey(accessKey);

		profileFunction.updateProfile(input, listener);

	}

	public void unFriend(String accessKey, String friendId,
			OnPeldanorEventListener listener) {

		ProfileUnFriendInputData input = new ProfileUnFriendInputData();

		input.setAccessKey(accessKey);
		input.setFriendId(friendId);

		profileFunction.unFriend(input, listener);

	}

	/**
	 * The presence id is sent as a decimal string, so 2 becomes "2".
	 */
	public void updatePresence(String userId, String accessKey,
			int presenceId, OnPeldanorEventListener listener) {

		ProfileUpdatePresenceInputData input = new ProfileUpdatePresenceInputData();

		input.setAccessKey(accessKey);
		input.setPresenceId(presenceId + "");
		profileFunction.updatePresence(input, listener);

	}

	/**
	 * The flagged user's id goes into the request's user id field, alongside the caller's access
	 * key.
	 */
	public void flagUser(String flagedUserId, String accessKey,
			OnPeldanorEventListener listener) {

		ProfileFlagUserInputData input = new ProfileFlagUserInputData();

		input.setAccessKey(accessKey);
		input.setUserId(flagedUserId);
		profileFunction.flagUser(input, listener);

	}

}
