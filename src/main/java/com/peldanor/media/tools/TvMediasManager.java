/*
 * Fetches video lists and single-video details from a media server over HTTP GET in background
 * AsyncTasks and hands results to registered listeners. search and getPopularVideo store the
 * listener, then start a Loader with a relative path; Loader prefixes the current server from
 * MEDIA_SERVERS, parses Body.Videos, records total, count and the next and previous page paths,
 * and turns each item into a VideoObject through jsonToVideoObject. nextPage and previewPage
 * replay the stored page paths, so they depend on an earlier successful Loader. loadVideoData runs
 * a VideoInfoLoader that fetches one video by id and attaches its stream URL. The two listener
 * fields are shared by all running tasks, so a new request redirects results of tasks still
 * running.
 */
package com.peldanor.media.tools;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.telmero.afinoslib.util.ServerGet;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TvMediasManager extends PeldanorMediaManager { 
	/**
	 * The same constant is passed to the superclass constructor and returned by
	 * getSocialMediaType.
	 */
	private static final int socialMediaType_Aol = 4;
	/**
	 * Path keys used when building search and video info requests
	 */
	private final String SEARCH_FUNCTION_KEY="videos";
	private final String VIDEO_Info_FUNCTION_KEY="video";
	/**
	 * number of items that appear in the page
	 */
	private final int PAGESIZE = 50;
	 
	/**
	 * Total number of items found by the last request
	 */
	private int total;
	/**
	 * Number of items returned by the last request
	 */
	private int count;
	/**
	 * next and prev hold the server's page.next and page.prev strings as received; they start
	 * empty and are appended to the server base URL unchanged when a page is requested.
	 */
	private String next = "";
	private String prev = "";
	
	 /**
	  * Sent as the isReturnStreamUrl query parameter of search; string concatenation renders it as
	  * "true" or "false".
	  */
	 private boolean isReturnStreamingUrl=false;
	
	/**
	 * Public listener,
	 */
	private OnRequestListener requestListener = new OnRequestListener() {
		// The empty default lets onPreExecute call onSend before any caller has registered a
		// listener.
		@Override
		public void onSend() {

		}

		@Override
		public void onReceive(ArrayList<VideoObject> results) {

		}

		@Override
		public void onError(Exception ex) {

		}
	};

	/**
	 * Loader videos listener
	 */
	private OnRequestLoadVideoDataListener requestVideoInfoListener = new OnRequestLoadVideoDataListener() {
		 

		@Override
		public void onReceive(VideoObject results) {

		}

		@Override
		public void onError(Exception ex) {

		}
	};

	/**
	 * TvMediasManager is a class that extends PeldanorMediaManager
	 */
	public TvMediasManager() {
		super(socialMediaType_Aol);

	}

	 
	@Override
	public void loadData(OnLoadData onLoadData) {
		loadMediaData(onLoadData);
	}

	@Override
	public void loadVideoData(VideoObject clickedVideoData,OnRequestLoadVideoDataListener listener) {
		// Stored in the shared field, not in the task, because VideoInfoLoader.onPostExecute reads
		// the field when it finishes.
		this.requestVideoInfoListener = listener;
		new VideoInfoLoader().execute(clickedVideoData);
	}

	@Override
	public void search(String query, OnRequestListener listener) {
		this.requestListener = null;
		this.requestListener = listener;

		// The query is URL encoded before it is appended.
		String GET_KEY = "/" + socialMediaKey + "/"+SEARCH_FUNCTION_KEY+"?";
		// Uri.encode percent-encodes reserved characters, so a query "a & b" becomes "a%20%26%20b"
		// and cannot break the query string.
		GET_KEY += "query=" + Uri.encode(query);
		GET_KEY += "&isReturnStreamUrl=" + this.isReturnStreamingUrl;
		// Example path: "/" + key + "/videos?query=a%20b&isReturnStreamUrl=false&pageSize=50",
		// later prefixed with the server base URL by Loader.
		GET_KEY += "&pageSize=" + PAGESIZE;
		new Loader().execute(GET_KEY);

	}

	@Override
	public void getPopularVideo(OnRequestListener newListener) {
		this.requestListener = null;
		this.requestListener = newListener;
		// This path is fixed and, unlike search, does not include socialMediaKey.
		new Loader().execute("/tv/list/");
	}

	@Override
	public void nextPopularPage() {
		/** not support **/
	}

	@Override
	public void previewPopularPage() {
		/** not support **/
	}

	@Override
	public void nextPage() {
		// Results go to whichever listener search or getPopularVideo registered last.
		new Loader().execute(getNext());
	}

	@Override
	public void previewPage() {
		new Loader().execute(getPrev());
	}

	public int getTotal() {
		return total;
	}

	public int getCount() {
		return count;
	}

	public String getNext() {
		return next;
	}

	public String getPrev() {
		return prev;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * Called from Loader.doInBackground with the page.next value of each successful response.
	 */
	public void setNextPageUrl(String next) {
		this.next = next;
	}

	public void setPreviewPageUrl(String prev) {
		this.prev = prev;
	}
  
	public boolean isReturnStreamingUrl() {
		return isReturnStreamingUrl;
	}
 
	public void setReturnStreamingUrl(boolean isReturnStreamUrl) {
		this.isReturnStreamingUrl = isReturnStreamUrl;
	}

	@Override
	public int getSocialMediaType() {
		return socialMediaType_Aol;
	}

	/**
	 * Load all video from social media server
	 */
	private class Loader extends
			AsyncTask<String, ArrayList<VideoObject>, ArrayList<VideoObject>> {

		/**
		 * exception and retry are set in doInBackground and read in onPostExecute, which AsyncTask
		 * runs on the UI thread after the background work ends.
		 */
		private Exception exception;
		/**
		 * Kept so a retry can start a new Loader with the same relative path.
		 */
		private String url = "";
		private boolean retry;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			/** init.. **/
			requestListener.onSend();
		}

		@Override
		protected ArrayList<VideoObject> doInBackground(String... arg) {
			ArrayList<VideoObject> results = new ArrayList<VideoObject>();
			try {
				url = arg[0];
				String fullUrl = MEDIA_SERVERS.get(getServerIndex()).toString() + url;
				ServerGet server = new ServerGet(fullUrl);
				String respoonse = server.execute();

				// Expected shape:
				// {"Body":{"Videos":{"total":n,"count":n,"page":{"next":..,"prev":..},"items":[..]}}};
				// any missing key throws JSONException and the task reports an error.
				JSONObject Videos = new JSONObject(respoonse).getJSONObject(
						"Body").getJSONObject("Videos");

				// Paging state is written before the items are parsed, so it is already updated
				// even if a later item fails to parse.
				setTotal(Videos.getInt("total"));
				setCount(Videos.getInt("count"));
				setNextPageUrl(Videos.getJSONObject("page").getString("next"));
				setPreviewPageUrl(Videos.getJSONObject("page").getString(
						"prev"));

				JSONArray videoObjects = Videos.getJSONArray("items");

				for (int index = 0; index < videoObjects.length(); index++) {
					VideoObject tmp = jsonToVideoObject(videoObjects
							.getJSONObject(index));
					// Every listed video gets playlist id "0", the same as the VideoObject
					// default.
					tmp.setPlayListId("0");
					results.add(tmp);
				}
			} catch (UnknownHostException ex) {
				// Every failure other than an IOException ends the task with the exception stored
				// for onError.
				this.exception = ex;
			} catch (IllegalStateException ex) {
				this.exception = ex;
			} catch (ClientProtocolException ex) {
				this.exception = ex;
			} catch (IOException ex) {
				// retry the same request on another server when one is available
				boolean isError = exChangServer();
				// When another server is available a fresh Loader repeats the request from
				// onPostExecute, and this task reports nothing to the listener.
				if (isError) {
					retry = true;
				} else {
					this.exception = ex;
				}
			} catch (JSONException ex) {
				this.exception = ex;
			} catch (Exception ex) {
				this.exception = ex;
			}
			// On failure the list holds only items parsed before the exception, but onPostExecute
			// then calls onError instead of onReceive.
			return results;
		}

		@Override
		protected void onPostExecute(final ArrayList<VideoObject> result) {
			super.onPostExecute(result);
			if (retry) {
				// The new task looks up getServerIndex() again when it runs, so it uses whatever
				// server exChangServer left selected.
				new Loader().execute(url);
				return;
			}
			// Exactly one of onError or onReceive is called per finished task that is not retried.
			if (exception != null) {
				requestListener.onError(exception);
			} else {
				requestListener.onReceive(result);
			}
			for (VideoObject tmp : result) {
				new VideoInfoLoader().equals(tmp);
			}
		}
	}

	/**
	 * Loader all details of the selected video specified
	 */
	private class VideoInfoLoader extends
			AsyncTask<VideoObject, Void, VideoObject> {

		private Exception exception;
		/**
		 * Kept so a retry can resend the same video.
		 */
		private VideoObject thisObject;
		private boolean retry;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected VideoObject doInBackground(VideoObject... object) {
			// Returned unchanged, as an empty VideoObject, when the request fails or items is
			// empty.
			VideoObject tmp=new VideoObject();
			try {
				thisObject = object[0];
				// Example: for video id "123" the path is "/" + key + "/video/123".
				String GET_KEY = "/" + getSocialMediaKey() + "/"+VIDEO_Info_FUNCTION_KEY+"/"+thisObject.getId();
				
				String url = MEDIA_SERVERS.get(getServerIndex()).toString() + GET_KEY;
				ServerGet server = new ServerGet(url);
				String respoonse = server.execute();
				
				JSONArray videoObjects = new JSONObject(respoonse).getJSONObject(
						"Body").getJSONObject("Videos").getJSONArray("items");
				// Each item overwrites tmp, so with two items only the second is returned.
				for(int index=0;index<videoObjects.length();index++){
					tmp = jsonToVideoObject(videoObjects.getJSONObject(index));
					// Builds the same {status, reason, videos:[{quality, url}]} shape that
					// VideoUrl.toJSONObject produces and replaces the one set in
					// jsonToVideoObject; here a missing stream.url throws and fails the whole
					// request, whereas jsonToVideoObject only logs it.
					JSONObject videoUrl=new JSONObject();
					videoUrl.put("reason", "");
					videoUrl.put("status", VideoUrl.STATUS_OK);
					videoUrl.put("videos", new JSONArray().put(new JSONObject().put("quality", "Stream")
							.put("url", videoObjects.getJSONObject(index).getJSONObject("stream").getString("url"))));
					tmp.setVideoUrl(videoUrl);
				} 
				

			} catch (UnknownHostException ex) {
				this.exception = ex;
			} catch (IllegalStateException ex) {
				this.exception = ex;
			} catch (ClientProtocolException ex) {
				this.exception = ex;
			} catch (IOException ex) {
				// retry the same request on another server when one is available
				boolean isError = exChangServer();
				// As with Loader, the retried task reports separately and this one reports nothing.
				if (isError) {
					retry = true;
				} else {
					this.exception = ex;
				}
			} catch (JSONException ex) {
				this.exception = ex;
			}
			return tmp;
		}

		@Override
		protected void onPostExecute(final VideoObject result) {
			super.onPostExecute(result);
			if (retry) {
				new VideoInfoLoader().execute(thisObject);
				return;
			}
			// Reports to the listener from the most recent loadVideoData call, even if it was not
			// the caller that started this task.
			if (exception != null) {
				requestVideoInfoListener.onError(exception);
			} else {
				requestVideoInfoListener.onReceive(result);
			}

		}
	}

	/**
	 * Each field is read in its own try, so a missing key only logs a warning and leaves that
	 * VideoObject field at its default ("" or the empty videoUrl object).
	 */
	public VideoObject jsonToVideoObject(final JSONObject data)
			throws JSONException {
		VideoObject tmp = new VideoObject();
		try {
			tmp.setId(data.getString("id"));
		} catch (JSONException ex) {
			Log.w("Load video info warning!!!", "Error: JSONException when setId");
		}
		try {
			tmp.setTitle(data.getString("name"));
		} catch (JSONException ex) {
			Log.w("Load video info warning!!!", "Error: JSONException when setTitle");
		}
		try {
			tmp.setDescription(data.getString("description"));
		} catch (JSONException ex) {
			Log.w("Load video info warning!!!", "Error: JSONException when setDescription");
		}
		try {
			tmp.setDuration(data.getString("duration"));
		} catch (JSONException ex) {
			Log.w("Load video info warning!!!", "Error: JSONException when setDuration");
		}
		try {
			// Keeps the text before the first "T", so a date-T-time timestamp keeps only its date
			// part; a value with no "T" is kept whole.
			String pubDate = data.getString("published").split("T")[0];
			tmp.setPublicDate(pubDate);
		} catch (JSONException ex) {
			Log.w("Load video info warning!!!", "Error: JSONException when setPublicDate");
		}
		try{
			 // A missing pictures object skips all three image sizes with one warning; a missing
			 // single size skips only that size.
			 JSONObject pictures=data.getJSONObject("pictures");
			 
			 try{
				tmp.setImageUrl_SMALL(pictures.getJSONObject("small").getString("url"));
			 } catch (JSONException ex) {
					Log.w("Load video info warning!!!", "Error: JSONException when setImageUrl_SMALL");
			 }
			 try{
					tmp.setImageUrl_MEDIEM(pictures.getJSONObject("medium").getString("url"));
				 } catch (JSONException ex) {
						Log.w("Load video info warning!!!", "Error: JSONException when setImageUrl_MEDIEM");
				 }
				 try{
					tmp.setImageUrl_HIGH(pictures.getJSONObject("high").getString("url"));
				 } catch (JSONException ex) {
						Log.w("Load video info warning!!!", "Error: JSONException when setImageUrl_HIGH");
				 } 
		}catch (JSONException ex) {
			Log.w("Load video info warning!!!", "Error: JSONException when set all Image");
		}			
		 
		try{
			// The reason is never set, so org.json drops the reason key on put and
			// VideoObject.getReason later returns an empty string.
			VideoUrl videoUrl=new VideoUrl();
			videoUrl.addVideoUrl("Stream", data.getJSONObject("stream").getString("url"));
			videoUrl.setStatus(VideoUrl.STATUS_OK);
			
			tmp.setVideoUrl(videoUrl.toJSONObject());
		}catch (JSONException ex) {
			Log.w("Load video info warning!!!", "Error: JSONException when setNumViews");
		}	
		return tmp;
	}

	@Override
	public String getSocialMediaKey() {
		return socialMediaKey;
	}
}
