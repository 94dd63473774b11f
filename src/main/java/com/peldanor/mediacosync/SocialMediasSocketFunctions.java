/*
 * Sends playlist, comment, view-count, Vimeo search and favorite-video requests to the server over
 * the notify Socket.IO socket that SocketConnection hands out. Each public method turns its input
 * into a JSONObject with an inherited converter: inputDataOnly on the object's getData() value, or
 * inputJSONBody on a JSONBodyInputData. It then checks the result with hasNullValue, stores the
 * caller's listener in the shared listener map under the request's "-result" event name, and emits
 * the JSON text under the request event name. On a conversion failure or a null value, nothing is
 * emitted and the listener goes to notSent. No method returns a value or waits for the server.
 */
package com.peldanor.mediacosync;

import com.peldanor.media.inputdate.objects.MediaAddVideoFavoriteInputData;
import com.peldanor.media.inputdate.objects.MediaGetVideoFavoriteInputData;
import com.peldanor.media.inputdate.objects.MediaRemoveVideoFavoriteInputData;
import com.peldanor.media.inputdate.objects.PlaylistAddCommentInputData;
import com.peldanor.media.inputdate.objects.PlaylistAddVideoInputData;
import com.peldanor.media.inputdate.objects.PlaylistChangeNameInputData;
import com.peldanor.media.inputdate.objects.PlaylistChangePermissionInputData;
import com.peldanor.media.inputdate.objects.PlaylistDeleteCommentInputData;
import com.peldanor.media.inputdate.objects.PlaylistDeleteInputData;
import com.peldanor.media.inputdate.objects.PlaylistDeleteMediaListInputData;
import com.peldanor.media.inputdate.objects.PlaylistDeleteVideoInputData;
import com.peldanor.media.inputdate.objects.PlaylistGetCommentInputData;
import com.peldanor.media.inputdate.objects.PlaylistGetListInputData;
import com.peldanor.media.inputdate.objects.PlaylistGetVideoInputData;
import com.peldanor.media.inputdate.objects.PlaylistMoveMediaListInputData;
import com.peldanor.media.inputdate.objects.PlaylistUpdateCommentInputData;
import com.peldanor.media.inputdate.objects.PlaylistUpdateViewCountInputData;
import com.peldanor.media.inputdate.objects.VimeoSearchVideoInputData;
import com.android.io.socket.SocketIO;
import com.telmero.afinoslib.socket.OnPeldaNorCallbackListener;
import com.telmero.afinoslib.socket.SocketConnection;
import com.telmero.afinoslib.socket.function.JSONConvertor;
import com.telmero.afinoslib.socket.object.JSONBodyInputData;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @Class Name : SocialMediasSocketFunctions.java
 * @Description : socialmedia, playlist에 관한 데이터를 peldanor 서버를 통해 가져오는 socket function이 정의되어있는 클래스
 */
public class SocialMediasSocketFunctions extends JSONConvertor{
	/**
	 * Each request event name X is paired with a result name "X-result". The result name is the
	 * key under which the caller's listener is stored, so the two strings of a pair must be
	 * changed together.
	 */
	private static final String PLAYLIST_CREATE = "createPlaylist" ;          
	private static final String PLAYLIST_CREATE_RESULT = "createPlaylist-result";         

	private static final String PLAYLIST_CHANGE_PERMISSION = "changePlaylistPermission";   
	private static final String PLAYLIST_CHANGE_PERMISSION_RESULT = "changePlaylistPermission-result"; 
	/**
	 * These public permission values are for callers building permission input. changePermission
	 * passes whatever the input holds and does not compare it with these constants.
	 */
	public static final int SHARE = 0;
	public static final int NOT_SHARE = 1;

	private static final String PLAYLIST_MOVE_MEDIA_LIST = "moveMediaListToPlaylist";        
	private static final String PLAYLIST_MOVE_MEDIA_LIST_RESULT = "moveMediaListToPlaylist-result";       

	private static final String PLAYLIST_DELETE_MEDIA_LIST = "deleteMediaListFromPlaylist";       
	private static final String PLAYLIST_DELETE_MEDIA_LIST_RESULT = "deleteMediaListFromPlaylist-result";

