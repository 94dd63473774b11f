package com.peldanor.mediacosync;

import android.app.Activity;

import com.peldanor.media.tools.PlayListObject;
import com.peldanor.media.tools.VideoObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Playlist operations for one object id and type. Results of remote changes arrive through
 * onBroadcastEvent with one of the five event codes, and most requests also carry roomID, so set
 * it first.
 */
public abstract class PeldanorPlayList {
	public static final int DELETE_EVENT = 1;
	public static final int RENAME_EVENT = 2;
	public static final int CREATE_EVENT = 3;
	public static final int ADD_VIDEO_EVENT =4;
	public static final int DELETE_VIDEO_EVENT = 5;
	private String userId;
	private int limitPlayListNum = 0;
	private int offsetPlayListNum = 0;
	private String accessKey;
	private SocialMediaAction socialMediaAction;
	private int socialMediaType;
	private String objectId;
	private String roomID;
	private String objectType;
	private MainAppsSocialMediaAction mainAppsSocialMediaAction;
	private PeldanorSocialMediasManager playlistManager = PeldanorSocialMediasManager
			.getInstance();
	private final String DELETE_KEY = "REMOVE_PLAYLIST";
	private final String RENAME_KEY = "RENAME_PLAYLIST";
	private final String CREATE_KEY = "ADD_PLAYLIST";
	private final String ADD_VIDEO_KEY = "ADD_VIDEO_TO_PLAYLIST";
	private final String DELETE_VIDEO_KEY = "DELETE_VIDEO_IN_PLAYLIST";
	private MediaListener Delete;
	private MediaListener Rename;
	private MediaListener AddNew;
	private MediaListener AddVideo;
	private MediaListener deleteVideo;

	/**
	 * This method is to receive the result for all send operation
	 * 
	 * @param e
	 *            : the event enum describe the event :
	 *            {@link PeldanorPlayList#CREATE_EVENT} ,
	 *            {@link PeldanorPlayList#DELETE_EVENT},
	 *            {@link PeldanorPlayList#RENAME_EVENT} ,
	 *            {@link PeldanorPlayList#ADD_VIDEO_EVENT} ,
	 *            {@link PeldanorPlayList#DELETE_VIDEO_EVENT}
	 */
	public abstract void onBroadcastEvent(int e, JSONObject headerObject, JSONObject lookupObject, JSONObject sessionObject,
			JSONArray resultObject, JSONObject errorObject);

	/**
	 * To add the broadcast listener for this object
	 * 
	 * @param act
	 *            : activity that is use this class
	 * @param accessKey
	 *            : the access key
	 * @param objType
	 *            : the type of the object
	 * @param userId
	 *            : the user that used
	 * @param objectId
	 *            : the id of object that you want to add this listener to its
	 *            event
	 * @param socialMediaType
	 *            : the social media type
	 */
	public PeldanorPlayList(final Activity act, final String accessKey,
			final String objType, final String userId, final String objectId,
			int socialMediaType) {
		MediaListener.Listener onRemove = new MediaListener.Listener() {
			
			@Override
			public void onEvent(JSONObject headerObject, JSONObject lookupObject, JSONObject sessionObject,
    				JSONArray resultObject, JSONObject errorObject) {
				onBroadcastEvent(keyToEvent(DELETE_KEY), headerObject, lookupObject,
						sessionObject, resultObject, errorObject);
			}
		};
		Delete = new MediaListener(DELETE_KEY, onRemove);
		MediaListener.Listener onRename = new MediaListener.Listener() {
			
			@Override
			public void onEvent(JSONObject headerObject, JSONObject lookupObject, JSONObject sessionObject,
    				JSONArray resultObject, JSONObject errorObject) {
				onBroadcastEvent(keyToEvent(RENAME_KEY), headerObject, lookupObject,
						sessionObject, resultObject, errorObject);
			}
		};
		Rename = new MediaListener(RENAME_KEY, onRename);
		MediaListener.Listener onAddNew = new MediaListener.Listener() {
			
			@Override
			public void onEvent(JSONObject headerObject, JSONObject lookupObject, JSONObject sessionObject,
    				JSONArray resultObject, JSONObject errorObject) {
				onBroadcastEvent(keyToEvent(CREATE_KEY), headerObject, lookupObject,
						sessionObject, resultObject, errorObject);
			}
		};
		AddNew = new MediaListener(CREATE_KEY, onAddNew);
		MediaListener.Listener onAddVideo = new MediaListener.Listener() {
			
			@Override
			public void onEvent(JSONObject headerObject, JSONObject lookupObject, JSONObject sessionObject,
    				JSONArray resultObject, JSONObject errorObject) {
				onBroadcastEvent(keyToEvent(ADD_VIDEO_KEY), headerObject, lookupObject,
						sessionObject, resultObject, errorObject);

			}
		};
		AddVideo = new MediaListener(ADD_VIDEO_KEY, onAddVideo);
		MediaListener.Listener onDeleteVideo = new MediaListener.Listener() {
			
			@Override
			public void onEvent(JSONObject headerObject, JSONObject lookupObject, JSONObject sessionObject,
    				JSONArray resultObject, JSONObject errorObject) {
				onBroadcastEvent(keyToEvent(DELETE_VIDEO_KEY), headerObject, lookupObject,
						sessionObject, resultObject, errorObject);

			}
		};
		deleteVideo = new MediaListener(DELETE_VIDEO_KEY, onDeleteVideo);
		this.userId = userId;
		this.accessKey = accessKey;
		this.socialMediaType = socialMediaType;
		this.objectId = objectId;
		this.objectType = objType;
		// Unlike PeldanorComment, this action is keyed by objectId and objType, not by userId.
		socialMediaAction = new SocialMediaAction(objectId, objType);
		mainAppsSocialMediaAction = MainAppsSocialMediaAction.getInstance(act);
		mainAppsSocialMediaAction.addMediaListener(socialMediaAction);
		socialMediaAction.addMediaListener(Delete);
		socialMediaAction.addMediaListener(Rename);
		socialMediaAction.addMediaListener(AddNew);
		socialMediaAction.addMediaListener(AddVideo);
		socialMediaAction.addMediaListener(deleteVideo);
	}

