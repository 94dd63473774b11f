/*
 * Pairs an action key with the callback that SocialMediaAction stores under it; Listener receives
 * a message's header, body, data, results and msg parts when the dispatcher finds a match.
 */
package com.peldanor.mediacosync;

import org.json.JSONArray;
import org.json.JSONObject;

public class MediaListener {

	private String key = "";
	private Listener listener;

	public MediaListener(String key, Listener listener) {
		this.key = key;
		this.listener = listener;
	}

	public String getKey() {
		return key;
	}

	public Listener getListener() {
		return listener;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public interface Listener {
		public void onEvent(final JSONObject header, final JSONObject body, final JSONObject data, final JSONArray results, final JSONObject msg);
	}

}