	private static final String PLAYLIST_ADD_VIDEO = "addVideoToPlaylist";              
	private static final String PLAYLIST_ADD_VIDEO_RESULT = "addVideoToPlaylist-result";             

	private static final String PLAYLIST_CHANGE_NAME = "changePlaylistName";               
	private static final String PLAYLIST_CHANGE_NAME_RESULT = "changePlaylistName-result";              

	private static final String GET_PLAYLISTS = "getPlaylists";                    
	private static final String GET_PLAYLISTS_RESULT = "getPlaylists-result";

	private static final String PLAYLIST_ADD_COMMENT = "addComment";                     
	private static final String PLAYLIST_ADD_COMMENT_RESULT = "addComment-result";       

	private static final String PLAYLIST_UPDATE_VIEW_COUNT = "updateViewCount";        
	private static final String PLAYLIST_UPDATE_VIEW_COUNT_RESULT = "updateViewCount-result";

	private static final String PLAYLIST_GET_VIDEOS = "getVideos";  
	private static final String PLAYLIST_GET_VIDEOS_RESULT = "getVideos-result";
	private static final String PLAYLIST_UPDATE_COMMENT = "updateComment";
	private static final String PLAYLIST_UPDATE_COMMENT_RESULT = "updateComment-result";
	private static final String PLAYLIST_GET_COMMENT = "getComment";
	private static final String PLAYLIST_GET_COMMENT_RESULT = "getComment-result";
	private static final String PLAYLIST_DELETE_VIDEO = "deleteVideo";
	private static final String PLAYLIST_DELETE_VIDEO_RESULT = "deleteVideo-result";
	private static final String PLAYLIST_DELETE = "deletePlaylist";
	private static final String PLAYLIST_DELETE_RESULT = "deletePlaylist-result";
	private static final String PLAYLIST_DELETE_COMMENT = "deleteComment";
	private static final String PLAYLIST_DELETE_COMMENT_RESULT = "deleteComment-result";
	private static final String VIMEO_SEARCH_VIDEO = "searchVimeo";
	private static final String VIMEO_SEARCH_VIDEO_RESULT = "searchVimeo-result";
	private static final String ADD_VIDEO_FAVORITE = "addVideoToFavorite";
	private static final String ADD_VIDEO_FAVORITE_RESULT = "addVideoToFavorite-result";
	private static final String MEDIA_REMOVE_VIDEO_FAVORITE = "removeVideoFromFavorite";
	private static final String MEDIA_REMOVE_VIDEO_FAVORITE_RESULT = "removeVideoFromFavorite-result";
	private static final String MEDIA_GET_FAVORITE_VIDEO = "getFavoriteVideo";
	private static final String MEDIA_GET_FAVORITE_VIDEO_RESULT = "getFavoriteVideo-result";
	public static final int SOCIALMEDIA_YOUTUBE = 1;
	public static final int SOCIALMEDIA_VIMEO = 2;


