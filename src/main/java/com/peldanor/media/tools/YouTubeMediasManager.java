/*
 * Fetches video lists (search results and popular videos) and single-video details from a media
 * server over HTTP, parses the JSON replies into VideoObject instances and hands them to
 * caller-supplied listeners through AsyncTask callbacks on the UI thread. Search and popular
 * requests both run through Loader, whose type string selects which listener is called and which
 * next/prev page paths are updated; the page methods resend the paths stored by the last reply.
 * Loading one video starts two tasks, VideoInfoLoader for metadata and LoadVideoUrl for the stream
 * address; they fill the same VideoObject, and onReceive fires only after both have set their done
 * flag. videoLoadId tags each pair so that results from an older load are dropped. On an
 * IOException a task may switch server through exChangServer() and resend itself as a new task.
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

/**
 * This class providing function to search media, load media list from server.
 */

public class YouTubeMediasManager extends PeldanorMediaManager {

	/**
	 * Type code passed to the superclass constructor and returned by getSocialMediaType.
	 */
	private static final int socialMediaType_youtube = 1;
	/**
	 * Written by each Loader reply that gets this far, search or popular alike, so it reflects
	 * whichever reply was parsed last.
	 */
	private int total;// number of videos
	private int count;// number of video in page

	/**
	 * Path segment for search; the popular path writes the same word as a literal before
	 * POPULAR_KEY.
	 */
	private final String SEARCH_FUNCTION_KEY = "videos";
	private final String POPULAR_KEY = "popular";
	private final String VIDEO_Info_FUNCTION_KEY = "video";
	/**
	 * Both flags are cleared in their task's onPreExecute and set in its onPostExecute; the
	 * listener is called only when both are true.
	 */
	private boolean isLoadInfoDone = false;
	private boolean isLoadUrlDone = false;
	/**
	 * Bumped by each loadVideoData call; each task copies it at construction and ignores its own
	 * result if the value has moved on.
	 */
	private int videoLoadId = 0;
	/**
	 * Sent only on the first-page requests; later pages use the server-supplied next/prev paths as
	 * they are.
	 */
	private final int PAGESIZE = 20;
	/**
	 * Paths relative to the server root, copied from Body.Videos.page of each reply; the search
	 * and popular pairs are kept apart so paging one does not disturb the other.
	 */
	private String next = "", prev = "", nextPopular = "", prevPopular = "";
	/**
	 * Appended as the text "true" or "false" to search and popular queries.
	 */
	private boolean isReturnStreamingUrl = false;

	/**
	 * No-op default so Loader callbacks have a target before search() supplies a real listener.
	 */
	private OnRequestListener requestListenerSearch = new OnRequestListener() {

		@Override
		public void onSend() {

		}

		@Override
		public void onReceive(ArrayList<VideoObject> results) {

		}

		@Override
		public void onError(Exception exception) {

		}
	};


	/**
	 * No-op default until getPopularVideo() supplies a listener.
	 */
	private OnRequestListener requestListenerPopular = new OnRequestListener() {

		@Override
		public void onSend() {

		}

		@Override
		public void onReceive(ArrayList<VideoObject> results) {

		}

		@Override
		public void onError(Exception exception) {

		}
	};
	/**
	 * No-op default until loadVideoData() supplies a listener.
	 */
	private OnRequestLoadVideoDataListener requestVideoInfoListener = new OnRequestLoadVideoDataListener() {

		@Override
		public void onReceive(VideoObject video) {

		}

		@Override
		public void onError(Exception exception) {

		}
	};

	public YouTubeMediasManager() {
		super(socialMediaType_youtube);
	}

	@Override
	public void loadData(OnLoadData onLoadData) {
		loadMediaData(onLoadData);
	}

	@Override
	public void loadVideoData(VideoObject video,
			OnRequestLoadVideoDataListener requestLoadVideoDataListener) {
		// Both tasks share requestVideoInfoListener. Replacing it here means the results of a
		// request already in flight are dropped.
		requestVideoInfoListener = requestLoadVideoDataListener;
		// Incremented before the tasks are created so both capture the new id in their field
		// initialisers.
		videoLoadId++;
		new VideoInfoLoader().execute(video);
		new LoadVideoUrl().execute(video);
	}

