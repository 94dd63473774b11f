package com.peldanor.mediacosync;

import com.peldanor.media.tools.VideoObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Video and favorites requests sent with one access key, plus converters from the server's JSON
 * arrays into VideoObject lists.
 */
public class PeldanorMedia {

	private String accessKey;
	private PeldanorSocialMediasManager afiosMediasManager = PeldanorSocialMediasManager
			.getInstance();

	public PeldanorMedia(String accessKey) {
		this.accessKey = accessKey;
	}

	/**
	 * loadVideosByPlayListId load the list of videos that belong to playListId object
	 * @param playListId : play list ID.
	 * @param limitVideoNum : number of video to be displayed.
	 * @param offsetVideoNum : number of start index of the video
	 * @param peldanorEventListener : delegates to get the result.
	 */
	protected void loadVideosByPlayListId(String playListId,
			int limitVideoNum, int offsetVideoNum,
			OnPeldanorEventListener peldanorEventListener) {
		afiosMediasManager.getVideos(accessKey, playListId, limitVideoNum,
				offsetVideoNum, peldanorEventListener);
	}

	/**
	 * loadFavoriteVideos loads the user's Favorite list of videos
	 * @param socialMediaId_partenerCode : the social media type.
	 * @param peldanorEventListener : delegates to get the result.
	 */
	protected void loadFavoriteVideos(String socialMediaId_partenerCode,
			OnPeldanorEventListener peldanorEventListener) {
		afiosMediasManager.getVideoFavorite(accessKey,
				socialMediaId_partenerCode, peldanorEventListener);
	}

	/**
	 * addToFavorite add a video to the Favorite list
	 * @param socialMediaId_partenerCode : the social media type.
	 * @param video : video object
	 * @param peldanorEventListener : delegates to get the result.
	 */
	protected void addToFavorite(String socialMediaId_partenerCode,
			VideoObject video, OnPeldanorEventListener peldanorEventListener) {
		afiosMediasManager.addVideoFavorite(accessKey,
				socialMediaId_partenerCode, video, peldanorEventListener);
	}

	/**
	 * removeFromFavorite remove a video from the Favorite list 
	 * @param socialMediaId_partenerCode : the social media type.
	 * @param socialMediaVideoId : social media video id
	 * @param videoId : video id
	 * @param peldanorEventListener : delegates to get the result.
	 */
	protected void removeFromFavorite(String socialMediaId_partenerCode,
			String socialMediaVideoId, String videoId,
			OnPeldanorEventListener peldanorEventListener) {
		// The parameter order flips here: videoId is passed before socialMediaVideoId.
		afiosMediasManager.removeVideoFavorite(accessKey,
				socialMediaId_partenerCode, videoId, socialMediaVideoId,
				peldanorEventListener);
	}

	/**
	 * initMediaPlayListArray : generate video list from JsonArray.
	 * @param playListid : play list ID.
	 * @param result : JsonArray that contain the video in the play list.
	 * @return : the video list.
	 */
	protected ArrayList<VideoObject> initMediaPlayListArray(String playListid,
			JSONArray result) {
		ArrayList<VideoObject> videosArray = new ArrayList<VideoObject>();
		// A null result gives an empty list, not null.
		if (result == null)
			return videosArray;
		for (int count = 0; count < result.length(); count++) {
			// A malformed entry is logged and skipped, so the list can be shorter than the array.
			try {
				JSONObject tmp = result.getJSONObject(count);
				VideoObject vTmp = new VideoObject();
				vTmp.setPlayListId(playListid);
				vTmp.setImageUrl_MEDIEM(tmp.getString("ThumnailUrl"));
				vTmp.setId(tmp.getString("VideoID"));
				vTmp.setNumViews(tmp.getInt("VideoViewCount"));
				vTmp.setOwnerId(tmp.getString("AddedBy"));
				// Runs of whitespace, including newlines, collapse to single spaces. For example,
				// " a\n  b " becomes "a b".
				vTmp.setTitle(tmp.getString("VideoName").replaceAll("\\s+", " ")
						.replaceAll("\n", " ").trim());
				vTmp.setPublicDate(tmp.getString("AddedDate"));
				vTmp.setSocialMediaVideoID(tmp.getString("SocialMediaVideoID"));
				videosArray.add(vTmp);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return videosArray;

	}

	/**
	 * initMediaFavoriteArray : generate favorite video list from JsonArray.
	 * @param result : JsonArray that contain the video in the play list.
	 * @return : the favorite video list.
	 */
	protected ArrayList<VideoObject> initMediaFavoriteArray(
			JSONArray result) {
		ArrayList<VideoObject> videosArray = new ArrayList<VideoObject>();
		if (result == null)
			return videosArray;
		for (int count = 0; count < result.length(); count++) {
			try {
				JSONObject tmp = result.getJSONObject(count);
				VideoObject vTmp = new VideoObject();
				// Favorites have no playlist, so "0" is used as their playlist id.
				vTmp.setPlayListId("0");
				vTmp.setImageUrl_MEDIEM(tmp.getString("ThumnailUrl"));
				vTmp.setId(tmp.getString("VideoID"));
				vTmp.setTitle(tmp.getString("VideoName").replaceAll("\\s+", " ")
						.replaceAll("\n", " ").trim());
				vTmp.setSocialMediaVideoID(tmp.getString("SocialMediaVideoID"));
				videosArray.add(vTmp);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return videosArray;

	}
}
