package com.peldanor.mediacosync;

import com.peldanor.media.inputdate.objects.MediaAddVideoFavoriteInputData;
import com.peldanor.media.inputdate.objects.MediaGetVideoFavoriteInputData;
import com.peldanor.media.inputdate.objects.MediaRemoveVideoFavoriteInputData;
import com.peldanor.media.inputdate.objects.PlayListCreateInputData;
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
import com.peldanor.media.tools.VideoObject;
import com.telmero.afinoslib.socket.object.JSONBodyInputData;

/**
 * This class include function that relate to social media playlists, comments
 * and favorites.
 *
 */
public class PeldanorSocialMediasManager {
	/**
	 * Holds the single shared manager; getInstance creates it lazily and clear resets it to null,
	 * so the next getInstance builds a fresh one with a fresh mediasFunction.
	 */
	private static PeldanorSocialMediasManager INSTANCE = null;
	/**
	 * Every request below is handed to this one helper object, so all calls made through the same
	 * manager share it.
	 */
	SocialMediasSocketFunctions mediasFunction = new SocialMediasSocketFunctions();

	private PeldanorSocialMediasManager() {
	}

	/**
	 * This function is used for getting {@link PeldanorSocialMediasManager}.
	 *
	 */
	public static PeldanorSocialMediasManager getInstance() {
		// The null check and the assignment are not synchronized, so two threads calling this at
		// the same time on a null INSTANCE can each build their own manager.
		if (INSTANCE == null)
			INSTANCE = new PeldanorSocialMediasManager();

		// Returns the same object on every call until clear runs.
		return INSTANCE;
	}

	/**
	 * This function is used for clearing {@link PeldanorSocialMediasManager}.
	 *
	 */
	public void clear() {
		// Only drops the static reference. A caller still holding the old manager can keep using
		// it, and it stays a separate object from the one the next getInstance returns.
		INSTANCE = null;
	}

	/**
	 * This function is used for moving a video from playlist to another
	 * playlist. Set parameters and get result after moving.
	 * 
	 * @param accessKey
	 *            is used for user identifying
	 * @param fromPlayListId
	 *            is the id of the playlist a video will be moved from
	 * @param socialMediaVideoId
	 *            is the id of the video, which is moved
	 * @param toPlayListId
	 *            is the id of the playlist, which a video will be moved to
	 * @param listener
	 *            {@link OnPeldanorEventListener} is used for getting result of
	 *            function
	 *
	 */
	public void moveMediaList(String accessKey, String fromPlayListId, String socialMediaVideoId, String toPlayListId,
			final OnPeldanorEventListener listener) {
		// Sent as-is, with no JSON body wrapper, so no action, id or object type goes with this
		// request.
		PlaylistMoveMediaListInputData data = new PlaylistMoveMediaListInputData();
		data.setAccessKey(accessKey);
		data.setFromPlayListId(fromPlayListId);
		data.setSocialMediaVideoId(socialMediaVideoId);
		data.setToPlayListId(toPlayListId);
		// The listener is passed straight through, and the result comes back through it, not as a
		// return value.
		mediasFunction.moveMediaList(data, listener);
	}

	/**
	 * This function is used for deleting a videio from given playlist. Set
	 * parameters and get result after deleting.
	 * 
	 * @param accessKey
	 *            is used for user identifying
	 * @param playListId
	 *            is the id of the playlist, which a video will be deleted from
	 * @param socialMediaVideoId
	 *            is the id of the video, which is deleted
	 * @param listener
	 *            {@link OnPeldanorEventListener} is used for getting result of
	 *            function
	 *
	 */
	public void deleteMediaList(String accessKey, String playListId, String socialMediaVideoId,
			OnPeldanorEventListener listener) {
		// Like moveMediaList, this is sent without a JSONBodyInputData wrapper and without a room
		// id.
		PlaylistDeleteMediaListInputData data = new PlaylistDeleteMediaListInputData();
		data.setAccessKey(accessKey);
		data.setPlayListId(playListId);
		data.setSocialMediaVideoId(socialMediaVideoId);
		mediasFunction.deleteMediaList(data, listener);
	}