	/**
	 * The three fields are read once, when this object is constructed. If SocketConnection later
	 * returns a different notify socket or listener map, this object keeps using the references it
	 * captured here.
	 */
	private SocketConnection sock = SocketConnection.getInstance();
	private SocketIO socketNotify = sock.getNotifySocket();
	/**
	 * This map is obtained from SocketConnection rather than created here, so listeners put into
	 * it by this class sit in the same map that SocketConnection owns. Keys are the "-result"
	 * event names, one listener per key.
	 */
	private Map<String,OnPeldaNorCallbackListener> listenerSock = sock.getListenerSocket();
	/**
	 * 플레이리스트 미디어 목록 이동 : input data 입력받을 때
	 * @param listener : response
	 */
	public void moveMediaList(PlaylistMoveMediaListInputData data ,OnPeldaNorCallbackListener listener){
		// Only JSONException is caught. If data is null, data.getData() throws a
		// NullPointerException that leaves this method uncaught and reaches the caller, and
		// notSent is not called.
		try {
			// json으로 변환
			JSONObject sendJO = new JSONObject(inputDataOnly(data.getData()));
			// The request is sent only if no value in the JSON, at any depth, is null.
			if(!hasNullValue(sendJO)){
				// The listener is put into the map before the emit, so it is already stored when
				// the request leaves. Map.put replaces any listener already held under this result
				// name, so a second moveMediaList call before the first reply leaves only the
				// newer listener in the map.
				listenerSock.put(PLAYLIST_MOVE_MEDIA_LIST_RESULT, listener);
				// The JSON is sent as its string form, not as a JSONObject. The emit carries no
				// acknowledgement callback, so the method returns right after queuing the request.
				socketNotify.emit(PLAYLIST_MOVE_MEDIA_LIST, sendJO.toString());
			}else{
				// The exception is created only to print a stack trace and is never thrown.
				// Nothing is emitted and no listener is registered; the caller's listener is told
				// through isFail.
				NullPointerException e = new NullPointerException();
				e.printStackTrace();
				// notSent is reached from two places in each method: here for a null value and in
				// the catch block for a conversion failure. Both paths hand over the same listener
				// the success path would have stored.
				notSent(listener);
			}

		} catch (JSONException e) {
			// A conversion failure is printed and reported to the caller's listener through
			// isFail. The caller gets no exception.
			e.printStackTrace();
			notSent(listener);
		}

	}
	/**
	 * 플레이리스트 미디어 목록 삭제 : input data 입력받을 때
	 * @param listener : response
	 */
	public void deleteMediaList(PlaylistDeleteMediaListInputData data ,OnPeldaNorCallbackListener listener){
		try {
			// Same flow as moveMediaList: convert the input, check for null values, register the
			// listener under the result name, then emit.
			JSONObject sendJO = new JSONObject(inputDataOnly(data.getData()));
			if(!hasNullValue(sendJO)){
				// The delete uses its own result key, separate from the move key, so a pending
				// move and a pending delete keep separate listeners.
				listenerSock.put(PLAYLIST_DELETE_MEDIA_LIST_RESULT, listener);
				socketNotify.emit(PLAYLIST_DELETE_MEDIA_LIST, sendJO.toString());
			}else{
				NullPointerException e = new NullPointerException();
				e.printStackTrace();
				notSent(listener);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			notSent(listener);
		}
	}
	/**
	 * 플레이리스트 생성 : JSON 입력 데이터로 받을 때
	 * @param listener : response
	 */
	public void createPlaylist(JSONBodyInputData data ,OnPeldaNorCallbackListener listener){
		try {
			// Built from a JSONBodyInputData through inputJSONBody rather than from getData()
			// through inputDataOnly. The null check still applies to every value in the result.
			JSONObject sendJO = new JSONObject(inputJSONBody(data));

			// As in every method here, an empty body that converts without error has no null
			// values, so it passes this check and is emitted.
			if(!hasNullValue(sendJO)){
				listenerSock.put(PLAYLIST_CREATE_RESULT, listener);
				socketNotify.emit(PLAYLIST_CREATE, sendJO.toString());
			}else{
				NullPointerException e = new NullPointerException();
				e.printStackTrace();
				// No PLAYLIST_CREATE overload takes typed input data; creation is reachable only
				// through a JSONBodyInputData.
				notSent(listener);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			notSent(listener);
		}
	}
	/**
	 * 플레이리스트 권한 변경 : input data 입력받을 때
	 * @param listener : response
	 */
	public void changePermission(PlaylistChangePermissionInputData data ,OnPeldaNorCallbackListener listener){

		try {
			JSONObject sendJO = new JSONObject(inputDataOnly(data.getData()));
			if(!hasNullValue(sendJO)){
				// The permission value travels inside the converted input data as is. This method
				// does not check that it matches SHARE or NOT_SHARE.
				listenerSock.put(PLAYLIST_CHANGE_PERMISSION_RESULT, listener);
				socketNotify.emit(PLAYLIST_CHANGE_PERMISSION, sendJO.toString());
			}else{
				NullPointerException e = new NullPointerException();
				e.printStackTrace();
				notSent(listener);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			notSent(listener);
		}

	}
	/**
	 * 플레이리스트 비디오 추가 시 : input data 입력받을 때
	 * @param listener : response
	 */
	public void addVideo(PlaylistAddVideoInputData data ,OnPeldaNorCallbackListener listener){

		try {
			JSONObject sendJO = new JSONObject(inputDataOnly(data.getData()));
			if(!hasNullValue(sendJO)){
				// Both addVideo overloads store their listener under PLAYLIST_ADD_VIDEO_RESULT. A
				// call through either overload replaces a listener left by the other if its reply
				// has not yet been handled.
				listenerSock.put(PLAYLIST_ADD_VIDEO_RESULT, listener);
				socketNotify.emit(PLAYLIST_ADD_VIDEO, sendJO.toString());
			}else{
				NullPointerException e = new NullPointerException();
				e.printStackTrace();
				notSent(listener);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			notSent(listener);
		}

	}
	/**
	 * 플레이리스트 비디오 추가 시 : JSON 입력 데이터 받을 때
	 * @param listener : response
	 */
	public void addVideo(JSONBodyInputData data ,OnPeldaNorCallbackListener listener){

		try {
			JSONObject sendJO = new JSONObject(inputJSONBody(data));
			if(!hasNullValue(sendJO)){
				listenerSock.put(PLAYLIST_ADD_VIDEO_RESULT, listener);
				// Only the conversion differs from the typed overload. The event name and the
				// result key are the same, so the server sees one kind of request either way.
				socketNotify.emit(PLAYLIST_ADD_VIDEO, sendJO.toString());
			}else{
				NullPointerException e = new NullPointerException();
				e.printStackTrace();
				notSent(listener);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			notSent(listener);
		}

	}
	/**
	 * 플레이리스트 이름 변경 : JSON input data 입력받을 때
	 * @param listener : response
	 */
	public void changeName(JSONBodyInputData data ,OnPeldaNorCallbackListener listener){

		try {
			JSONObject sendJO = new JSONObject(inputJSONBody(data));
			if(!hasNullValue(sendJO)){
				// The JSON-body and typed changeName overloads share PLAYLIST_CHANGE_NAME_RESULT,
				// so at most one rename listener is held at a time.
				listenerSock.put(PLAYLIST_CHANGE_NAME_RESULT, listener);
				socketNotify.emit(PLAYLIST_CHANGE_NAME, sendJO.toString());
			}else{
				NullPointerException e = new NullPointerException();
				e.printStackTrace();
				notSent(listener);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			notSent(listener);
		}
	}
	/**
	 * 플레이리스트 이름 변경 : input data 입력받을 때
	 * @param listener : response
	 */
	public void changeName(PlaylistChangeNameInputData data, OnPeldaNorCallbackListener listener){
		try {
			JSONObject sendJO = new JSONObject(inputDataOnly(data.getData()));
			if(!hasNullValue(sendJO)){
				// Same key and event as the JSON-body overload; only the input type and converter
				// differ.
				listenerSock.put(PLAYLIST_CHANGE_NAME_RESULT, listener);
				socketNotify.emit(PLAYLIST_CHANGE_NAME, sendJO.toString());
			}else{
				NullPointerException e = new NullPointerException();
				e.printStackTrace();
				notSent(listener);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			notSent(listener);
		}

	}
	/**
	 * 플레이리스트 불러오기 : JSON input data로 입력 시 
	 * @param listener : response
	 */
	public void getPlaylists(JSONBodyInputData data, OnPeldaNorCallbackListener listener){
		try {
			JSONObject sendJO = new JSONObject(inputJSONBody(data));
			if(!hasNullValue(sendJO)){
				// Both getPlaylists overloads emit GET_PLAYLISTS and store under
				// GET_PLAYLISTS_RESULT. Two fetches issued back to back leave only the second
				// caller's listener in the map.
				listenerSock.put(GET_PLAYLISTS_RESULT, listener);
				socketNotify.emit(GET_PLAYLISTS, sendJO.toString());
			}else{
				NullPointerException e = new NullPointerException();
				e.printStackTrace();
				notSent(listener);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			notSent(listener);
		}
	}
	/**
	 * 플레이리스트 불러오기 : input data로 입력 시
	 * @param listener : response
	 */
	public void getPlaylists(PlaylistGetListInputData data, OnPeldaNorCallbackListener listener){
		try {
			JSONObject sendJO = new JSONObject(inputDataOnly(data.getData()));
			if(!hasNullValue(sendJO)){
				// Same event and key as the JSON-body overload, built through inputDataOnly
				// instead.
				listenerSock.put(GET_PLAYLISTS_RESULT, listener);
				socketNotify.emit(GET_PLAYLISTS, sendJO.toString());
			}else{
				NullPointerException e = new NullPointerException();
				e.printStackTrace();
				notSent(listener);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			notSent(listener);
		}
	}

	/**
	 * 플레이리스트 댓글 단다 : input data로 입력 받을 때
	 * @param listener : response
	 */
	public void addComment(PlaylistAddCommentInputData data, OnPeldaNorCallbackListener listener){
		try {
			JSONObject sendJO = new JSONObject(inputDataOnly(data.getData()));
			if(!hasNullValue(sendJO)){
				// addComment uses its own event pair, distinct from updateComment, getComment and
				// deleteComment, so each comment operation keeps a separate pending listener.
				listenerSock.put(PLAYLIST_ADD_COMMENT_RESULT, listener);
				socketNotify.emit(PLAYLIST_ADD_COMMENT, sendJO.toString());
			}else{
				NullPointerException e = new NullPointerException();
				e.printStackTrace();
				notSent(listener);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			notSent(listener);
		}
	}
	/**
	 * 플레이리스트 댓글 단다 : JSON 데이터 받을 때
	 * @param listener : response
	 */
	public void addComment(JSONBodyInputData data, OnPeldaNorCallbackListener listener){
		try {
			JSONObject sendJO = new JSONObject(inputJSONBody(data));
			if(!hasNullValue(sendJO)){
				listenerSock.put(PLAYLIST_ADD_COMMENT_RESULT, listener);
				// Both addComment overloads share PLAYLIST_ADD_COMMENT_RESULT, so a comment added
				// through either input type replaces the other's pending listener.
				socketNotify.emit(PLAYLIST_ADD_COMMENT, sendJO.toString());
			}else{
				NullPointerException e = new NullPointerException();
				e.printStackTrace();
				notSent(listener);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			notSent(listener);
		}
	}
	/**
	 * 플레이리스트 viewcount 업데이트 : inputDataOnly로 입력 시
	 * @param listener : response
	 */
	public void updateViewCount(PlaylistUpdateViewCountInputData data, OnPeldaNorCallbackListener listener){
		try {
			JSONObject sendJO = new JSONObject(inputDataOnly(data.getData()));
			if(!hasNullValue(sendJO)){
				// A view count update is sent only if the payload has no null value.
				// Otherwise it is not sent and the listener is told through isFail.
				listenerSock.put(PLAYLIST_UPDATE_VIEW_COUNT_RESULT, listener);
				socketNotify.emit(PLAYLIST_UPDATE_VIEW_COUNT, sendJO.toString());
			}else{
				NullPointerException e = new NullPointerException();
				e.printStackTrace();
				// A view-count update found to hold a null value is not sent, so the server
				// receives no increment for that call.
				notSent(listener);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			notSent(listener);
		}
	}
	/**
	 * 플레이리스트 비디오 가져오기 : InputDataOnly로 입력시
	 * @param listener : response
	 */
	public void getVideos(PlaylistGetVideoInputData data, OnPeldaNorCallbackListener listener){
		try {
			JSONObject sendJO = new JSONObject(inputDataOnly(data.getData()));
			if(!hasNullValue(sendJO)){
				// A video fetch stores its listener under PLAYLIST_GET_VIDEOS_RESULT. Its reply is
				// kept apart from playlist-list replies, which use GET_PLAYLISTS_RESULT.
				listenerSock.put(PLAYLIST_GET_VIDEOS_RESULT, listener);
				socketNotify.emit(PLAYLIST_GET_VIDEOS, sendJO.toString());
			}else{
				NullPointerException e = new NullPointerException();
				e.printStackTrace();
				notSent(listener);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			notSent(listener);
		}
	}

	/**
	 * 코멘트 업데이트 : InputDataOnly로 입력 시
	 * @param listener : response
	 */
	public void updateComment(PlaylistUpdateCommentInputData data, OnPeldaNorCallbackListener listener){
		try {
			JSONObject sendJO = new JSONObject(inputDataOnly(data.getData()));
			if(!hasNullValue(sendJO)){
				listenerSock.put(PLAYLIST_UPDATE_COMMENT_RESULT, listener);
				// Comment update and comment fetch use different event pairs, so an update waiting
				// for its result does not displace a pending fetch listener.
				socketNotify.emit(PLAYLIST_UPDATE_COMMENT, sendJO.toString());
			}else{
				NullPointerException e = new NullPointerException();
				e.printStackTrace();
				notSent(listener);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			notSent(listener);
		}
	}

	/**
	 * 코멘트 가져오기 : inputDataOnly로 입력 시
	 * @param listener : response
	 */
	public void getComment(PlaylistGetCommentInputData data, OnPeldaNorCallbackListener listener){
		try {
			JSONObject sendJO = new JSONObject(inputDataOnly(data.getData()));
			if(!hasNullValue(sendJO)){
				// getComment takes only typed input; no JSON-body overload sends
				// PLAYLIST_GET_COMMENT.
				listenerSock.put(PLAYLIST_GET_COMMENT_RESULT, listener);
				socketNotify.emit(PLAYLIST_GET_COMMENT, sendJO.toString());
			}else{
				NullPointerException e = new NullPointerException();
				e.printStackTrace();
				notSent(listener);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			notSent(listener);
		}
	}
	/**
	 * 비디오 삭제 : JSONbody로 입력 시
	 * @param listener : response
	 */
	public void deleteVideo(JSONBodyInputData data, OnPeldaNorCallbackListener listener){

		try {
			JSONObject sendJO = new JSONObject(inputJSONBody(data));
			if(!hasNullValue(sendJO)){
				listenerSock.put(PLAYLIST_DELETE_VIDEO_RESULT, listener);
				// Both deleteVideo overloads emit the event "deleteVideo" and store under
				// PLAYLIST_DELETE_VIDEO_RESULT, whichever input type the caller used.
				socketNotify.emit(PLAYLIST_DELETE_VIDEO, sendJO.toString());
			}else{
				NullPointerException e = new NullPointerException();
				e.printStackTrace();
				notSent(listener);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			notSent(listener);
		}
	}
	/**
	 * 비디오 삭제 : inputDataOnly로 입력 시
	 * @param listener : response
	 */
	public void deleteVideo(PlaylistDeleteVideoInputData data, OnPeldaNorCallbackListener listener){

		try {
			JSONObject sendJO = new JSONObject(inputDataOnly(data.getData()));
			if(!hasNullValue(sendJO)){
				listenerSock.put(PLAYLIST_DELETE_VIDEO_RESULT, listener);
				// Same event and key as the JSON-body overload; the payload comes from getData()
				// through inputDataOnly.
				socketNotify.emit(PLAYLIST_DELETE_VIDEO, sendJO.toString());
			}else{
				NullPointerException e = new NullPointerException();
				e.printStackTrace();
				notSent(listener);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			notSent(listener);
		}
	}
	/**
	 * 플레이리스트 삭제 : jsonbody로 데이터 입력 시
	 * @param listener : response
	 */
	public void deletePlaylist(JSONBodyInputData data, OnPeldaNorCallbackListener listener){
		try {
			JSONObject sendJO = new JSONObject(inputJSONBody(data));
			if(!hasNullValue(sendJO)){
				// Deleting a whole playlist uses its own pair, separate from video, comment and
				// media-list deletion, so those pending listeners are unaffected.
				listenerSock.put(PLAYLIST_DELETE_RESULT, listener);
				socketNotify.emit(PLAYLIST_DELETE, sendJO.toString());
			}else{
				NullPointerException e = new NullPointerException();
				e.printStackTrace();
				notSent(listener);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			notSent(listener);
		}
	}
	/**
	 * 플레이리스트 삭제 : inputDataOnly로 데이터 입력 시
	 * @param listener : response
	 */
	public void deletePlaylist(PlaylistDeleteInputData data, OnPeldaNorCallbackListener listener){
		try {
			JSONObject sendJO = new JSONObject(inputDataOnly(data.getData()));
			if(!hasNullValue(sendJO)){
				// Shares PLAYLIST_DELETE_RESULT with the JSON-body overload, so one
				// playlist-deletion listener is held at a time.
				listenerSock.put(PLAYLIST_DELETE_RESULT, listener);
				socketNotify.emit(PLAYLIST_DELETE, sendJO.toString());
			}else{
				NullPointerException e = new NullPointerException();
				e.printStackTrace();
				notSent(listener);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			notSent(listener);
		}
	}
	/**
	 * 코멘트 삭제 : inputDataOnly
	 * @param listener : response
	 */
	public void deleteComment(PlaylistDeleteCommentInputData data, OnPeldaNorCallbackListener listener){
		try {
			JSONObject sendJO = new JSONObject(inputDataOnly(data.getData()));
			if(!hasNullValue(sendJO)){
				listenerSock.put(PLAYLIST_DELETE_COMMENT_RESULT, listener);
				// deleteComment exists only for typed input and uses the "deleteComment" pair,
				// apart from the other comment operations.
				socketNotify.emit(PLAYLIST_DELETE_COMMENT, sendJO.toString());
			}else{
				NullPointerException e = new NullPointerException();
				e.printStackTrace();
				notSent(listener);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			notSent(listener);
		}
	}
	/**
	 * Vimeo 비디오 검색 : inputDataOnly로 데이터 받을 때 
	 * @param listener : response
	 */
	public void searchVideoVimeo(VimeoSearchVideoInputData data, OnPeldaNorCallbackListener listener){
		try {
			// json으로 변환
			JSONObject sendJO = new JSONObject(inputDataOnly(data.getData()));
			if(!hasNullValue(sendJO)){
				// The search goes out on the same notify socket as the playlist requests. Only the
				// event name separates it, and its listener is kept under
				// VIMEO_SEARCH_VIDEO_RESULT.
				listenerSock.put(VIMEO_SEARCH_VIDEO_RESULT, listener);
				socketNotify.emit(VIMEO_SEARCH_VIDEO, sendJO.toString());
			}else{
				NullPointerException e = new NullPointerException();
				e.printStackTrace();
				// A search whose input holds a null value is not sent, so the listener gets no
				// search result from this call.
				notSent(listener);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			notSent(listener);
		}
	}
	
	/**
	 * socialmedia - 미디어 즐겨찾기 제거
	 * @param listener : response
	 */
	public void removeVideoFavorite(MediaRemoveVideoFavoriteInputData data, OnPeldaNorCallbackListener listener){
		try {
			JSONObject sendJO = new JSONObject(inputDataOnly(data.getData()));
			
			if(!hasNullValue(sendJO)){
				// Removing a favorite uses its own result key, so a pending add or fetch of
				// favorites keeps its listener.
				listenerSock.put(MEDIA_REMOVE_VIDEO_FAVORITE_RESULT, listener);
				socketNotify.emit(MEDIA_REMOVE_VIDEO_FAVORITE, sendJO.toString());
			}else{
				NullPointerException e = new NullPointerException();
				e.printStackTrace();
				notSent(listener);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			notSent(listener);
		}
	}
	/**
	 * socialmedia- 즐겨찾기 미디어 받아오기
	 * @param listener : response
	 */
	public void getFavoriteVideo(MediaGetVideoFavoriteInputData data, OnPeldaNorCallbackListener listener){
		try{
			JSONObject sendJO = new JSONObject(inputDataOnly(data.getData()));
			
			if(!hasNullValue(sendJO)){
				listenerSock.put(MEDIA_GET_FAVORITE_VIDEO_RESULT, listener);
				// The fetch of favorites stores its listener under
				// MEDIA_GET_FAVORITE_VIDEO_RESULT, separate from the add and remove keys.
				socketNotify.emit(MEDIA_GET_FAVORITE_VIDEO, sendJO.toString());
			}else{
				NullPointerException e = new NullPointerException();
				e.printStackTrace();
				notSent(listener);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			notSent(listener);
		}
	}
	/**
	 * socialmedia - 즐겨찾기 미디어 추가
	 * @param listener : response
	 */
	public void addVideoFavorite(MediaAddVideoFavoriteInputData data, OnPeldaNorCallbackListener listener){
		try{
			// Conversion and the null check match the other methods: a JSONException or a null
			// value leads to notSent and nothing is emitted.
			JSONObject sendJO = new JSONObject(inputDataOnly(data.getData()));
			if(!hasNullValue(sendJO)){
				socketNotify.emit(ADD_VIDEO_FAVORITE, sendJO.toString());
				listenerSock.put(ADD_VIDEO_FAVORITE_RESULT, listener);
			}else{
				NullPointerException e = new NullPointerException();
				// As elsewhere, the NullPointerException here only prints a stack trace; the
				// caller learns of the refusal through notSent with its listener.
				e.printStackTrace();
				notSent(listener);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			notSent(listener);
		}
	}
}
