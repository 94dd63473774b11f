/*
 * Shows a horizontal, scrollable row of videos and keeps four video lists (popular, favorite,
 * playlist and search), of which the one picked by statusMedia is copied into displayVideosArray,
 * the list that the row's adapter and every lookup method read. Playlist pages and favorites are
 * fetched through the inherited PeldanorMedia calls. Their replies pass through a LatestReplies
 * wrapper, are parsed and appended on the UI thread, and are shown only if their list is still the
 * selected one. Popular and search lists are filled from outside through the set methods, after
 * which displayVideos must run to refresh the row. Clicks, long clicks, selections and next-page
 * requests are forwarded to the OnMediaItemEventListener.
 */
package com.telmero.peldanor.apps.youtube;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldanor.media.tools.VideoObject;
import com.peldanor.mediacosync.PeldanorMedia;
import com.peldanor.mediacosync.OnPeldanorEventListener;
import com.telmero.peldanor.R;
import com.telmero.peldanor.api.imageLoader.PeldanorImageLoader;
import com.telmero.peldanor.utils.HorizontalListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MediaListManager extends PeldanorMedia{

	/**
	 * Values for statusMedia, which starts at -1 and so matches none of them; until one is set,
	 * displayVideos shows an empty row and loadMoreMedias does nothing.
	 */
	public static final int ON_POPULAR 	= 0x00000001;
	public static final int ON_FAVORITES = 0x00000002;
	public static final int ON_PALYLIST 	= 0x00000003;
	public static final int ON_SEARCH 	= 0x00000004;
	
	
	private Activity activity;
	private String socialMediaType;
	/**
	 * loadMoreMedia fetches nothing while this is empty; loadMedias or setPlayListId sets it.
	 */
	private String playListId 				= ""; 
	/**
	 * Page size and start index for playlist fetches: each loadMoreMedia advances the offset by
	 * the limit, so with the default 20 the pages start at 0, 20, 40.
	 */
	private int limitVideoNum 				= 20;
	private int offsetVideoNum 			= 0;
	private int statusMedia 			= -1;//popular/favorite/playList/search
	
	private LayoutInflater inflater;
	private View converterView;
	private HorizontalListView videoList;
	private PeldanorVideoAdapter adapter;
	private TextView textMSG;
	
	private VideoObject onSeletedVideoObject = null;
	/**
	 * The adapter and the click listeners index this list by position; each displayVideos call
	 * rebuilds it from one of the four lists below.
	 */
	private ArrayList<VideoObject> displayVideosArray = new ArrayList<VideoObject>();
	private ArrayList<VideoObject> popularVideosArray = new ArrayList<VideoObject>();
	private ArrayList<VideoObject> searchVideosArray = new ArrayList<VideoObject>();
	private ArrayList<VideoObject> favoriteVideosArray = new ArrayList<VideoObject>();
	private ArrayList<VideoObject> videosListArray = new ArrayList<VideoObject>();
	
	
	/**
	 * Receives playlist replies through playListReplies. Each page is appended to videosListArray
	 * even while another list is shown, but the row is refreshed only while statusMedia is
	 * ON_PALYLIST.
	 */
	private OnPeldanorEventListener listenerPlayList = new OnPeldanorEventListener() {

		@Override
		public void isSuccess(JSONObject header, JSONObject body,
				JSONObject data, JSONArray result, JSONObject message) {
			
			// Posted to the UI thread because it touches views and the adapter's data.
			activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					activity.findViewById(R.id.progressBar).setVisibility(View.GONE);
					ArrayList<VideoObject> results = initMediaPlayListArray(playListId, result);
					setVideosMediaListArray(results);
					
					if(statusMedia == ON_PALYLIST){
						if(results.size() < 1)
							setTextMSG("NO MEDIA IN THIS PLAYLIST");
						
						displayVideos();
						}
				}
			});
			
		}

		@Override
		public void isFail(JSONObject message) {
			
			activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					activity.findViewById(R.id.progressBar).setVisibility(View.GONE);
					// A failure leaves the pages already stored in place and only shows the
					// message.
					if(statusMedia == ON_PALYLIST){
						setTextMSG("NO MEDIA IN THIS PLAYLIST");
					 displayVideos();
					}
				}
			});
			
		}
	};
	
	
	/**
	 * Same flow as the playlist listener, applied to favoriteVideosArray and ON_FAVORITES.
	 */
	private OnPeldanorEventListener listenerFavorite = new OnPeldanorEventListener() {

		@Override
		public void isSuccess(JSONObject header, JSONObject body,
				JSONObject data, JSONArray result, JSONObject message) {
			
			activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					activity.findViewById(R.id.progressBar).setVisibility(View.GONE);
					ArrayList<VideoObject> results = initMediaFavoriteArray(result);
					setVideosFavoriteArray(results);
					
					if(statusMedia == ON_FAVORITES){
						if(results.size() < 1)
							setTextMSG("NO FAVORITE MEDIA");
						
						displayVideos();
						}
				}
			});
			
		}

		@Override
		public void isFail(JSONObject message) {
			
			activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					activity.findViewById(R.id.progressBar).setVisibility(View.GONE);
					if(statusMedia == ON_FAVORITES){
					 setTextMSG("NO FAVORITE MEDIA");
					 displayVideos();
					}
				}
			});
			
		}
	};
	
	
	/**
	 * These must stay declared after the two listeners: field initializers run in textual order,
	 * so a listener declared later would still be null when passed here.
	 */
	private final LatestReplies playListReplies = new LatestReplies(listenerPlayList);
	private final LatestReplies favoriteReplies = new LatestReplies(listenerFavorite);
	
	/**
	 * Every reply to an event reaches the one listener slot of that event, whichever request it
	 * answers, and replies come back in the order of their requests. restart() marks the replies
	 * still due as stale, so only replies to requests sent from then on reach the target.
	 */
	private static class LatestReplies implements OnPeldanorEventListener{
		
		private final OnPeldanorEventListener target;
		private int due, stale;
		
		LatestReplies(OnPeldanorEventListener target){
			this.target = target;
		}
		
		/**
		 * Example: with two pages pending, due goes from 2 to 3 and stale becomes 2. The first two
		 * replies are dropped and the third is forwarded.
		 */
		synchronized OnPeldanorEventListener restart(){
			stale = due;
			return next();
		}
		
		/**
		 * Counts one more request without marking earlier ones stale, so later pages of the same
		 * list are all delivered.
		 */
		synchronized OnPeldanorEventListener next(){
			due++;
			return this;
		}
		
		/**
		 * Each reply lowers the due count; while stale replies remain, the reply is itself dropped
		 * as one of them.
		 */
		private synchronized boolean current(){
			due--;
			if(stale > 0){
				stale--;
				return false;
			}
			return true;
		}
		
		@Override
		public void isSuccess(JSONObject header, JSONObject body,
				JSONObject data, JSONArray result, JSONObject message) {
			if(current())
				target.isSuccess(header, body, data, result, message);
		}
		
		@Override
		public void isFail(JSONObject message) {
			if(current())
				target.isFail(message);
		}
	}
	
	/**
	 * count tracks how many states with ordinal 0 arrived since the last state with ordinal 2;
	 * what each ordinal means is set by HorizontalListView.
	 */
	private HorizontalListView.OnScrollStateChangedListener scrollStatte = new HorizontalListView.OnScrollStateChangedListener() {
		int count = 0;
		@Override
		public void onScrollStateChanged(HorizontalListView.OnScrollStateChangedListener.ScrollState scrollState) {


			// scroll state compared by its ordinal position in the enum
			switch (scrollState.ordinal()) {
			case 0:{
				count++;

				// Once the last visible position passes 4, the right margin grows by 8 per counted
				// state. For example, a count of 3 gives 24.
				if(videoList.getLastVisiblePosition()>4 ) {	
					FrameLayout.LayoutParams params = (android.widget.FrameLayout.LayoutParams) videoList.getLayoutParams();
					params.setMargins(0, 0, count*8, 0); //substitute parameters for left, top, right, bottom
					videoList.setLayoutParams(params);
				}

				break;
			}	
			case 2:{
				// More than ten counted states with a visible position above 6 request the next
				// page; in every case the margin and count are then reset to 0.
				if(count>10){
					if(videoList.getLastVisiblePosition()>6)
						loadMoreMedias();
					count=0;
				}
				FrameLayout.LayoutParams params = (android.widget.FrameLayout.LayoutParams) videoList.getLayoutParams();
				params.setMargins(0, 0, 0, 0); //substitute parameters for left, top, right, bottom
				videoList.setLayoutParams(params);
				count=0;
				break;

			}
			case 1:
			{	break;}
			default:
				break;

			}

		}
	};

	/**
	 * Positions index displayVideosArray, which is also the adapter's data, so each row maps to
	 * the video it shows.
	 */
	private AdapterView.OnItemClickListener ClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			eventListener.onItemClick(displayVideosArray.get(position), view);
		}
	};
	
	private AdapterView.OnItemLongClickListener LongClickListener = new AdapterView.OnItemLongClickListener() {

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
			
			 eventListener.onItemLongClick(displayVideosArray.get(position), view);
			
			// Returning false leaves the long click unconsumed.
			return false;
		}
	};
	
	private AdapterView.OnItemSelectedListener SelectedListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			eventListener.onItemSelected(displayVideosArray.get(position), view);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			eventListener.onNothingSelected(null);
		}
	};
	
	
	
	/**
	 * Must run on the UI thread, so that runOnUiThread runs init's work at once; initListener
	 * right after needs the videoList that init creates. socialMediaType is kept as decimal text,
	 * so 3 becomes "3".
	 */
	public MediaListManager(Activity activity, String accessKey, int socialMediaType) {
		super(accessKey);
		this.activity=activity;
		this.socialMediaType = socialMediaType+"";
		init();
		initListener();
		setting();
	}

	/**
	 * Fetches favorites without showing the progress bar. With statusMedia still -1, the reply is
	 * stored but only appears once ON_FAVORITES is selected and displayVideos runs.
	 */
	private void setting(){
		clearVideosFavoriteArray();
		loadFavoriteVideos(socialMediaType, favoriteReplies.restart());
	}
	
	private void init(){
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				inflater = (LayoutInflater) activity .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// Inflated without a parent; setPosition attaches it later.
				converterView = inflater.inflate(R.layout.videos_list, null);

				videoList =  (HorizontalListView) converterView.findViewById(R.id.vedios_horizontal_listView);
				textMSG = (TextView)converterView.findViewById(R.id.videos_list_textMSG_tv);
				adapter = new PeldanorVideoAdapter();
				videoList.setAdapter(adapter);
			}
		});
	}
	
	
	/**
	 * Every status only notifies eventListener, except the playlist, which also fetches its own
	 * next page.
	 */
	private void loadMoreMedias(){
		switch (statusMedia) {
		case ON_POPULAR:{
			eventListener.onLoadNextPage(statusMedia);
		 break;
		}
		case ON_FAVORITES:{
			eventListener.onLoadNextPage(statusMedia);
			break;
		}
		case ON_PALYLIST:{
			eventListener.onLoadNextPage(statusMedia);
			loadMoreMedia();
			break;
		}
		case ON_SEARCH:{
			eventListener.onLoadNextPage(statusMedia);
			break;
		}
		default:
			break;
		}
	}
	
	public void setStatusMedia(int statusMedia){
		this.statusMedia=statusMedia;
	}
	
	private void initListener(){
		videoList.setOnScrollStateChangedListener(scrollStatte);
		videoList.setOnItemClickListener(ClickListener);
		videoList.setOnItemLongClickListener(LongClickListener);
		videoList.setOnItemSelectedListener(SelectedListener);
	}
		
	/**
	 * Starts a new playlist: clears the stored pages, resets the offset to 0 and restarts
	 * playListReplies, so pages still due for an earlier playlist are discarded instead of
	 * appended.
	 */
	public void loadMedias(String playListId){
		this.playListId = playListId;
		clearVideosMediaListArray();
		statusMedia = ON_PALYLIST;
		
		setLimitPlayListNum(limitVideoNum);
		setOffsetPlayListNum(0);
		
		activity.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
		loadVideosByPlayListId(playListId, limitVideoNum, offsetVideoNum, playListReplies.restart());
	}
	
	/**
	 * Fetches the page after the last one requested. It uses next rather than restart, so earlier
	 * pages still in flight are still appended, in the order their replies arrive.
	 */
	public void loadMoreMedia(){
		
		if(!getPlayListId().equals("")){
			
			offsetVideoNum = offsetVideoNum+limitVideoNum;
			activity.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
			
			loadVideosByPlayListId(playListId, limitVideoNum, offsetVideoNum, playListReplies.next());
			
		}
	}
	
	/**
	 * Clears and refetches favorites, discarding any favorite reply still due, including the one
	 * started by setting.
	 */
	public void loadFavorite(){
		clearVideosFavoriteArray();
		
		statusMedia =  ON_FAVORITES;
		activity.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
		loadFavoriteVideos(socialMediaType, favoriteReplies.restart());
	}
	
	public void addVideoToFavorite(VideoObject video,OnPeldanorEventListener listener){
		addToFavorite(socialMediaType, video, listener);
	}
	
	public void removeVideoFromFravorite(VideoObject videoObject, OnPeldanorEventListener listener){
		removeFromFavorite(socialMediaType, videoObject.getSocialMediaId(),videoObject.getId(), listener);
	}
	
	/**
	 * Rebuilds displayVideosArray from the list matching statusMedia and notifies the adapter, all
	 * on the UI thread. A message set earlier is cleared only when there is something to show.
	 */
	public void displayVideos(){
		
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				displayVideosArray.clear();
				
				switch (statusMedia) {
				case  ON_POPULAR:
					displayVideosArray.addAll(popularVideosArray);
					break;
				case  ON_FAVORITES:
					displayVideosArray.addAll(favoriteVideosArray);
					break;
				case  ON_PALYLIST:
					displayVideosArray.addAll(videosListArray);
					break;
				case  ON_SEARCH:
					displayVideosArray.addAll(searchVideosArray);
					break;
					
				default:
					break;
				}
				

				if((displayVideosArray != null)&&(displayVideosArray.size() > 0))
					setTextMSG("");
				
				
				adapter.notifyDataSetChanged();
				}
		});
	}
	
	public String getTextMSG(){
	return textMSG.getText().toString();
	}
	
	public int getLimitPlayListNum(){
		return limitVideoNum;
	}
	
	public int getOffsetPlayListNum(){
		return offsetVideoNum;
	}
	public void setLimitPlayListNum(int limitPlayListNum){
		this.limitVideoNum=limitPlayListNum;
	}
	public void setOffsetPlayListNum(int offsetPlayListNum){
		this.offsetVideoNum=offsetPlayListNum;
	}
	
	/**
	 * Touches the view, so callers must be on the UI thread. An empty text hides the view rather
	 * than showing a blank line.
	 */
	public void setTextMSG(String textMSG){
		
		if(textMSG.equals(""))
			this.textMSG.setVisibility(View.GONE);
		else
			this.textMSG.setVisibility(View.VISIBLE);
		
		this.textMSG.setText(textMSG);
	}

	public void clearDisPlayVideo() {
		displayVideosArray.clear();
	}
	/**
	 * Each set method appends to its list, so callers clear the list first when replacing its
	 * contents. displayVideos must run afterwards for the row to change.
	 */
	public void setVideosFavoriteArray(ArrayList<VideoObject> videosArray){
		favoriteVideosArray.addAll(videosArray);
	}
	public void clearVideosFavoriteArray(){
		favoriteVideosArray.clear();
	}
	public void setVideosPopularArray(ArrayList<VideoObject> videosArray){
		popularVideosArray.addAll(videosArray);
	}
	public void clearVideosPopularArray(){
		popularVideosArray.clear();
	}
	
	
	public void setVideosMediaListArray(ArrayList<VideoObject> videosArray){
		videosListArray.addAll(videosArray);
	}
	public void clearVideosMediaListArray(){
		videosListArray.clear();
	}
	
	
	public void setSearchVideosArray(ArrayList<VideoObject> videosArray){
		searchVideosArray.addAll(videosArray);
	}
	public void clearSearchVideosArray(){
		searchVideosArray.clear();
	}
	/**
	 * These getters return the lists themselves, so changes made through them affect what the
	 * adapter and the next displayVideos see.
	 */
	public ArrayList<VideoObject> getDisplayVideosArray(){
		return displayVideosArray;
	}
	
	public ArrayList<VideoObject> getPopularVideosArray(){
		return popularVideosArray;
	}
	public ArrayList<VideoObject> getSearchVideosArray(){
		return searchVideosArray;
	}
	
	public ArrayList<VideoObject> getVideosListArray(){
		return videosListArray;
	}
	
	public ArrayList<VideoObject> getFavoriteVideosArray(){
		return favoriteVideosArray;
	}
	
	/**
	 * Finds doneVideo by equals and returns the entry after it. The loop stops before the last
	 * entry, so for a, b, c the next of b is c, and the next of c, or of a video not in the list,
	 * is null.
	 */
	public VideoObject getNextVideo(VideoObject doneVideo){
		
		VideoObject videoObject =null;
		
		for (int i = 0; i < displayVideosArray.size()-1; i++) {
			
			if(displayVideosArray.get(i).equals(doneVideo)){
				
				videoObject = displayVideosArray.get(i+1);
				break;
			}
		}
		return videoObject;	
	}
	
	/**
	 * Starting at index 1 gives the first entry no previous video, so null is returned for it.
	 */
	public VideoObject getPreviousVideo(VideoObject doneVideo){
		
		VideoObject videoObject =null;
		
		for (int i = 1; i < displayVideosArray.size(); i++) {
			if(displayVideosArray.get(i).equals(doneVideo)){
				videoObject = displayVideosArray.get(i-1);
				break;
			}
		}
		return videoObject;	
	}

	public VideoObject getOnSeleteVideoObject(){
		return onSeletedVideoObject;
	}
	
	public void setOnSeleteVideoObject(VideoObject videoObject){
		onSeletedVideoObject = videoObject;
	}
	
	public String getPlayListId(){
		return playListId;
	}
	
	
	public void setPlayListId(String playListId){
		 this.playListId = playListId;
	}
	
	/**
	 * An Android view can have only one parent, so calling this again without removing the view
	 * first makes addView throw.
	 */
	public void setPosition(ViewGroup position){
		position.addView(converterView);
	}
	
	
	/**
	 * For example, 1500 becomes "1500 views".
	 */
	private String numViewsFormat(int numViews){
		return numViews+" views";
	}
	
	
	/**
	 * An index outside displayVideosArray yields null instead of an exception; getFirstVideo and
	 * getlastVideo likewise return null on an empty list.
	 */
	public VideoObject getVideoByIndex(int index){
		VideoObject videoObject = null;
		try {
			videoObject = displayVideosArray.get(index);
		} catch (Exception e) {
			
		}
		
		return videoObject;
	}
	
	public VideoObject getFirstVideo(){
		VideoObject videoObject = null;
		try {
			videoObject = displayVideosArray.get(0);
		} catch (Exception e) {}
		return videoObject;
	}
	
	public VideoObject getlastVideo(){
		VideoObject videoObject = null;
		try {
			videoObject = displayVideosArray.get(displayVideosArray.size()-1);
		} catch (Exception e) {}
		return videoObject;
	}
	
	public void setEventListener(OnMediaItemEventListener listener){
		eventListener=null;
		eventListener=listener;
	}
	
	public int getStatusMedia(){
		return statusMedia;
	}
	
	
	public void scrollTo(int x){
		videoList.scrollTo(x);
	}
	
	
	/**
	 * Default no-op listener, so the list's callbacks can fire before setEventListener replaces
	 * it.
	 */
	private OnMediaItemEventListener eventListener = new OnMediaItemEventListener() {
		
		@Override
		public void onLoadPreviewPage(int MediaType) {
		}
		
		@Override
		public void onLoadNextPage(int MediaType) {
		}
		
		@Override
		public void onItemSelected(VideoObject videoObject, View v) {
		}
		
		@Override
		public void onNothingSelected(VideoObject videoObject) {
		}
		
		@Override
		public void onItemLongClick(VideoObject videoObject, View v) {
		}
		
		@Override
		public void onItemClick(VideoObject videoObject, View v) {
		}
	};
	
	
	public interface OnMediaItemEventListener {
		public void onItemSelected(VideoObject videoObject, View view);
		public void onNothingSelected(VideoObject videoObject);
		public void onItemClick(VideoObject videoObject, View v);
		public void onItemLongClick(VideoObject videoObject, View v);
		public void onLoadPreviewPage(int mediaType);
		public void onLoadNextPage(int mediaType);
	}
	
	/**
	 * Reads displayVideosArray directly, so notifyDataSetChanged must follow any change to that
	 * list. getItem returns the position, not the video.
	 */
	private class PeldanorVideoAdapter extends BaseAdapter{
		private LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		
		public PeldanorVideoAdapter() {
		}

		@Override
		public int getCount() {
			return displayVideosArray.size();
		}
		
		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated on every call, so no visibility or text carries over from
			// another video's row.
			convertView = inflater.inflate(R.layout.video_item, null);
			TextView videoIdTv = (TextView)convertView.findViewById(R.id.videoyoutubeid_tv);
			TextView videoTitleTv = (TextView)convertView.findViewById(R.id.video_title_tv);
			TextView ownerTv = (TextView)convertView.findViewById(R.id.owner_tv);
			TextView numOfviewsTv = (TextView)convertView.findViewById(R.id.num_views_Tv);
			TextView videoDuration = (TextView)convertView.findViewById(R.id.video_duration);
			ImageView videoImageIv = (ImageView)convertView.findViewById(R.id.video_thumnail);
			ImageView onPlaying = (ImageView)convertView.findViewById(R.id.playing_Ibtn);
			
			if(displayVideosArray.get(position).isOnPlaying())
				onPlaying.setVisibility(View.VISIBLE);
			else
				onPlaying.setVisibility(View.GONE);
			
			videoIdTv.setText(displayVideosArray.get(position).getId());
			videoTitleTv.setText(displayVideosArray.get(position).getTitle());
			ownerTv.setText(displayVideosArray.get(position).getOwner());
			numOfviewsTv.setText(numViewsFormat(displayVideosArray.get(position).getNumViews()));
			
					// Everything from the first dot is dropped, and the leading space lets only a
					// 00: at the very start match. So 00:03:25.5 becomes 03:25, while 01:00:30
					// stays unchanged because no space precedes its 00:.
					String duration = displayVideosArray.get(position).getDuration().toString();
					if(duration.contains("."))
					duration = duration.substring(0, duration.indexOf("."));
					
					// strip a leading zero-hour part
					duration =" "+duration;
					duration = duration.replaceFirst(" 00:", "");
					
					duration = duration.trim();
					
					videoDuration.setText(duration);
					
					if(duration.equals("")){
						videoDuration.setVisibility(View.GONE);
					}
			
			
			String imageUrl =  displayVideosArray.get(position).getImageUrl_MEDIEM();
			// Thumbnails are cached both in memory and on disk by the image loader.
			DisplayImageOptions options =new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisc(true)
			.build();
			
			// A failed load is only logged, so the row still renders without its thumbnail.
			try {
				PeldanorImageLoader.imageLoader.displayImage(imageUrl, videoImageIv,options);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			
			
			if(displayVideosArray.get(position).getOwner().equals(""))
				ownerTv.setVisibility(View.GONE);
			
			return convertView;
		}

	}

	
}