	/**
	 * This function is used for adding a comment into given playlist and video.
	 * Set parameters and get result after adding.
	 * 
	 * @param accessKey
	 *            is used for user identifying
	 * @param playListId
	 *            is the id of the playlist, which a comment will be added into
	 * @param roomId
	 *            is the id of the room, in which a comment will be added
	 * @param addedById
	 *            is the id of user who adding a comment
	 * @param comment
	 *            is the content of comment
	 * @param socialMediaVideoId
	 *            is the id of video, which a comment will be added
	 * @param objectID
	 *            is used for user identifying
	 * @param objectType
	 *            is used for social identifying
	 * @param listener
	 *            {@link OnPeldanorEventListener} is used for getting result of
	 *            function
	 *
	 */
	public void addComment(String accessKey, String playListId, String roomId, String addedById, String comment,
			String socialMediaVideoId, String objectID, String objectType, OnPeldanorEventListener listener) {
		// The playlist fields are built first so that their getData output can be nested as the
		// body's data result below.
		PlaylistAddCommentInputData addComment = new PlaylistAddCommentInputData();
		addComment.setAccessKey(accessKey);
		addComment.setPlayListId(playListId);
		addComment.setRoomId(roomId);
		addComment.setAddedById(addedById);
		addComment.setComment(comment);
		addComment.setSocialMediaVideoId(socialMediaVideoId);

		JSONBodyInputData body = new JSONBodyInputData();
		// The action "300" is fixed here and in addVideo; the other body-wrapped calls in this
		// class set no action at all.
		body.setAction("300");
		// objectID and objectType go on the outer body, not inside the comment data.
		body.setId(objectID);
		body.setObjType(objectType);
		// getData is read after every setter has run, so any field set after this line would not
		// be included in the body.
		body.setDataResult(addComment.getData());

		mediasFunction.addComment(body, listener);
	}

	/**
	 * This function is used for adding a video into given playlist. Set
	 * parameters and get result after adding.
	 * 
	 * @param accessKey
	 *            is used for user identifying
	 * @param roomId
	 *            is the id of the room, in which a video will be added
	 * @param objectType
	 *            is used for social identifying
	 * @param objectID
	 *            is used for user identifying
	 * @param addedById
	 *            is the id of user who adding a video
	 * @param playListId
	 *            is the id of the playlist, which a video will be added to
	 * @param thumnailUrl
	 *            is the address of the thumbnail of a video
	 * @param videoId
	 *            is the id of the video, which is added
	 * @param videoName
	 *            is the name of the video, which is added
	 * @param videoUrl
	 *            is the url of the video, which is added
	 * @param socialMediaType
	 *            is the id of social media, which a video belongs to
	 * @param listener
	 *            {@link OnPeldanorEventListener} is used for getting result of
	 *            function
	 *
	 */
	public void addVideo(String accessKey, String roomId, String objectType, String objectID, String addedById,
			String playListId, String thumnailUrl, String videoId, String videoName, String videoUrl,
			int socialMediaType, OnPeldanorEventListener listener) {
		// Same shape as addComment: the video data is nested inside a body that carries objectID,
		// objectType and action "300".
		PlaylistAddVideoInputData addVideo = new PlaylistAddVideoInputData();
		addVideo.setAccessKey(accessKey);
		addVideo.setAddedById(addedById);
		addVideo.setRoomId(roomId);
		addVideo.setPlayListId(playListId);
		addVideo.setThumnailUrl(thumnailUrl);
		addVideo.setVideoId(videoId);
		addVideo.setVideoName(videoName);
		addVideo.setVideoUrl(videoUrl);
		// socialMediaType is passed as an int here, while createPlaylist and getPlaylists turn it
		// into a string.
		addVideo.setSocialMediaType(socialMediaType);

		JSONBodyInputData body = new JSONBodyInputData();
		body.setId(objectID);
		body.setAction("300");
		body.setDataResult(addVideo.getData());
		// Setting the object type after the data result does not change anything, because each
		// setter fills in a separate field of the body.
		body.setObjType(objectType);

		mediasFunction.addVideo(body, listener);
	}

