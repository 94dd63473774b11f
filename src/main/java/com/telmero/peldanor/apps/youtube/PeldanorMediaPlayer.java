/*
 * Builds a floating video player panel inside an Activity, plays videos picked from popular,
 * search, favorite or playlist lists, and keeps playback in step with other users of a room
 * through the cosync base class. The constructor runs init, initObject, initEventListener and
 * setting in that order: views are looked up first, then the player and managers are built on
 * them, then listeners are wired, then the first data loads start. Each local play, pause, seek or
 * load either sends a room event, leaving the actual change to the matching incoming event
 * handler, or acts on the player directly, as the cosync flags choose. Dragging the player shrinks
 * it toward a minimized corner, and posted runnables sharing dx, isMinimize and parent animate the
 * resize and pull it back on screen; setPosition must supply parent before any of that runs.
 */
package com.telmero.peldanor.apps.youtube;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;
import android.widget.VideoView;

import com.peldanor.media.tools.PeldanorMediaManager;
import com.peldanor.media.tools.PeldanorMediaManager.OnRequestLoadVideoDataListener;
import com.peldanor.media.tools.PeldanorPlayerController;
import com.peldanor.media.tools.PeldanorPlayerController.PlayerControllerListener;
import com.peldanor.media.tools.PeldanorVideoView;
import com.peldanor.media.tools.PlayListObject;
import com.peldanor.media.tools.VideoObject;
import com.peldanor.media.tools.YouTubeMediasManager;
import com.peldanor.mediacosync.PeldanorCosyncMediaPlayer;
import com.peldanor.mediacosync.OnPeldanorEventListener;
import com.telmero.peldanor.R;
import com.telmero.peldanor.activities.MyApplication;
import com.telmero.peldanor.api.menu.QuickAction;
import com.telmero.peldanor.apps.youtube.PlayListsManager.OnPlayListItemEventListener;
import com.telmero.peldanor.object.Room;
import com.telmero.peldanor.utils.DragableLayout;
import com.telmero.afinoslib.util.PeldanorToastMessage;
import com.telmero.afinoslib.util.SessionManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PeldanorMediaPlayer extends PeldanorCosyncMediaPlayer {
	/**
	 * Object type passed with objectId to the base class, CommentManager and PlayListsManager.
	 */
	private static String objectTypeYoutube = "1000";
	private ListView actionOption;
	protected QuickAction add;
	private ImageButton addToIbtn;
	private ImageButton commentIbtn;
	private CommentManager commentManager;
	private FrameLayout commentViewLayout;
	private JSONObject data;
	protected ImageView delete;
	protected FrameLayout deleteFram;
	protected ImageView deleted;
	private TextView descriptionTv;
	private Display display;
	private TextView favoriteText;
	private RelativeLayout favoritesBox;
	protected LayoutInflater inflater;
	protected ImageButton infoIbtn;
	protected LinearLayout infoViewLayout;
	/**
	 * Set by a remote pause and cleared by a remote play; onStarted reads it to pause again after
	 * a restore, so a source reload does not resume a paused room.
	 */
	protected boolean isOnpause;
	private PeldanorPlayerController mediaController;
	protected FrameLayout mediaFooterFram;
	private MediaListManager mediaListManager;
	private PeldanorVideoView mediaPlayer;
	private TextView mediaTitle;
	private FrameLayout mediaVideofram;
	protected View mediaView;
	/**
	 * Full-size player height and width in pixels from resources; shrinking scales from them and
	 * many layout resets return to them.
	 */
	protected int normalHeight;
	protected int normalWidth;
	private TextView numViewsTv;
	/**
	 * Playback position in milliseconds to seek to once a reloaded source starts;
	 * KeepDurationRunnable advances it while loading.
	 */
	protected int onDuration;
	/**
	 * Video loaded in the player, or null when none; cleared by setRoomId and rebuilt from event
	 * data by onLoadVideoEvent and resumePlaying.
	 */
	private VideoObject onPlaying;
	/**
	 * Video highlighted in the list. With cosync loading on it is set at once, while onPlaying
	 * changes only when the load event comes back.
	 */
	private VideoObject onSelected;
	/**
	 * True while a position restore is pending; it keeps KeepDurationRunnable ticking and makes
	 * onStarted seek, after which it is cleared.
	 */
	protected boolean onSetting;
	/**
	 * Container passed to setPosition; every move, resize and snap animation reads and writes its
	 * position, so it must be set first.
	 */
	private ViewGroup parent;
	private RelativeLayout playListBox;
	private TextView playListText;
	private PlayListsManager playListsManager;
	private RelativeLayout popularBox;
	private TextView popularText;
	private ProgressBar progressBar;
	private TextView publischedDateTv;
	private String roomId;
	private RelativeLayout searchBox;
	private ImageButton searchIbtn;
	private ImageButton settingIbtn;
	private TextView titleTv;
	private TextView videoMsg;
	private ProgressBar videoProgressBar;
	private VideoView videoView;
	private TextView youtubeSearchText;

	/**
	 * Gates showDebug logging.
	 */
	private boolean SHOW_DEBUG = true;
	private String objectId = "";
	/**
	 * Index of the chosen quality in the video's URL list, shared by the quality menu,
	 * sendLoadEvent and playVideo; reset to 0 when the chosen index has no URL.
	 */
	private int onSelectedUrlIndex = 0;
	private boolean isFullScreen = false;
	/**
	 * Two halves of the join handshake: one is set by onPlayEvent when nothing is loaded, the
	 * other by setRoomId; whichever comes second calls resumePlaying and clears both.
	 */
	private boolean onPlayEvent = false;
	private boolean onJoinRoomEvent = false;

	private String MediaTypeKey = "";
	private Point size = new Point();

	/**
	 * Step in pixels that MoveXinSide and MoveYinSide move the player per frame.
	 */
	private float moveSize = MyApplication.dpToPx(20);

	/**
	 * Turns player state changes into controller button states, overlay button visibility and
	 * position-restore handling.
	 */
	private PeldanorVideoView.OnPlayBackListener OnPlayBack = new PeldanorVideoView.OnPlayBackListener() {

		@Override
		public void onStoped(PeldanorVideoView mPlayer) {
			// Once playback stops, the controller returns to its play state and the saved position
			// resets; a minimized player is expanded again.
			mediaController.setPlay();
			mediaController.reset();
			onDuration = 0;
			doFullScreen(false);

			if (isMinimize) {
				autoMaximize();
			}
		}

		@Override
		public void onStarted(PeldanorVideoView mPlayer) {
			mediaController.setPause();

			showFooter(View.GONE);

			// The comment button appears only for a video with a non-empty social media id and a
			// playlist id other than "0", the id the delete handler treats as a favorite; comments
			// load for that id pair.
			if (onPlaying != null && !onPlaying.getSocialMediaId().equals("") && !onPlaying.getPlayListId().equals("0")) {
				commentIbtn.setVisibility(View.VISIBLE);

				commentManager.loadComment(onPlaying.getSocialMediaId(), onPlaying.getPlayListId());
			}
			else {
				commentIbtn.setVisibility(View.GONE);
			}

			// Overlay buttons stay hidden while the player is minimized.
			if (isMinimize) {
				infoIbtn.setVisibility(View.GONE);
				commentIbtn.setVisibility(View.GONE);
			}
			else {
				infoIbtn.setVisibility(View.VISIBLE);
			}

			// Completes a restore begun by onLoading, a quality change or resumePlaying: seek to
			// the saved position, which grew while loading, then pause again if the room is
			// paused.
			if (onSetting) {
				mediaPlayer.seekTo(onDuration);
				if (isOnpause) {
					mediaPlayer.pause();
				}

				onSetting = false;
			}
		}

		@Override
		public void onSoundModeChang(PeldanorVideoView mPlayer, float pro) {
			// A zero level sets the controller's mute state; any other level clears it.
			if (pro == 0) {
				mediaController.setMute();
			}
			else {
				mediaController.setUnMute();
			}

		}

		@Override
		public void onSeekTo(PeldanorVideoView mPlayer, int progres) {

		}

		@Override
		public void onPlaying(PeldanorVideoView mPlayer, int onDuration) {
			// Called with the running position; refreshes progress, buffer and duration each time
			// and clears any error message left on the video.
			mediaController.setPause();
			mediaController.setOnDuration(onDuration, mediaPlayer.getDuration());
			mediaController.setBufferPercentage(mediaPlayer.getBufferDuration());
			mediaController.setEnable(true);
			mediaController.setDuration(mediaPlayer.getDuration());

			if (onPlaying != null && !onPlaying.getSocialMediaId().equals("") && !onPlaying.getPlayListId().equals("0")) {
				commentIbtn.setVisibility(View.VISIBLE);
			}
			else {
				commentIbtn.setVisibility(View.GONE);
			}

			if (isMinimize) {
				infoIbtn.setVisibility(View.GONE);
				commentIbtn.setVisibility(View.GONE);
			}
			else {
				infoIbtn.setVisibility(View.VISIBLE);
			}

			setVideoMsg("");
		}

		@Override
		public void onPaused(PeldanorVideoView mPlayer) {
			mediaController.setPlay();
		}

		@Override
		public void onLoading(PeldanorVideoView mPlayer) {
			// Buffering saves the current position and starts KeepDurationRunnable; e.g. 10000 ms
			// at the stall plus about ten 100 ms ticks of 78 ms gives 10780 ms to seek to when
			// onStarted fires a second later.
			onDuration = mediaPlayer.getOnDuration();
			onSetting = true;

			mediaView.postDelayed(KeepDurationRunnable, 1);
		}

		@Override
		public void onError(PeldanorVideoView mPlayer, Exception e) {
			e.printStackTrace();
			// On a player error the controller is disabled, full screen and the footer are closed,
			// and a long toast reports the failure.
			mediaController.setEnable(false);
			doFullScreen(false);
			videoProgressBar.setVisibility(View.GONE);
			commentIbtn.setVisibility(View.GONE);

			showFooter(View.GONE);

			Toast.makeText(activity, "Can not play this video!", Toast.LENGTH_LONG).show();
		}
	};

	/**
	 * Handles clicks for the list tabs and the overlay buttons by comparing the clicked view with
	 * each field. Tab status values match setSelected: 1 popular, 2 favorites, 3 playlists, 4
	 * search.
	 */
	private View.OnClickListener OnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			if (v.equals(searchBox) || v.equals(searchIbtn)) {
				// change media state to result state.

				if (!mediaListManager.getSearchVideosArray().isEmpty() && mediaListManager.getStatusMedia() != 4) {
					mediaListManager.setStatusMedia(4);
					mediaListManager.displayVideos();
					youtubeSearchText.setText("search video on youtube");
				}
				else {
					// no result on memory then do search
					search();
				}

				// set selected on display
				setSelected(4);

				playListsManager.showPlayList(false);
			}

			if (v.equals(popularBox)) {
				mediaListManager.setStatusMedia(1);
				mediaListManager.displayVideos();
				playListsManager.showPlayList(false);
				setSelected(1);

			}
			else if (v.equals(playListBox)) {

				// Toggles the playlist panel; the list switches to playlist videos only when some
				// are already loaded.
				playListsManager.showPlayList(!playListsManager.isShow());

				if (!mediaListManager.getVideosListArray().isEmpty()) {
					mediaListManager.setStatusMedia(3);
					mediaListManager.displayVideos();
				}

				setSelected(3);
			}

			// Info and comments share the footer: opening one shows the footer and hides the
			// other, closing one hides the footer.
			if (v.equals(infoIbtn)) {
				if (infoViewLayout.getVisibility() == View.VISIBLE) {
					infoViewLayout.setVisibility(View.GONE);

					showFooter(View.GONE);

				}
				else {
					infoViewLayout.setVisibility(View.VISIBLE);

					showFooter(View.VISIBLE);

				}

				commentViewLayout.setVisibility(View.GONE);

			}
			else if (v.equals(commentIbtn)) {

				if (commentViewLayout.getVisibility() == View.VISIBLE) {
					commentViewLayout.setVisibility(View.GONE);

					showFooter(View.GONE);
				}
				else {
					commentViewLayout.setVisibility(View.VISIBLE);

					showFooter(View.VISIBLE);
				}
				infoViewLayout.setVisibility(View.GONE);
			}
			else if (v.equals(favoritesBox)) {
				// show favorites media video.
				if (mediaListManager.getFavoriteVideosArray().size() < 1) {
					mediaListManager.setTextMSG("NO FAVOTITE VIDEO");
				}

				mediaListManager.setStatusMedia(2);
				mediaListManager.displayVideos();
				setSelected(2);

				playListsManager.showPlayList(false);

			}
			else if (v.equals(commentIbtn)) {
				if (commentViewLayout.getVisibility() == View.VISIBLE) {
					commentViewLayout.setVisibility(View.GONE);
				}
				else {
					commentViewLayout.setVisibility(View.VISIBLE);
				}
			}
			else if (v.equals(addToIbtn)) {
				// One QuickAction popup and one ListView serve both menus, so each click swaps in
				// new content and adapter before showing it anchored to the button.
				add.setTitle("Add to");
				add.addContentView(getAddToView());
				add.show(addToIbtn);
			}
			else if (v.equals(settingIbtn)) {
				add.setTitle("Video Qualities");
				add.addContentView(getSettingView());
				add.show(settingIbtn);
			}
		}
	};
	/**
	 * Dropping a dragged list item on the video frame plays it; the item comes from the shared
	 * slot filled by onItemLongClick, not from the drag event.
	 */
	private View.OnDragListener onDragListener = new View.OnDragListener() {
		@Override
		public boolean onDrag(View v, DragEvent event) {
			int action = event.getAction();
			System.out.println("onDragListener");

			switch (action) {
			case DragEvent.ACTION_DRAG_STARTED:
				break;

			case DragEvent.ACTION_DRAG_ENTERED:

				break;

			case DragEvent.ACTION_DRAG_EXITED:

				break;
			case DragEvent.ACTION_DROP:
				VideoObject tmp = mediaListManager.getOnSeleteVideoObject();

				if (tmp != null) {
					playVideo(tmp);
				}
				break;

			case DragEvent.ACTION_DRAG_ENDED:

			default:
				break;
			}
			return true;
		}
	};

	/**
	 * Delete zone: entering swaps the delete icon for its highlighted one, leaving or ending swaps
	 * back, and ending also hides the zone.
	 */
	private View.OnDragListener deleteDragListener = new View.OnDragListener() {
		@Override
		public boolean onDrag(View v, DragEvent event) {
			int action = event.getAction();
			System.out.println("deleteDragListener");

			switch (action) {
			case DragEvent.ACTION_DRAG_EXITED:
				delete.setVisibility(View.VISIBLE);
				deleted.setVisibility(View.GONE);
				break;
			case DragEvent.ACTION_DRAG_STARTED:
				break;
			case DragEvent.ACTION_DRAG_ENTERED:
				delete.setVisibility(View.GONE);
				deleted.setVisibility(View.VISIBLE);
				break;
			case DragEvent.ACTION_DRAG_ENDED:
				delete.setVisibility(View.VISIBLE);
				deleted.setVisibility(View.GONE);
				deleteFram.setVisibility(View.GONE);
				break;
			case DragEvent.ACTION_DROP:
				final VideoObject tmp = mediaListManager.getOnSeleteVideoObject();

				// A playlist id other than "0" means the item sits in a playlist and is removed
				// from it; a playlist id of "0" with a social media id means a favorite. Items
				// with no social media id are left alone.
				if (!tmp.getSocialMediaId().equals("") && !tmp.getPlayListId().equals("0")) {
					playListsManager.removeVideoFromPlaylist(tmp, new OnPeldanorEventListener() {

						@Override
						public void isSuccess(JSONObject header, JSONObject body, JSONObject data, JSONArray result, JSONObject message) {
							new PeldanorToastMessage(activity).showMessage(message);

							// The list refresh goes through runOnUiThread so the view updates
							// happen on the UI thread whichever thread delivers the callback.
							activity.runOnUiThread(new Runnable() {

								@Override
								public void run() {
									// load playlist video to display
									mediaListManager.loadMedias(tmp.getPlayListId());
									mediaListManager.displayVideos();
									playListsManager.loadPlayLists();
								}
							});

						}

						@Override
						public void isFail(JSONObject message) {
							new PeldanorToastMessage(activity).showMessage(message);

						}
					});
				}
				else if (!tmp.getSocialMediaId().equals("") && tmp.getPlayListId().equals("0")) {
					mediaListManager.removeVideoFromFravorite(tmp, new OnPeldanorEventListener() {

						@Override
						public void isSuccess(JSONObject header, JSONObject body, JSONObject data, JSONArray result, JSONObject message) {
							new PeldanorToastMessage(activity).showMessage(message);

							activity.runOnUiThread(new Runnable() {

								@Override
								public void run() {
									mediaListManager.loadFavorite();
									mediaListManager.displayVideos();
								}
							});

						}

						@Override
						public void isFail(JSONObject message) {
							new PeldanorToastMessage(activity).showMessage(message);

						}
					});
				}

			default:
				break;
			}
			return true;
		}
	};

	/**
	 * Receives list events: click plays, long-click starts a drag, and reaching the end of the
	 * list asks for the next page.
	 */
	private MediaListManager.OnMediaItemEventListener mediaListEventListener = new MediaListManager.OnMediaItemEventListener() {

		@Override
		public void onNothingSelected(VideoObject videoObject) {
		}

		@Override
		public void onItemSelected(VideoObject videoObject, View view) {
		}

		@Override
		public void onItemLongClick(VideoObject videoObject, View view) {
			// Long-click stores the video in the shared slot every drop handler reads, starts the
			// drag and opens the playlist panel as drop targets; the delete zone appears only for
			// saved items, those with a social media id.
			DragableLayout drag = new DragableLayout(activity);
			mediaListManager.setOnSeleteVideoObject(videoObject);
			drag.startDrag(view);

			playListsManager.showPlayList(true);

			if (!mediaListManager.getOnSeleteVideoObject().getSocialMediaId().equals("")) {
				deleteFram.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onItemClick(VideoObject videoObject, View view) {
			playVideo(videoObject);
		}

		@Override
		public void onLoadPreviewPage(int MediaType) {
		}

		@Override
		public void onLoadNextPage(int MediaType) {
			// Only popular (1) and search (4) lists page; other statuses ignore the request.
			switch (MediaType) {
			case 1:
				mediaManager.nextPopularPage();
				break;
			case 4:
				mediaManager.nextPage();
				break;
			}
		}

	};

	/**
	 * Playlist panel events: a click lists that playlist's videos, and each row acts as a drop
	 * target during a drag.
	 */
	private OnPlayListItemEventListener playListEventListener = new OnPlayListItemEventListener() {

		@Override
		public void onNothingSelected(PlayListObject playList) {
		}

		@Override
		public void onItemSelected(PlayListObject playList, View view) {
		}

		@Override
		public void onItemLongClick(PlayListObject playList, View view) {
		}

		@Override
		public void onItemClick(PlayListObject playList, View view) {
			mediaListManager.setStatusMedia(3);
			mediaListManager.loadMedias(playList.getPlaylistID());
		}

		@Override
		public void onDrag(PlayListObject PlayList, View v, DragEvent event) {
			int action = event.getAction();
			final VideoObject tmp = mediaListManager.getOnSeleteVideoObject();

			// Drags not started by a list long-click leave the slot empty and are ignored.
			if (tmp != null) {

				switch (action) {
				case DragEvent.ACTION_DRAG_STARTED:
					break;

				case DragEvent.ACTION_DRAG_ENTERED:
					// Highlights the row under the drag and restores white when it leaves; a drop
					// adds the video and drag end closes the panel.
					v.setBackgroundColor(Color.parseColor("#33CCFF"));
					break;

				case DragEvent.ACTION_DRAG_EXITED:
					v.setBackgroundColor(Color.WHITE);
					break;
				case DragEvent.ACTION_DROP:

					addVideoToPlayList(tmp, PlayList);
					break;

				case DragEvent.ACTION_DRAG_ENDED:
					playListsManager.showPlayList(false);
					break;
				default:
					break;
				}
			}
		}
	};

	/**
	 * Callbacks for the media manager's first data load, started in setting; success moves
	 * straight on to fetching popular videos.
	 */
	private PeldanorMediaManager.OnLoadData onLoadData = new PeldanorMediaManager.OnLoadData() {

		@Override
		public void onLoaded() {
			progressBar.setVisibility(View.GONE);
			mediaListManager.setTextMSG("");

			getPopularVideos();
		}

		@Override
		public void onLoad() {
			progressBar.setVisibility(View.VISIBLE);
			mediaListManager.setTextMSG("LOADING...");
		}

		@Override
		public void onError(Exception e) {
			e.printStackTrace();

			mediaListManager.setTextMSG("NO VIDEO");

			progressBar.setVisibility(View.GONE);

		}
	};

	/**
	 * Controller actions for volume, seek, play/pause and full screen, routed through the
	 * cosync-aware helpers.
	 */
	protected PlayerControllerListener controllerListener = new PlayerControllerListener() {

		@Override
		public void onSoundChange(PeldanorPlayerController playerController, int pro) {
			showDebug("onSoundChange", pro / 100 + "");
			// The controller reports 0 to 100 and the player takes 0 to 1, e.g. 35 becomes 0.35.
			mediaPlayer.setVolume(pro / (float) 100);// set sound .
			if (pro == 0) {
				playerController.setMute();
			}
			else {
				playerController.setUnMute();
			}

		}

		@Override
		public void onSeekTo(PeldanorPlayerController playerController, int progres) {

		}

		@Override
		public void onSeekDone(PeldanorPlayerController playerController, int progres) {
			// Only the end of a seek drag is acted on, so a room gets one seek event per drag.
			seekTo(progres);
		}

		@Override
		public void onPlayPause(PeldanorPlayerController playerController) {
			// Toggles through pause and resume, so with cosync on the change waits for the room's
			// event.
			if (mediaPlayer.isPlaying()) {
				pause();
			}
			else {
				resume();
			}
		}

		@Override
		public void onFullScreen(PeldanorPlayerController playerController) {
			// Ignored while minimized. doFullScreen sets isFullScreen before returning, so the
			// check below reads the new state.
			if (!isMinimize) {
				doFullScreen(!isFullScreen);
				if (isFullScreen) {
					mediaController.setOffFullScreen();
				}
				else {
					mediaController.setOnFullScreen();
				}
			}

		}
	};

	/**
	 * Shared callback for outgoing room events. Success is ignored because, with cosync on, the
	 * player changes only in the matching incoming handler, which skips its toast when the acting
	 * user is this user; failures show the server message.
	 */
	private OnPeldanorEventListener peldanorEventListener = new OnPeldanorEventListener() {

		@Override
		public void isSuccess(JSONObject header, JSONObject body, JSONObject data, JSONArray result, JSONObject message) {

		}

		@Override
		public void isFail(JSONObject message) {
			new PeldanorToastMessage(activity).showMessage(message);

		}
	};
	private String accessKey;
	private String userId;
	private boolean isMinimize = false;

	/**
	 * The session's access key goes to the base class and the managers, and the user id is
	 * compared with acting users in incoming events. The four setup calls rely on fields set by
	 * the ones before, so their order must stay.
	 */
	public PeldanorMediaPlayer(Activity activity, String objectId) {
		super(activity, (String) new SessionManager(activity).getUserDetails().get("AccessKey"), objectId, objectTypeYoutube);
		onJoinRoomEvent = false;
		onPlayEvent = false;

		this.accessKey = (String) new SessionManager(activity).getUserDetails().get("AccessKey");
		this.activity = activity;
		this.userId = (String) new SessionManager(activity).getUserDetails().get("UserID");

		this.objectId = objectId;
		this.mediaManager = new YouTubeMediasManager();

		init();
		initObject();
		initEventListener();
		setting();
	}

	/**
	 * Resets all four tab labels to the default color, then highlights the one matching status;
	 * any other value leaves none highlighted.
	 */
	protected void setSelected(int status) {
		popularText.setTextColor(Color.parseColor("#3d73ed"));
		youtubeSearchText.setTextColor(Color.parseColor("#3d73ed"));
		favoriteText.setTextColor(Color.parseColor("#3d73ed"));
		playListText.setTextColor(Color.parseColor("#3d73ed"));

		switch (status) {
		case 1:
			popularText.setTextColor(Color.parseColor("#956735"));
			break;
		case 4:
			youtubeSearchText.setTextColor(Color.parseColor("#956735"));
			break;
		case 2:
			favoriteText.setTextColor(Color.parseColor("#956735"));
			break;
		case 3:
			playListText.setTextColor(Color.parseColor("#956735"));
			break;
		}

	}

	/**
	 * With cosync and pause sync on, only the room event is sent and the player pauses when
	 * onPauseEvent arrives; otherwise it pauses at once.
	 */
	protected void pause() {
		if (isEnableCosync) {
			if (isCosyncPause) {
				sendPauseEvent(peldanorEventListener);
			}
			else {
				mediaPlayer.pause();
			}

		}
		else {
			mediaPlayer.pause();
		}
	}

	/**
	 * Row 0 adds the playing video to favorites; row i above 0 adds it to playlist i - 1, matching
	 * AddToAdapter's order.
	 */
	private View getAddToView() {
		actionOption.setAdapter(new AddToAdapter());
		actionOption.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int index, long arg3) {
				if (index == 0 && onPlaying != null) {
					mediaListManager.addVideoToFavorite(onPlaying, new OnPeldanorEventListener() {

						@Override
						public void isSuccess(JSONObject header, JSONObject body, JSONObject data, JSONArray result, JSONObject message) {
							activity.runOnUiThread(new Runnable() {

								@Override
								public void run() {
									Toast.makeText(activity, "Video has been add to favorite.", Toast.LENGTH_SHORT).show();

									// Saves the list status before loadFavorite and writes it back
									// afterwards, so the list keeps the status it had.
									int mediaState = mediaListManager.getStatusMedia();
									mediaListManager.loadFavorite();
									mediaListManager.setStatusMedia(mediaState);

								}
							});

						}

						@Override
						public void isFail(JSONObject message) {
							new PeldanorToastMessage(activity).showMessage(message);

						}
					});

				}
				else if (onPlaying != null) {
					addVideoToPlayList(onPlaying, playListsManager.getAllPlayList().get(index - 1));
				}

				// The popup closes after any row, even when nothing is playing.
				add.dismiss();

			}
		});

		return actionOption;
	}

	/**
	 * Lists the playing video's qualities; choosing the current one does nothing and keeps the
	 * popup open.
	 */
	private View getSettingView() {
		actionOption.setAdapter(new VideoQualityAdapter(onPlaying));
		actionOption.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int index, long arg3) {
				if (index != onSelectedUrlIndex) {
					onSelectedUrlIndex = index;

					try {

						// Restarts at the new quality's URL and restores the position the way
						// onLoading does. If that index has no URL the exception is printed, the
						// popup still closes and onSelectedUrlIndex keeps the new value.
						mediaPlayer.startPlay(onPlaying.getVideoUrlByIndex(onSelectedUrlIndex));
						onDuration = mediaPlayer.getOnDuration();
						onSetting = true;
						mediaView.postDelayed(KeepDurationRunnable, 1);

					} catch (JSONException e) {
						e.printStackTrace();
					}

					add.dismiss();
				}
			}
		});
		return actionOption;
	}

	/**
	 * Positive initDx, in dp, shrinks the player and moves it left and down; size falls linearly
	 * and would reach zero at movePercent. With density 2, initDx 100 gives dx 200 px and
	 * movePercent 1600 px, so a 600 px width becomes 600 - 600*200/1600 = 525 and the parent moves
	 * 130 px left and 110 px down.
	 */
	public void setVideoViewSize(int initDx) {
		int dx = MyApplication.dpToPx(initDx);

		if (dx >= 0) {

			parent.setTranslationX((-dx) * 0.65f);
			parent.setTranslationY((dx) * 0.55f);

			mediaView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

			int newHeight = normalHeight - (normalHeight * dx / movePercent);
			int newWidth = normalWidth - (normalWidth * dx / movePercent);

			// The caps keep the size from ever growing past normal.
			mediaView.getLayoutParams().height = newHeight > normalHeight ? normalHeight : newHeight;
			mediaView.getLayoutParams().width = newWidth > normalWidth ? normalWidth : newWidth;

			// dx of 0 is the fully expanded state: isMinimize is cleared, the controller returns,
			// and the add and quality buttons show only when a video is loaded.
			if (dx == 0) {

				isMinimize = false;
				mediaController.showController(true);

				if (onPlaying != null) {
					addToIbtn.setVisibility(View.VISIBLE);
					settingIbtn.setVisibility(View.VISIBLE);
				}
				else {
					addToIbtn.setVisibility(View.GONE);
					settingIbtn.setVisibility(View.GONE);
				}
			}
		}
		else {

			// Negative dx only shifts the parent right by 0.15 per unit, without resizing.
			parent.setTranslationX((-dx) * 0.15f);
		}
	}

	/**
	 * Starts only when the parent is at full width.
	 */
	public void autoMinimize() {
		if (parent.getWidth() == normalWidth) {
			mediaView.post(AutoMinimize);
		}
	}

	private void autoMoveResize() {
		mediaView.post(AutoMoveResize);
	}

	private void autoMaximize() {
		mediaView.post(AutoMaximize);
	}

	/**
	 * Starts snap animations only for axes that are off target: a full-size player is centered
	 * horizontally with its top at 0, while a minimized one only has to stay inside the screen.
	 * Any exception, such as from a null parent, is swallowed.
	 */
	private void moveIn() {

		display.getSize(size);

		int width = size.x;
		int height = size.y;

		try {
			if (!isMinimize) {

				if (parent.getX() + parent.getWidth() / 2 < width / 2 || parent.getX() + parent.getWidth() / 2 > width / 2) {
					mediaView.post(MoveXinSide);
				}

				if (parent.getY() < 0 || parent.getY() > 0) {
					mediaView.post(MoveYinSide);
				}
			}
			else {

				if (parent.getX() < 0 || parent.getX() + parent.getWidth() > width) {
					mediaView.post(MoveXinSide);
				}

				if (parent.getY() < 0 || parent.getY() + parent.getHeight() > height) {
					mediaView.post(MoveYinSide);
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * While a restore is pending, adds 78 ms per 100 ms tick so the saved position roughly follows
	 * elapsed loading time; it stops posting itself once onStarted clears onSetting.
	 */
	private Runnable KeepDurationRunnable = new Runnable() {

		@Override
		public void run() {

			if (onSetting) {
				onDuration += 78;
				mediaView.postDelayed(this, 100);
			}
		}
	};

	/**
	 * Does nothing when no video is loaded; otherwise sends the current position as a play event
	 * or resumes locally, as the cosync flags choose.
	 */
	private void resume() {

		if (onPlaying != null) {

			if (isEnableCosync) {
				if (isCosyncResume) {
					sendPlayEvent(onPlaying, mediaPlayer.getOnDuration(), peldanorEventListener);
				}
				else {
					mediaPlayer.resume();
				}
			}
			else {
				mediaPlayer.resume();
			}
		}
	}

	/**
	 * Same routing as pause: with seek sync on, the player moves only when onSeekEvent arrives.
	 */
	private void seekTo(int progres) {
		if (isEnableCosync) {
			if (isCosyncSeek) {
				sendSeekToEvent(progres, peldanorEventListener);
			}
			else {
				mediaPlayer.seekTo(progres);
			}

		}
		else {
			mediaPlayer.seekTo(progres);
		}
	}

	/**
	 * Marks tmp as the playing row, clearing the previous one, then loads it. With cosync loading
	 * on it sends a load event with the chosen quality index and leaves onPlaying unchanged;
	 * onLoadVideoEvent starts playback.
	 */
	private void playVideo(VideoObject tmp) {
		setVideoMsg("");

		if (videoView.getVisibility() != View.VISIBLE) {
			videoView.setVisibility(View.VISIBLE);
		}

		videoProgressBar.setVisibility(View.VISIBLE);

		if (onSelected != null) {
			onSelected.setOnPlaying(false);
		}

		onSelected = tmp;
		onSelected.setOnPlaying(true);
		mediaListManager.displayVideos();

		if (isEnableCosync) {
			if (isCosyncLoadVideo) {
				sendLoadEvent(onSelected, onSelectedUrlIndex, peldanorEventListener);
			}
			else {
				onPlaying = onSelected;
				playVideo();
			}

		}
		else {
			onPlaying = onSelected;
			playVideo();
		}
	}

	/**
	 * Looks up every view on the UI thread. The next setup steps read these fields right away,
	 * which works because runOnUiThread runs the block at once when called on the UI thread. Tab
	 * labels, tab boxes, the list progress bar and the delete zone come from the Activity's own
	 * layout, so it must contain those ids.
	 */
	private void init() {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				// Inflated without a root, so explicit layout params are set below.
				mediaView = inflater.inflate(R.layout.peldanor_media_layout, null);

				normalHeight = (int) activity.getResources().getDimension(R.dimen.player_height);
				normalWidth = (int) activity.getResources().getDimension(R.dimen.player_width);

				mediaView.setLayoutParams(new FrameLayout.LayoutParams(normalWidth, normalHeight));

				mediaVideofram = (FrameLayout) mediaView.findViewById(R.id.media_videofram_layout);

				titleTv = (TextView) mediaView.findViewById(R.id.media_video_title_tv);
				numViewsTv = (TextView) mediaView.findViewById(R.id.media_num_views_tv);
				publischedDateTv = (TextView) mediaView.findViewById(R.id.media_date_public_tv);
				descriptionTv = (TextView) mediaView.findViewById(R.id.media_descretion_tv);

				commentViewLayout = (FrameLayout) mediaView.findViewById(R.id.media_comment_frame);
				infoViewLayout = (LinearLayout) mediaView.findViewById(R.id.media_info_Linear);

				mediaFooterFram = (FrameLayout) mediaView.findViewById(R.id.media_footer_Frame);

				commentIbtn = (ImageButton) mediaView.findViewById(R.id.media_comment_ibtn);
				addToIbtn = (ImageButton) mediaView.findViewById(R.id.media_addto_ibtn);

				infoIbtn = (ImageButton) mediaView.findViewById(R.id.media_info_ibtn);
				settingIbtn = (ImageButton) mediaView.findViewById(R.id.media_setting_ibtn);

				videoProgressBar = (ProgressBar) mediaView.findViewById(R.id.video_progress_bar);
				videoView = (VideoView) mediaView.findViewById(R.id.video_view);

				display = activity.getWindowManager().getDefaultDisplay();
				videoMsg = (TextView) mediaView.findViewById(R.id.video_msg);

				youtubeSearchText = (TextView) activity.findViewById(R.id.search_tv);
				popularText = (TextView) activity.findViewById(R.id.popular_tv);
				favoriteText = (TextView) activity.findViewById(R.id.favorite_tv);
				playListText = (TextView) activity.findViewById(R.id.playlist_tv);
				progressBar = (ProgressBar) activity.findViewById(R.id.progressBar);

				searchBox = (RelativeLayout) activity.findViewById(R.id.search_box);
				favoritesBox = (RelativeLayout) activity.findViewById(R.id.favorite_list_box);
				playListBox = (RelativeLayout) activity.findViewById(R.id.play_list_box);
				popularBox = (RelativeLayout) activity.findViewById(R.id.popular_ibtn);

				deleteFram = (FrameLayout) activity.findViewById(R.id.delate_fram);
				delete = (ImageView) activity.findViewById(R.id.delate);
				deleted = (ImageView) activity.findViewById(R.id.delated);

				add = new QuickAction(activity);
				actionOption = new ListView(activity);
				actionOption.setBackgroundColor(Color.WHITE);
			}
		});
	}

	/**
	 * An empty message hides the label; any other text shows it.
	 */
	public void setVideoMsg(String msg) {
		if (msg.equals("")) {
			videoMsg.setVisibility(View.GONE);
		}
		else {
			videoMsg.setVisibility(View.VISIBLE);
		}

		videoMsg.setText(msg);
	}

	/**
	 * Needs videoView and videoProgressBar from init and mediaManager from the constructor.
	 * searchIbtn lives in the controller's view, so it is looked up only after the controller
	 * exists.
	 */
	private void initObject() {
		mediaPlayer = new PeldanorVideoView(videoView, videoProgressBar);
		mediaListManager = new MediaListManager(activity, accessKey, mediaManager.getSocialMediaType());
		commentManager = new CommentManager(activity, accessKey, objectId, objectTypeYoutube);
		playListsManager = new PlayListsManager(activity, accessKey, userId, objectId, objectTypeYoutube, mediaManager.getSocialMediaType());
		mediaController = new PeldanorPlayerController(activity);

		searchIbtn = (ImageButton) mediaController.getView().findViewById(R.id.media_search_ibtn);
	}

	/**
	 * The same OnClick instance serves every tab and button; the drag listeners make the video
	 * frame a play target and the delete zone a removal target.
	 */
	private void initEventListener() {
		mediaVideofram.setOnTouchListener(OnTouch);

		mediaPlayer.setOnPlayBackListener(OnPlayBack);

		searchBox.setOnClickListener(OnClick);
		searchIbtn.setOnClickListener(OnClick);

		popularBox.setOnClickListener(OnClick);
		playListBox.setOnClickListener(OnClick);
		favoritesBox.setOnClickListener(OnClick);

		commentIbtn.setOnClickListener(OnClick);
		addToIbtn.setOnClickListener(OnClick);
		infoIbtn.setOnClickListener(OnClick);
		settingIbtn.setOnClickListener(OnClick);

		mediaVideofram.setOnDragListener(onDragListener);

		mediaListManager.setEventListener(mediaListEventListener);

		playListsManager.setEventListener(playListEventListener);
		mediaController.setControllerListener(controllerListener);

		deleteFram.setOnDragListener(deleteDragListener);
	}

	/**
	 * Initial state: overlay buttons and comments hidden, controller added over the video frame,
	 * playlists and media data requested, player volume matched to the controller. The whole
	 * player view stays hidden until onLoadVideoEvent or onPlayEvent shows it.
	 */
	private void setting() {
		commentIbtn.setVisibility(View.GONE);
		infoIbtn.setVisibility(View.GONE);

		commentViewLayout.setVisibility(View.GONE);

		mediaVideofram.addView(mediaController.getView());

		playListsManager.setTitle(mediaTitle);
		playListsManager.loadPlayLists();
		mediaManager.loadData(onLoadData);
		mediaPlayer.setVolume(mediaController.getCurrentVolume());

		videoProgressBar.setVisibility(View.GONE);

		setVideoMsg("");

		addToIbtn.setVisibility(View.GONE);
		settingIbtn.setVisibility(View.GONE);

		mediaController.addMoreHideShowViews(infoIbtn, commentIbtn, settingIbtn, addToIbtn);
		mediaView.setVisibility(View.GONE);
	}

	/**
	 * Resets scroll and clears cached search results before requesting, so a later search tab
	 * click opens the dialog; the list switches to status 1 when the request is sent.
	 */
	public void getPopularVideos() {
		mediaListManager.scrollTo(0);
		mediaListManager.clearSearchVideosArray();
		mediaManager.getPopularVideo(new PeldanorMediaManager.OnRequestListener() {

			@Override
			public void onSend() {
				progressBar.setVisibility(View.VISIBLE);
				mediaListManager.setStatusMedia(1);
			}

			@Override
			public void onReceive(ArrayList<VideoObject> results) {
				progressBar.setVisibility(View.GONE);

				mediaListManager.setVideosPopularArray(results);
				mediaListManager.displayVideos();

				// An empty result still replaces the list, then shows a message.
				if (results.size() < 1) {
					mediaListManager.setTextMSG("NO VIDEO");
				}
			}

			@Override
			public void onError(Exception e) {
				progressBar.setVisibility(View.GONE);
				mediaListManager.setTextMSG("NO VIDEO RESULT");
				e.printStackTrace();
			}
		});
	}

	/**
	 * Shows a bottom-centered search dialog with no dimming; the button and the keyboard search
	 * action both run doSearch with the typed text and close the dialog, while other keyboard
	 * actions are left unhandled.
	 */
	protected void search() {

		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View searchYoutuLayout = inflater.inflate(R.layout.search_dilog_layout, null);

		ImageButton searchBtn = (ImageButton) searchYoutuLayout.findViewById(R.id.search_ibtn);
		final EditText keyWord = (EditText) searchYoutuLayout.findViewById(R.id.search_key_et);

		searchBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				doSearch(keyWord.getText().toString());
				dialog.dismiss();

			}
		});

		keyWord.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView arg0, int actionId, KeyEvent arg2) {
				boolean handled = false;
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					doSearch(keyWord.getText().toString());
					dialog.dismiss();
					handled = true;
				}
				return handled;
			}
		});

		dialog.setContentView(searchYoutuLayout);
		dialog.getWindow().setDimAmount(0);

		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		dialog.getWindow().setAttributes(params);

		dialog.show();
	}

	/**
	 * Adds the video to the playlist; success shows a toast naming the playlist, failure shows the
	 * server message.
	 */
	private void addVideoToPlayList(final VideoObject video, final PlayListObject playList) {
		playListsManager.addVideoToPlaylists(video, playList, "", objectTypeYoutube, new OnPeldanorEventListener() {

			@Override
			public void isSuccess(JSONObject header, JSONObject body, JSONObject data, JSONArray result, JSONObject message) {

				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(activity, "Video has been add to " + playList.getPlaylistName(), Toast.LENGTH_SHORT).show();
					}
				});

			}

			@Override
			public void isFail(JSONObject message) {
				new PeldanorToastMessage(activity).showMessage(message);

			}
		});
	}

	/**
	 * Clears old results and scrolls to the top before sending. The header shows progress while
	 * sending and then the query in quotes, and full screen is left when the request starts.
	 */
	private void doSearch(final String query) {
		mediaListManager.clearSearchVideosArray();
		mediaListManager.scrollTo(0);
		mediaManager.search(query, new PeldanorMediaManager.OnRequestListener() {

			@Override
			public void onSend() {
				youtubeSearchText.setText("SEARCHING...");
				progressBar.setVisibility(View.VISIBLE);
				mediaListManager.setStatusMedia(4);

				if (isFullScreen) {
					doFullScreen(false);
				}
			}

			@Override
			public void onReceive(ArrayList<VideoObject> results) {

				youtubeSearchText.setText("SEARCH VIDEO RESULTS FOR " + '"' + query + '"');
				progressBar.setVisibility(View.GONE);

				mediaListManager.setSearchVideosArray(results);
				mediaListManager.displayVideos();

				if (results.size() < 1) {
					mediaListManager.setTextMSG("NO VIDEO RESULT");
				}
			}

			@Override
			public void onError(Exception e) {
				progressBar.setVisibility(View.GONE);
				mediaListManager.setTextMSG("NO VIDEO RESULT");
				e.printStackTrace();
			}
		});
	}

	/**
	 * Exposes the gesture handler; dispatchTouchEvent below passes an event to it directly.
	 */
	public View.OnTouchListener getOnTouch() {
		return OnTouch;
	}

	public void dispatchTouchEvent(View view, MotionEvent event) {
		OnTouch.onTouch(view, event);
	}

	public String getMediaTypeKey() {
		return MediaTypeKey;
	}

	/**
	 * Fills the info panel from the video and shows the info button.
	 */
	private void setDescription(VideoObject vItem) {
		titleTv.setText(vItem.getTitle());
		numViewsTv.setText(numViewsFormat(vItem.getNumViews()));
		publischedDateTv.setText(setDateFormart(vItem.getPublicDate()));
		descriptionTv.setText(vItem.getDescription());

		infoIbtn.setVisibility(View.VISIBLE);

	}

	private String numViewsFormat(int numViews) {
		return numViews + " views";
	}

	/**
	 * Keeps the text before the first 'T', so an ISO 8601 timestamp keeps only its date part; a
	 * string with no 'T' is kept whole.
	 */
	private String setDateFormart(String date) {
		String dates[] = date.split("T");
		return "Published on " + dates[0];
	}

	/**
	 * Attaches the player to layout on the UI thread at normal size, top-centered, gives the
	 * comment frame to CommentManager and snaps the player into place. Touch, resize and animation
	 * code all use parent, so this call must come first.
	 */
	public void setPosition(final ViewGroup layout) {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				parent = layout;

				parent.setLayoutParams(new FrameLayout.LayoutParams(normalWidth, normalHeight, Gravity.CENTER_HORIZONTAL | Gravity.TOP));

				parent.addView(mediaView);
				commentManager.setPosition(commentViewLayout);

				moveIn();
			}
		});
	}

	/**
	 * Removes the container from its own parent; failures such as a missing parent are printed.
	 */
	public void close(PeldanorMediaPlayer maMediaPlayer) {
		try {

			ViewGroup parentparent = (ViewGroup) parent.getParent();

			parentparent.removeView(parent);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Cosync flags: with isEnableCosync off, local actions act on the player directly and incoming
	 * seek, pause, resume and load events leave playback alone; each other flag does the same for
	 * one action.
	 */
	public boolean isEnableCosync() {
		return isEnableCosync;
	}

	public boolean isCosyncPause() {
		return isCosyncPause;
	}

	public boolean isCosyncResume() {
		return isCosyncResume;
	}

	public boolean isCosyncSeek() {
		return isCosyncSeek;
	}

	public boolean isCosyncLoadVideo() {
		return isCosyncLoadVideo;
	}

	public void setEnableCosync(boolean isEnableCosync) {
		this.isEnableCosync = isEnableCosync;
	}

	public void setCosyncPause(boolean isCosyncPause) {
		this.isCosyncPause = isCosyncPause;
	}

	public void setCosyncResume(boolean isCosyncResume) {
		this.isCosyncResume = isCosyncResume;
	}

	public void setCosyncSeek(boolean isCosyncSeek) {
		this.isCosyncSeek = isCosyncSeek;
	}

	public void setCosyncLoadVideo(boolean isCosyncLoadVideo) {
		this.isCosyncLoadVideo = isCosyncLoadVideo;
	}

	/**
	 * Logs at info level, with the class name and tag as the log tag.
	 */
	protected void showDebug(String tag, String msg) {
		if (SHOW_DEBUG) {
			Log.i(getClass().getName() + " : " + tag, msg);
		}
	}

	/**
	 * Remote load: shows the player, toasts the loader's name when it is another user, then
	 * rebuilds onPlaying from the event's inner data object. Each group of keys has its own try,
	 * so a missing key drops only that group; playVideo then fetches full details.
	 */
	@Override
	public void onLoadVideoEvent(JSONObject header, JSONObject body, JSONObject data, JSONArray result, JSONObject message) {
		showDebug("<<<< onLoadVideoEvent", data.toString());
		mediaView.setVisibility(View.VISIBLE);
		if (videoView.getVisibility() != View.VISIBLE) {
			videoView.setVisibility(View.VISIBLE);
		}

		videoProgressBar.setVisibility(View.VISIBLE);
		if (isEnableCosync) {
			if (isCosyncLoadVideo) {
				try {
					String playById = data.getJSONObject("data").getString("LoadByUserID");
					if (!userId.equals(playById)) {
						String playBy = data.getJSONObject("data").getString("LoadByUserName");
						Toast.makeText(activity, playBy + " play video", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				onPlaying = new VideoObject();

				try {
					onPlaying.setId(data.getJSONObject("data").getString("VideoID"));
				} catch (JSONException e) {
					e.printStackTrace();
				}

				try {
					// The one thumbnail URL fills all four image sizes until playVideo copies the
					// real ones.
					onPlaying.setImageUrl_SMALL(data.getJSONObject("data").getString("VideoThumbnail"));
					onPlaying.setImageUrl_MEDIEM(data.getJSONObject("data").getString("VideoThumbnail"));
					onPlaying.setImageUrl_HIGH(data.getJSONObject("data").getString("VideoThumbnail"));
					onPlaying.setImageUrl_EXTRAHIGH(data.getJSONObject("data").getString("VideoThumbnail"));
				} catch (JSONException e) {
					e.printStackTrace();
				}

				try {
					onPlaying.setSocialMediaVideoID(data.getJSONObject("data").getString("SocialMediaVideoID"));
					onPlaying.setPlayListId(data.getJSONObject("data").getString("PlaylistID"));
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				playVideo();
			}

		}
	}

	/**
	 * Footer open: the player keeps normal width but fills the parent's height; closed: back to
	 * normal size. Full screen fills the parent either way, and values other than VISIBLE and GONE
	 * only set the footer's visibility.
	 */
	private void showFooter(int view) {

		mediaFooterFram.setVisibility(view);

		if (view == View.VISIBLE) {

			if (isFullScreen) {
				parent.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
				mediaView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			}
			else {

				parent.setLayoutParams(new FrameLayout.LayoutParams(normalWidth, LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
				mediaView.setLayoutParams(new FrameLayout.LayoutParams(normalWidth, LayoutParams.MATCH_PARENT));
			}
		}
		else if (view == View.GONE) {

			if (isFullScreen) {
				parent.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
				mediaView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			}
			else {
				parent.setLayoutParams(new FrameLayout.LayoutParams(normalWidth, normalHeight, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
				mediaView.setLayoutParams(new FrameLayout.LayoutParams(normalWidth, normalHeight));
			}
		}
	}

	/**
	 * Layout changes go through runOnUiThread, while isFullScreen is updated at the end of the
	 * call. Leaving full screen sizes the player by the footer state and then recenters it with
	 * moveIn.
	 */
	public void doFullScreen(boolean status) {
		if (status) {

			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					parent.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
					mediaView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
				}
			});

		}
		else {
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (mediaFooterFram.getVisibility() == View.VISIBLE) {
						parent.setLayoutParams(new FrameLayout.LayoutParams(normalWidth, LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
						mediaView.setLayoutParams(new FrameLayout.LayoutParams(normalWidth, LayoutParams.MATCH_PARENT));
					}
					else {
						parent.setLayoutParams(new FrameLayout.LayoutParams(normalWidth, normalHeight, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
						mediaView.setLayoutParams(new FrameLayout.LayoutParams(normalWidth, normalHeight));
					}

					moveIn();
				}
			});
		}

		isFullScreen = status;
	}

	/**
	 * Remote seek: toasts when another user seeked, then seeks to CurrentTime, sent as a string of
	 * seconds and converted to milliseconds.
	 */
	@Override
	public void onSeekEvent(JSONObject header, JSONObject body, JSONObject data, JSONArray result, JSONObject message) {

		showDebug("<<<<onSeekEvent", data.toString());

		try {
			if (isEnableCosync) {
				if (isCosyncSeek) {
					String playById = data.getJSONObject("data").getString("SeekedByUserID");
					if (!userId.equals(playById)) {
						String playBy = data.getJSONObject("data").getString("SeekedByUserName");
						Toast.makeText(activity, playBy + " seeked video", Toast.LENGTH_SHORT).show();
					}

					int msec = convertSecToMsec((float) Float.parseFloat(data.getJSONObject("data").getString("CurrentTime")));
					mediaPlayer.seekTo(msec);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Remote pause: records isOnpause so a later restore pauses again, then pauses.
	 */
	@Override
	public void onPauseEvent(JSONObject header, JSONObject body, JSONObject data, JSONArray result, JSONObject message) {
		showDebug("<<<<onPauseEvent", data.toString());
		try {

			if (isEnableCosync) {
				if (isCosyncPause) {
					String playById = data.getJSONObject("data").getString("PausedByUserID");
					if (!userId.equals(playById)) {
						String playBy = data.getJSONObject("data").getString("PausedByUserName");
						Toast.makeText(activity, playBy + " paused video", Toast.LENGTH_SHORT).show();
					}

					isOnpause = true;
					mediaPlayer.pause();
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPlayEvent(JSONObject header, JSONObject body, JSONObject data, JSONArray result, JSONObject message) {
		showDebug("<<<<onPlayEvent", data.toString());
		mediaView.setVisibility(View.VISIBLE);
		isOnpause = false;

		// With a video loaded, jumps to the sender's time and resumes. With none, for example
		// right after joining a room, the event data is kept for resumePlaying and the join
		// handshake is checked.
		if (onPlaying != null) {

			try {

				if (isEnableCosync) {
					if (isCosyncResume) {
						String playById = data.getJSONObject("data").getString("PlayedByUserID");
						if (!userId.equals(playById)) {
							String playBy = data.getJSONObject("data").getString("PlayedByUserName");
							Toast.makeText(activity, playBy + " resume video", Toast.LENGTH_SHORT).show();
						}

						int CurrentTime = convertSecToMsec((float) data.getJSONObject("data").getDouble("CurrentTime"));

						mediaPlayer.seekTo(CurrentTime);
						mediaPlayer.resume();
					}

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		else {

			this.data = data;

			onPlayEvent = true;
			if (onJoinRoomEvent && onPlayEvent) {
				resumePlaying();
				onJoinRoomEvent = false;
				onPlayEvent = false;
			}
		}

		// Expands a minimized player on every play event.
		autoMaximize();

	}

	/**
	 * Fetches full details for onPlaying, copies them into it while keeping its ids, fills the
	 * info panel and starts the chosen quality.
	 */
	private void playVideo() {

		setVideoMsg("");

		addToIbtn.setVisibility(View.VISIBLE);
		settingIbtn.setVisibility(View.VISIBLE);

		if (videoView.getVisibility() != View.VISIBLE) {
			videoView.setVisibility(View.VISIBLE);
		}

		videoProgressBar.setVisibility(View.VISIBLE);

		mediaManager.loadVideoData(onPlaying, new OnRequestLoadVideoDataListener() {

			@Override
			public void onReceive(VideoObject results) {
				try {

					onPlaying.setVideoUrl(results.getVideoUrl());
					onPlaying.setTitle(results.getTitle());
					onPlaying.setDescription(results.getDescription());
					onPlaying.setDuration(results.getDuration());
					onPlaying.setImageUrl_EXTRAHIGH(results.getImageUrl_EXTRAHIGH());
					onPlaying.setImageUrl_HIGH(results.getImageUrl_HIGH());
					onPlaying.setImageUrl_MEDIEM(results.getImageUrl_MEDIEM());
					onPlaying.setImageUrl_SMALL(results.getImageUrl_SMALL());
					onPlaying.setNumViews(results.getNumViews());
					onPlaying.setPublicDate(results.getPublicDate());

					setDescription(onPlaying);

					try {

						// Once playback starts, the stored play-event data is dropped so it is not
						// reused.
						mediaPlayer.startPlay(onPlaying.getVideoUrlByIndex(onSelectedUrlIndex));

						autoMaximize();

						data = null;
					} catch (JSONException e) {
						// A chosen quality with no URL falls back to index 0 and fetches again; if
						// index 0 has none too, the video area is cleared and the video's reason
						// text is shown.
						if (onSelectedUrlIndex > 0) {
							onSelectedUrlIndex = 0;
							playVideo();
						}
						else {
							videoProgressBar.setVisibility(View.GONE);
							mediaPlayer.stop();
							videoView.setVisibility(View.GONE);
							mediaController.reset();
							setVideoMsg(onPlaying.getReason());

							Toast.makeText(activity, "Can not play this video!", Toast.LENGTH_LONG).show();
							e.printStackTrace();
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Exception e) {
				e.printStackTrace();

			}
		});
	}

	public void setPlayListPosition(final FrameLayout playListsFrame) {
		playListsManager.setPosition(playListsFrame);
	}

	public void setMediaListPosition(FrameLayout mediaListsFrame) {
		mediaListManager.setPosition(mediaListsFrame);
	}

	/**
	 * Switching rooms stops and clears the current video and selection, passes the new id to the
	 * base class and both managers, and resets the list to popular.
	 */
	public void setRoomId(Room room) {
		this.onPlaying = null;
		mediaFooterFram.setVisibility(View.GONE);

		mediaPlayer.stop();
		mediaController.reset();
		videoProgressBar.setVisibility(View.GONE);
		addToIbtn.setVisibility(View.GONE);
		settingIbtn.setVisibility(View.GONE);

		if (onSelected != null) {
			onSelected.setOnPlaying(false);
			mediaListManager.displayVideos();
		}
		this.onDuration = 0;
		this.onSelected = null;

		this.roomId = room.getId();

		super.setRoomId(roomId);

		commentManager.setRoomId(roomId);
		playListsManager.setRoomId(roomId);

		mediaListManager.setStatusMedia(1);
		mediaListManager.displayVideos();
		mediaListManager.clearVideosMediaListArray();
		setSelected(1);
		autoMaximize();

		// Completes the handshake with onPlayEvent; the join flag stays set until the play event comes.
		onJoinRoomEvent = true;
		if (onJoinRoomEvent && onPlayEvent) {
			resumePlaying();
			onJoinRoomEvent = false;
			onPlayEvent = false;
		}
	}

	@Override
	public void close() {
		super.close();
	}

	/**
	 * Starts the video named in the stored play event at the event's time: the restore position is
	 * set and KeepDurationRunnable started, so onStarted seeks there plus the time spent loading.
	 * Runs only with both load flags on.
	 */
	private void resumePlaying() {
		if (videoView.getVisibility() != View.VISIBLE) {
			videoView.setVisibility(View.VISIBLE);
		}

		videoProgressBar.setVisibility(View.VISIBLE);

		if (isEnableCosync) {
			if (isCosyncLoadVideo) {

				onPlaying = new VideoObject();

				try {
					onPlaying.setId(data.getJSONObject("data").getString("VideoID"));
					int CurrentTime = convertSecToMsec((float) data.getJSONObject("data").getDouble("CurrentTime"));
					onDuration = CurrentTime;
					onSetting = true;
					mediaView.postDelayed(KeepDurationRunnable, 1);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				try {
					onPlaying.setSocialMediaVideoID(data.getJSONObject("data").getString("SocialMediaVideoID"));
					onPlaying.setPlayListId(data.getJSONObject("data").getString("PlaylistID"));
				} catch (JSONException e1) {
					e1.printStackTrace();
				}

				playVideo();
			}
		}
	}

	public boolean isFullScreen() {
		return isFullScreen;
	}

	/**
	 * When this user is the room's broadcaster and is playing, re-sends a play event with the
	 * current position; a newcomer with nothing loaded picks that up in onPlayEvent's handshake
	 * branch. Then toasts the event's message description.
	 */
	public void onUserJoinRoom(final JSONObject data) {
		try {
			String broadcasterId = data.getJSONObject("data").getString("Broadcaster");
			if (onPlaying != null) {
				if (userId.equals(broadcasterId)) {
					if (mediaPlayer.isPlaying()) {
						sendPlayEvent(onPlaying, mediaPlayer.getOnDuration(), peldanorEventListener);
					}
				}
			}

			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					try {
						Toast.makeText(activity, data.getJSONObject("message").getString("description"), Toast.LENGTH_SHORT).show();
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			});

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rows for the Add-to popup: Favorite first, then playlist names in getAllPlayList order. More
	 * than 8 rows fixes the list height at 300 dp, e.g. 8 playlists give 9 rows.
	 */
	private class AddToAdapter extends BaseAdapter {

		private ArrayList<String> items = new ArrayList<String>();

		public AddToAdapter() {
			items.add("Favorite");

			for (PlayListObject tmp : playListsManager.getAllPlayList()) {
				items.add(tmp.getPlaylistName());
			}

			if (items.size() > 8) {
				actionOption.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, MyApplication.dpToPx(300)));
			}
			else {
				actionOption.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			}
		}

		@Override
		public int getCount() {

			return items.size();
		}

		@Override
		public Object getItem(int arg0) {

			return null;
		}

		@Override
		public long getItemId(int arg0) {

			return 0;
		}

		@Override
		public View getView(int index, View arg1, ViewGroup arg2) {

			// Builds a fresh row each call; the favorite row gets the favorite icon, every other
			// row the playlist icon.
			TextView item = new TextView(activity);

			item.setText(items.get(index));
			item.setGravity(Gravity.CENTER_VERTICAL);
			item.setPadding(5, 5, 5, 5);
			item.setTextAppearance(activity, android.R.style.TextAppearance_Medium);

			if (index < 1) {
				item.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_favorite, 0, 0, 0);
			}
			else {
				item.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_playlist, 0, 0, 0);
			}

			return item;
		}
	}

	/**
	 * Rows for the quality popup, one per entry in the video URL object's videos array; the list
	 * is empty when no video is loaded or the key is missing, and the current index is drawn in
	 * blue.
	 */
	private class VideoQualityAdapter extends BaseAdapter {
		private JSONArray vUrl = new JSONArray();

		public VideoQualityAdapter(VideoObject vd) {

			if (vd != null) {
				try {
					vUrl = vd.getVideoUrl().getJSONArray("videos");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			actionOption.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}

		@Override
		public int getCount() {

			return vUrl.length();
		}

		@Override
		public Object getItem(int arg0) {

			return null;
		}

		@Override
		public long getItemId(int arg0) {

			return 0;
		}

		@Override
		public View getView(int index, View arg1, ViewGroup arg2) {

			TextView qa = new TextView(activity);

			qa.setGravity(Gravity.CENTER_VERTICAL);
			qa.setPadding(5, 5, 5, 5);
			qa.setTextAppearance(activity, android.R.style.TextAppearance_Medium);

			try {
				qa.setText(vUrl.getJSONObject(index).getString("quality").toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}

			if (index == onSelectedUrlIndex) {
				qa.setTextColor(Color.BLUE);
			}
			else {
				qa.setTextColor(Color.BLACK);
			}

			return qa;
		}
	}

	/**
	 * Drag and animation offset in dp handed to setVideoViewSize; 0 is full size and larger values
	 * shrink the player toward the lower left. Shared by the touch handler and the three resize
	 * runnables.
	 */
	private float dx = 0;

	/**
	 * Player gestures: a tap toggles the controller, a double tap within 250 ms toggles full
	 * screen, a leftward drag shrinks the player and a rightward drag while minimized grows it.
	 */
	private View.OnTouchListener OnTouch = new View.OnTouchListener() {
		private float lastX;
		private long lastTouchTime = -1;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:

				if (!isMinimize) {
					mediaController.showController(!mediaController.isShow());
				}

				// lastX is set only on press, so move events compare against the press point.
				lastX = event.getX();

				long thisTime = System.currentTimeMillis();
				// A tap within 250 ms of the last recorded tap counts as double; only a first tap
				// records its time, so a third quick tap is compared with the first.
				if (thisTime - lastTouchTime < 250) {
					// double tap toggles full screen
					if (!isMinimize) {
						doFullScreen(isFullScreen ? false : true);
					}
				}
				else {
					lastTouchTime = thisTime;
				}

				break;

			case MotionEvent.ACTION_UP:

				// Release at full size marks the player minimized and lets AutoMoveResize decide:
				// with dx still 0, as after a tap, it snaps back and clears the flag; with dx
				// above 0 it keeps shrinking. Release while minimized expands it and restores the
				// info and comment buttons when the video has a title or social media id.
				if (!isFullScreen && !isMinimize) {
					isMinimize = true;
					autoMoveResize();

					infoIbtn.setVisibility(View.GONE);
					commentIbtn.setVisibility(View.GONE);

				}
				else if (!isFullScreen && isMinimize) {
					autoMaximize();

					if (onPlaying != null) {
						if (!onPlaying.getTitle().equals(""))
							infoIbtn.setVisibility(View.VISIBLE);
						if (!onPlaying.getSocialMediaId().equals(""))
							commentIbtn.setVisibility(View.VISIBLE);
					}
				}

				break;

			case MotionEvent.ACTION_MOVE:

				// Each move event left of the press point, while the parent's x is above 0, adds
				// 10 to dx, so five such events give dx 50. Footer and panels close on every move.
				if (!isFullScreen && !isMinimize) {
					showFooter(View.GONE);
					infoViewLayout.setVisibility(View.GONE);
					commentViewLayout.setVisibility(View.GONE);

					if (lastX - event.getX() > 0 && parent.getX() > 0) {
						dx += 10;
					}
					setVideoViewSize((int) dx);
				}
				else if (!isFullScreen && isMinimize) {
					// While minimized, moves right of the press point take 10 off dx, never below
					// 0; reaching 0 expands the player through setVideoViewSize.
					if (lastX - event.getX() < 0) {
						dx -= 10;
						if (dx < 0) {
							dx = 0;
						}

						setVideoViewSize((int) dx);
					}
				}
				break;
			}

			return true;
		}
	};

	/**
	 * All cosync routing starts on; the setters above change it.
	 */
	private boolean isEnableCosync = true;

	private boolean isCosyncPause = true;

	private boolean isCosyncResume = true;

	private boolean isCosyncSeek = true;

	private boolean isCosyncLoadVideo = true;
	/**
	 * dx in pixels at which setVideoViewSize would shrink the player to zero size: 800 dp.
	 */
	private int movePercent = MyApplication.dpToPx(800);
	/**
	 * Delay between animation frames; 0 queues each frame for the next pass of the UI message
	 * loop.
	 */
	private long time = 0;

	private Activity activity;

	private PeldanorMediaManager mediaManager;

	/**
	 * A player past the left edge gets the overshoot added to dx and is pinned at x = 0; a
	 * full-size player right of the edge gains 20 per frame. Both cases hand over to
	 * AutoMoveResize.
	 */
	private Runnable AutoMinimize = new Runnable() {

		@Override
		public void run() {

			if (parent.getX() < 0) {
				isMinimize = true;

				if (parent.getX() < 0) {
					dx -= parent.getX();
					setVideoViewSize((int) dx);
					parent.setX(0);
					mediaView.postDelayed(AutoMoveResize, time);
				}
			}

			if (!isMinimize && parent.getX() > 0) {
				dx += 20;

				if (parent.getX() < 0) {
					dx -= parent.getX();

				}
				setVideoViewSize((int) dx);
				mediaView.postDelayed(AutoMoveResize, time);
			}
		}
	};

	/**
	 * Takes 20 off dx per frame while minimized, e.g. 70, 50, 30, 10, then -10 clamped to 0, where
	 * normal size is restored and setVideoViewSize clears isMinimize, so the next frame stops.
	 */
	private Runnable AutoMaximize = new Runnable() {

		@Override
		public void run() {

			if (dx > 0 && isMinimize) {
				dx -= 20;
				if (dx < 0) {
					dx = 0;
					mediaView.getLayoutParams().height = normalHeight;
					mediaView.getLayoutParams().width = normalWidth;
					mediaView.invalidate();
				}

				setVideoViewSize((int) dx);
				mediaView.postDelayed(AutoMaximize, time);
			}
		}
	};
	/**
	 * Each frame: a player past the left edge is pinned at x = 0 with the overshoot added to dx
	 * and its controls hidden; with dx and x above 0, dx grows by 20; dx between -30 and 30, or
	 * below 0, snaps to full size; a top within 30 px of 0 snaps to y = 0. It stops posting once
	 * neither of the first two cases holds.
	 */
	private Runnable AutoMoveResize = new Runnable() {

		@Override
		public void run() {

			if (parent.getX() < 0) {
				isMinimize = true;

				if (parent.getX() < 0) {
					mediaController.showController(false);
					addToIbtn.setVisibility(View.GONE);
					settingIbtn.setVisibility(View.GONE);
					dx -= parent.getX();
					setVideoViewSize((int) dx);
					parent.setX(0);
					mediaView.postDelayed(AutoMoveResize, time);
				}
			}

			// The snap check below needs dx under 30, so a released drag with dx 10 reaches 30
			// here on the first frame and keeps minimizing.
			if (dx > 0 && parent.getX() > 0) {
				dx += 20;

				if (parent.getX() < 0) {
					dx -= parent.getX();

				}
				setVideoViewSize((int) dx);
				mediaView.postDelayed(AutoMoveResize, time);
			}

			if (dx < 30 && dx > -30 || dx < 0) {
				dx = 0;

				setVideoViewSize((int) dx);

				mediaView.getLayoutParams().height = normalHeight;
				mediaView.getLayoutParams().width = normalWidth;
			}

			if (parent.getY() < 30 && parent.getY() > -30) {
				parent.setY(0);

				mediaView.getLayoutParams().height = normalHeight;
				mediaView.getLayoutParams().width = normalWidth;
			}
		}
	};
	/**
	 * Full size: steps moveSize toward the horizontal screen center, stopping once its center is
	 * at, or less than one step left of, the screen center. Minimized: steps back inside the left
	 * or right screen edge.
	 */
	private Runnable MoveXinSide = new Runnable() {

		@Override
		public void run() {

			display.getSize(size);

			if (!isMinimize) {

				if (parent.getX() + parent.getWidth() / 2 + moveSize < size.x / 2) {
					parent.setX(parent.getX() + moveSize);
					mediaView.postDelayed(MoveXinSide, time);
				}
				else if (parent.getX() + parent.getWidth() / 2 > size.x / 2) {
					parent.setX(parent.getX() - moveSize);
					mediaView.postDelayed(MoveXinSide, time);
				}
			}
			else {

				if (parent.getX() < 0) {
					parent.setX(parent.getX() + moveSize);
					mediaView.postDelayed(MoveXinSide, time);
				}
				else if (parent.getX() + parent.getWidth() > size.x) {
					parent.setX(parent.getX() - moveSize);
					mediaView.postDelayed(MoveXinSide, time);
				}
			}
		}
	};

	/**
	 * Full size: steps the top toward y = 0 and sets exactly 0 once it lies within one step above
	 * 0 or at 0. Minimized: steps back inside the top or bottom screen edge.
	 */
	private Runnable MoveYinSide = new Runnable() {

		@Override
		public void run() {

			display.getSize(size);

			if (!isMinimize) {

				if (parent.getY() < -1 * moveSize) {
					parent.setY(parent.getY() + moveSize);
					mediaView.postDelayed(MoveYinSide, time);
				}
				else if (parent.getY() > 0) {
					parent.setY(parent.getY() - moveSize);
					mediaView.postDelayed(MoveYinSide, time);
				}
				else {
					parent.setY(0);
				}
			}
			else {

				if (parent.getY() < 0) {
					parent.setY(parent.getY() + moveSize);
					mediaView.postDelayed(MoveYinSide, time);
				}
				else if (parent.getY() + parent.getHeight() > size.y) {
					parent.setY(parent.getY() - moveSize);
					mediaView.postDelayed(MoveYinSide, time);
				}
			}

		}
	};
}
