/*
 * Fetches video lists and single-video details from a media server for one social media type,
 * working on top of the base manager's server list and key. loadData must finish first, because
 * every request path starts with the key that the base loader fills in. search and getPopularVideo
 * store the caller's listener and build a relative path. A Loader task then appends that path to
 * the current server, parses the JSON response, stores paging paths and totals in this instance,
 * and calls back on the UI thread. The next and previous page methods reuse the stored paths.
 * loadVideoData takes the same route through VideoInfoLoader for one id. Both tasks retry on
 * another server after an IOException.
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

public class AOLMediasManager extends PeldanorMediaManager {

	/**
	 * Passed to the base constructor and returned by getSocialMediaType, so the base loader
	 * matches this value against each entry's socialMedaiType to choose the key and sort list.
	 */
	private static final int socialMediaType_Aol = 3;
	
	private final String SEARCH_FUNCTION_KEY = "videos" ;
	private final String POPULAR_KEY = "popular" ;
	private final String VIDEO_Info_FUNCTION_KEY = "video";
	private final int PAGESIZE = 50 ;
	/**
	 * Only a search response fills these two paging paths, and nextPage and previewPage read them;
	 * the popular pair below is kept apart so the two listings page on their own.
	 */
	private String next="",prev=""; 
	private String nextPopular="",prevPopular="";
	/**
	 * Both request kinds share these and overwrite them, so they always reflect whichever response
	 * was parsed last.
	 */
	private int total;
	private int count;
	private boolean isReturnStreamingUrl = false ;
	
	private OnRequestListener requestListenerSearch = new OnRequestListener(){

		@Override
		public void onSend() {}

		@Override
		public void onReceive(ArrayList<VideoObject> results) {}

		@Override
		public void onError(Exception e) {}

	};
	
	private OnRequestListener requestListenerPopular = new OnRequestListener(){

		@Override
		public void onSend() {}

		@Override
		public void onReceive(ArrayList<VideoObject> results) {}

		@Override
		public void onError(Exception e) {}
		
	};
	
	private OnRequestLoadVideoDataListener requestVideoInfoListener = new OnRequestLoadVideoDataListener() {
		
		@Override
		public void onReceive(VideoObject results) {}
		
		@Override
		public void onError(Exception e) {}
	} ;
	
	public AOLMediasManager() {
		super(socialMediaType_Aol);
	}


	@Override
	public void loadData(OnLoadData onLoadData) {
		loadMediaData(onLoadData) ;
	}


	@Override
	public void loadVideoData(VideoObject object,
			OnRequestLoadVideoDataListener requestVideoInfoListener) {
		// A VideoInfoLoader reads this field when it finishes, not when it starts, so the listener
		// in place at that moment gets the result.
		this.requestVideoInfoListener = requestVideoInfoListener ;
		new VideoInfoLoader().execute(object) ;
	}

	@Override
	public void search(String query , OnRequestListener requestListener) {
		requestListenerSearch = null ;
		requestListenerSearch = requestListener ;
		// For example, query "cats & dogs" becomes
		// "/<key>/videos?query=cats%20%26%20dogs&isReturnStreamUrl=false&pageSize=50"; Uri.encode
		// escapes the ampersand so it cannot split the query string.
		String url = "/"+ getSocialMediaKey() +"/"+SEARCH_FUNCTION_KEY + "?" ;
		url += "query="+Uri.encode(query) ;
		url += "&isReturnStreamUrl="+isReturnStreamingUrl  ;
		url += "&pageSize="+PAGESIZE  ;
		new Loader("0").execute(url) ;
	}

	@Override
	public void getPopularVideo(OnRequestListener requestListener) {
		requestListenerPopular = null ;
		requestListenerPopular = requestListener ;
		// For example, this builds "/<key>/videos/popular?isReturnStreamUrl=false&pageSize=50";
		// type "1" below routes the reply to the popular listener and the popular paging fields.
		String url = "/"+ getSocialMediaKey() +"/"+SEARCH_FUNCTION_KEY + "/" + POPULAR_KEY + "?" ;
		url += "isReturnStreamUrl="+isReturnStreamingUrl  ;
		url += "&pageSize="+PAGESIZE  ;
		new Loader("1").execute(url) ;
	}
	
	@Override
	public void nextPage() {
		// The stored path comes from the previous response and is appended to the server base as
		// it stands, exactly like a built path.
		new Loader("0").execute(getNext()) ;
	}
	
	@Override
	public void previewPage() {
		new Loader("0").execute(getPrev()) ;
	}
	
	@Override
	public void nextPopularPage() {
		new Loader("1").execute(getNextPopular()) ;
	}
	
	@Override
	public void previewPopularPage() {
		new Loader("1").execute(getPrevPopular()) ;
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
	public String getSocialMediaKey() {
		return super.getSocialMediaKey();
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
	 * Each field is read in its own try, so a missing or wrongly typed key only logs a warning and
	 * leaves that field unset; an item with partial data still yields an object.
	 */
	public VideoObject jsonToVideoObject(JSONObject data) throws JSONException
	{
		VideoObject tmp = new VideoObject() ;
		try{
			tmp.setId(data.getString("id"));
		}catch(JSONException e){
			Log.w("Load video info warning!!!", "Error: JSONException when setId");
		}
		try{
			tmp.setTitle(data.getString("name"));
		}catch(JSONException e){
			Log.w("Load video info warning!!!", "Error: JSONException when setTitle");
		}
		try{
			tmp.setDescription(data.getString("description"));
		}catch(JSONException e){
			Log.w("Load video info warning!!!", "Error: JSONException when setDescription");
		}
		try{
			tmp.setDuration(data.getString("duration"));
		}catch(JSONException e){
			Log.w("Load video info warning!!!", "Error: JSONException when setDuration");
		}
		try{
			String pubDate = data.getString("published");
			// Keeps only the text before the first "T", so a value such as yyyy-mm-ddThh:mm:ss
			// becomes yyyy-mm-dd; a value with no "T" is kept whole.
			pubDate = pubDate.split("T")[0];
			tmp.setPublicDate(pubDate);
		}catch(JSONException e){
			Log.w("Load video info warning!!!", "Error: JSONException when setPublicDate");
		}
		try{
			tmp.setNumViews(data.getJSONObject("stats").getInt("views"));
		}catch(JSONException e){
			Log.w("Load video info warning!!!", "Error: JSONException when setNumViews");
		}
		try{
			// If the pictures object is missing, one warning skips all three sizes; if only one
			// size is missing, just that size is skipped.
			JSONObject pictures = data.getJSONObject("pictures");
			try{
				tmp.setImageUrl_SMALL(pictures.getJSONObject("small").getString("url"));
			}catch(JSONException e){
				Log.w("Load video info warning!!!", "Error: JSONException when setImageUrl_SMALL");
			}
			try{
				tmp.setImageUrl_MEDIEM(pictures.getJSONObject("medium").getString("url"));
			}catch(JSONException e){
				Log.w("Load video info warning!!!", "Error: JSONException when setImageUrl_MEDIEM");
			}
			try{
				tmp.setImageUrl_HIGH(pictures.getJSONObject("high").getString("url"));
			}catch(JSONException e){
				Log.w("Load video info warning!!!", "Error: JSONException when setImageUrl_HIGH");
			}
		}catch(JSONException e){
			Log.w("Load video info warning!!!", "Error: JSONException when set all Image");
		}
		return tmp ;
	}

	@Override
	public int getSocialMediaType() {
		return socialMediaType_Aol ;
	}

	/**
	 * The type string picks both the listener that is called back and the paging pair that is
	 * updated. The relative url is kept so a retry can resend it.
	 */
	private class Loader extends AsyncTask<String, ArrayList<VideoObject>, ArrayList<VideoObject>>{

		private Exception exception ; 
		// type "0" is a search request, "1" a popular-videos request
		private String type , url ;
		private boolean retrying = false ;

		public Loader(String type) {
			this.type = type ;
		}

		@Override
		protected void onPostExecute(ArrayList<VideoObject> result) {
			super.onPostExecute(result);
			// Set after an IOException once exChangServer has moved to another server. A new
			// Loader resends the same relative path, which calls onSend again, and only the final
			// attempt reports a result.
			if(retrying){
				new Loader(type).execute(url) ;
				return ;
			}
			// On failure the listener gets onError and never sees the list. On success it gets
			// onReceive, even when the list is empty.
			if(exception != null){
				if(type.equals("0")){
					requestListenerSearch.onError(exception);
				}else{
					requestListenerPopular.onError(exception);
				}
			}else{
				if(type.equals("0")){
					requestListenerSearch.onReceive(result);
				}else{
					requestListenerPopular.onReceive(result);
				}
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(type.equals("0")){
				requestListenerSearch.onSend();
			}else{
				requestListenerPopular.onSend();
			}
		}

		@Override
		protected ArrayList<VideoObject> doInBackground(String... urls) {
			ArrayList<VideoObject> results = new ArrayList<VideoObject>() ;
			try{
				url = urls[0] ;
				// The server index lives in the base class and is shared by every task, so a
				// server switch made by one request also changes where later requests go.
				String fullUrl = MEDIA_SERVERS.get(getServerIndex()).toString()+url ;
				ServerGet server = new ServerGet(fullUrl) ;
				String respoonse = server.execute() ;
				JSONObject Videos = new JSONObject(respoonse).getJSONObject("Body").getJSONObject("Videos") ;
				// Total, count and paging paths are stored before the items are parsed. A JSON
				// error in the items array therefore leaves them updated even though onError is
				// reported.
				setTotal(Videos.getInt("total")) ;
				setCount(Videos.getInt("count")) ;

				if(type.equals("0")){
					setNextPageUrl(Videos.getJSONObject("page").getString("next")) ;
					setPreviewPageUrl(Videos.getJSONObject("page").getString("prev")) ;
				}else{
					setNextPopular(Videos.getJSONObject("page").getString("next")) ;
					setPrevPopular(Videos.getJSONObject("page").getString("prev")) ;
				}
				JSONArray videoObjects = Videos.getJSONArray("items") ;
				for(int index= 0 ; index < videoObjects.length() ; index++){
					VideoObject tmp = jsonToVideoObject(videoObjects.getJSONObject(index)) ;
					tmp.setPlayListId("0") ;
					results.add(tmp) ;
				}

			}catch(UnknownHostException e) {
				exception = e ;
			}catch (IllegalStateException e) {
				exception = e ;
			}catch (ClientProtocolException e) {
				exception = e ;
			}catch (IOException e) {
				// Only IOException leads to failover. The other exceptions, and an IOException
				// after exChangServer has run through every server, go straight to onError.
				if(exChangServer())
					retrying = true ;
				else
				exception = e ;
			}catch(JSONException e){
				exception = e ;
			}catch(Exception e){
				exception = e ;
			}
			return results;
		}

	}

	/**
	 * Loads full details for one video by id and adds its playable stream data.
	 */
	private class VideoInfoLoader extends AsyncTask<VideoObject, Void, VideoObject>{

		private Exception exception ; 
		private VideoObject thisObject ;
		private boolean retrying = false ;

		@Override
		protected void onPostExecute(VideoObject result) {
			super.onPostExecute(result);
			if(retrying){
				new VideoInfoLoader().execute(thisObject) ;
				return ;
			}
			if(exception != null){
				requestVideoInfoListener.onError(exception);
			}else{
				requestVideoInfoListener.onReceive(result);
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected VideoObject doInBackground( VideoObject... object) {
			VideoObject tmp = new VideoObject() ;
			try{
				// Kept so a retry after a server switch can resend the same object.
				thisObject = object[0] ;
				String params = "/"+ AOLMediasManager.this.getSocialMediaKey() +"/"+VIDEO_Info_FUNCTION_KEY+"/"+thisObject.getId();

				String fullUrl = MEDIA_SERVERS.get(getServerIndex()).toString()+params ;
				ServerGet server = new ServerGet(fullUrl) ;
				String respoonse = server.execute() ;
				JSONArray videoObjects = new JSONObject(respoonse).getJSONObject("Body")
						.getJSONObject("Videos").getJSONArray("items");

				// Each item replaces tmp, so the last item wins. An empty items array returns a
				// blank VideoObject through onReceive.
				for(int index= 0 ; index < videoObjects.length() ; index++){
					tmp = jsonToVideoObject(videoObjects.getJSONObject(index)) ;
					// Wraps the item's raw videos array in an object with status "ok" and an empty
					// reason before it is stored on the video.
					JSONObject videoUrl = new JSONObject() ;
					videoUrl.put("reason", "") ;
					videoUrl.put("status", "ok") ;
					videoUrl.put("videos", videoObjects.getJSONObject(index).getJSONArray("videos")) ;
					tmp.setVideoUrl(videoUrl) ;
				}
	
			}catch(UnknownHostException e) {
				exception = e ;
			}catch (IllegalStateException e) {
				exception = e ;
			}catch (ClientProtocolException e) {
				exception = e ;
			}catch (IOException e) {
				if(exChangServer())
					retrying = true ;
				else
					exception = e ;
			}catch (JSONException e) {
				exception = e ;
			}
			return tmp ;
		}

	}



}