	/**
	 * This function is used for changing the name of a given playlist. Set
	 * parameters and get result after changing.
	 * 
	 * @param accessKey
	 *            is used for user identifying
	 * @param roomId
	 *            is the id of room in which playlist will be get
	 * @param objectType
	 *            is used for social identifying
	 * @param objectID
	 *            is used for user identifying
	 * @param newPlayListname
	 *            is the new name of playlist
	 * @param playListId
	 *            is the id of the playlist, which have name being changed
	 * @param listener
	 *            {@link OnPeldanorEventListener} is used for getting result of
	 *            function
	 *
	 */
	public void changeName(String accessKey, String roomId, String objectType, String objectID, String newPlayListname,
			String playListId, OnPeldanorEventListener listener) {
		// Unlike addComment and addVideo, this body gets no action, so the action field keeps
		// whatever JSONBodyInputData starts with.
		PlaylistChangeNameInputData changeName = new PlaylistChangeNameInputData();
		changeName.setAccessKey(accessKey);
		changeName.setRoomId(roomId);
		changeName.setNewPlayListname(newPlayListname);
		changeName.setPlayListId(playListId);

		JSONBodyInputData body = new JSONBodyInputData();
		body.setId(objectID);
		// The data result must be taken after the name and id setters, or the body would carry
		// stale or empty values.
		body.setDataResult(changeName.getData());
		body.setObjType(objectType);

		mediasFunction.changeName(body, listener);
	}

	/**
	 * This function is used for changing permission of given a playlist. Set
	 * parameters and get result after changing.
	 * 
	 * @param accessKey
	 *            is used for user identifying
	 * @param isShare
	 *            is the new permission of the playlist, which is shared or not
	 * @param playListId
	 *            is the id of the playlist
	 * @param listener
	 *            {@link OnPeldanorEventListener} is used for getting result of
	 *            function
	 *
	 */
	public void changePermission(String accessKey, String isShare, String playListId,
			final OnPeldanorEventListener listener) {
		// isShare is taken as a string and sent unchanged. createPlaylist takes a boolean and maps
		// it to "1" or "0" instead.
		PlaylistChangePermissionInputData changePermission = new PlaylistChangePermissionInputData();
		changePermission.setAccessKey(accessKey);
		changePermission.setIsShare(isShare);
		changePermission.setPlayListId(playListId);

		mediasFunction.changePermission(changePermission, listener);
	}

	/**
	 * This function is used for creating a new playlist . Set parameters and
	 * get result after creating.
	 * 
	 * @param accessKey
	 *            is used for user identifying
	 * @param objectType
	 *            is used for social identifying
	 * @param objectId
	 *            is used for user identifying
	 * @param isShare
	 *            is the permission of the playlist, which is shared or not
	 * @param playListName
	 *            is the name of the playlist, which will be created
	 * @param playListOwnerId
	 *            is the id of the owner of the playlist, which will be created
	 * @param roomId
	 *            is the id of the room, in which the playlist will be created
	 * @param socialMediaType
	 *            is the social type of the playlist
	 * @param listener
	 *            {@link OnPeldanorEventListener} is used for getting result of
	 *            function
	 *
	 */
	public void createPlaylist(String accessKey, String objectType, String objectId, boolean isShare,
			String playListName, String playListOwnerId, String roomId, int socialMediaType,
			OnPeldanorEventListener listener) {
		PlayListCreateInputData create = new PlayListCreateInputData();
		create.setAccessKey(accessKey);
		// The flag is sent as text: true becomes "1" and false becomes "0".
		create.setIsShare(isShare ? "1" : "0");
		create.setPlayListName(playListName);
		create.setPlayListOwnerId(playListOwnerId);
		create.setRoomId(roomId);
		// The int becomes its decimal text, for example 2 becomes "2".
		create.setSocialMediaType(socialMediaType + "");

		// The body carries no action, the same as changeName.
		JSONBodyInputData bodyData = new JSONBodyInputData();
		bodyData.setId(objectId);
		bodyData.setObjType(objectType);
		bodyData.setDataResult(create.getData());
		mediasFunction.createPlaylist(bodyData, listener);
	}

	/**
	 * This function is used for deleting a comment from given playlist . Set
	 * parameters and get result after deleting.
	 * 
	 * @param accessKey
	 *            is used for user identifying
	 * @param playListId
	 *            is the id of the playlist, which a comment will be deleted
	 *            from
	 * @param socialMediaVideoId
	 *            is the id of the video, which a comment will be deleted from
	 * @param roomId
	 *            is the id of the room, in which a comment will be deleted
	 * @param commentId
	 *            is the id of the comment, which will be deleted
	 * @param listener
	 *            {@link OnPeldanorEventListener} is used for getting result of
	 *            function
	 *
	 */
	public void deleteComment(String accessKey, String playListId, String socialMediaVideoId, String roomId,
			String commentId, OnPeldanorEventListener listener) {
		// Sent without a body wrapper. Both the room id and the comment id go inside the data
		// object.
		PlaylistDeleteCommentInputData deleteComment = new PlaylistDeleteCommentInputData();
		deleteComment.setAccessKey(accessKey);
		deleteComment.setPlayListId(playListId);
		deleteComment.setSocialMediaVideoId(socialMediaVideoId);
		deleteComment.setCommentId(commentId);
		deleteComment.setRoomId(roomId);

		mediasFunction.deleteComment(deleteComment, listener);
	}

