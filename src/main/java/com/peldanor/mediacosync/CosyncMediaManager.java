package com.peldanor.mediacosync;

import com.peldanor.media.inputdate.objects.MediaLoadVideoInputData;
import com.peldanor.media.inputdate.objects.MediaPauseVideoInputData;
import com.peldanor.media.inputdate.objects.MediaPlayVideoInputData;
import com.peldanor.media.inputdate.objects.MediaSeekVideoInputData;
import com.peldanor.media.tools.VideoObject;
import com.telmero.afinoslib.socket.object.JSONBodyInputData;

/**
 * This class include function that relate to Media Sync System
 * 
 */
public class CosyncMediaManager {
	/**
	 * Holds the single shared manager with the same lazy getInstance and clear behaviour as
	 * PeldanorSocialMediasManager.
	 */
	private static CosyncMediaManager INSTANCE = null;
	CosyncMediaSocketFunction mediaFunction = new CosyncMediaSocketFunction();

	private CosyncMediaManager() {
	}

	/**
	 * This function is used for getting {@link CosyncMediaManager}.
	 *
	 */
	public static CosyncMediaManager getInstance() {
		// Not synchronized, so calls from several threads at once can create more than one
		// manager.
		if (INSTANCE == null)
			INSTANCE = new CosyncMediaManager();

		return INSTANCE;
	}

	/**
	 * This function is used for clearing {@link CosyncMediaManager}.
	 *
	 */
	public void clear() {
		// Drops only the static reference. Existing references stay usable, and the next
		// getInstance creates a new manager.
		INSTANCE = null;
	}

	/**
	 * This function is used for starting playing video. Set parameters and get
	 * result after starting.
	 * 
	 * @param action
	 *            is used for action result
	 * @param id
	 *            is used for user identifying
	 * @param objType
	 *            is used for social identifying
	 * @param accessKey
	 *            is used for user identifying
	 * @param roomId
	 *            is id of room, in which a video will be played
	 * @param videoId
	 *            is the id of the video, which will be played
	 * @param currentTime
	 *            is the current time when start playing
	 * @param listener
	 *            {@link OnPeldanorEventListener} is used for getting result of
	 *            function
	 * 
	 */
	public void playVideo(String action, String id, String objType, String accessKey, String roomId, String videoId,
			float currentTime, OnPeldanorEventListener listener) {
		// Unlike loadVideo, the action comes from the caller.
		JSONBodyInputData bodyData = new JSONBodyInputData();
		MediaPlayVideoInputData playVideo = new MediaPlayVideoInputData();
		playVideo.setAccessKey(accessKey);
		playVideo.setCurrentTime(currentTime);
		// The playlist id is always sent as 0 here; loadVideo takes it from the video instead.
		playVideo.setPlayListId(0);
		playVideo.setRoomId(roomId);
		playVideo.setVideoId(videoId);

		bodyData.setAction(action);
		bodyData.setId(id);
		bodyData.setObjType(objType);
		// getData has to run after all the setters above so the body captures the final values.
		bodyData.setDataResult(playVideo.getData());

		mediaFunction.playVideo(bodyData, listener);
	}

	/**
	 * This function is used for pausing playing video. Set parameters and get
	 * result after pausing.
	 * 
	 * @param action
	 *            is used for action result
	 * @param id
	 *            is used for user identifying
	 * @param objType
	 *            is used for social identifying
	 * @param accessKey
	 *            is used for user identifying
	 * @param roomId
	 *            is id of room, in which a video will be paused
	 * @param listener
	 *            {@link OnPeldanorEventListener} is used for getting result of
	 *            function
	 * 
	 */
	public void pauseVideo(String action, String id, String objType, String accessKey, String roomId,
			OnPeldanorEventListener listener) {
		// Only the access key and the room id go into the data, with no video id or time.
		JSONBodyInputData bodyData = new JSONBodyInputData();
		MediaPauseVideoInputData pauseVideo = new MediaPauseVideoInputData();
		pauseVideo.setAccessKey(accessKey);
		pauseVideo.setRoomId(roomId);
		bodyData.setAction(action);
		bodyData.setId(id);
		bodyData.setObjType(objType);
		bodyData.setDataResult(pauseVideo.getData());
		mediaFunction.pauseVideo(bodyData, listener);
	}

	/**
	 * This function is used for seeking a video. Set parameters and get result
	 * after seeking.
	 * 
	 * @param action
	 *            is used for action result
	 * @param id
	 *            is used for user identifying
	 * @param objType
	 *            is used for social identifying
	 * @param accessKey
	 *            is used for user identifying
	 * @param roomId
	 *            is id of room, in which a video will be seeked
	 * @param currentTime
	 *            is a new time of video
	 * @param listener
	 *            {@link OnPeldanorEventListener} is used for getting result of
	 *            function
	 * 
	 */
	public void seekVideo(String action, String id, String objType, String accessKey, String roomId, float currentTime,
			OnPeldanorEventListener listener) {
		JSONBodyInputData bodyData = new JSONBodyInputData();
		MediaSeekVideoInputData seekVideo = new MediaSeekVideoInputData();
		seekVideo.setAccessKey(accessKey);
		// currentTime is passed as a float with no bounds check.
		seekVideo.setCurrentTime(currentTime);
		seekVideo.setRoomId(roomId);

		bodyData.setAction(action);
		bodyData.setId(id);
		bodyData.setObjType(objType);
		bodyData.setDataResult(seekVideo.getData());

		mediaFunction.seekVideo(bodyData, listener);
	}

	/**
	 * This function is used for loading a new video but not playing It. Set
	 * parameters and get result after loading.
	 * 
	 * @param accessKey
	 *            is used for user identifying
	 * @param objectId
	 *            is used for user identifying
	 * @param objType
	 *            is used for social identifying
	 * @param roomId
	 *            is id of room, in which a video will be loaded
	 * @param video
	 *            a video which will be loading
	 * @param selectedUrlIndex
	 *            index of list url of the video
	 * @param listener
	 *            {@link OnPeldanorEventListener} is used for getting result of
	 *            function
	 * 
	 */
	public void loadVideo(String accessKey, String objectId, String objType, String roomId, VideoObject video,
			int selectedUrlIndex, OnPeldanorEventListener listener) {
		// No action is set on this body, unlike play, pause and seek.
		JSONBodyInputData bodyData = new JSONBodyInputData();
		MediaLoadVideoInputData loadVideo = new MediaLoadVideoInputData();
		// If fetching the URL at the chosen index throws for any reason, the fixed text "Do not
		// have" is sent as the URL and the load still goes ahead.
		try {
			loadVideo.setVideoUrl(video.getVideoUrlByIndex(selectedUrlIndex));
		} catch (Exception e) {
			loadVideo.setVideoUrl("Do not have");
			e.printStackTrace();
		}
		loadVideo.setAccessKey(accessKey);
		loadVideo.setRoomId(roomId);
		// video must not be null. A null video fails inside the try above, gets caught, and then
		// throws here, outside the try.
		loadVideo.setVideoId(video.getId());
		loadVideo.setSocialMediaVideoID(video.getSocialMediaId());
		loadVideo.setThumnailVideo(video.getImageUrl_MEDIEM());
		loadVideo.setPlayListId(video.getPlayListId());
		loadVideo.setVideoTitle(video.getTitle());
		bodyData.setId(objectId);
		bodyData.setObjType(objType);
		bodyData.setDataResult(loadVideo.getData());
		mediaFunction.loadVideo(bodyData, listener);
	}
}
