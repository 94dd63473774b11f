package com.peldanor.media.tools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSONObject use for set video url public for video e ex
 * {status:'ok', reason:'',videos[{quality: '',url: '']}
 */
public class VideoUrl{
	/**
	 * Streaming url get success and ready to use
	 */
	public static final String STATUS_OK="ok";
	/**
	 * Streaming url get failed.
	 */
	public static final String STATUS_FAIL="fail";
	/**
	 * Status and reason start null; a null value in put removes the key, so an unset field is
	 * absent from toJSONObject.
	 */
	private String status;
	private String reason;
	private JSONArray videoUrl=new JSONArray();
	
	/**
	 * Set for request Streaming url status
	 * @param status {@link VideoUrl#STATUS_FAIL} or {@link VideoUrl#STATUS_OK}
	 */
	public void setStatus(String status) {
		this.status = status;
	}
 
	/**
	 * Fail reason when status FAIL
	 * @param reason
	 */
	public void setReason(String reason) {
		this.reason = reason;
	}
 
	/**
	 * Add url streaming of quality
	 * @param quality quality label
	 * @param url streaming url
	 * @throws JSONException
	 */
	public void addVideoUrl(String quality,String url) throws JSONException{
		// Entries are appended in call order, duplicates included, and that order is the index
		// used by getVideoUrlByIndex.
		JSONObject tmp=new JSONObject();
		tmp.put("quality", quality);
		tmp.put("url", url);
		videoUrl.put(tmp);
	}
	
	/**
	 * 
	 * @return JSONObject{status,reason,videos(JSONArray)}
	 * @throws JSONException
	 */
	public JSONObject toJSONObject() throws JSONException{
		JSONObject tmp=new JSONObject();
		tmp.put("status", this.status);
		tmp.put("reason", this.reason);
		// The same array is placed in the result, so later addVideoUrl calls also show in a JSON
		// built earlier.
		tmp.put("videos", this.videoUrl);
		return tmp;
	}
}