	/**
	 * This function is used for deleting a given playlist . Set parameters and
	 * get result after deleting.
	 * 
	 * @param accessKey
	 *            is used for user identifying
	 * @param objectType
	 *            is used for social identifying
	 * @param objectId
	 *            is used for user identifying
	 * @param roomId
	 *            is the id of the room, in which the playlist will be deleted
	 * @param socialMediaType
	 *            is the social type of the playlist (not sent)
	 * @param playListId
	 *            is the id of the playlist, which will be deleted
	 * @param listener
	 *            {@link OnPeldanorEventListener} is used for getting result of
	 *            function
	 *
	 */
	public void deletePlaylist(String accessKey, String objectType, String objectId, String roomId, int socialMediaType,
			String playListId, OnPeldanorEventListener listener) {
		// socialMediaType is accepted but never put into the request, so changing it has no effect
		// on what is sent.
		PlaylistDeleteInputData deletePlaylist = new PlaylistDeleteInputData();
		deletePlaylist.setAccessKey(accessKey);
		deletePlaylist.setRoomId(roomId);
		deletePlaylist.setPlayListId(playListId);

		// Same wrapping as createPlaylist: the object id and type go on the outer body and there
		// is no action.
		JSONBodyInputData bodyData = new JSONBodyInputData();
		bodyData.setId(objectId);
		bodyData.setObjType(objectType);
		bodyData.setDataResult(deletePlaylist.getData());
		mediasFunction.deletePlaylist(bodyData, listener);
	}

	/**
	 * This function is used for deleting a video from given playlist . Set
	 * parameters and get result after deleting.
	 * 
	 * @param accessKey
	 *            is used for user identifying
	 * @param roomId
	 *            is the id of the room, which a video will be deleted
	 * @param objectType
	 *            is used for social identifying
	 * @param objectId
	 *            is used for user identifying
	 * @param playListId
	 *            is the id of the playlist, which a video will be deleted
	 * @param socialMediaVideoId
	 *            is the id of the video, which will be deleted
	 * @param listener
	 *            {@link OnPeldanorEventListener} is used for getting result of
	 *            function
	 *
	 */
	public void deleteVideo(String accessKey, String roomId, String objectType, String objectId, String playListId,
			String socialMediaVideoId, OnPeldanorEventListener listener) {
		// The room id goes inside the data, and the object id and type go on the outer body.
		PlaylistDeleteVideoInputData deleteVideo = new PlaylistDeleteVideoInputData();
		deleteVideo.setAccessKey(accessKey);
		deleteVideo.setRoomId(roomId);
		deleteVideo.setPlayListId(playListId);
		deleteVideo.setSocialMediaVideoId(socialMediaVideoId);

		JSONBodyInputData bodyData = new JSONBodyInputData();
		bodyData.setId(objectId);
		bodyData.setObjType(objectType);
		bodyData.setDataResult(deleteVideo.getData());
		mediasFunction.deleteVideo(bodyData, listener);
	}

	/**
	 * This function is used for getting comments of given video . Set
	 * parameters and get result after getting.
	 * 
	 * @param accessKey
	 *            is used for user identifying
	 * @param limit
	 *            is limit number of result returned back
	 * @param offset
	 *            is beginning number in list of result
	 * @param socialMediavideoId
	 *            is the id of the video, which comments will be get
	 * @param listener
	 *            {@link OnPeldanorEventListener} is used for getting result of
	 *            function
	 *
	 */
	public void getComment(String accessKey, int limit, int offset, String socialMediavideoId,
			OnPeldanorEventListener listener) {
		PlaylistGetCommentInputData getComment = new PlaylistGetCommentInputData();
		getComment.setAccessKey(accessKey);
		// limit and offset are sent as decimal strings with no range check, so a negative or zero
		// value is passed through unchanged. For example, 20 becomes "20".
		getComment.setLimit(limit + "");
		getComment.setOffset(offset + "");
		getComment.setSocialMediavideoId(socialMediavideoId);
		mediasFunction.getComment(getComment, listener);
	}

