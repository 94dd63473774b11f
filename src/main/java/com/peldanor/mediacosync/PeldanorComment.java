package com.peldanor.mediacosync;

import android.app.Activity;

import com.peldanor.media.tools.CommentObject;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Comment operations for one user and partner code. Results arrive through onBroadcastEvent, and
 * requests go through the shared PeldanorSocialMediasManager instance using the access key given at
 * construction.
 */
public abstract class PeldanorComment {
	public static final int POST_COMMENT_EVENT = 1;
	public static final int UPDATE_COMMENT_EVENT = 2;
	public static final int DELETE_COMMENT_EVENT = 3;
	private final String POST_COMMENT_KEY = "COMMENT_VIDEO";
	private final String UPDATE_COMMENT_KEY = "UPDATE_COMMENT_VIDEO";
	private final String DELETE_COMMENT_KEY = "DELETE_COMMENT_VIDEO";
	private SocialMediaAction mediaAction;
	private MainAppsSocialMediaAction mainAppsSocialMediaAction;
	private MediaListener OnAddcomment;
	private MediaListener OnUpdateComment;
	private MediaListener OnDeleteComment;
	private PeldanorSocialMediasManager socialPlayListManager = PeldanorSocialMediasManager
			.getInstance();
	private String accessKey;
	private int limit = 0;
	private int offset = 0;

	/**
	 * this method is use to receive the result of all the send comment
	 * operation
	 * 
	 * @param e
	 *            : the event code : {@link PeldanorComment#POST_COMMENT_EVENT},
	 *            {@link PeldanorComment#UPDATE_COMMENT_EVENT},
	 *            {@link PeldanorComment#DELETE_COMMENT_EVENT}
	 */
	public abstract void onBroadcastEvent(int e, JSONObject headers, 
			 JSONObject lookupObject, JSONObject data, JSONArray result,
			JSONObject errorObject);

	/**
	 * Instantiates a new peldanor comment.
	 * 
	 * @param act
	 *            the act
	 * @param accessKey
	 *            the access key
	 * @param userId
	 *            the object id
	 * @param socialMediaId_partenerCode
	 *            the object type
	 */
	public PeldanorComment(final Activity act, final String accessKey,
			final String userId, final String socialMediaId_partenerCode) {
		// Each listener captures its own key and turns it into an event code, so a broadcast
		// tagged with that key reaches onBroadcastEvent as POST, UPDATE or DELETE.
		MediaListener.Listener postListener = new MediaListener.Listener() {
			
			@Override
			public void onEvent(JSONObject headerObject, JSONObject lookupObject, JSONObject sessionObject,
    				JSONArray resultObject, JSONObject errorObject) {
				onBroadcastEvent(keyToEvent(POST_COMMENT_KEY), headerObject, lookupObject,
						sessionObject, resultObject, errorObject);
			}
		};
		OnAddcomment = new MediaListener(POST_COMMENT_KEY, postListener);
		MediaListener.Listener updateListener = new MediaListener.Listener() {
			
			@Override
			public void onEvent(JSONObject headerObject, JSONObject lookupObject, JSONObject sessionObject,
    				JSONArray resultObject, JSONObject errorObject) {
				onBroadcastEvent(keyToEvent(UPDATE_COMMENT_KEY), headerObject, lookupObject,
						sessionObject, resultObject, errorObject);
			}
		};
		OnUpdateComment = new MediaListener(UPDATE_COMMENT_KEY,
				updateListener);
		MediaListener.Listener deleteListener = new MediaListener.Listener() {
			
			@Override
			public void onEvent(JSONObject headerObject, JSONObject lookupObject, JSONObject sessionObject,
    				JSONArray resultObject, JSONObject errorObject) {
				onBroadcastEvent(keyToEvent(DELETE_COMMENT_KEY), headerObject, lookupObject,
						sessionObject, resultObject, errorObject);
			}
		};
		OnDeleteComment = new MediaListener(DELETE_COMMENT_KEY,
				deleteListener);
		this.accessKey = accessKey;

		// This SocialMediaAction is registered with the shared MainAppsSocialMediaAction, and the
		// three comment listeners are attached to it afterwards. Nothing in this class removes it
		// again.
		mediaAction = new SocialMediaAction(userId, socialMediaId_partenerCode);
		mainAppsSocialMediaAction = MainAppsSocialMediaAction.getInstance(act);
		mainAppsSocialMediaAction.addMediaListener(mediaAction);

		mediaAction.addMediaListener(OnAddcomment);
		mediaAction.addMediaListener(OnUpdateComment);
		mediaAction.addMediaListener(OnDeleteComment);

	}

