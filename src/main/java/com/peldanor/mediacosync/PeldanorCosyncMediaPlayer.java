package com.peldanor.mediacosync;

import android.app.Activity;

import com.peldanor.media.tools.VideoObject;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sends play, pause, seek and load actions for a room, and receives the matching broadcasts
 * through the abstract on*Event methods. setRoomId must be called before sending, because roomId
 * starts as null.
 */
public abstract class PeldanorCosyncMediaPlayer {
	private Activity activity;
	private String objectId;
	private String objectKey;
	private String accessKey = null;
	private String roomId = null;
	private CosyncMediaManager cosynYoutubeManager = CosyncMediaManager
			.getInstance();
	private final String PLAY_KEY = "PLAY_VIDEO";
	private final String PAUSE_KEY = "PAUSE_VIDEO";
	private final String SEEK_KEY = "SEEK_VIDEO";
	private final String LOAD_KEY = "LOAD_VIDEO";
	private MediaListener playEvent;
	private MediaListener pauseEvent;
	private MediaListener seekEvent;
	private MediaListener loadVideoEvent;

	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}

	public PeldanorCosyncMediaPlayer(Activity activity, String accessKey,
			String userId, String objectKey) {

		MediaListener.Listener playListener = new MediaListener.Listener() {

			@Override
			public void onEvent(JSONObject headerObject, JSONObject lookupObject, JSONObject sessionObject,
    				JSONArray resultObject, JSONObject errorObject) {
				onPlayEvent(headerObject, lookupObject, sessionObject, resultObject,
						errorObject);
			}
		};
		playEvent = new MediaListener(PLAY_KEY, playListener);
		MediaListener.Listener pauseListener = new MediaListener.Listener() {

			@Override
			public void onEvent(JSONObject headerObject, JSONObject lookupObject, JSONObject sessionObject,
    				JSONArray resultObject, JSONObject errorObject) {
				onPauseEvent(headerObject, lookupObject, sessionObject, resultObject,
						errorObject);
			}
		};
		pauseEvent = new MediaListener(PAUSE_KEY, pauseListener);
		MediaListener.Listener seekListener = new MediaListener.Listener() {

			@Override
			public void onEvent(JSONObject headerObject, JSONObject lookupObject, JSONObject sessionObject,
    				JSONArray resultObject, JSONObject errorObject) {
				onSeekEvent(headerObject, lookupObject, sessionObject, resultObject,
						errorObject);
			}
		};
		seekEvent = new MediaListener(SEEK_KEY, seekListener);
		MediaListener.Listener loadVideoListener = new MediaListener.Listener() {

			@Override
			public void onEvent(JSONObject headerObject, JSONObject lookupObject, JSONObject sessionObject,
    				JSONArray resultObject, JSONObject errorObject) {
				onLoadVideoEvent(headerObject, lookupObject, sessionObject, resultObject,
						errorObject);
			}
		};
		loadVideoEvent = new MediaListener(LOAD_KEY, loadVideoListener);

		this.objectId = userId;
		this.objectKey = objectKey;
		this.accessKey = accessKey;
		this.activity = activity;
		// The listener set is keyed by userId and objectKey. close() removes it by those same two
		// values.
		SocialMediaAction socialMediaAction = new SocialMediaAction(userId,
				objectKey);
		socialMediaAction.addMediaListener(playEvent);
		socialMediaAction.addMediaListener(pauseEvent);
		socialMediaAction.addMediaListener(seekEvent);
		socialMediaAction.addMediaListener(loadVideoEvent);
		MainAppsSocialMediaAction mediaAction = MainAppsSocialMediaAction
				.getInstance(activity);
		mediaAction.addMediaListener(socialMediaAction);
		// This is called only after the listeners are registered, so any notification it handles
		// can be delivered to them.
		mediaAction.getHandleNotification();
	}

	/**
	 * To send action of Play video inside cosync mode
	 * 
	 * @param videoObject
	 *            - video object to play
	 * @param currentDuration
	 *            - current duration of the video
	 * @param listener
	 *            - OnPeldanorEventListener
	 */
	protected void sendPlayEvent(VideoObject videoObject, int currentDuration,
			OnPeldanorEventListener listener) {
		// The player works in milliseconds but the manager takes seconds. For example, 12500 ms
		// becomes 12.5.
		float duration = convertMsecToSec(currentDuration);
		cosynYoutubeManager.playVideo("", objectId, objectKey, accessKey,
				roomId, videoObject.getId(), duration, listener);
	};

	/**
	 * To send action of Pause video inside cosync mode
	 * 
	 * @param listener
	 *            - OnPeldanorEventListener
	 */
	protected void sendPauseEvent(OnPeldanorEventListener listener) {
		cosynYoutubeManager.pauseVideo("", objectId, objectKey, accessKey,
				roomId, listener);
	};

	/**
	 * To send action of Seek video inside cosync mode
	 * 
	 * @param currentTime
	 *            - current duration of the video
	 * @param listener
	 *            - OnPeldanorEventListener
	 */
	protected void sendSeekToEvent(int currentTime,
			OnPeldanorEventListener listener) {
		float time = convertMsecToSec(currentTime);
		// Unlike play and pause, which pass "", seek passes "action" as its first argument.
		cosynYoutubeManager.seekVideo("action", objectId, objectKey, accessKey,
				roomId, time, listener);
	};

	/**
	 * To send action of Load video inside cosync mode
	 * 
	 * @param videoObject
	 *            - video object to load
	 * @param selectedUrlIndex
	 *            - index of the selected url
	 * @param listener
	 *            - OnPeldanorEventListener
	 */
	protected void sendLoadEvent(VideoObject videoObject, int selectedUrlIndex,
			OnPeldanorEventListener listener) {
		cosynYoutubeManager.loadVideo(accessKey, objectId, objectKey, roomId,
				videoObject, selectedUrlIndex, listener);
	};

	/**
	 * To convert the current seek time from milliseconds to seconds
	 * 
	 * @param msec
	 *            - current seek time in milliseconds
	 * @return current seek time in seconds
	 */
	protected float convertMsecToSec(int msec) {
		// Float division keeps the fraction: 1500 gives 1.5 rather than 1.
		float sec = (float) msec / 1000;
		return sec;
	}

	/**
	 * To convert the current seek time from second to milliseconds
	 * 
	 * @param sec
	 *            - current seek time in seconds
	 * @return current seek time in milliseconds
	 */
	protected int convertSecToMsec(float sec) {
		// The result is truncated toward zero: 1.2345 s gives 1234 ms. Products above
		// Integer.MAX_VALUE (about 2147483 s) clamp to that maximum.
		int msec = (int) (sec * 1000);
		return msec;
	}

	/**
	 * Unregisters everything added under this objectId and objectKey, including listeners
	 * registered by other instances with the same pair.
	 */
	protected void close() {
		MainAppsSocialMediaAction mediaAction = MainAppsSocialMediaAction
				.getInstance(activity);
		mediaAction.removesMediaListener(objectId, objectKey);
	}

	/**
	 * This method is trigger when receive play event
	 */
	public abstract void onPlayEvent(JSONObject headerObject, JSONObject lookupObject, JSONObject sessionObject,
			JSONArray resultObject, JSONObject errorObject);

	/**
	 * This method is trigger when receive pause event
	 */
	public abstract void onPauseEvent(JSONObject headerObject, JSONObject lookupObject, JSONObject sessionObject,
			JSONArray resultObject, JSONObject errorObject);

	/**
	 * This method is trigger when receive seek event
	 */
	public abstract void onSeekEvent(JSONObject headerObject, JSONObject lookupObject, JSONObject sessionObject,
			JSONArray resultObject, JSONObject errorObject);

	/**
	 * This method is trigger when receive load event
	 */
	public abstract void onLoadVideoEvent(JSONObject headerObject, JSONObject lookupObject, JSONObject sessionObject,
			JSONArray resultObject, JSONObject errorObject);

}
