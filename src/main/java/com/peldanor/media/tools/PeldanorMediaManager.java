/*
 * Base for per-platform media managers: it loads a directory of media servers and the platform key
 * that subclasses use to build request paths. loadMediaData runs DataLoader, which posts to the
 * directory, fills MEDIA_SERVERS, and copies the key and sort list from the types entry that
 * matches the constructor's type value. After that, subclasses send requests to MEDIA_SERVERS at
 * serverIndex and call exChangServer after a network failure to move to the next server. All
 * callbacks run on the UI thread through AsyncTask, except one error report made during parsing.
 */
package com.peldanor.media.tools;

import android.os.AsyncTask;

import com.telmero.afinoslib.util.ServerPost;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class PeldanorMediaManager {

	private String PELDANOR_SERVERS = "http://media-directory.example/server.php" ;
	private final String SOCKET_KEY = "socket_media_api" ;
	private final String MEDIA_TYPES_KEY = "types" ;
	private final String MEDIA_SERVERS_KEY = "servers" ;
	/**
	 * numServer counts server switches since the last reset and caps failover at one pass through
	 * the list; serverIndex selects the server that subclass requests use.
	 */
	private int numServer = 0 ;
	private int serverIndex = 0 ;
	
	
	protected String socialMediaKey ;
	protected ArrayList<Server> MEDIA_SERVERS = new ArrayList<Server>();
	private JSONArray sort ;
	
	private int socialMedaiType ;
	
	private OnLoadData OnLoad = new OnLoadData(){
		@Override
		public void onLoaded() {}
		@Override
		public void onLoad() {}
		@Override
		public void onError(Exception e) {}
	};
	
	public PeldanorMediaManager(int socialMedaiType) {
		this.socialMedaiType = socialMedaiType ;
	}
	
	protected void loadMediaData(OnLoadData onLoadData)
	{
		OnLoad = null ;
		OnLoad = onLoadData ;
		new DataLoader().execute() ;
	}
	
	// Moves on to the next media server; returns true when a retry should be made
	protected boolean exChangServer()
	{
		// With three servers starting at index 0, three calls return true and move the index to 1,
		// 2, then 0. The fourth call finds numServer equal to the size, resets it to zero and
		// returns false. An empty list always returns false.
		boolean ret = false ;
		if(getServerIndex() < MEDIA_SERVERS.size()){
			if(numServer < MEDIA_SERVERS.size()){
				numServer +=1 ;
				ret = true ;	
				setServerIndex((getServerIndex()+1) % MEDIA_SERVERS.size());
			}else{
				numServer = 0 ;
			}
		}else{
			setServerIndex(0);
		}
		return ret ;
	}
	
	public int getServerIndex() {
		return serverIndex;
	}

	public void setServerIndex(int serverIndex) {
		this.serverIndex = serverIndex;
	}
	
	public JSONArray getSort() {
		return sort;
	}

	public void setSort(JSONArray sort) {
		this.sort = sort;
	}

	protected ArrayList<Server> getMEDIA_SERVERS() {
		return MEDIA_SERVERS;
	}

	protected String getSocialMediaKey() {
		return socialMediaKey;
	}

	private class DataLoader extends AsyncTask<Void, Void, Boolean>{

		private Exception loadError ;

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// A null or non-200 response returns false with no loadError, so neither onLoaded nor
			// onError is called.
			if(result){
				OnLoad.onLoaded(); 
			}else if(loadError != null){
				OnLoad.onError(loadError) ;
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Cleared on the UI thread before the background fill, so calling loadData again
			// replaces the list and does not append to it.
			MEDIA_SERVERS.clear(); 
			OnLoad.onLoad();
		}

		@Override
		protected Boolean doInBackground(Void... arg0) {
			Boolean b = false ;
			try{
				ServerPost serverPost = new ServerPost(PELDANOR_SERVERS) ;
				HttpResponse respoonse = serverPost.executeRequest() ;
				if(respoonse != null){
					if ( respoonse.getStatusLine().getStatusCode() == 200 ){
						String responseStr = EntityUtils.toString(respoonse.getEntity()) ;
						JSONObject MEDIA_DATA = new JSONObject(responseStr).getJSONObject(SOCKET_KEY);
						JSONArray MediaServers = MEDIA_DATA.getJSONArray(MEDIA_SERVERS_KEY);
						for(int index = 0 ; index < MediaServers.length() ; index++)
						{
							try{
								// A malformed server entry is reported through onError straight
								// from doInBackground and skipped, while the remaining entries are
								// still added.
								Server tmp = new Server(MediaServers.getJSONObject(index)) ;
								MEDIA_SERVERS.add(tmp);
								numServer +=1 ;
							}catch(JSONException e){
								OnLoad.onError(e) ;
							}
						}

						// Reset after the fill so failover counting starts from zero.
						numServer = 0 ;
						JSONArray MediaTypes = MEDIA_DATA.getJSONArray(MEDIA_TYPES_KEY);
						
						for(int index = 0 ; index < MediaTypes.length() ; index++)
						{
							int medaiType;
							try {
								// The first entry whose type matches sets sort and the key. If no
								// entry matches, both keep their earlier values (null on the first
								// load), yet the load still reports onLoaded.
								medaiType = MediaTypes.getJSONObject(index).getInt("socialMedaiType");
								if(socialMedaiType == medaiType){
									sort = MediaTypes.getJSONObject(index).getJSONObject("supportFeatures").getJSONArray("sort");
									socialMediaKey = MediaTypes.getJSONObject(index).getString("key");
									break ;
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						b =	true ;
					}else{
						b = false ;
					}
				}else{
					b = false ;
				}

			}catch(Exception e){
				loadError = e ;
			}
			return b;
		}

	}
	
	public interface OnLoadData {
		public void onLoad() ;
		public void onLoaded() ;
		public void onError(Exception e) ;
	}
	
	public interface OnRequestListener {
		public void onSend() ;
		public void onReceive(ArrayList<VideoObject> results) ;
		public void onError(Exception e) ;
	}
	
	public interface OnRequestLoadVideoDataListener {
		public void onReceive(VideoObject results) ;
		public void onError(Exception e) ;
	}
	
	public abstract void loadData(OnLoadData onLoadData) ;
	
	public abstract void search(String query , OnRequestListener requestListener) ;
	
	public abstract void nextPage() ;
	
	public abstract void previewPage() ;
	
	public abstract void nextPopularPage() ;
	
	public abstract void previewPopularPage() ;
	
	public abstract void getPopularVideo(OnRequestListener requestListener) ;

	public abstract void loadVideoData(VideoObject object,OnRequestLoadVideoDataListener requestVideoInfoListener) ;

	public abstract int getSocialMediaType() ;
}