	/**
	 * Set RoomID To complete the Function Process properly
	 * 
	 * @param id
	 *            the new room id
	 */
	public void setRoomId(String id){
		roomID = id;
	}
	
	/**
	 * Returns -1 for any key other than the five playlist keys.
	 */
	private int keyToEvent(String key) {
		if (DELETE_KEY.equals(key))
			return DELETE_EVENT;
		if (RENAME_KEY.equals(key))
			return RENAME_EVENT;
		if (CREATE_KEY.equals(key))
			return CREATE_EVENT;
		if (ADD_VIDEO_KEY.equals(key))
			return ADD_VIDEO_EVENT;
		if (DELETE_VIDEO_KEY.equals(key))
			return DELETE_VIDEO_EVENT;
		return -1;
	}

	/**
	 * This method is use to load the user play list.
	 * @param limitPlayListNum
	 *            this is the number of loading items
	 * @param offsetPlayListNum
	 *            this will start the loading from
	 * @param onLoadPlayListEvent
	 *            A delegate to get the loaded list
	 */
	public void loadPlayList(int limitPlayListNum, int offsetPlayListNum,
			OnPeldanorEventListener onLoadPlayListEvent) {
		// The page is recorded before the request, so loadMorePlayList and refreshList build on
		// the last requested page.
		setLimitPlayListNum(limitPlayListNum);
		setOffsetPlayListNum(offsetPlayListNum);
		playlistManager
				.getPlaylists(accessKey, objectType, objectId, limitPlayListNum,
						offsetPlayListNum, roomID, socialMediaType, onLoadPlayListEvent);
	}

	/**
	 * This method is use to load more play list information.
	 * @param onLoadPlayListEvent : delegate to get the result.
	 */
	public void loadMorePlayList(OnPeldanorEventListener onLoadPlayListEvent) {
		// Advances by one page. With limit 20 and offset 0, calls give offsets 20, 40 and so on. A
		// limit of 0 never advances.
		offsetPlayListNum += limitPlayListNum;
		loadPlayList(limitPlayListNum, offsetPlayListNum, onLoadPlayListEvent);
	}
	/**
	 * This method is use to refresh the list of play list
	 * 
	 * @param onRefreshPlayListEvent
	 *            : delegate to get the result.
	 */
	public void refreshList(OnPeldanorEventListener onRefreshPlayListEvent) {
		// Reloads the same page without changing the offset, so earlier pages are not fetched
		// again.
		loadPlayList(limitPlayListNum, offsetPlayListNum,
				onRefreshPlayListEvent);

	}

	/**
	 * This method is use to create a new play list
	 * 
	 * @param playListName
	 *            this is the name that will be added for the new play list
	 * @param playListEventListener
	 *            this will be returned in the callback
	 */
	public void createPlayList(String playListName,
			OnPeldanorEventListener playListEventListener) {
		// The boolean is always true for playlists created here.
		playlistManager.createPlaylist(accessKey, objectType, objectId, true,
				playListName, userId, roomID,socialMediaType, playListEventListener);
	}
	