	@Override
	public void search(String query, OnRequestListener request) {
		requestListenerSearch = null;
		requestListenerSearch = request;

		// With query "cat videos" and default settings the path becomes
		// "/<key>/videos?query=cat%20videos&isReturnStreamUrl=false&pageSize=20".
		String url = "/" + socialMediaKey + "/" + SEARCH_FUNCTION_KEY + "?";
		url += "query=" + Uri.encode(query);

		url += "&isReturnStreamUrl=" + isReturnStreamingUrl;

		url += "&pageSize=" + PAGESIZE;

		// Type "0" routes the reply to requestListenerSearch and to next/prev.
		new Loader("0").execute(url);
	}

	@Override
	public void getPopularVideo(OnRequestListener request) {
		requestListenerPopular = null;
		requestListenerPopular = request;
		// With default settings this gives
		// "/<key>/videos/popular?isReturnStreamUrl=false&pageSize=20".
		String url = "/" + socialMediaKey + "/videos/" + POPULAR_KEY + "?";

		url += "isReturnStreamUrl=" + isReturnStreamingUrl;

		url += "&pageSize=" + PAGESIZE;

		// Type "1" routes the reply to requestListenerPopular and to nextPopular/prevPopular.
		new Loader("1").execute(url);
	}

	@Override
	public void nextPage() {
		// Resends the path stored by the last search reply; the reply overwrites next/prev again
		// and goes to the listener from the last search() call.
		new Loader("0").execute(getNext());
	}

	@Override
	public void previewPage() {
		new Loader("0").execute(getPrev());
	}

	@Override
	public void nextPopularPage() {
		// Same as nextPage but with the popular pair of paths and listener.
		new Loader("1").execute(getNextPopular());

	}

	@Override
	public void previewPopularPage() {
		new Loader("1").execute(getPrevPopular());
	}

	/**
	 * 
	 * @return total video when search
	 */
	public int getTotal() {
		return total;
	}

	/**
	 * 
	 * @return number of videos in page
	 */
	public int getCount() {
		return count;
	}

	/**
	 * get next page url
	 */
	public String getNext() {
		return next;
	}

