/*
 * Fetches video search results, popular-video lists and single-video details from the media
 * servers held by the parent class, turning the JSON replies into VideoObject instances. search
 * and getPopularVideo build a relative query path and hand it to a Loader task. That task puts the
 * current server address in front of the path, fetches and parses the "Body"/"Videos" object,
 * stores total, count and the next/prev page paths, then calls the listener chosen by its type
 * flag. nextPage, previewPage and their popular versions replay those stored paths, so they depend
 * on an earlier request having filled them. loadVideoData runs a VideoInfoLoader that fetches one
 * video by its id and attaches its stream list. On an IOException both tasks run again whenever
 * exChangServer returns true.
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

public class VimeoMediasManager extends PeldanorMediaManager {
	private final String SEARCH_FUNCTION_KEY = "videos";
	private final String POPULAR_KEY = "popular";
	private final String VIDEO_Info_FUNCTION_KEY = "video";
	private final int PAGESIZE = 50;
	/**
	 * Every Loader reply overwrites total and count, whether it came from a search or a popular
	 * request, so they describe whichever request finished last.
	 */
	private int total;
	private int count;
	/**
	 * These hold the page paths from the most recent search reply and stay empty until the first
	 * one arrives.
	 */
	private String next = "";
	private String prev = "";
	/**
	 * Popular paging keeps its own pair, so moving through popular pages leaves the search
	 * position untouched.
	 */
	private String nextPopular = "";
	private String prevPopular = "";
	private boolean isReturnStreamingUrl = false;
	private static final int socialMediaType_vimeo = 2;
	/**
	 * These default listeners do nothing; search, getPopularVideo and loadVideoData replace them
	 * with the caller's listener.
	 */
	private OnRequestListener requestListenerSearch = new OnRequestListener() {

		@Override
		public void onSend() {

		}

		@Override
		public void onReceive(ArrayList<VideoObject> results) {

		}

		@Override
		public void onError(Exception e) {

		}
	};
	private OnRequestListener requestListenerPopular = new OnRequestListener() {

		@Override
		public void onSend() {

		}

		@Override
		public void onReceive(ArrayList<VideoObject> results) {

		}

		@Override
		public void onError(Exception e) {

		}
	};
	private OnRequestLoadVideoDataListener requestVideoInfoListener = new OnRequestLoadVideoDataListener() {

		@Override
		public void onReceive(VideoObject results) {

		}

		@Override
		public void onError(Exception e) {

		}
	};

	public VimeoMediasManager() {
		super(socialMediaType_vimeo);
	}

	@Override
	public void loadData(OnLoadData onLoadData) {
		loadMediaData(onLoadData);

	}

	@Override
	public void loadVideoData(VideoObject object,
			OnRequestLoadVideoDataListener requestVideoInfoListener) {
		// The listener goes into a field that every VideoInfoLoader reads when it finishes. A
		// later call therefore also takes the result of an earlier task that is still running.
		this.requestVideoInfoListener = requestVideoInfoListener;
		new VideoInfoLoader().execute(object);

	}

	@Override
	public void search(String query, OnRequestListener requestListener) {
		requestListenerSearch = null;
		requestListenerSearch = requestListener;
		// With query "cats dogs" the path ends in
		// "videos?query=cats%20dogs&isReturnStreamUrl=false&pageSize=50", because Uri.encode turns
		// the space into %20.
		String param = "/" + socialMediaKey + "/"
				+ SEARCH_FUNCTION_KEY + "?";
		// The query is URL encoded before it is appended.
		param = param + "query=" + Uri.encode(query);
		param = param + "&" + "isReturnStreamUrl=" + isReturnStreamingUrl;
		param = param + "&" + "pageSize=" + PAGESIZE;
		// Type "0" sends this task's callbacks and page paths to the search state.
		new Loader("0").execute(param);

	}

	@Override
	public void nextPage() {
		// The stored path comes from the server reply and is added to whichever server is current
		// when the page is requested.
		new Loader("0").execute(getNext());
	}

	@Override
	public void previewPage() {
		new Loader("0").execute(getPrev());
	}

	@Override
	public void nextPopularPage() {
		new Loader("1").execute(getNextPopular());
	}

	@Override
	public void previewPopularPage() {
		new Loader("1").execute(getPrevPopular());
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

	public void setNextPageUrl(String url) {
		this.next = url;
	}

	public void setPreviewPageUrl(String url) {
		this.prev = url;
	}

	public boolean isReturnStreamingUrl() {
		return isReturnStreamingUrl;
	}

	public void setReturnStreamingUrl(boolean isReturnStreamUrl) {
		this.isReturnStreamingUrl = isReturnStreamUrl;
	}

	@Override
	public String getSocialMediaKey() {
		return socialMediaKey;
	}

	/**
	 * A type of "0" means search; any other value is treated as popular for callbacks and
	 * page-path storage.
	 */
	private class Loader extends
			AsyncTask<String, ArrayList<VideoObject>, ArrayList<VideoObject>> {
		private Exception exception;
		private String type;
		private String url;

		public Loader(String type) {
			this.type = type;
		}

		/**
		 * This runs on the UI thread. When an exception was recorded, only onError is called, even
		 * if some items had already been parsed.
		 */
		protected void onPostExecute(ArrayList<VideoObject> result) {
			super.onPostExecute(result);
			if (exception != null) {
				if (type.equals("0"))
					requestListenerSearch.onError(exception);
				else
					requestListenerPopular.onError(exception);
			} else {
				if (type.equals("0"))
					requestListenerSearch.onReceive(result);
				else
					requestListenerPopular.onReceive(result);
			}
		}

		protected void onPreExecute() {
			super.onPreExecute();
			if (type.equals("0"))
				requestListenerSearch.onSend();
			else
				requestListenerPopular.onSend();
		}

		@Override
		protected ArrayList<VideoObject> doInBackground(String... urls) {
			ArrayList<VideoObject> results = new ArrayList<VideoObject>();
			try {

				// The path is kept so that the IOException retry can send the same request to the
				// next server.
				this.url = urls[0];
				String fullUrl = MEDIA_SERVERS.get(getServerIndex()).toString() + url;
				ServerGet server = new ServerGet(fullUrl);
				String respoonse = server.execute();
				JSONObject JsonTmp = new JSONObject(respoonse);
				JSONObject Videos = JsonTmp.getJSONObject("Body").getJSONObject(
						"Videos");

				// getInt throws JSONException if a key is missing, which ends parsing before any
				// item is read.
				setTotal(Videos.getInt("total"));
				setCount(Videos.getInt("count"));
				if (type.equals("0")) {
					setNextPageUrl(Videos.getJSONObject("page").getString(
							"next"));
					setPreviewPageUrl(Videos.getJSONObject("page").getString(
							"prev"));
				} else {
					setNextPopular(Videos.getJSONObject("page").getString("next"));
					setPrevPopular(Videos.getJSONObject("page").getString("prev"));
				}

				JSONArray videoObjects = Videos.getJSONArray("items");
				for (int index = 0; index < videoObjects.length(); index++) {
					VideoObject tmp = jsonToVideoObject(videoObjects
							.getJSONObject(index));
					// Every item parsed here gets playlist id "0".
					tmp.setPlayListId("0");
					results.add(tmp);
				}

			} catch (UnknownHostException e) {
				this.exception = e;
			} catch (IllegalStateException e) {
				this.exception = e;
			} catch (ClientProtocolException e) {
				this.exception = e;
			} catch (IOException e) {
				// Retry on another server if one is available
				if(exChangServer()) return doInBackground(url);
				else this.exception = e;	
			} catch (JSONException e) {
				this.exception = e;
			} catch (Exception e) {
				this.exception = e;
			}

			return results;

		}
	}

	/**
	 * Fetches one video's full record by id, including its streams, and passes it to the shared
	 * requestVideoInfoListener.
	 */
	private class VideoInfoLoader extends
			AsyncTask<VideoObject, Void, VideoObject> {
		private Exception exception;
		private VideoObject thisObject;

		protected void onPostExecute(VideoObject result) {
			super.onPostExecute(result);
			if (exception != null) {
				requestVideoInfoListener.onError(exception);
			} else {
				requestVideoInfoListener.onReceive(result);
			}
		}

		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected VideoObject doInBackground(VideoObject... object) {
			// tmp starts empty, so an error before parsing, or an empty items array, yields a
			// blank VideoObject. When several items are returned, only the last one is kept.
			VideoObject tmp = new VideoObject();
			try {

				thisObject = object[0];

				String param = "/" + getSocialMediaKey() + "/"
						+ VIDEO_Info_FUNCTION_KEY + "/" + thisObject.getId();
				String fullUrl = MEDIA_SERVERS.get(getServerIndex()).toString() + param;
				ServerGet server = new ServerGet(fullUrl);
				String respoonse = server.execute();
				JSONObject JsonTmp = new JSONObject(respoonse);
				JSONArray videoObjects = JsonTmp.getJSONObject("Body")
						.getJSONObject("Videos").getJSONArray("items");
				for (int index = 0; index < videoObjects.length(); index++) {
					tmp = jsonToVideoObject(videoObjects.getJSONObject(index)); 
					tmp.setPlayListId("0");
					// Get video data
					JSONObject videoUrl = new JSONObject();
					videoUrl.put("reason", "");
					videoUrl.put("status", "ok");
					videoUrl.put("videos", videoObjects.getJSONObject(index).getJSONArray("videos"));
					
					tmp.setVideoUrl(videoUrl);
				}

			} catch (UnknownHostException e) {
				this.exception = e;
			} catch (IllegalStateException e) {
				this.exception = e;
			} catch (ClientProtocolException e) {
				this.exception = e;
			} catch (IOException e) {
				// Retry on another server if one is available
				if(exChangServer()) return doInBackground(thisObject);
				else this.exception = e;	
			} catch (JSONException e) {
				// There is no catch-all Exception here, unlike Loader, so other runtime exceptions
				// leave doInBackground without being recorded.
				this.exception = e;
			}

			return tmp;
		}
	}

	@Override
	public void getPopularVideo(OnRequestListener requestListener) {
		requestListenerPopular = null;
		requestListenerPopular = requestListener;
		// The path becomes "/<key>/videos/popular?isReturnStreamUrl=false&pageSize=50" when
		// streaming URLs are off.
		String param = "/" + socialMediaKey + "/"
				+ SEARCH_FUNCTION_KEY + "/" + POPULAR_KEY + "?";
		param = param + "isReturnStreamUrl=" + isReturnStreamingUrl;
		param = param + "&" + "pageSize=" + PAGESIZE;
		// Type "1" sends callbacks and page paths to the popular state.
		new Loader("1").execute(param);

	}

	/**
	 * Each field is read inside its own try block. A missing or mistyped key only logs a warning
	 * and leaves that field unset, so a partly filled object is still returned.
	 */
	public VideoObject jsonToVideoObject(JSONObject data) throws JSONException {
		VideoObject tmp = new VideoObject();

		try {
			tmp.setId(data.getString("id"));
		} catch (JSONException e) {
			Log.w("Load video info warning!!!", "Error: JSONException when setId");
		}

		try {
			tmp.setTitle(data.getString("name"));
		} catch (JSONException e) {
			Log.w("Load video info warning!!!", "Error: JSONException when setTitle");
		}

		try {
			tmp.setDescription(data.getString("description"));
		} catch (JSONException e) {
			Log.w("Load video info warning!!!", "Error: JSONException when setDescription");
		}

		try {
			tmp.setDuration(data.getString("duration"));
		} catch (JSONException e) {
			Log.w("Load video info warning!!!","Error: JSONException when setDuration");

		}

		try {
			// Only the text before the first "T" is kept, which removes the time part of the
			// timestamp.
			String pubDate = data.getString("published").split("T")[0];
			tmp.setPublicDate(pubDate);
		} catch (JSONException e) {
			Log.w("Load video info warning!!!","Error: JSONException when setPublicDate");
		}

		try {
			tmp.setNumViews(data.getJSONObject("stats").getInt("views"));
		} catch (JSONException e) {
			Log.w("Load video info warning!!!","Error: JSONException when setNumViews");
		}

		// If "pictures" is missing, all three image sizes are skipped with one warning. If a
		// single size is missing, only that size is skipped.
		JSONObject pictures;
		try {
			pictures = data.getJSONObject("pictures");
			try {
				tmp.setImageUrl_SMALL(pictures.getJSONObject("small").getString("url"));
			} catch (JSONException e) {
				Log.w("Load video info warning!!!","Error: JSONException when setImageUrl_SMALL");
			}
			try {
				tmp.setImageUrl_MEDIEM(pictures.getJSONObject("medium").getString("url"));
			} catch (JSONException e) {
				Log.w("Load video info warning!!!","Error: JSONException when setImageUrl_MEDIEM");
			}
			try {
				tmp.setImageUrl_HIGH(pictures.getJSONObject("high").getString("url"));
			} catch (JSONException e) {
				Log.w("Load video info warning!!!","Error: JSONException when setImageUrl_HIGH");
			}

		} catch (JSONException e) {
			Log.w("Load video info warning!!!","Error: JSONException when set all Image");
		}

		return tmp;
	}

	public String getNextPopular() {
		return nextPopular;
	}

	public void setNextPopular(String nextPopular) {
		this.nextPopular = nextPopular;
	}

	public String getPrevPopular() {
		return prevPopular;
	}

	public void setPrevPopular(String prevPopular) {
		this.prevPopular = prevPopular;
	}

	/**
	 * This is the same constant that the constructor passes to the parent class.
	 */
	@Override
	public int getSocialMediaType() {
		return socialMediaType_vimeo;
	}

}