	/**
	 * This method is use to delete the play list with playlid
	 * @param playListId
	 *            this will be add to delete list from server
	 * @param playListEventListener
	 *            this will be returned in the callback
	 */
	public void deletePlayList(String playListId,
			OnPeldanorEventListener playListEventListener) {
		playlistManager.deletePlaylist(accessKey, objectType, objectId, roomID,
				socialMediaType, playListId, playListEventListener);
	}
	/**
	 * This method is use to rename this play list 
	 * @param playListId
	 *            this is the playListId that will be renamed with newPlayListname
	 * @param newPlayListname
	 *            this will be add to playListId to rename operation
	 * @param playListListener
	 *            this will be returned in the callback
	 */

	public void renamePlayList(String playListId, String newPlayListname,
			OnPeldanorEventListener playListListener) {
		playlistManager.changeName(accessKey, roomID, objectType, objectId,
				newPlayListname, playListId, playListListener);
	}
	/**
	 * This method is used to change play list permission to be public or private. 
	 * @param isShare true playList will be publish else will be not not publish
	 * @param playListId : ID of the player list
	 * @param onPlayListEvent : delegate to get the result.
	 */
	public void setPlayListPermission(boolean isShare, String playListId,
			OnPeldanorEventListener onPlayListEvent) {
		int Share;
		// The server takes the share flag as the string "1" or "0", and initPlayListArray reads
		// IsShare back the same way.
		if(isShare) Share = 1; else Share = 0;
		playlistManager.changePermission(accessKey, Share+"", playListId, onPlayListEvent);
		
	}

	/**
	 * This method is use to add video to play list with playListId
	 * @param video : video object that contains all information about the video
	 * @param playListId : ID of the player list
	 * @param playListEventListener : delegate to get the result.
	 */
	public void addVideoToPlayList(VideoObject video, String playListId,
			OnPeldanorEventListener playListEventListener) {
		// An empty URL is always sent. The video is identified by its id and thumbnail.
		String videoUrl = "";
		playlistManager.addVideo(accessKey, roomID, objectType, objectId,
				userId, playListId, video.getImageUrl_MEDIEM(), video.getId(), 
				video.getTitle(), videoUrl , socialMediaType, playListEventListener);
	}

	/**
	 * This method is use to remove video from play list with playListId
	 * @param video : video object that contains all information about the video
	 * @param playListEventListener : delegate to get the result.
	 */
	public void removeVideoFromPlaylist(VideoObject video,
			 OnPeldanorEventListener playListEventListener) {
		playlistManager.deleteVideo(accessKey, roomID, objectType, objectId,
				video.getPlayListId(), video.getSocialMediaId(),
				playListEventListener);
		
	}

	/**
	 * This method is use to convert JsonArray to playListArray
	 * 
	 * @param result
	 *            : this JsonArray will be converted to 
	 * @return playListArray of playList object
	 */
	public ArrayList<PlayListObject> initPlayListArray(JSONArray result) {
		ArrayList<PlayListObject> playListArray = new ArrayList<PlayListObject>();
		if (result == null)
			return playListArray;
		for (int count = 0; count < result.length(); count++) {
			try {
				JSONObject tmp = result.getJSONObject(count);
				PlayListObject tmpPL = new PlayListObject(
						tmp.getString("PlaylistName"));

				tmpPL.setCreatedByUserName(tmp.getString("CreatedBy"));
				tmpPL.setCreatedDate(tmp.getString("CreatedDate"));
				tmpPL.setPlaylistID(tmp.getString("PlaylistID"));
				tmpPL.setCreatedByUserId(tmp.getString("CreatedByID"));
				
				// Only the exact string "1" counts as shared.
				tmpPL.setIsShare(tmp.getString("IsShare").equals("1"));
				// A non-numeric VideoCount throws NumberFormatException. That is not a
				// JSONException, so it is not caught here and ends the whole conversion.
				int videoNum = Integer.parseInt(tmp.getString("VideoCount"));
				tmpPL.setVideoCount(videoNum);
				// only shared play lists and the user's own play lists are kept
				if (tmpPL.isIsShare()){
					playListArray.add(tmpPL);
					continue;
				}
				// A private playlist is kept only if its creator id matches the userId given at
				// construction.
				if (tmpPL.getCreatedByUserId().equals(userId))
					playListArray.add(tmpPL);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return playListArray;
	}

	public int getLimitPlayListNum() {
		return limitPlayListNum;
	}

	public int getOffsetPlayListNum() {
		return offsetPlayListNum;
	}

	public void setLimitPlayListNum(int limitPlayListNum) {
		this.limitPlayListNum = limitPlayListNum;
	}

	public void setOffsetPlayListNum(int offsetPlayListNum) {
		this.offsetPlayListNum = offsetPlayListNum;
	}

	/**
	 * @return the socialMediaType
	 */
	public int getSocialMediaType() {
		return socialMediaType;
	}

	/**
	 * @param socialMediaType the socialMediaType to set
	 */
	public void setSocialMediaType(int socialMediaType) {
		this.socialMediaType = socialMediaType;
	}

}