	/**
	 * get preview page url
	 */
	public String getPrev() {
		return prev;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setNextPageUrl(String next) {
		this.next = next;
	}

	public void setPreviewPageUrl(String prev) {
		this.prev = prev;
	}

	/**
	 * @return the isReturnStreamingUrl
	 */
	public boolean isReturnStreamingUrl() {
		return isReturnStreamingUrl;
	}

	/**
	 * @param isReturnStreamUrl
	 *            the isReturnStreamingUrl to set
	 */
	public void setReturnStreamingUrl(boolean isReturnStreamUrl) {
		this.isReturnStreamingUrl = isReturnStreamUrl;
	}

	/**
	 * return social media key name.
	 */
	@Override
	public String getSocialMediaKey() {
		return socialMediaKey;
	}

	/**
	 * @return the nextPopular
	 */
	public String getNextPopular() {
		return nextPopular;
	}

	/**
	 * @param nextPopular
	 *            the nextPopular to set
	 */
	public void setNextPopular(String nextPopular) {
		this.nextPopular = nextPopular;
	}

	/**
	 * @return the prevPopular
	 */
	public String getPrevPopular() {
		return prevPopular;
	}

	/**
	 * @param prevPopular
	 *            the prevPopular to set
	 */
	public void setPrevPopular(String prevPopular) {
		this.prevPopular = prevPopular;
	}

	/**
	 * Fetches one video's metadata and copies it onto the caller's VideoObject in place, so
	 * LoadVideoUrl can fill the same instance.
	 */
	private class VideoInfoLoader extends AsyncTask<VideoObject, Void, VideoObject> {

		private Exception exception;
		private boolean retry;
		private final int loadId = videoLoadId;

		@Override
		protected void onPostExecute(VideoObject result) {
			super.onPostExecute(result);
			// A newer loadVideoData call has started; this result is dropped without calling the
			// listener.
			if (loadId != videoLoadId)
				return;
			if (retry) {
				// The retry gets the same VideoObject and captures the current videoLoadId, which
				// matches because the check above has just passed.
				new VideoInfoLoader().execute(result);
				return;
			}
			if (exception != null)
				requestVideoInfoListener.onError(exception);
			else {
				isLoadInfoDone = true;
				if (isLoadInfoDone && isLoadUrlDone) {

					requestVideoInfoListener.onReceive(result);
				}
			}

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			isLoadInfoDone = false;

		}

		@Override
		protected VideoObject doInBackground(VideoObject... object) {
			VideoObject tmp = new VideoObject();
			try {
				String params = "/" + getSocialMediaKey() + "/"
						+ VIDEO_Info_FUNCTION_KEY + "/" + object[0].getId();
				// For example, server root + "/<key>/video/<id>".
				String fullUrl = MEDIA_SERVERS.get(getServerIndex()).toString()
						+ params;

				ServerGet server = new ServerGet(fullUrl);

				String respoonse = server.execute();

				// convert to json
				JSONObject mObject = new JSONObject(respoonse);

				JSONObject videos = mObject.getJSONObject("Body").getJSONObject(
						"Videos");

				JSONArray videoObjects = videos.getJSONArray("items");

				// Only the last item survives the loop; with an empty array the fields of a
				// freshly constructed VideoObject are copied instead.
				for (int index = 0; index < videoObjects.length(); index++) {
					tmp = jsonToVideoObject(videoObjects.getJSONObject(index));
				}

				// Id and video URL are left untouched; the URL is filled by LoadVideoUrl on this
				// same object.
				object[0].setTitle(tmp.getTitle());
				object[0].setDescription(tmp.getDescription());
				object[0].setDuration(tmp.getDuration());
				object[0].setImageUrl_EXTRAHIGH(tmp.getImageUrl_EXTRAHIGH());
				object[0].setImageUrl_HIGH(tmp.getImageUrl_HIGH());
				object[0].setImageUrl_MEDIEM(tmp.getImageUrl_MEDIEM());
				object[0].setImageUrl_SMALL(tmp.getImageUrl_SMALL());
				object[0].setNumViews(tmp.getNumViews());
				object[0].setPublicDate(tmp.getPublicDate());

			} catch (UnknownHostException e) {
				exception = e;
			} catch (IllegalStateException e) {
				exception = e;
			} catch (ClientProtocolException e) {
				exception = e;
			} catch (IOException e) {

				// On an IOException, if exChangServer() returns true, the request is re-sent as a
				// new task from onPostExecute, and this task reports nothing itself.
				if (exChangServer())
					retry = true;
				else
					exception = e;

			} catch (JSONException e) {
				exception = e;
			}
			// The argument is returned even on failure; onPostExecute checks exception first.
			return object[0];
		}
	}

	private class Loader extends
			AsyncTask<String, ArrayList<VideoObject>, ArrayList<VideoObject>> {

		private Exception exception;

		/**
		 * Kept in a field so a retry after an IOException can resend the same path.
		 */
		private String url;
		/**
		 * "0" means search; any other value is treated as popular.
		 */
		private String type;
		private boolean retry;

		public Loader(String t) {
			type = t;
		}

		@Override
		protected void onPostExecute(ArrayList<VideoObject> result) {
			super.onPostExecute(result);

			// The replacement Loader keeps the same type and path, so its reply goes to the same
			// listener and page fields.
			if (retry) {
				new Loader(type).execute(url);
				return;
			}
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

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Runs on the UI thread before the request, so onSend always comes before onReceive or
			// onError for that request.
			if (type.equals("0")) {
				requestListenerSearch.onSend();
			} else
				requestListenerPopular.onSend();

		}

		@Override
		protected ArrayList<VideoObject> doInBackground(String... urls) {
			ArrayList<VideoObject> results = new ArrayList<VideoObject>();
			try {
				// Stored before anything that can throw, so a retry after an IOException can
				// resend it.
				url = urls[0];
				String fullUrl = MEDIA_SERVERS.get(getServerIndex()).toString() + url;

				ServerGet server = new ServerGet(fullUrl);

				String respoonse = server.execute();

				// convert to json
				JSONObject mObject = new JSONObject(respoonse);

				JSONObject videos = mObject.getJSONObject("Body").getJSONObject(
						"Videos");

				setTotal(videos.getInt("total"));

				setCount(videos.getInt("count"));

				// Only the page paths for this request's type are updated; total and count above
				// are shared.
				if (type.equals("0")) {
					setNextPageUrl(videos.getJSONObject("page").getString(
							"next"));
					setPreviewPageUrl(videos.getJSONObject("page").getString(
							"prev"));
				} else {
					setNextPopular(videos.getJSONObject("page").getString(
							"next"));
					setPrevPopular(videos.getJSONObject("page").getString(
							"prev"));
				}

				JSONArray videoObjects = videos.getJSONArray("items");

				for (int index = 0; index < videoObjects.length(); index++) {
					VideoObject tmp = jsonToVideoObject(videoObjects
							.getJSONObject(index));
					// Every list item gets playlist id "0".
					tmp.setPlayListId("0");
					results.add(tmp);
				}

			} catch (UnknownHostException e) {
				exception = e;
			} catch (IllegalStateException e) {
				exception = e;
			} catch (ClientProtocolException e) {
				exception = e;
			} catch (IOException e) {

				// The retry runs as a new Loader with the same type, started from onPostExecute.
				// This one reports nothing itself.
				if (exChangServer())
					retry = true;
				else
					exception = e;

			} catch (JSONException e) {
				exception = e;
			} catch (Exception e) {
				exception = e;
			}
			// On error this may be a partly filled list, but onPostExecute passes the exception
			// instead.
			return results;
		}
	}

	private class LoadVideoUrl extends AsyncTask<VideoObject, Void, VideoObject> {

		private Exception exception;
		private final int loadId = videoLoadId;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			isLoadUrlDone = false;

		}

		@Override
		protected VideoObject doInBackground(VideoObject... video) {

			try {
				JSONObject result = new YoutubeDownloader()
						.getYouTubeVideoUri(video[0].getId(), 34);
				video[0].setVideoUrl(result);

			} catch (Throwable e) {
				e.printStackTrace();
				// Catching Throwable also covers Errors; these are wrapped so the listener always
				// receives an Exception.
				exception = e instanceof Exception ? (Exception) e : new Exception(e);
			}
			return video[0];
		}

		@Override
		protected void onPostExecute(VideoObject result) {
			super.onPostExecute(result);
			// Stale result from an earlier loadVideoData call; dropped.
			if (loadId != videoLoadId)
				return;
			if (exception != null)
				requestVideoInfoListener.onError(exception);
			else {
				isLoadUrlDone = true;
				if (isLoadInfoDone && isLoadUrlDone) {

					requestVideoInfoListener.onReceive(result);
				}
			}

		}

	}

