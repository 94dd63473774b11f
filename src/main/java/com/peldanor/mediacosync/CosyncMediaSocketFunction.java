package com.peldanor.mediacosync;

import com.android.io.socket.SocketIO;
import com.telmero.peldanor.fileconfig.DevelopmentTools;
import com.telmero.afinoslib.socket.OnPeldaNorCallbackListener;
import com.telmero.afinoslib.socket.SocketConnection;
import com.telmero.afinoslib.socket.function.JSONConvertor;
import com.telmero.afinoslib.socket.object.JSONBodyInputData;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class includes function relate to media sync.
 * 
 */
public class CosyncMediaSocketFunction extends JSONConvertor {
	/**
	 * Each request event has a matching "-result" event name, built by adding that suffix. That
	 * name is the key under which the listener is stored.
	 */
	private static final String PLAY_VIDEO = "playVideo";
	private static final String PLAY_VIDEO_RESULT = PLAY_VIDEO + "-result";
	private static final String PAUSE_VIDEO = "pauseVideo";
	private static final String PAUSE_VIDEO_RESULT = PAUSE_VIDEO + "-result";
	private static final String SEEK_VIDEO = "seekVideo";
	private static final String SEEK_VIDEO_RESULT = SEEK_VIDEO + "-result";
	private static final String LOAD_VIDEO = "loadVideo";
	private static final String LOAD_VIDEO_RESULT = LOAD_VIDEO + "-result";
	/**
	 * The connection, notify socket and listener map are read once, when this object is built, so
	 * they stay tied to the SocketConnection instance from that moment.
	 */
	private SocketConnection sock = SocketConnection.getInstance();
	private SocketIO socketNotify = sock.getNotifySocket();
	/**
	 * This map is shared, keyed by event name, so there is one listener per result event. A second
	 * call of the same kind replaces the earlier listener before the first result arrives.
	 */
	private Map<String, OnPeldaNorCallbackListener> listenerSock = sock.getListenerSocket();

	public CosyncMediaSocketFunction() {

	}

	/**
	 * This function is used for loading a video.
	 * 
	 * @param bodyData
	 *            An object of {@link JSONBodyInputData} is used to hold input
	 *            data of method
	 * @param listener
	 *            {@link OnPeldaNorCallbackListener} is used for getting result of
	 *            this function.
	 * 
	 */
	public void loadVideo(JSONBodyInputData bodyData, final OnPeldaNorCallbackListener listener) {
		try {
			JSONObject sendLoadVideo = new JSONObject(inputJSONBody(bodyData));
			// A request is skipped if any of its field values is null. When that happens, no
			// listener is stored, nothing is sent and the caller's listener is told through
			// isFail.
			if (!hasNullValue(sendLoadVideo)) {
				// The listener is stored before the emit, so a result that arrives right away can
				// still find it.
				listenerSock.put(LOAD_VIDEO_RESULT, listener);
				DevelopmentTools.showDebug(">>>>>>>>>>send loadVideo", sendLoadVideo.toString());
				socketNotify.emit(LOAD_VIDEO, sendLoadVideo.toString());
			} else {
				// The exception is only printed, never thrown; the caller's listener is told
				// through isFail that the request was not sent.
				NullPointerException nullData = new NullPointerException();
				nullData.printStackTrace();
				notSent(listener);
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
			notSent(listener);
		}
	}

	/**
	 * This function is used for playing a video.
	 * 
	 * @param bodyData
	 *            is an object of {@link JSONBodyInputData} is used to hold
	 *            input data of method
	 * @param listener
	 *            {@link OnPeldaNorCallbackListener} is used for getting result of
	 *            this function.
	 * 
	 */
	public void playVideo(JSONBodyInputData bodyData, final OnPeldaNorCallbackListener listener) {
		try {
			JSONObject sendPlayVideo = new JSONObject(inputJSONBody(bodyData));
			// Same null value check as loadVideo: any null field value stops the play request,
			// and the caller's listener is told through isFail.
			if (!hasNullValue(sendPlayVideo)) {
				listenerSock.put(PLAY_VIDEO_RESULT, listener);
				DevelopmentTools.showDebug(">>>>>>>>>>send playVideo", sendPlayVideo.toString());
				socketNotify.emit(PLAY_VIDEO, sendPlayVideo.toString());
			} else {
				NullPointerException nullData = new NullPointerException();
				nullData.printStackTrace();
				notSent(listener);
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
			notSent(listener);
		}
	}

	/**
	 * This function is used for pausing a video.
	 * 
	 * @param bodyData
	 *            an object of {@link JSONBodyInputData} is used to hold input
	 *            data of method
	 * @param listener
	 *            {@link OnPeldaNorCallbackListener} is used for getting result of
	 *            this function.
	 * 
	 */
	public void pauseVideo(JSONBodyInputData bodyData, final OnPeldaNorCallbackListener listener) {
		try {
			JSONObject sendPauseVideo = new JSONObject(inputJSONBody(bodyData));
			// Same null value check: the pause request is dropped, the listener is not stored,
			// and the caller is told through isFail.
			if (!hasNullValue(sendPauseVideo)) {
				listenerSock.put(PAUSE_VIDEO_RESULT, listener);
				DevelopmentTools.showDebug(">>>>>>>>>>send pauseVideo", sendPauseVideo.toString());
				socketNotify.emit(PAUSE_VIDEO, sendPauseVideo.toString());
			} else {
				NullPointerException nullData = new NullPointerException();
				nullData.printStackTrace();
				notSent(listener);
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
			notSent(listener);
		}
	}

	/**
	 * This function is used for seeking a video.
	 * 
	 * @param bodyData
	 *            is an object of {@link JSONBodyInputData} is used to hold
	 *            input data of method
	 * @param listener
	 *            {@link OnPeldaNorCallbackListener} is used for getting result of
	 *            this function.
	 * 
	 */
	public void seekVideo(JSONBodyInputData bodyData, final OnPeldaNorCallbackListener listener) {
		try {
			JSONObject sendSeekVideo = new JSONObject(inputJSONBody(bodyData));
			// Same null value check: the seek request is dropped, the listener is not stored, and
			// the caller is told through isFail.
			if (!hasNullValue(sendSeekVideo)) {
				listenerSock.put(SEEK_VIDEO_RESULT, listener);
				DevelopmentTools.showDebug(">>>>>>>>>>send seekVideo", sendSeekVideo.toString());
				socketNotify.emit(SEEK_VIDEO, sendSeekVideo.toString());
			} else {
				NullPointerException nullData = new NullPointerException();
				nullData.printStackTrace();
				notSent(listener);
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
			notSent(listener);
		}
	}

}