	/**
	 * Maps a listener key to its public event code. An unknown key gives -1, which subclasses
	 * should treat as no known event.
	 */
	private int keyToEvent(String key) {
		
		if (POST_COMMENT_KEY.equals(key))
			return POST_COMMENT_EVENT;
		if (UPDATE_COMMENT_KEY.equals(key))
			return UPDATE_COMMENT_EVENT;
		if (DELETE_COMMENT_KEY.equals(key))
			return DELETE_COMMENT_EVENT;
		return -1;
	}

	/**
	 *  this method is use to add a new comment.
	 * @param cmt : Comment object
	 * @param token : the object id
	 * @param socialMediaId_partenerCode
	 *            : the object type
	 * @param callBack : a call back to get the result
	 */
	public void postComment(CommentObject cmt, String token,
			String socialMediaId_partenerCode, OnPeldanorEventListener callBack) {
		// Every field of the comment is forwarded as it is. The token and partner code given here
		// take the place of those passed to the constructor for this request.
		socialPlayListManager.addComment(accessKey, cmt.getPlayListId(),
				cmt.getRoomId(), cmt.getUserId(), cmt.getComment(),
				cmt.getSocialMediaVideoId(), token, socialMediaId_partenerCode,
				callBack);
	}

	/**
	 * Loads comments.
	 * this method is use to get comments that is related to this video that is represented by socialMediaVideoId.
	 * @param socialMediaVideoId
	 *            the social media video id
	 * @param limit
	 *            is the number of posted comments to be displayed
	 * @param offset
	 *            is the start index
	 * @param callBack : this callBack for the result of the method.
	 */
	public void loadComments(String socialMediaVideoId, int limit, int offset,
			OnPeldanorEventListener callBack) {
		// The paging values are stored before the request, so getLimit and getOffset report the
		// last requested page even if that request fails.
		this.limit = limit;
		this.offset = offset;
		socialPlayListManager
				.getComment(accessKey, limit, offset, socialMediaVideoId,
						callBack);
	}

	/**
	 * This method is use to delete a comments that belong to cmt object.
	 * @param cmt : is the comment that you want to delete it.
	 * @param callBack : is the call back to get the result.
	 */
	public void removeComment(CommentObject cmt, OnPeldanorEventListener callBack) {
		// The argument order differs from updateComment: room id comes after the video id here,
		// but first there.
		socialPlayListManager.deleteComment(accessKey, cmt.getPlayListId(),
				cmt.getSocialMediaVideoId(), cmt.getRoomId(),
				cmt.getCommentID(), callBack);
	}

	/**
	 * this method is use to update a Comments that belong to cmt object.
	 * @param cmt : is the comment that you want to update.
	 * @param callBack : is the call back to get the result.
	 */
	public void updateComment(CommentObject cmt, OnPeldanorEventListener callBack) {
		// Room id comes before playlist id here, which is the reverse of deleteComment. Check the
		// order against the manager before reordering.
		socialPlayListManager.updateComment(accessKey, cmt.getRoomId(),
				cmt.getPlayListId(), cmt.getCommentID(), cmt.getComment(),
				cmt.getSocialMediaVideoId(), callBack);
	}

	
	/**
	 * this method return the number of the posted comments to be displayed
	 * @return int : number of posted comments to be displayed.
	 */
	public int getLimit() {
		return limit;
	}

	/**
	 * this method return the start index.
	 * @return int : start index
	 */
	public int getOffset() {
		return offset;
	}

	/**
	 * this method update the number of the posted comments to be displayed
	 * @param limit : int
	 */
	public void setLimit(int limit) {
		this.limit = limit;
	}

	/**
	 * this method update the start index
	 * @param offset : int.
	 */
	public void setOffset(int offset) {
		this.offset = offset;
	}

}
