/*
 * Groups per-action callbacks for one object id and object type, which the dispatcher matches
 * against an incoming message's ID and ObjectType before asking for the handler of its Action.
 */
package com.peldanor.mediacosync;

import com.peldanor.mediacosync.MediaListener.Listener;

import java.util.HashMap;

public class SocialMediaAction {

	private HashMap<String, Listener> listenersHashMap = new HashMap<String, Listener>();

	private String objectId = "";
	private String objectType = "";

	public SocialMediaAction(String objectId, String objectType) {
		this.objectId = objectId;
		this.objectType = objectType;
	}

	public void addMediaListener(MediaListener mediaListener) {
		// A second MediaListener with the same key replaces the earlier callback.
		listenersHashMap.put(mediaListener.getKey(), mediaListener.getListener());
	}

	public String getObjectId() {
		return objectId;
	}

	public String getObjectType() {
		return objectType;
	}

	public Listener getListener(String actionKey) {
		// Returns null for an unknown key, which makes the dispatcher keep searching older
		// registrations.
		return listenersHashMap.get(actionKey);
	}

}
