/*
 * Holds one video's metadata, thumbnail URLs and playback URLs, all set through setters, and
 * serializes it to a JSONObject. The videoUrl field stores a nested object of the form {status,
 * reason, videos:[{quality, url}]}, and the read helpers at the end look up status, reason and
 * stream URLs in it. String fields default to "", numViews to 0 and the playlist id to "0".
 */
package com.peldanor.media.tools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoObject {
	private String id = "";
	private String title = "";
	private String duration = "";
	private String owner = "";
	private String ownerId = "";
	private String description = "";
	private String publicDate = "";
	private int numViews = 0;
	private String socialMediaId = "";
	/**
	 * "0" is the default, and it is also the value TvMediasManager assigns to every listed video.
	 */
	private String PlayListId = "0";
	private boolean onPlaying = false;
	private String imageUrl_SMALL = "";
	private String imageUrl_MEDIEM = "";
	private String imageUrl_HIGH = "";
	private String imageUrl_EXTRAHIGH = "";
	/**
	 * Starts as an empty object, so getStatus and getReason return "" and getVideoUrlByQualityKey
	 * returns "" until setVideoUrl supplies data.
	 */
	private JSONObject videoUrl=new JSONObject();
	
	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getDuration() {
		return duration;
	}

	public String getOwner() {
		return owner;
	}

	public String getOwnerId() {
		return ownerId;
	}

	public String getDescription() {
		return description;
	}

	public String getPublicDate() {
		return publicDate;
	}

	public int getNumViews() {
		return numViews;
	}

	public String getSocialMediaId() {
		return socialMediaId;
	}

	public boolean isOnPlaying() {
		return onPlaying;
	}

	public String getImageUrl_SMALL() {
		return imageUrl_SMALL;
	}

	public String getImageUrl_MEDIEM() {
		return imageUrl_MEDIEM;
	}

	public String getImageUrl_HIGH() {
		return imageUrl_HIGH;
	}

	public String getImageUrl_EXTRAHIGH() {
		return imageUrl_EXTRAHIGH;
	}
 
	public JSONObject getVideoUrl() {
		return videoUrl;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setPublicDate(String publicDate) {
		this.publicDate = publicDate;
	}

	public void setNumViews(int numViews) {
		this.numViews = numViews;
	}

	/**
	 * The only setter for socialMediaId; its name differs from the field and from the JSON key
	 * "socialMediaId".
	 */
	public void setSocialMediaVideoID(String socialMediaId) {
		this.socialMediaId = socialMediaId;
	}

	public void setOnPlaying(boolean onPlaying) {
		this.onPlaying = onPlaying;
	}

	public void setImageUrl_SMALL(String imageUrl_SMALL) {
		this.imageUrl_SMALL = imageUrl_SMALL;
	}

	public void setImageUrl_MEDIEM(String imageUrl_MEDIEM) {
		this.imageUrl_MEDIEM = imageUrl_MEDIEM;
	}

	public void setImageUrl_HIGH(String imageUrl_HIGH) {
		this.imageUrl_HIGH = imageUrl_HIGH;
	}

	public void setImageUrl_EXTRAHIGH(String imageUrl_EXTRAHIGH) {
		this.imageUrl_EXTRAHIGH = imageUrl_EXTRAHIGH;
	}
 
	
	public void setVideoUrl(JSONObject videoUrl) {
		this.videoUrl = videoUrl;
	}

	public String getPlayListId() {  
		return PlayListId;
	}

	public void setPlayListId(String playListId) {
		this.PlayListId = playListId;
	}


	/**
	 * Falls back to the title when toJSONObject throws.
	 */
	public String toString() {
		try {
			return this.toJSONObject().toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this.title;
	}
 
	/**
	 * Out data in format json
	 * @return JSONObject
	 * @throws JSONException
	 */
public JSONObject toJSONObject() throws JSONException{
		
		// Keys copy the field names, including the capitalized "PlayListId"; numViews is written
		// as a number and onPlaying as a boolean.
		JSONObject	video=new JSONObject();
		video.put("id", this.id);
		video.put("title", this.title);
		video.put("duration", this.duration);
		video.put("owner", this.owner);
		video.put("ownerId", this.ownerId);
		video.put("description", this.description);
		video.put("publicDate",  this.publicDate);
		video.put("numViews",  this.numViews);
		video.put("socialMediaId",  this.socialMediaId);
		video.put("PlayListId",this.PlayListId);
		video.put("onPlaying", this.onPlaying);
		//thumb nail
		video.put("imageUrl_SMALL", this.imageUrl_SMALL);
		video.put("imageUrl_MEDIEM", this.imageUrl_MEDIEM);
		video.put("imageUrl_HIGH", this.imageUrl_HIGH);
		video.put("imageUrl_EXTRAHIGH", this.imageUrl_EXTRAHIGH);
		//Video url
		video.put("videoUrl", this.videoUrl);
		
 
		return video;
	}

/**
 * Get Streaming url by selected index
 * @param selected
 * @return
 * @throws JSONException
 */
public String getVideoUrlByIndex(int selected) throws JSONException{
	// Throws JSONException when videos is missing or the index is out of range; index 0 is the
	// single "Stream" entry that TvMediasManager stores.
	return videoUrl.getJSONArray("videos").getJSONObject(selected).getString("url");
}
/**
 * Fail reason when status FAIL
 * @return String, or an empty string when missing
 */
public String getReason() {
	String reason="";
	try {
		// getString throws when the key is absent; the exception is caught and "" is returned.
		reason = this.videoUrl.getString("reason");
	} catch (JSONException e) {
		e.printStackTrace();
	} 
	return reason;
}

/**
 * Succes status for get video url 
 * @return  {@link VideoUrl#STATUS_OK} or {@link VideoUrl#STATUS_FAIL} 
 */
public String getStatus() {
	String status="";
	try {
		// Same fallback as getReason: a missing status key gives "".
		status = this.videoUrl.getString("status");
	} catch (JSONException e) {
		e.printStackTrace();
	}
	return status;
}
 
/**
 * Return Streaming url by quality key, or an empty string when none matches
 * @param qualityKey
 * @return
 * @throws JSONException
 */
public String getVideoUrlByQualityKey(String qualityKey) throws JSONException {
	String url="";
	// optJSONArray gives null instead of throwing when videos is absent, so size becomes 0 and the
	// loop is skipped.
	JSONArray videos=this.videoUrl.optJSONArray("videos");
	int size=videos==null?0:videos.length();
	for(int index=0;index<size;index++){
		// The comparison is case-sensitive and the first match wins; for example "Stream" returns
		// the URL TvMediasManager stored.
		if(qualityKey.equals(videos.getJSONObject(index).getString("quality"))){
			url=videos.getJSONObject(index).getString("url");
			break;
		}
	}
	return url;
}

}