	/**
	 * Each field is read in its own try so a missing or mistyped key leaves only that field unset
	 * and logs a warning.
	 */
	public VideoObject jsonToVideoObject(JSONObject data)
			throws JSONException {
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
			Log.w("Load video info warning!!!", "Error: JSONException when setDuration");
		}

		try {
			// Keeps the text before the first "T", so an ISO 8601 timestamp is cut to its date
			// part; a value without "T" is kept whole.
			String pubDate = data.getString("published").split("T")[0];
			tmp.setPublicDate(pubDate);
		} catch (JSONException e) {
			Log.w("Load video info warning!!!", "Error: JSONException when setPublicDate");
		}

		try {
			tmp.setNumViews(data.getJSONObject("stats").getInt("views"));
		} catch (JSONException e) {
			Log.w("Load video info warning!!!", "Error: JSONException when setNumViews");

		}

		// A missing "pictures" object skips all three sizes with one warning; the inner tries let
		// one missing size leave the others set. The extra-high image is not set here.
		try {
			JSONObject pictures = data.getJSONObject("pictures");

			try {
				tmp.setImageUrl_SMALL(pictures.getJSONObject("small").getString(
						"url"));
			} catch (JSONException e) {
				Log.w("Load video info warning!!!", "Error: JSONException when setImageUrl_SMALL");
			}

			try {
				tmp.setImageUrl_MEDIEM(pictures.getJSONObject("medium").getString(
						"url"));
			} catch (JSONException e) {
				Log.w("Load video info warning!!!", "Error: JSONException when setImageUrl_MEDIEM");
			}

			try {
				tmp.setImageUrl_HIGH(pictures.getJSONObject("high").getString(
						"url"));
			} catch (JSONException e) {
				Log.w("Load video info warning!!!", "Error: JSONException when setImageUrl_HIGH");
			}
		} catch (JSONException e) {
			Log.w("Load video info warning!!!", "Error: JSONException when set all Image");
		}

		return tmp;
	}

	@Override
	public int getSocialMediaType() {
		return socialMediaType_youtube;
	}

}