	/**
	 * This function is used for getting playlists of a room . Set parameters
	 * and get result after getting.
	 * 
	 * @param accessKey
	 *            is used for user identifying
	 * @param objectType
	 *            is used for social identifying
	 * @param objectId
	 *            is used for user identifying
	 * @param limit
	 *            is limit number of result returned back
	 * @param offset
	 *            is beginning number in list of result
	 * @param roomId
	 *            is the id of room in which playlist will be get
	 * @param socialMediaType
	 *            is the social media type of playlist
	 * @param listener
	 *            {@link OnPeldanorEventListener} is used for getting result of
	 *            function
	 *
	 */
	public void getPlaylists(String accessKey, String objectType, String objectId, int limit, int offset, String roomId,
			int socialMediaType, OnPeldanorEventListener listener) {
		// limit, offset and socialMediaType are all turned into strings. For example, limit 10 and
		// offset 0 become "10" and "0".
		PlaylistGetListInputData getPlaylist = new PlaylistGetListInputData();
		getPlaylist.setAccessKey(accessKey);
		getPlaylist.setLimit(limit + "");
		getPlaylist.setOffset(offset + "");
		getPlaylist.setRoomId(roomId);
		getPlaylist.setSocialMediaType(socialMediaType + "");

		JSONBodyInputData body = new JSONBodyInputData();
		body.setId(objectId);
		body.setObjType(objectType);
		body.setDataResult(getPlaylist.getData());
		mediasFunction.getPlaylists(body, listener);
	}

	/**
	 * This function is used for getting videos of given playlist. Set
	 * parameters and get result after getting.
	 * 
	 * @param accessKey
	 *            is used for user identifying
	 * @param playListId
	 *            is the id of the playlist, which videos will be get
	 * @param limit
	 *            is limit number of result returned back
	 * @param offset
	 *            is beginning number in list of result
	 * @param listener
	 *            {@link OnPeldanorEventListener} is used for getting result of
	 *            function
	 *
	 */
	public void getVideos(String accessKey, String playListId, int limit, int offset,
			final OnPeldanorEventListener listener) {
		// Sent without a body wrapper, with limit and offset turned into strings.
		PlaylistGetVideoInputData getVideo = new PlaylistGetVideoInputData();
		getVideo.setAccessKey(accessKey);
		getVideo.setPlayListId(playListId);
		getVideo.setLimit(limit + "");
		getVideo.setOffset(offset + "");

		mediasFunction.getVideos(getVideo, listener);
	}

	/**
	 * This function is used for searching video from Vimeo . Set parameters and
	 * get result after getting.
	 * 
	 * @param accessKey
	 *            is used for user identifying
	 * @param page
	 *            is the number of page in a playlist
	 * @param perPage
	 *            is the numer of video in a page
	 * @param text
	 *            is keyword of the name of a video, which will be searched
	 * @param listener
	 *            {@link OnPeldanorEventListener} is used for getting result of
	 *            function
	 *
	 */
	public void searchVideoVimeo(String accessKey, String page, String perPage, String text,
			final OnPeldanorEventListener listener) {
		// page and perPage are already strings and are passed on without any parsing or check.
		VimeoSearchVideoInputData vimeoSearchVideo = new VimeoSearchVideoInputData();
		vimeoSearchVideo.setAccessKey(accessKey);
		vimeoSearchVideo.setPage(page);
		vimeoSearchVideo.setPerPage(perPage);
		vimeoSearchVideo.setText(text);
		mediasFunction.searchVideoVimeo(vimeoSearchVideo, listener);
	}

	/**
	 * This function is used for updating new comment for given video . Set
	 * parameters and get result after updating.
	 * 
	 * @param accessKey
	 *            is used for user identifying
	 * @param roomId
	 *            is the id of the room, in which a comment will be updated
	 * @param playListId
	 *            is the id of the playlist, which a comment will be updated
	 * @param commentId
	 *            is the id of the comment, which will be updated
	 * @param comment
	 *            is new content of the comment
	 * @param socialMediaVideoId
	 *            is the id of video, which a comment will be updated
	 * @param listener
	 *            {@link OnPeldanorEventListener} is used for getting result of
	 *            function
	 *
	 */
	public void updateComment(String accessKey, String roomId, String playListId, String commentId, String comment,
			String socialMediaVideoId, OnPeldanorEventListener listener) {
		// Sent without a body wrapper. Every identifier goes inside the data object.
		PlaylistUpdateCommentInputData updateComment = new PlaylistUpdateCommentInputData();
		updateComment.setAccessKey(accessKey);
		updateComment.setRoomId(roomId);
		updateComment.setPlayListId(playListId);
		updateComment.setCommentId(commentId);
		updateComment.setComment(comment);
		updateComment.setSocialMediaVideoId(socialMediaVideoId);
		mediasFunction.updateComment(updateComment, listener);
	}

