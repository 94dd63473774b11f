/*
 * Routes socket media messages to screen-registered handlers, as one shared instance that
 * getInstance creates and that registers its callback with the socket connection. Each message is
 * handled on the UI thread of the most recently supplied activity: its body's ID, ObjectType and
 * Action fields select a Listener through getListener. Messages with no matching listener are
 * queued in notificationHandle, and getHandleNotification replays them once a matching
 * SocialMediaAction has been added. Registrations live in listenersHashMap, an ordered list in
 * which later entries are searched first.
 */
package com.peldanor.mediacosync;

import android.app.Activity;

import com.peldanor.mediacosync.MediaListener.Listener;
import com.telmero.peldanor.fileconfig.DevelopmentTools;
import com.telmero.afinoslib.socket.OnPeldaNorCallbackListener;
import com.telmero.afinoslib.socket.SocketConnection;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainAppsSocialMediaAction {

	private static MainAppsSocialMediaAction INSTANCE = null;
	private SocketConnection sockCon;
	/**
	 * Static and overwritten by every getInstance call, so callbacks always post to the activity
	 * passed most recently.
	 */
	private static Activity thisactivity = null;
	
	private ArrayList<SocialMediaAction> listenersHashMap;
	private ArrayList<Notification> notificationHandle;

	private MainAppsSocialMediaAction() {

		sockCon = SocketConnection.getInstance();
		listenersHashMap = new ArrayList<SocialMediaAction>();
		notificationHandle = new ArrayList<Notification>();

		sockCon.getMediaMsgListener(callBack);

	}

	private OnPeldaNorCallbackListener callBack = new OnPeldaNorCallbackListener() {

		@Override
		public void isSuccess(final JSONObject header, final JSONObject body, final JSONObject data, final JSONArray result, final JSONObject message) {

			thisactivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {

					try {

						// getString throws JSONException when the body lacks ID, ObjectType or
						// Action, so such a message is dropped here and never queued.
						DevelopmentTools.showDebug(">>>>>>>>>>>>", listenersHashMap.size() + " : " + body.getString("Action"));

						Listener tmp = getListener(body.getString("ID"), body.getString("ObjectType"), body.getString("Action"));

						if (tmp != null) {
							tmp.onEvent(header, body, data, result, message);
						} else {
							// Kept until a matching listener is registered, see getHandleNotification().
							notificationHandle.add(new Notification(header, body, data, result, message));
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			});

		}

		@Override
		public void isFail(final JSONObject message) {

		}

	};

	/**
	 * The activity is stored before the null check, so it is updated even when the instance
	 * already exists.
	 */
	public static MainAppsSocialMediaAction getInstance(Activity thisactivity) {

		MainAppsSocialMediaAction.thisactivity = thisactivity;
		
		if (INSTANCE == null) {
			INSTANCE = new MainAppsSocialMediaAction();
		}

		return INSTANCE;
	}

	/**
	 * Holds the five parts of an undelivered message so it can be replayed later with the same
	 * arguments.
	 */
	public class Notification {

		private JSONObject header;
		private JSONObject body;
		private JSONObject data;
		private JSONArray result;
		private JSONObject message;

		public Notification(JSONObject header, JSONObject body, JSONObject data, JSONArray result, JSONObject message) {

			this.header = header;
			this.body = body;
			this.data = data;
			this.result = result;
			this.message = message;

		}

		public JSONObject getHeader() {
			return header;
		}

		public JSONObject getBody() {
			return body;
		}

		public JSONObject getData() {
			return data;
		}

		public JSONArray getResult() {
			return result;
		}

		public JSONObject getMessage() {
			return message;
		}

	}

	public void addMediaListener(SocialMediaAction socialMediaAction) {
		listenersHashMap.add(socialMediaAction);
	}

	/**
	 * An empty string skips that filter; when both are given, entries matching either value are
	 * removed, e.g. ("7", "post") drops an entry with id "7" as well as one with type "post".
	 */
	public void removesMediaListener(String ObjectId, String objectType) {
		ArrayList<SocialMediaAction> tmps = new ArrayList<SocialMediaAction>();

		if (!ObjectId.equals("")) {
			for (SocialMediaAction tmp : listenersHashMap) {
				if (!tmp.getObjectId().equals(ObjectId)) {
					tmps.add(tmp);
				}
			}
			listenersHashMap.clear();
			listenersHashMap.addAll(tmps);
			tmps.clear();
		}
		if (!objectType.equals("")) {
			for (SocialMediaAction tmp : listenersHashMap) {
				if (!tmp.getObjectType().equals(objectType)) {
					tmps.add(tmp);
				}
			}
			listenersHashMap.clear();
			listenersHashMap.addAll(tmps);
			tmps.clear();
		}
	}

	/**
	 * Only forgets the shared instance; the next getInstance builds a new one with empty lists and
	 * registers a new callback.
	 */
	public void clear() {
		INSTANCE = null;
	}
	

	// Looks up by object id first, then falls back to object type; the latest registration wins,
	// so a re-created screen gets the events rather than the one it replaced.
	private Listener getListener(String ObjectId, String objectType, String action) {

		// Every id match outranks every type match: with [A id "7", B type "post"], a body with ID
		// "7" and ObjectType "post" goes to A even though B is newer.
		if (!ObjectId.equals("")) {
			for (int i = listenersHashMap.size() - 1; i >= 0; i--) { SocialMediaAction tmp = listenersHashMap.get(i);
				// An entry whose id matches but which has no handler for this action is passed
				// over, and the search continues to older entries.
				if (tmp.getObjectId().equals(ObjectId) && tmp.getListener(action)  != null) {
					return tmp.getListener(action);
				}
			}
		}
		if (!objectType.equals("")) {
			for (int i = listenersHashMap.size() - 1; i >= 0; i--) { SocialMediaAction tmp = listenersHashMap.get(i);
				if (tmp.getObjectType().equals(objectType) && tmp.getListener(action) != null) {
					return tmp.getListener(action);
				}
			}
		}
		
		return null;
	}
	
	public void getHandleNotification() {
		
		// Unmatched notifications are collected here so they stay queued in their original order.
		ArrayList<Notification> tmpNots = new ArrayList<MainAppsSocialMediaAction.Notification>();
		
		for (Notification tmpNot : notificationHandle) {
			final JSONObject body = tmpNot.getBody();
			
			try {
				Listener tmp = getListener(body.getString("ID"), body.getString("ObjectType"), body.getString("Action"));
				if (tmp != null) {
					tmp.onEvent(tmpNot.getHeader(), body, tmpNot.getData(), tmpNot.getResult(), tmpNot.getMessage());
				} else {
					tmpNots.add(tmpNot);
				}
			} catch (JSONException e) {
				// A notification whose body lacks a required field is not re-added, so it is
				// discarded.
				e.printStackTrace();
			}
			
		}
		
		notificationHandle.clear();
		notificationHandle.addAll(tmpNots);
	}

}
