/*
 * Keeps one lazily created shared instance that hands an accepted friend request, as a Contact, to
 * whichever OnSelfAcceptFriendRequest was registered last. clear drops that instance, so the next
 * getInstant builds a fresh one with no listener.
 */
package com.telmero.peldanor.adapter;

import com.telmero.peldanor.interfaces.OnSelfAcceptFriendRequest;
import com.telmero.peldanor.object.Contact;

public class SelfAcceptFriendAdapter {

	private static SelfAcceptFriendAdapter INSTANT = null;
	private OnSelfAcceptFriendRequest friendRequest;

	public static SelfAcceptFriendAdapter getInstant() {
		if (INSTANT == null) {
			INSTANT = new SelfAcceptFriendAdapter();
		}
		return INSTANT;
	}

	private SelfAcceptFriendAdapter(){

	}

	public void clear() {
		INSTANT=null;
	}

	public void setSelfAcceptRoomListener(OnSelfAcceptFriendRequest roomRequest){
		this.friendRequest=roomRequest;
	}

	/**
	 * A listener must have been set on this instance first. If friendRequest is null, this call
	 * throws NullPointerException.
	 */
	public void triggerListener(Contact friend){
		friendRequest.onAcceptRequest(friend);
	}
	
}