	/**
	 * This function is used for updating a video view count. Set parameters and
	 * get result after getting.
	 * 
	 * @param accessKey
	 *            is used for user identifying
	 * @param socialMediaVideoId
	 *            is the id of the video, which a view count will be updated
	 * @param listener
	 *            {@link OnPeldanorEventListener} is used for getting result of
	 *            function
	 *
	 */
	public void updateViewcount(String accessKey, String socialMediaVideoId, final OnPeldanorEventListener listener) {
		// Only the access key and the video id are sent.
		PlaylistUpdateViewCountInputData updateViewCount = new PlaylistUpdateViewCountInputData();
		updateViewCount.setAccessKey(accessKey);
		updateViewCount.setSocialMediaVideoId(socialMediaVideoId);
		mediasFunction.updateViewCount(updateViewCount, listener);
	}

	/**
	 * This function is used for removing a video from favorite list . Set
	 * parameters and get result after removing.
	 * 
	 * @param accessKey
	 *            is used for user identifying
	 * @param socialMediaType
	 *            is the type of social
	 * @param videoId
	 *            is the id of the video, which will be removed from favorite
	 * @param socialMediaVideoId
	 *            is the id of the social media video
	 * @param listener
	 *            {@link OnPeldanorEventListener} is used for getting result of
	 *            function
	 * 
	 */
	public void removeVideoFavorite(String accessKey, String socialMediaType, String videoId, String socialMediaVideoId,
			OnPeldanorEventListener listener) {
		// Every field is a string taken from the caller, including socialMediaType.
		MediaRemoveVideoFavoriteInputData data = new MediaRemoveVideoFavoriteInputData();
		data.setAccessKey(accessKey);
		data.setSocialMediaVideoId(socialMediaVideoId);
		data.setSocialMediaType(socialMediaType);
		data.setVideoId(videoId);
		mediasFunction.removeVideoFavorite(data, listener);
	}

	/**
	 * This function is used for getting the videos of the favorite list . Set
	 * parameters and get result after getting.
	 * 
	 * @param accessKey
	 *            is used for user identifying
	 * @param socialMediaType
	 *            is the type of social
	 * @param listener
	 *            {@link OnPeldanorEventListener} is used for getting result of
	 *            function
	 * 
	 */
	public void getVideoFavorite(String accessKey, String socialMediaType, OnPeldanorEventListener listener) {
		// Filtered only by socialMediaType. This call has no paging parameters.
		MediaGetVideoFavoriteInputData data = new MediaGetVideoFavoriteInputData();
		data.setAccessKey(accessKey);
		data.setSocialMediaType(socialMediaType);
		mediasFunction.getFavoriteVideo(data, listener);
	}

	/**
	 * This function is used for adding a video into favorite list . Set
	 * parameters and get result after adding.
	 * 
	 * @param accessKey
	 *            is used for user identifying
	 * @param socialMediaType
	 *            is the type of social
	 * @param video
	 *            is added video
	 * @param listener
	 *            {@link OnPeldanorEventListener} is used for getting result of
	 *            function
	 * 
	 */
	public void addVideoFavorite(String accessKey, String socialMediaType, VideoObject video,
			OnPeldanorEventListener listener) {
		// video must not be null: its getters are called directly, so a null video throws before
		// anything is sent.
		MediaAddVideoFavoriteInputData data = new MediaAddVideoFavoriteInputData();
		data.setVideoName(video.getTitle());
		data.setVideoId(video.getId());
		// The thumbnail comes from getImageUrl_MEDIEM, the same getter loadVideo uses.
		data.setThumnailUrl(video.getImageUrl_MEDIEM());
		data.setSocialMediaType(socialMediaType);
		data.setAccessKey(accessKey);
		mediasFunction.addVideoFavorite(data, listener);
	}
}
