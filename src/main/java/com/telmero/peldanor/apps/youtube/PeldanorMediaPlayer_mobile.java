/*
 * Embeds a video player in the host activity and links it to a video list, playlists, comments and
 * the cosync base class, so that several users in a room can share playback. User actions go
 * through pause, resume, seekTo and playVideo(VideoObject). When cosync and the matching flag are
 * on, these send an event instead of acting, and the on...Event callbacks apply the action to
 * mediaPlayer. playVideo() fetches the video's details from mediaManager and starts the stream at
 * onSelectedUrlIndex. Touch handling and posted Runnables resize and move the parent container
 * between normal, minimized and full-screen layouts, and they share dx, isMinimize and
 * isFullScreen. parent stays null until setPosition supplies it.
 */
package com.telmero.peldanor.apps.youtube;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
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
import android.widget.Toast;
import android.widget.VideoView;

import com.peldanor.media.tools.PeldanorMediaManager;
import com.peldanor.media.tools.PeldanorPlayerController;
import com.peldanor.media.tools.PeldanorVideoView;
import com.peldanor.media.tools.PlayListObject;
import com.peldanor.media.tools.VideoObject;
import com.peldanor.media.tools.YouTubeMediasManager;
import com.peldanor.mediacosync.PeldanorCosyncMediaPlayer;
import com.peldanor.mediacosync.OnPeldanorEventListener;
import com.telmero.peldanor.R;
import com.telmero.peldanor.activities.MyApplication;
import com.telmero.peldanor.api.menu.QuickAction;
import com.telmero.peldanor.utils.DragableLayout;
import com.telmero.afinoslib.util.PeldanorToastMessage;
import com.telmero.afinoslib.util.SessionManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PeldanorMediaPlayer_mobile extends PeldanorCosyncMediaPlayer {
	/**
	 * Host activity, used for view lookups, toasts, UI-thread posting and screen orientation
	 * changes.
	 */
	private Activity activity;

	/**
	 * Inflated player layout that setPosition adds to parent; its post and postDelayed also drive
	 * every animation Runnable in this class.
	 */
	protected View mediaView;
	private FrameLayout mediaVideofram;
	private TextView titleTv;
	private TextView numViewsTv;
	private TextView publischedDateTv;
	private TextView descriptionTv;
	/**
	 * A single ListView shared by both popups; getAddToView and getSettingView replace its adapter
	 * and item click listener each time they run.
	 */
	private ListView actionOption;
	protected QuickAction add;
	private VideoView videoView;

	private ProgressBar videoProgressBar;
	private ProgressBar progressBar;

	private RelativeLayout searchBox;
	private RelativeLayout favoritesBox;
	private RelativeLayout playListBox;
	private RelativeLayout popularBox;

	private ImageButton addToIbtn;
	protected ImageButton infoIbtn;
	protected FrameLayout deleteFram;
	protected ImageView delete;
	protected ImageView deleted;
	private ImageButton commentIbtn;
	private ImageButton settingIbtn;
	private ImageButton searchIbtn;

	private TextView youtubeSearchText;
	private TextView popularText;
	private TextView favoriteText;
	private TextView playListText;
	private TextView mediaTitle;

	protected FrameLayout mediaFooterFram;
	protected LinearLayout infoViewLayout;
	private FrameLayout commentViewLayout;
	private ViewGroup parent;

	/**
	 * onPlaying is the video whose stream is loaded, and onSelected is the list item marked as
	 * playing. With cosync loading on, onSelected changes at once, but onPlaying is only replaced
	 * when onLoadVideoEvent arrives.
	 */
	private VideoObject onPlaying;
	private VideoObject onSelected;
	private PeldanorPlayerController mediaController;
	private PeldanorVideoView mediaPlayer;
	/**
	 * Passed unchanged to the base constructor, CommentManager, PlayListsManager and
	 * addVideoToPlaylists as the object type.
	 */
	private static String objectTypeYoutube = "1000";

	private boolean SHOW_DEBUG = true;
	private String objectId = "";
	/**
	 * Index into the current video's URL list, chosen in the quality popup; the next video reuses
	 * it, and playVideo() resets it to 0 when that index cannot be played.
	 */
	private int onSelectedUrlIndex = 0;
	public boolean isFullScreen = false;
	private String MediaTypeKey = "";
	private TextView videoMsg;

	/**
	 * display and size are read again each time moveIn or a Move runnable runs, so rotation is
	 * picked up; size is overwritten by display.getSize on each call.
	 */
	private Display display;
	private Point size = new Point();
	/**
	 * Pixels moved per frame by MoveXinSide and MoveYinSide.
	 */
	private float moveSize = MyApplication.dpToPx(20);

	/**
	 * Player callbacks that mirror playback state into the controller, the buttons and the resume
	 * bookkeeping fields onDuration, onSetting and isOnpause.
	 */
	private PeldanorVideoView.OnPlayBackListener OnPlayBack = new PeldanorVideoView.OnPlayBackListener() {

		@Override
		public void onError(PeldanorVideoView view, Exception e) {
			// An error disables the controls, leaves full screen and hides the spinner, the
			// comment button and the footer before showing a toast.
			e.printStackTrace();
			mediaController.setEnable(false);

			doFullScreen(false);
			videoProgressBar.setVisibility(View.GONE);
			commentIbtn.setVisibility(View.GONE);

			showFooter(View.GONE);
			Toast.makeText(activity, "Can not play this video!",
					Toast.LENGTH_LONG).show();
		}

		@Override
		public void onLoading(PeldanorVideoView view) {
			// Keeps the current position and starts KeepDurationRunnable, so that onStarted can
			// seek the new stream to where the old one was.
			onDuration = mediaPlayer.getOnDuration();
			onSetting = true;
			mediaView.postDelayed(KeepDurationRunnable, 1);
		}

		@Override
		public void onStarted(PeldanorVideoView view) {
			mediaController.setPause();
			showFooter(View.GONE);
			// The comment button appears only for a video with a non-empty social media id and a
			// playlist id other than "0"; comments are loaded for that pair.
			if (onPlaying != null
					&& !onPlaying.getSocialMediaId().equals("")
					&& !onPlaying.getPlayListId()
							.equals("0")) {
				commentIbtn.setVisibility(View.VISIBLE);
				commentManager.loadComment(
						onPlaying.getSocialMediaId(),
						onPlaying.getPlayListId());
			} else {
				commentIbtn.setVisibility(View.GONE);
			}
			// When minimized, the info and comment buttons stay hidden whatever the rule above
			// chose.
			if (isMinimize) {
				infoIbtn.setVisibility(View.GONE);
				commentIbtn.setVisibility(View.GONE);
			} else {
				infoIbtn.setVisibility(View.VISIBLE);
			}
			// After a quality switch or a resume, this seeks to the position advanced by
			// KeepDurationRunnable and pauses again if a pause event came in. Clearing onSetting
			// stops that runnable.
			if (onSetting) {
				mediaPlayer.seekTo(onDuration);
				if (isOnpause) {
					mediaPlayer.pause();
				}
				onSetting = false;
			}

		}

		@Override
		public void onStoped(PeldanorVideoView view) {
			// Stopping resets the controller and the stored position, leaves full screen and
			// animates back from the minimized size.
			mediaController.setPlay();
			mediaController.reset();
			onDuration = 0;
			doFullScreen(false);
			if (isMinimize) {
				autoMaximize();
			}
		}

		@Override
		public void onPlaying(PeldanorVideoView view, int onDuration) {
			// Called as playback progresses; it pushes position, buffer and duration into the
			// controller and reapplies the same button rules as onStarted, with full screen also
			// hiding the info button.
			mediaController.setPause();
			mediaController.setOnDuration(onDuration,
					mediaPlayer.getDuration());
			mediaController
					.setBufferPercentage(mediaPlayer.getBufferDuration());
			mediaController.setEnable(true);
			mediaController.setDuration(mediaPlayer.getDuration());
			if (onPlaying != null
					&& !onPlaying.getSocialMediaId().equals("")
					&& !onPlaying.getPlayListId()
							.equals("0")) {
				commentIbtn.setVisibility(View.VISIBLE);
			} else {
				commentIbtn.setVisibility(View.GONE);
			}
			if (isMinimize) {
				infoIbtn.setVisibility(View.GONE);
				commentIbtn.setVisibility(View.GONE);
			} else {
				infoIbtn.setVisibility(View.VISIBLE);
			}
			if(isFullScreen){
				infoIbtn.setVisibility(View.GONE);
			}
			setVideoMsg("");
		}

		@Override
		public void onSoundModeChang(PeldanorVideoView view, float pro) {
			// A level of exactly 0 shows the mute state; any other level shows unmute.
			if (pro == 0) {
				mediaController.setMute();
			} else {
				mediaController.setUnMute();
			}
		}

		@Override
		public void onSeekTo(PeldanorVideoView view, int progres) {
		}

		@Override
		public void onPaused(PeldanorVideoView view) {
			mediaController.setPlay();
		}
	};

	/**
	 * One listener for the tab boxes and the player buttons. The first if-chain handles the tabs,
	 * and the second handles the panel and popup buttons. The status numbers used are 1 popular, 2
	 * favorites, 3 playlist and 4 search, matching setSelected.
	 */
	private View.OnClickListener OnClick = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			if (view.equals(searchBox)
					|| view.equals(searchIbtn)) {
				// If earlier search results exist and the list is not already showing them, the
				// list switches to them and the label is reset. Otherwise the search dialog opens.
				if (!mediaListManager
						.getSearchVideosArray()
						.isEmpty()
						&& (mediaListManager.getStatusMedia() != 4)) {
					mediaListManager
							.setStatusMedia(4);
					mediaListManager.displayVideos();
					youtubeSearchText
							.setText("search video on youtube");
				} else {
					search();
				}
				setSelected(4);
				playListsManager.showPlayList(false);
			} else if (view.equals(popularBox)) {
				mediaListManager
						.setStatusMedia(1);
				mediaListManager.displayVideos();
				playListsManager.showPlayList(false);
				setSelected(1);
			} else if (view.equals(playListBox)) {
				// Toggles the playlist panel, and switches the list to playlist videos only when
				// some are already loaded.
				playListsManager
						.showPlayList(!playListsManager.isShow());
				if (!mediaListManager.getVideosListArray()
						.isEmpty()) {
					mediaListManager
							.setStatusMedia(3);
					mediaListManager.displayVideos();
				}
				setSelected(3);
			}

			// Toggles the info panel together with the footer and always closes the comment panel,
			// so at most one of the two panels is open.
			if (view.equals(infoIbtn)) {
				if (infoViewLayout.getVisibility() == View.VISIBLE) {
					infoViewLayout.setVisibility(View.GONE);
					showFooter(View.GONE);
				} else {
					infoViewLayout.setVisibility(View.VISIBLE);
					showFooter(View.VISIBLE);
				}
				commentViewLayout.setVisibility(View.GONE);
			} else if (view.equals(commentIbtn)) {
				if (commentViewLayout.getVisibility() == View.VISIBLE) {
					commentViewLayout.setVisibility(View.GONE);
					showFooter(View.GONE);
				} else {
					commentViewLayout.setVisibility(View.VISIBLE);
					showFooter(View.VISIBLE);
				}
				infoViewLayout.setVisibility(View.GONE);

			} else if (view.equals(favoritesBox)) {
				// The empty message is set before displayVideos, so an empty favorites list shows
				// the text.
				if (mediaListManager.getFavoriteVideosArray().size() < 1)
					mediaListManager
							.setTextMSG("NO FAVOTITE VIDEO");
				mediaListManager
						.setStatusMedia(2);
				mediaListManager.displayVideos();
				setSelected(2);
				playListsManager.showPlayList(false);
			} else if (view.equals(commentIbtn)) {
				if (commentViewLayout.getVisibility() == View.VISIBLE) {
					commentViewLayout.setVisibility(View.GONE);
				} else {
					commentViewLayout.setVisibility(View.VISIBLE);
				}
			} else if (view.equals(addToIbtn)) {
				// Both popups share the QuickAction add. Each opening replaces its title and
				// content and anchors it to the tapped button.
				add.setTitle("Add to");
				add.addContentView(getAddToView());
				add.show(addToIbtn);
			} else if (view.equals(settingIbtn)) {
				add.setTitle("Video Qualities");
				add.addContentView(getSettingView());
				add.show(settingIbtn);
			}

		}
	};

	/**
	 * Dropping a dragged list item onto the video frame plays that item; other drag actions are
	 * accepted without effect.
	 */
	private View.OnDragListener onDragListener = new View.OnDragListener() {
		@Override
		public boolean onDrag(View v, DragEvent event) {
			final int action = event.getAction();
			System.out.println("onDragListener");
			switch (action) {
			case DragEvent.ACTION_DROP:
				final VideoObject tmp = mediaListManager
						.getOnSeleteVideoObject();
				if (tmp != null)
					playVideo(tmp);
				break;
			}
			return true;
		}
	};

	/**
	 * Drop target for deleting a dragged item. ENTERED and EXITED swap the delete icons, and ENDED
	 * hides the whole frame again.
	 */
	private View.OnDragListener deleteDragListener = new View.OnDragListener() {
		@Override
		public boolean onDrag(View v, DragEvent event) {
			final int action = event.getAction();
			System.out.println("deleteDragListener");
			switch (action) {
			case DragEvent.ACTION_DROP:
				final VideoObject tmp = mediaListManager
						.getOnSeleteVideoObject();
				// An item with a social media id and a playlist id other than "0" is removed from
				// its playlist. With playlist id "0" it is removed from favorites instead. An
				// empty social media id matches neither branch.
				if (!(tmp.getSocialMediaId().equals(""))
						&& !(tmp.getPlayListId().equals("0"))) {
					playListsManager.removeVideoFromPlaylist(tmp,
							new OnPeldanorEventListener() {

								@Override
								public void isSuccess(JSONObject header,
										JSONObject body, JSONObject data,
										JSONArray result, JSONObject message) {
									new PeldanorToastMessage(activity)
											.showMessage(message);

									// The reload and redisplay run through runOnUiThread because
									// they change list views from inside a network callback.
									activity.runOnUiThread(new Runnable() {

										@Override
										public void run() {
											mediaListManager.loadMedias(tmp
													.getPlayListId());
											mediaListManager.displayVideos();
										}
									});

								}

								@Override
								public void isFail(JSONObject message) {
									new PeldanorToastMessage(activity)
											.showMessage(message);
								}
							});
				} else if (!(tmp.getSocialMediaId().equals(""))
						&& (tmp.getPlayListId().equals("0"))) {
					mediaListManager.removeVideoFromFravorite(tmp,
							new OnPeldanorEventListener() {

								@Override
								public void isSuccess(JSONObject header,
										JSONObject body, JSONObject data,
										JSONArray result, JSONObject message) {
									new PeldanorToastMessage(activity)
											.showMessage(message);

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
									new PeldanorToastMessage(activity)
											.showMessage(message);
								}
							});
				}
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
			case DragEvent.ACTION_DRAG_EXITED:
				delete.setVisibility(View.VISIBLE);
				deleted.setVisibility(View.GONE);
			}
			return true;
		}
	};

	/**
	 * Events from the video list. Selection events are ignored, a click plays the item, and a long
	 * click starts a drag.
	 */
	private MediaListManager.OnMediaItemEventListener mediaListEventListener = new MediaListManager.OnMediaItemEventListener() {

		@Override
		public void onItemSelected(VideoObject videoObject, View view) {
		}

		@Override
		public void onNothingSelected(VideoObject videoObject) {
		}

		@Override
		public void onItemLongClick(VideoObject videoObject, View view) {
			// The long-pressed item is stored before the drag so the drop listeners can read it.
			// The playlist panel opens as drop targets, and the delete frame appears only for
			// items that have a social media id.
			DragableLayout drag = new DragableLayout(activity);
			mediaListManager.setOnSeleteVideoObject(videoObject);
			drag.startDrag(view);
			playListsManager.showPlayList(true);
			if (!mediaListManager.getOnSeleteVideoObject()
					.getSocialMediaId().equals(""))
				deleteFram.setVisibility(View.VISIBLE);

		}

		@Override
		public void onItemClick(VideoObject videoObject, View view) {
			playVideo(videoObject);
		}

		@Override
		public void onLoadNextPage(int MediaType) {
			// Next-page loading exists only for search (4) and popular (1); other list statuses
			// ignore the request.
			switch (MediaType) {
			case 4:
				mediaManager.nextPage();
				break;
			case 1:
				mediaManager.nextPopularPage();
				break;
			}
		}

		@Override
		public void onLoadPreviewPage(int MediaType) {
		}
	};

	/**
	 * Events from the playlist panel. A click loads that playlist's videos as status 3, and onDrag
	 * handles dropping a dragged video onto a playlist row.
	 */
	private PlayListsManager.OnPlayListItemEventListener playListEventListener = new PlayListsManager.OnPlayListItemEventListener() {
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
		public void onNothingSelected(PlayListObject playList) {
		}

		@Override
		public void onDrag(PlayListObject playList, View v, DragEvent event) {
			final int action = event.getAction();
			final VideoObject tmp = mediaListManager
					.getOnSeleteVideoObject();
			// Nothing happens unless a list item was long-pressed first. A drop adds the item,
			// ENTERED and EXITED tint and restore the row, and ENDED closes the panel.
			if (tmp != null)
				switch (action) {
				case DragEvent.ACTION_DROP:

					addVideoToPlayList(tmp, playList);
					break;

				case DragEvent.ACTION_DRAG_ENTERED:
					v.setBackgroundColor(Color.parseColor("#33CCFF"));
					break;
				case DragEvent.ACTION_DRAG_ENDED:
					playListsManager.showPlayList(false);
					break;
				case DragEvent.ACTION_DRAG_EXITED:
					v.setBackgroundColor(Color.WHITE);
				}
		}
	};
	/**
	 * Callbacks for mediaManager.loadData, which setting starts. On success the popular videos are
	 * fetched next.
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
	 * Controller events. Play, pause and seek go through the cosync-aware methods, and volume is
	 * applied directly.
	 */
	protected PeldanorPlayerController.PlayerControllerListener controllerListener = new PeldanorPlayerController.PlayerControllerListener() {

		@Override
		public void onSoundChange(PeldanorPlayerController view, int pro) {
			showDebug("onSoundChange", (pro / 100) + "");
			// The controller level is scaled to the player's volume range: pro 50 gives 0.5f.
			mediaPlayer.setVolume(pro / 100f);
			if (pro == 0) {
				view.setMute();
			} else {
				view.setUnMute();
			}
		}

		@Override
		public void onSeekTo(PeldanorPlayerController view, int progres) {
		}

		@Override
		public void onSeekDone(PeldanorPlayerController view, int progres) {
			// Acts only when the user releases the seek bar, through seekTo, which may send an
			// event instead of seeking.
			seekTo(progres);
		}

		@Override
		public void onPlayPause(PeldanorPlayerController view) {
			if (mediaPlayer.isPlaying()) {
				pause();
			} else {
				resume();
			}
		}

		@Override
		public void onFullScreen(PeldanorPlayerController view) {
			// Full screen is ignored while minimized. doFullScreen updates isFullScreen before
			// returning, so the check below sees the new state.
			if(!isMinimize){
				doFullScreen((!isFullScreen));
				if (isFullScreen) {
					mediaController.setOffFullScreen();
				} else {
					mediaController.setOnFullScreen();
				}
			}
		}
	};
	/**
	 * Shared callback for outgoing cosync events. Success does nothing here, because the local
	 * player only acts when the matching on...Event callback arrives; failures are shown as a
	 * toast.
	 */
	private OnPeldanorEventListener peldanorEventListener = new OnPeldanorEventListener() {

		@Override
		public void isSuccess(JSONObject header, JSONObject body,
				JSONObject data, JSONArray result, JSONObject message) {
		}

		@Override
		public void isFail(JSONObject message) {
			new PeldanorToastMessage(activity).showMessage(message);
		}
	};
	/**
	 * isMinimize marks the shrunken layout. dx is the shrink offset passed to setVideoViewSize,
	 * and 0 means full size.
	 */
	private boolean isMinimize = false;
	private float dx = 0;
	/**
	 * Touch handling on the video frame. Press toggles the controller and detects double taps;
	 * release switches between the normal and minimized layouts.
	 */
	private View.OnTouchListener OnTouch = new View.OnTouchListener() {
		private long lastTouchTime = -1;
		private float lastX;

		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// The controller is not toggled while minimized, but the double-tap timing below
				// still runs.
				if (!isMinimize) {
					if (mediaController.isShow()) {
						mediaController.showController(false);
					} else {
						mediaController.showController(true);
					}
				}
				lastX = event.getX();
				long thisTime = System.currentTimeMillis();
				// a second tap within 250 ms toggles full screen
				if (thisTime - lastTouchTime < 250) {
					if(!isMinimize){
						doFullScreen((!isFullScreen));
					}
					break;
				}
				lastTouchTime = thisTime;
				break;
			case MotionEvent.ACTION_UP:
				// Outside full screen, each release flips state. From normal it sets isMinimize
				// and starts AutoMoveResize; from minimized it starts AutoMaximize and restores
				// the info and comment buttons if onPlaying has a title or social media id.
				if (!isFullScreen && !isMinimize) {
					isMinimize = true;
					autoMoveResize();
					infoIbtn.setVisibility(View.GONE);
					commentIbtn.setVisibility(View.GONE);
				}else if(!isFullScreen && isMinimize){
					autoMaximize();
					if (onPlaying != null) {
						if (!onPlaying.getTitle().equals(""))
							infoIbtn.setVisibility(View.VISIBLE);
						if (!onPlaying.getSocialMediaId().equals(""))
							commentIbtn.setVisibility(View.VISIBLE);

					}
				}
				break;
			}

			return true;
		}
	};
	/**
	 * Set by onPauseEvent and cleared by onPlayEvent; onStarted pauses a newly started stream
	 * again while it is true.
	 */
	protected boolean isOnpause;
	/**
	 * isEnableCosync is the master switch. Each other flag decides, for one action, whether the
	 * user's action is sent as an event and whether incoming events of that kind are applied.
	 */
	private boolean isEnableCosync = true;
	private boolean isCosyncPause = true;
	private boolean isCosyncResume = true;
	private boolean isCosyncSeek = true;
	private boolean isCosyncLoadVideo = true;
	protected LayoutInflater inflater;

	/**
	 * Reads AccessKey and UserID from the session. The four setup steps must run in this order:
	 * init creates the views, initObject builds the managers on those views, initEventListener
	 * wires them, and setting sets the initial state.
	 */
	public PeldanorMediaPlayer_mobile(Activity activity, String objectId) {
		super(activity, (String)new SessionManager(activity).getUserDetails().get("AccessKey"), objectId, objectTypeYoutube);
		accessKey = (String)new SessionManager(activity).getUserDetails().get("AccessKey");
		this.activity = activity;
		this.userId = (String)new SessionManager(activity).getUserDetails().get("UserID");
		this.objectId = objectId;
		this.mediaManager = new YouTubeMediasManager();
		init();
		initObject();
		initEventListener();
		setting();

	}

	/**
	 * Resets all four tab labels to the plain colour, then highlights the label for status 1 to 4;
	 * any other value leaves none highlighted.
	 */
	protected void setSelected(int status) {
		popularText.setTextColor(Color.parseColor("#3d73ed"));
		youtubeSearchText.setTextColor(Color.parseColor("#3d73ed"));
		favoriteText.setTextColor(Color.parseColor("#3d73ed"));
		playListText.setTextColor(Color.parseColor("#3d73ed"));
		switch (status) {
		case 2:
			favoriteText.setTextColor(Color.parseColor("#956735"));
			break;
		case 1:
			popularText.setTextColor(Color.parseColor("#956735"));
			break;
		case 4:
			youtubeSearchText.setTextColor(Color.parseColor("#956735"));
			break;
		case 3:
			playListText.setTextColor(Color.parseColor("#956735"));
			break;
		}
	}

	/**
	 * With cosync and isCosyncPause on, only a pause event is sent and the player is not paused
	 * here; onPauseEvent pauses it when the event comes back.
	 */
	protected void pause() {
		if (isEnableCosync) {
			if (isCosyncPause) {
				sendPauseEvent(peldanorEventListener);
			} else {
				mediaPlayer.pause();
			}
		} else {
			mediaPlayer.pause();
		}
	}

	/**
	 * Row 0 is Favorite and row n is playlist n-1 of getAllPlayList, matching the order in
	 * AddToAdapter. The popup closes after any row click, even when nothing is playing.
	 */
	private View getAddToView() {
		actionOption.setAdapter(new AddToAdapter());
		actionOption.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (position == 0) {
					if (onPlaying != null) {
						mediaListManager.addVideoToFavorite(onPlaying,
								new OnPeldanorEventListener() {

									@Override
									public void isSuccess(JSONObject header,
											JSONObject body, JSONObject data,
											JSONArray result, JSONObject message) {
										activity.runOnUiThread(new Runnable() {

											@Override
											public void run() {
												Toast.makeText(
														activity,
														"Video has been add to favorite.",
														Toast.LENGTH_SHORT)
														.show();
												// The status read before loadFavorite is set again
												// afterwards, so the tab on screen stays the same.
												int mediaState = mediaListManager
														.getStatusMedia();
												mediaListManager
														.loadFavorite();
												mediaListManager
														.setStatusMedia(mediaState);
											}
										});

									}

									@Override
									public void isFail(JSONObject message) {
										new PeldanorToastMessage(activity)
												.showMessage(message);

									}
								});
					}
				} else {
					if (onPlaying != null)
						addVideoToPlayList(
								onPlaying,
								playListsManager.getAllPlayList()
										.get(position - 1));
				}

				add.dismiss();

			}
		});
		return actionOption;
	}

	/**
	 * Clicking a different quality restarts the stream from that URL. The position is captured
	 * first, so KeepDurationRunnable and onStarted resume there. Clicking the current quality does
	 * nothing and leaves the popup open.
	 */
	private View getSettingView() {
		actionOption.setAdapter(new VideoQualityAdapter(onPlaying));
		actionOption.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (position != onSelectedUrlIndex) {
					onSelectedUrlIndex = position;
					try {
						mediaPlayer.startPlay(onPlaying
								.getVideoUrlByIndex(onSelectedUrlIndex));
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
	 * Shrinks and shifts the player in proportion to the drag distance dx, after converting it
	 * with dpToPx. The size is normal minus normal*dx/movePercent, in integer arithmetic with the
	 * multiplication done first. For example, with normalHeight 300, movePercent 800 and dx 200,
	 * the height is 300 - 60000/800 = 225. The translation is then x = -130 and y = 110.
	 */
	public void setVideoViewSize(int initDx) {
		// Negative offsets only slide the view sideways by 0.15 per pixel: dx -100 gives a
		// translation of 15.
		int dx = MyApplication.dpToPx(initDx);
		if (dx >= 0) {
			parent.setTranslationX(-dx * 0.65f);
			parent.setTranslationY(dx * 0.55f);

			mediaView.setLayoutParams(new FrameLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));

			// normalWidth is MATCH_PARENT (-1), so the width becomes -1 - (-dx/movePercent). While
			// dx < movePercent the quotient truncates to 0 and the width stays MATCH_PARENT; only
			// the height shrinks.
			int newHeight = normalHeight
					- (normalHeight * dx / movePercent);
			int newWidth = normalWidth
					- (normalWidth * dx / movePercent);
			mediaView.getLayoutParams().height = ((newHeight > normalHeight) ? normalHeight
					: newHeight);
			mediaView.getLayoutParams().width = ((newWidth > normalWidth) ? normalWidth
					: newWidth);

			// Reaching dx 0 ends the minimized state. It clears isMinimize and shows the
			// controller, and the add and quality buttons are shown only if a video is loaded.
			// AutoMaximize relies on this to stop.
			if (dx == 0) {
				isMinimize = false;
				mediaController.showController(true);
				if (onPlaying != null) {
					addToIbtn.setVisibility(View.VISIBLE);
					settingIbtn.setVisibility(View.VISIBLE);
				} else {
					addToIbtn.setVisibility(View.GONE);
					settingIbtn.setVisibility(View.GONE);
				}
			}
		} else {
			parent.setTranslationX(-dx * 0.15f);
		}
	}

	/**
	 * Starts shrinking only while parent still has its normal width, as set by setPosition or
	 * showFooter.
	 */
	public void autoMinimize() {
		if (parent.getLayoutParams().width == normalWidth) {
			mediaView.post(AutoMinimize);
		}
	}

	/**
	 * Set in init: the height comes from a dimension chosen by screen diagonal, and the width is
	 * MATCH_PARENT.
	 */
	protected int normalHeight;
	protected int normalWidth;
	/**
	 * Divisor for the shrink formula; an offset equal to it would shrink the height to zero.
	 */
	private int movePercent = MyApplication.dpToPx(800);
	/**
	 * Delay between animation frames. At 0, each step is reposted to run on the next pass of the
	 * message loop.
	 */
	private long time = 0;

	private void autoMoveResize() {
		mediaView.post(AutoMoveResize);
	}

	private void autoMaximize() {
		mediaView.post(AutoMaximize);
	}

	/**
	 * Starts the snap-back animations. In normal size, the view is centred horizontally and pulled
	 * to y 0. When minimized, the view is only pushed back if part of it lies off screen.
	 * Exceptions are swallowed.
	 */
	private void moveIn() {
		int width;
		int height;
		display.getSize(size);
		width = size.x;
		height = size.y;
		try {
			if (!isMinimize) {
				if ((parent.getX() + (parent.getWidth() / 2)) < (width / 2)
						|| (parent.getX() + (parent.getWidth() / 2)) > (width / 2)) {
					mediaView.post(MoveXinSide);
				}

				if (parent.getY() < 0 || parent.getY() > 0) {
					mediaView.post(MoveYinSide);
				}

			} else {
				if (parent.getX() < 0
						|| (parent.getX() + parent.getWidth() > width)) {
					mediaView.post(MoveXinSide);
				}

				if (parent.getY() < 0
						|| (parent.getY() + parent.getHeight() > height)) {
					mediaView.post(MoveYinSide);
				}
			}
		} catch (Exception e) {

		}

	}

	private void resume() {
		// Does nothing with no video loaded. With cosync resume on, a play event with the current
		// position is sent instead of resuming here.
		if (onPlaying != null) {
			if (isEnableCosync) {
				if (isCosyncResume) {
					sendPlayEvent(onPlaying,
							mediaPlayer.getOnDuration(), peldanorEventListener);
				} else {
					mediaPlayer.resume();
				}
			} else {
				mediaPlayer.resume();
			}
		}
	}

	private void seekTo(int progres) {
		// With cosync seeking on, only an event is sent; onSeekEvent performs the seek when it
		// returns.
		if (isEnableCosync) {
			if (isCosyncSeek) {
				sendSeekToEvent(progres, peldanorEventListener);
			} else {
				mediaPlayer.seekTo(progres);
			}
		} else {
			mediaPlayer.seekTo(progres);
		}
	}

	/**
	 * Moves the playing mark from the old selection to the new one and redraws the list. With
	 * cosync loading on, only a load event with the chosen URL index is sent, and onLoadVideoEvent
	 * builds onPlaying and plays.
	 */
	private void playVideo(VideoObject tmp) {
		setVideoMsg("");
		if (videoView.getVisibility() != View.VISIBLE)
			videoView.setVisibility(View.VISIBLE);
		videoProgressBar.setVisibility(View.VISIBLE);
		if (onSelected != null)
			onSelected.setOnPlaying(false);
		onSelected = tmp;
		onSelected.setOnPlaying(true);
		mediaListManager.displayVideos();
		if (isEnableCosync) {
			if (isCosyncLoadVideo) {
				sendLoadEvent(onSelected, onSelectedUrlIndex,
						peldanorEventListener);
			} else {
				onPlaying = onSelected;
				playVideo();
			}
		} else {
			onPlaying = onSelected;
			playVideo();
		}
	}

	private void init() {
		// runOnUiThread runs this at once only when the constructor is on the UI thread, and
		// initObject and the later steps read the views assigned here.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				inflater = (LayoutInflater) activity
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				mediaView = inflater.inflate(R.layout.peldanor_media_layout,
						null);
				// Screens with a diagonal of 4 inches or less get the smaller player height.
				if(TestScreen() <= 4){
					normalHeight = (int) activity.getResources().getDimension(R.dimen.player_height_small);
				} else {
					normalHeight = (int) activity.getResources().getDimension(R.dimen.player_height);
				}
				normalWidth = FrameLayout.LayoutParams.MATCH_PARENT;
				mediaView
						.setLayoutParams(new FrameLayout.LayoutParams(
								normalWidth, normalHeight));

				mediaVideofram = (FrameLayout) mediaView
						.findViewById(R.id.media_videofram_layout);
				titleTv = (TextView) mediaView
						.findViewById(R.id.media_video_title_tv);
				numViewsTv = (TextView) mediaView
						.findViewById(R.id.media_num_views_tv);
				publischedDateTv = (TextView) mediaView
						.findViewById(R.id.media_date_public_tv);
				descriptionTv = (TextView) mediaView
						.findViewById(R.id.media_descretion_tv);

				commentViewLayout = (FrameLayout) mediaView
						.findViewById(R.id.media_comment_frame);
				infoViewLayout = (LinearLayout) mediaView
						.findViewById(R.id.media_info_Linear);
				mediaFooterFram = (FrameLayout) mediaView
						.findViewById(R.id.media_footer_Frame);
				commentIbtn = (ImageButton) mediaView
						.findViewById(R.id.media_comment_ibtn);
				addToIbtn = (ImageButton) mediaView
						.findViewById(R.id.media_addto_ibtn);
				infoIbtn = (ImageButton) mediaView
						.findViewById(R.id.media_info_ibtn);
				settingIbtn = (ImageButton) mediaView
						.findViewById(R.id.media_setting_ibtn);
				videoProgressBar = (ProgressBar) mediaView
						.findViewById(R.id.video_progress_bar);
				videoView = (VideoView) mediaView
						.findViewById(R.id.video_view);
				display = activity.getWindowManager()
						.getDefaultDisplay();

				videoMsg = (TextView) mediaView
						.findViewById(R.id.video_msg);

				// These views are looked up in the activity's own layout, not in mediaView, so the
				// host layout must contain these ids.
				youtubeSearchText = (TextView) activity
						.findViewById(R.id.search_tv);
				popularText = (TextView) activity
						.findViewById(R.id.popular_tv);
				favoriteText = (TextView) activity
						.findViewById(R.id.favorite_tv);
				playListText = (TextView) activity
						.findViewById(R.id.playlist_tv);
				progressBar = (ProgressBar) activity
						.findViewById(R.id.progressBar);

				searchBox = (RelativeLayout) activity
						.findViewById(R.id.search_box);
				favoritesBox = (RelativeLayout) activity
						.findViewById(R.id.favorite_list_box);
				playListBox = (RelativeLayout) activity
						.findViewById(R.id.play_list_box);
				popularBox = (RelativeLayout) activity
						.findViewById(R.id.popular_ibtn);
				deleteFram = (FrameLayout) activity
						.findViewById(R.id.delate_fram);
				delete = (ImageView) activity.findViewById(R.id.delate);
				deleted = (ImageView) activity.findViewById(R.id.delated);
				add = new QuickAction(activity);
				actionOption = new ListView(activity);
				actionOption.setBackgroundColor(Color.WHITE);
			}
		});
	}

	/**
	 * An empty message hides the label. msg must not be null.
	 */
	public void setVideoMsg(String msg) {
		if (msg.equals("")) {
			videoMsg.setVisibility(View.GONE);
		} else {
			videoMsg.setVisibility(View.VISIBLE);
		}
		videoMsg.setText(msg);
	}

	private void initObject() {
		// Needs videoView and videoProgressBar from init and mediaManager from the constructor.
		// searchIbtn comes from the controller's view.
		mediaPlayer = new PeldanorVideoView(videoView, videoProgressBar);
		mediaListManager = new MediaListManager(activity, accessKey, mediaManager.getSocialMediaType());
		commentManager = new CommentManager(activity, accessKey, objectId, objectTypeYoutube);
		playListsManager = new PlayListsManager(activity,accessKey, userId, objectId, objectTypeYoutube, mediaManager.getSocialMediaType());
		mediaController = new PeldanorPlayerController(activity);
		searchIbtn = (ImageButton) mediaController.getView().findViewById(
				R.id.media_search_ibtn);
	}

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
	 * Sets the startup state: the panels and buttons are hidden and the controller is placed over
	 * the video frame. Playlists and media data start loading, and loadData's onLoaded then
	 * fetches popular videos.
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
		// The controller shows and hides these four buttons together with its own controls.
		mediaController.addMoreHideShowViews(infoIbtn, commentIbtn, settingIbtn, addToIbtn);
	}

	/**
	 * Clears earlier search results and scrolls to the top before the request. onSend switches the
	 * list to popular, and onReceive shows the results or a NO VIDEO message.
	 */
	public void getPopularVideos() {
		mediaListManager.clearSearchVideosArray();
		mediaListManager.scrollTo(0);
		mediaManager
				.getPopularVideo(new PeldanorMediaManager.OnRequestListener() {
					@Override
					public void onSend() {
						progressBar.setVisibility(View.VISIBLE);
						mediaListManager
								.setStatusMedia(1);
					}

					@Override
					public void onReceive(
							ArrayList<VideoObject> results) {
						progressBar.setVisibility(View.GONE);
						mediaListManager.setVideosPopularArray(results);
						mediaListManager.displayVideos();
						if (results.size() < 1)
							mediaListManager.setTextMSG("NO VIDEO");
					}

					@Override
					public void onError(Exception e) {
						progressBar.setVisibility(View.GONE);
						mediaListManager
								.setTextMSG("NO VIDEO RESULT");
						e.printStackTrace();
					}
				});
	}

	/**
	 * Opens a bottom-aligned, undimmed dialog. The search button and the keyboard search action
	 * both run doSearch and close the dialog; other editor actions return false and are left to
	 * the system.
	 */
	protected void search() {
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		final LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View searchYoutuLayout = inflater.inflate(
				R.layout.search_dilog_layout, null);
		ImageButton searchBtn = (ImageButton) searchYoutuLayout
				.findViewById(R.id.search_ibtn);
		final EditText keyWord = (EditText) searchYoutuLayout
				.findViewById(R.id.search_key_et);
		searchBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				doSearch(keyWord.getText().toString());
				dialog.dismiss();
			}
		});

		keyWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int actionId,
					KeyEvent keyEvent) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					doSearch(keyWord.getText().toString());
					dialog.dismiss();
					return true;
				}
				return false;
			}
		});

		dialog.setContentView(searchYoutuLayout);
		dialog.getWindow().setDimAmount(0.0f);

		WindowManager.LayoutParams par = dialog.getWindow().getAttributes();
		par.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		dialog.getWindow().setAttributes(par);
		dialog.show();

	}

	/**
	 * Adds the video and shows a toast naming the playlist on success; failures show the server
	 * message.
	 */
	private void addVideoToPlayList(VideoObject video,
			final PlayListObject playList) {
		playListsManager.addVideoToPlaylists(video, playList, "",
				objectTypeYoutube, new OnPeldanorEventListener() {

					@Override
					public void isSuccess(JSONObject header, JSONObject body,
							JSONObject data, JSONArray result,
							JSONObject message) {
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(
										activity,
										"Video has been add to "
												+ playList.getPlaylistName(),
										Toast.LENGTH_SHORT).show();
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
	 * onSend leaves full screen and switches the list to search status. onReceive stores the
	 * results and puts the query in the tab label; an empty result or an error shows NO VIDEO
	 * RESULT.
	 */
	private void doSearch(final String query) {
		mediaListManager.clearSearchVideosArray();
		mediaListManager.scrollTo(0);
		mediaManager.search(query,
				new PeldanorMediaManager.OnRequestListener() {
					@Override
					public void onSend() {
						youtubeSearchText.setText("SEARCHING...");
						progressBar.setVisibility(View.VISIBLE);
						mediaListManager
								.setStatusMedia(4);
						doFullScreen(false);
					}

					@Override
					public void onReceive(
							ArrayList<VideoObject> results) {
						youtubeSearchText.setText("SEARCH VIDEO RESULTS FOR \""
								+ query + "\"");
						progressBar.setVisibility(View.GONE);
						mediaListManager.setSearchVideosArray(results);
						mediaListManager.displayVideos();
						if (results.size() < 1)
							mediaListManager.setTextMSG("NO VIDEO RESULT");
					}

					@Override
					public void onError(Exception e) {
						progressBar.setVisibility(View.GONE);
						mediaListManager
								.setTextMSG("NO VIDEO RESULT");
						e.printStackTrace();
					}
				});
	}

	/**
	 * Labels are copied when the adapter is built, so a playlist created later appears only after
	 * the popup is opened again. Each getView builds a fresh TextView and ignores convertView.
	 */
	private class AddToAdapter extends BaseAdapter {
		private ArrayList<String> items = new ArrayList<String>();

		public AddToAdapter() {
			items.add("Favorite");
			for (PlayListObject tmp : playListsManager.getAllPlayList()) {
				items.add(tmp.getPlaylistName());
			}
			// More than eight rows caps the list height at 300 (through dpToPx) so the popup
			// scrolls instead of growing.
			if (items.size() > 8)
				actionOption.setLayoutParams(new FrameLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						MyApplication.dpToPx(300)));
			else
				actionOption.setLayoutParams(new FrameLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
		}

		public int getCount() {
			return items.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int index, View convertView, ViewGroup parentView) {
			TextView item = new TextView(activity);
			item.setText(items.get(index));
			item.setGravity(Gravity.CENTER_VERTICAL);
			item.setPadding(5, 5, 5, 5);
			item.setTextAppearance(activity,
					android.R.style.TextAppearance_Medium);

			// Row 0, Favorite, gets the favorite icon, and every playlist row gets the playlist
			// icon.
			if (index < 1)
				item.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.ic_action_favorite, 0, 0, 0);
			else
				item.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.ic_action_playlist, 0, 0, 0);
			return item;
		}
	}

	/**
	 * Lists the "videos" array from the video's URL data. With a null video or a JSON error the
	 * array stays empty and the popup has no rows.
	 */
	private class VideoQualityAdapter extends BaseAdapter {

		private JSONArray vUrl = new JSONArray();

		public VideoQualityAdapter(VideoObject vd) {
			if (vd != null)
				try {
					vUrl = vd.getVideoUrl().getJSONArray("videos");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			actionOption.setLayoutParams(new FrameLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
		}

		public int getCount() {
			return vUrl.length();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int index, View convertView, ViewGroup parentView) {
			TextView qa = new TextView(activity);
			qa.setGravity(Gravity.CENTER_VERTICAL);
			qa.setPadding(5, 5, 5, 5);
			qa.setTextAppearance(activity,
					android.R.style.TextAppearance_Medium);
			try {
				qa.setText(vUrl.getJSONObject(index).getString("quality")
						.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The quality currently in use is shown in blue and the rest in black.
			if (index == onSelectedUrlIndex) {
				qa.setTextColor(Color.BLUE);
			} else {
				qa.setTextColor(Color.BLACK);
			}
			return qa;
		}
	}

	// keeps advancing the remembered position while a new stream is loading
	private Runnable KeepDurationRunnable = new Runnable() {
		@Override
		public void run() {
			if (onSetting) {
				// Adds 78 ms every 100 ms, so one second of loading moves the resume point forward
				// about 780 ms. The loop ends when onStarted clears onSetting.
				onDuration = onDuration + 78;
				mediaView.postDelayed(this, 100);
			}
		}
	};

	/**
	 * If parent was dragged left of 0, the overshoot is folded into dx and parent returns to x 0:
	 * x -40 with dx 100 gives dx 140. If still not minimized with parent right of 0, dx grows by
	 * 20. Both paths continue in AutoMoveResize.
	 */
	private Runnable AutoMinimize = new Runnable() {
		@Override
		public void run() {
			if (parent.getX() < 0) {
				isMinimize = true;
				if (parent.getX() < 0) {
					dx = dx - parent.getX();
					setVideoViewSize((int) dx);
					parent.setX(0);
					mediaView.postDelayed(AutoMoveResize, time);
				}
			}

			if(!isMinimize && (parent.getX() > 0)){
				dx = dx + 20;
				if(parent.getX() < 0){
					dx = dx - parent.getX();
				}
				setVideoViewSize((int) dx);
				mediaView.postDelayed(AutoMoveResize, time);
			}

		}
	};

	private Runnable AutoMaximize = new Runnable() {
		@Override
		public void run() {
			// Shrinks dx by 20 each frame, for example 50, 30, 10, then -10, which is clamped to 0
			// and restores full size. setVideoViewSize(0) clears isMinimize, so the next frame
			// ends the loop.
			if (dx > 0 && isMinimize) {
				dx = dx - 20;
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
	 * Each frame absorbs a leftward overshoot into dx and grows dx by 20 while parent sits right
	 * of 0. An offset inside ±30 is snapped back to full size. With dx 0 at x 0, only that snap
	 * runs, and setVideoViewSize(0) clears isMinimize again.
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
					dx = dx - parent.getX();
					setVideoViewSize((int) dx);
					parent.setX(0);
					mediaView.postDelayed(AutoMoveResize, time);
				}
			}
			if (dx > 0 && parent.getX() > 0) {
				dx = dx + 20;
				if (parent.getX() < 0) {
					dx = dx - parent.getX();
				}
				setVideoViewSize((int) dx);
				mediaView.postDelayed(AutoMoveResize, time);
			}

			// Negative offsets also count as back to full size and reset dx to 0.
			if ((dx < 30) && (dx > -30) || dx < 0) {
				dx = 0;
				setVideoViewSize((int) dx);
				mediaView.getLayoutParams().height = normalHeight;
				mediaView.getLayoutParams().width = normalWidth;
			}

			// A vertical offset within 30 pixels is snapped to 0 and full size is restored.
			if (parent.getY() < 30 && parent.getY() > -30) {
				parent.setY(0);
				mediaView.getLayoutParams().height = normalHeight;
				mediaView.getLayoutParams().width = normalWidth;
			}

		}
	};

	private Runnable MoveXinSide = new Runnable() {
		@Override
		public void run() {
			display.getSize(size);
			if (!isMinimize) {
				// In normal size, parent steps by moveSize toward the screen centre and stops once
				// its centre lies at most moveSize left of the centre. When minimized, it only
				// steps back until both edges are on screen.
				if (((parent.getX() + (parent.getWidth() / 2)) + moveSize) < (size.x / 2)) {
					parent.setX(parent.getX() + moveSize);
					mediaView.postDelayed(MoveXinSide, time);
				} else if ((parent.getX() + (parent.getWidth() / 2)) > (size.x / 2)) {
					parent.setX(parent.getX() - (moveSize));
					mediaView.postDelayed(MoveXinSide, time);
				}
			} else {
				if (parent.getX() < 0) {
					parent.setX(parent.getX() + moveSize);
					mediaView.postDelayed(MoveXinSide, time);
				} else if ((parent.getX() + parent.getWidth()) > (size.x)) {
					parent.setX(parent.getX() - moveSize);
					mediaView.postDelayed(MoveXinSide, time);
				}
			}

		}
	};

	private Runnable MoveYinSide = new Runnable() {
		@Override
		public void run() {
			display.getSize(size);
			if (!isMinimize) {
				// In normal size, parent steps toward y 0 and ends exactly at 0. When minimized,
				// it only steps until the top and bottom are inside the screen height.
				if (parent.getY() < (moveSize * -1)) {
					parent.setY(parent.getY() + moveSize);
					mediaView.postDelayed(MoveYinSide, time);
				} else if (parent.getY() > 0) {
					parent.setY(parent.getY() - moveSize);
					mediaView.postDelayed(MoveYinSide, time);
				} else {
					parent.setY(0);
				}
			} else {
				if (parent.getY() < 0) {
					parent.setY(parent.getY() + moveSize);
					mediaView.postDelayed(MoveYinSide, time);
				} else if ((parent.getY() + parent.getHeight()) > size.y) {
					parent.setY(parent.getY() - moveSize);
					mediaView.postDelayed(MoveYinSide, time);
				}
			}

		}
	};
	/**
	 * onDuration is the resume position in ms. onSetting is true while a new stream is loading and
	 * should be seeked to that position when it starts.
	 */
	protected int onDuration;
	protected boolean onSetting;
	private String accessKey;
	private String userId;
	private String roomId;
	private CommentManager commentManager;
	private PlayListsManager playListsManager;
	private MediaListManager mediaListManager;
	private PeldanorMediaManager mediaManager;
	/**
	 * Set by setRoomId, so that onPlayEvent, arriving with no video loaded, resumes once from the
	 * stored payload.
	 */
	private boolean isResetRoomDone = false;

	public View.OnTouchListener getOnTouch() {
		return OnTouch;
	}

	/**
	 * Lets a host view forward its touch events to the same handler used for the video frame.
	 */
	public void dispatchTouchEvent(View view, MotionEvent event) {
		OnTouch.onTouch(view, event);

	}

	public String getMediaTypeKey() {
		return MediaTypeKey;
	}

	private void setDescription(VideoObject vItem) {

		titleTv.setText(vItem.getTitle());
		// The view count becomes, for example, "1200 views", and the date keeps only the text
		// before the first "T".
		numViewsTv.setText(numViewsFormat(vItem.getNumViews()));
		publischedDateTv.setText(setDateFormart(vItem.getPublicDate()));
		descriptionTv.setText(vItem.getDescription());
		infoIbtn.setVisibility(View.VISIBLE);
	}

	private String numViewsFormat(int numViews) {
		return numViews + " views";
	}

	private String setDateFormart(String date) {
		// A date with no "T" is used whole; an empty string gives "Published on ".
		String[] dates = date.split("T");
		return "Published on " + dates[0];
	}

	/**
	 * Runs on the UI thread. It stores parent, sizes it to the normal player, adds mediaView,
	 * gives the comment manager its frame and starts the snap-back. A second call would make
	 * addView throw, because mediaView would already have a parent.
	 */
	public void setPosition(final ViewGroup layout) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				parent = layout;
				parent.setLayoutParams(new FrameLayout.LayoutParams(normalWidth,
						normalHeight, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
				parent.addView(mediaView);
				commentManager
						.setPosition(commentViewLayout);
				moveIn();
			}
		});
	}

	public void close(PeldanorMediaPlayer maMediaPlayer) {
		try {
			// Detaches the whole container from its own parent. Exceptions, such as a parent that
			// was never set or is not attached, are only printed.
			ViewGroup parentparent = (ViewGroup) parent.getParent();
			parentparent.removeView(parent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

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

	/**
	 * These setters only affect later calls; an event already sent is still applied when it
	 * returns.
	 */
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

	protected void showDebug(String tag, String msg) {
		// Logs under the class name plus the tag, only while SHOW_DEBUG is true.
		if (SHOW_DEBUG) {
			Log.i(this.getClass().getName() + " : " + tag, msg);
		}
	}

	/**
	 * The last play-event payload received while no video was loaded; setRoomId or a later play
	 * event uses it to resume, and playVideo() clears it once a stream starts.
	 */
	private JSONObject data;

	@Override
	public void onLoadVideoEvent(JSONObject header, JSONObject body,
			JSONObject data, JSONArray result, JSONObject message) {

		showDebug("<<<< onLoadVideoEvent", data.toString());

		// The spinner appears for every load event, even when the flags below stop it from being
		// applied.
		if (videoView.getVisibility() != View.VISIBLE)
			videoView.setVisibility(View.VISIBLE);
		videoProgressBar.setVisibility(View.VISIBLE);

		if (isEnableCosync && isCosyncLoadVideo) {
			String playById;
			try {
				playById = data.getJSONObject("data").getString(
						"LoadByUserID");
				// A toast names the user who loaded the video, but only when that user is someone
				// else.
				if (!userId.equals(playById)) {
					String playBy = data.getJSONObject("data").getString(
							"LoadByUserName");
					Toast.makeText(activity, playBy + " play video",
							Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// A new VideoObject is built from the event fields, and the single thumbnail URL fills
			// all four image sizes. Each group has its own try, so a missing field skips only that
			// group before playVideo() fetches the full details.
			onPlaying = new VideoObject();
			try {
				onPlaying.setId(data.getJSONObject("data").getString(
						"VideoID"));
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			try {
				onPlaying.setImageUrl_SMALL(data.getJSONObject("data")
						.getString("VideoThumbnail"));
				onPlaying.setImageUrl_MEDIEM(data.getJSONObject("data")
						.getString("VideoThumbnail"));
				onPlaying.setImageUrl_HIGH(data.getJSONObject("data")
						.getString("VideoThumbnail"));
				onPlaying.setImageUrl_EXTRAHIGH(data.getJSONObject("data")
						.getString("VideoThumbnail"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				onPlaying
						.setSocialMediaVideoID(data.getJSONObject("data")
								.getString("SocialMediaVideoID"));
				onPlaying.setPlayListId(data.getJSONObject("data")
						.getString("PlaylistID"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			playVideo();
		}
	}

	/**
	 * A visible footer stretches parent and mediaView to the parent's height so the info or
	 * comment panel fits below the video. Hiding it returns both to the normal player size; full
	 * screen keeps both at full size.
	 */
	private void showFooter(int view) {
		mediaFooterFram.setVisibility(view);
		if (view == View.VISIBLE) {
			if (isFullScreen) {
				parent.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT,
						Gravity.TOP | Gravity.CENTER_HORIZONTAL));
				mediaView.setLayoutParams(new FrameLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
			} else {
				parent.setLayoutParams(new FrameLayout.LayoutParams(normalWidth,
						FrameLayout.LayoutParams.MATCH_PARENT,
						Gravity.TOP | Gravity.CENTER_HORIZONTAL));
				mediaView.setLayoutParams(new FrameLayout.LayoutParams(
						normalWidth,
						LinearLayout.LayoutParams.MATCH_PARENT));
			}

		} else if(view == View.GONE){
			if (isFullScreen) {
				parent.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT,
						Gravity.TOP | Gravity.CENTER_HORIZONTAL));
				mediaView.setLayoutParams(new FrameLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
			} else {
				parent.setLayoutParams(new FrameLayout.LayoutParams(normalWidth,
						normalHeight,
						Gravity.TOP | Gravity.CENTER_HORIZONTAL));
				mediaView.setLayoutParams(new FrameLayout.LayoutParams(
						normalWidth, normalHeight));
			}
		}
	}

	public void doFullScreen(boolean status) {
		// The footer is hidden first, so the portrait branch below normally finds it GONE and
		// restores the normal player size.
		mediaFooterFram.setVisibility(View.GONE);
		if (status) {
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// Full screen turns the device to landscape and makes both parent and
					// mediaView fill the space.
					activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					parent.setLayoutParams(new FrameLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.MATCH_PARENT,
							Gravity.TOP | Gravity.CENTER_HORIZONTAL));
					mediaView.setLayoutParams(new FrameLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.MATCH_PARENT,
							Gravity.TOP | Gravity.CENTER_HORIZONTAL));
				}
			});
		} else {
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					if (mediaFooterFram.getVisibility() == View.VISIBLE) {
						parent.setLayoutParams(new FrameLayout.LayoutParams(
								normalWidth,
								LinearLayout.LayoutParams.MATCH_PARENT,
								Gravity.TOP | Gravity.CENTER_HORIZONTAL));
						mediaView
								.setLayoutParams(new FrameLayout.LayoutParams(
										normalWidth,
										LinearLayout.LayoutParams.MATCH_PARENT));
					} else {
						parent.setLayoutParams(new FrameLayout.LayoutParams(
								normalWidth, normalHeight,
								Gravity.TOP | Gravity.CENTER_HORIZONTAL));
						mediaView.setLayoutParams(new FrameLayout.LayoutParams(
								normalWidth, normalHeight));
					}
				}
			});
		}
		// Set after the layout work has run or been posted; when called off the UI thread, the
		// flag can change before the layout does.
		isFullScreen = status;

	}

	@Override
	public void onSeekEvent(JSONObject header, JSONObject body, JSONObject data,
			JSONArray result, JSONObject message) {

		showDebug("<<<<onSeekEvent", data.toString());

		String playById;
		try {
			if (isEnableCosync && isCosyncSeek) {
				playById = data.getJSONObject("data").getString(
						"SeekedByUserID");
				if (!userId.equals(playById)) {
					String playBy = data.getJSONObject("data").getString(
							"SeekedByUserName");
					Toast.makeText(activity, playBy + " seeked video",
							Toast.LENGTH_SHORT).show();
				}
				// CurrentTime arrives as a string in seconds and is converted to milliseconds by
				// the base class before seeking.
				int msec = convertSecToMsec(Float.parseFloat(data
						.getJSONObject("data").getString("CurrentTime")));
				mediaPlayer.seekTo(msec);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPauseEvent(JSONObject header, JSONObject body,
			JSONObject data, JSONArray result, JSONObject message) {
		showDebug("<<<<onPauseEvent", data.toString());
		String playById;
		try {
			if (isEnableCosync && isCosyncPause) {
				playById = data.getJSONObject("data").getString(
						"PausedByUserID");
				if (!userId.equals(playById)) {
					String playBy = data.getJSONObject("data").getString(
							"PausedByUserName");
					Toast.makeText(activity, playBy + " paused video",
							Toast.LENGTH_SHORT).show();
				}
				// isOnpause is set so that a stream that starts later, in onStarted, is paused
				// again.
				isOnpause = true;
				mediaPlayer.pause();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPlayEvent(JSONObject header, JSONObject body,
			JSONObject data, JSONArray result, JSONObject message) {

		showDebug("<<<<onPlayEvent", data.toString());
		// With a video loaded, the player seeks to the sender's time and then resumes. With none,
		// the payload is stored and used at once only if a room reset is pending. Both paths
		// restore the full player size.
		isOnpause = false;
		if (onPlaying != null) {
			String playById;
			try {
				if (isEnableCosync && isCosyncResume) {
					playById = data.getJSONObject("data").getString(
							"PlayedByUserID");
					if (!userId.equals(playById)) {
						String playBy = data.getJSONObject("data").getString(
								"PlayedByUserName");
						Toast.makeText(activity, playBy + " resume video",
								Toast.LENGTH_SHORT).show();
					}
					int CurrentTime = convertSecToMsec((float) data.getJSONObject("data").getDouble("CurrentTime"));
					mediaPlayer.seekTo(CurrentTime);
					mediaPlayer.resume();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			this.data = data;
			if (isResetRoomDone) {
				resumePlaying();
				isResetRoomDone = false;
			}
		}
		autoMaximize();
	}

	private void playVideo() {
		// Shows the player and its buttons, then fetches the full details of onPlaying. The
		// returned fields are copied onto onPlaying, the info panel is filled and the stream
		// starts at onSelectedUrlIndex.
		mediaVideofram.setBackgroundResource(R.drawable.black);
		mediaView.setVisibility(View.VISIBLE);
		setVideoMsg("");
		addToIbtn.setVisibility(View.VISIBLE);
		settingIbtn.setVisibility(View.VISIBLE);
		if (videoView.getVisibility() != View.VISIBLE)
			videoView.setVisibility(View.VISIBLE);
		videoProgressBar.setVisibility(View.VISIBLE);

		mediaManager.loadVideoData(onPlaying,
				new PeldanorMediaManager.OnRequestLoadVideoDataListener() {
					@Override
					public void onReceive(VideoObject results) {
						try {
							onPlaying.setVideoUrl(results.getVideoUrl());
							onPlaying.setTitle(results.getTitle());
							onPlaying.setDescription(results
									.getDescription());
							onPlaying.setDuration(results.getDuration());
							onPlaying.setImageUrl_EXTRAHIGH(results
									.getImageUrl_EXTRAHIGH());
							onPlaying.setImageUrl_HIGH(results
									.getImageUrl_HIGH());
							onPlaying.setImageUrl_MEDIEM(results
									.getImageUrl_MEDIEM());
							onPlaying.setImageUrl_SMALL(results
									.getImageUrl_SMALL());
							onPlaying.setNumViews(results.getNumViews());
							onPlaying.setPublicDate(results.getPublicDate());
							setDescription(onPlaying);
							try {
								mediaPlayer.startPlay(onPlaying.getVideoUrlByIndex(onSelectedUrlIndex));
								autoMaximize();
								// Clearing the stored payload stops setRoomId from resuming an old
								// play event once this stream has started.
								data = null;
							} catch (JSONException e) {
								// fall back to the first quality before giving up
								if (onSelectedUrlIndex > 0) {
									onSelectedUrlIndex = 0;
									playVideo();
								} else {
									videoProgressBar.setVisibility(View.GONE);
									mediaPlayer.stop();
									videoView.setVisibility(View.GONE);
									mediaController.reset();
									setVideoMsg(onPlaying.getReason());
									Toast.makeText(activity,
											"Can not play this video!",
											Toast.LENGTH_LONG).show();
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

	public void setPlayListPosition(FrameLayout playListsFrame) {
		playListsManager.setPosition(playListsFrame);
	}

	public void setMediaListPosition(FrameLayout mediaListsFrame) {
		mediaListManager.setPosition(mediaListsFrame);
	}

	@Override
	public void setRoomId(String id) {
		// Resetting the room stops playback and clears the current and selected videos and the
		// position. The id is passed to the base class and the managers, and the list returns to
		// popular with the playlist videos cleared.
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
		onPlaying = null;
		onDuration = 0;
		onSelected = null;
		this.roomId = id;
		super.setRoomId(this.roomId);
		commentManager.setRoomId(this.roomId);
		playListsManager.setRoomId(this.roomId);
		mediaListManager.setStatusMedia(1);
		mediaListManager.displayVideos();
		mediaListManager.clearVideosMediaListArray();
		setSelected(1);
		autoMaximize();
		// Arms onPlayEvent to resume once. If a payload is already stored, playback resumes at
		// once.
		isResetRoomDone = true;
		if (data != null) {
			resumePlaying();
		}

	}

	/**
	 * Rebuilds onPlaying from the stored payload. onDuration is set to the payload time, and
	 * KeepDurationRunnable advances it while loading, so onStarted seeks to where the room is now.
	 */
	private void resumePlaying() {
		mediaView.setVisibility(View.VISIBLE);
		if (videoView.getVisibility() != View.VISIBLE)
			videoView.setVisibility(View.VISIBLE);
		videoProgressBar.setVisibility(View.VISIBLE);
		if (isEnableCosync && isCosyncLoadVideo) {

			onPlaying = new VideoObject();
			try {
				onPlaying.setId(data.getJSONObject("data").getString(
						"VideoID"));
				int CurrentTime = convertSecToMsec((float) data.getJSONObject("data").getDouble("CurrentTime"));
				onDuration = CurrentTime;
				onSetting = true;
				mediaView.postDelayed(KeepDurationRunnable, 1);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			try {
				onPlaying
						.setSocialMediaVideoID(data.getJSONObject("data")
								.getString("SocialMediaVideoID"));
				onPlaying.setPlayListId(data.getJSONObject("data")
						.getString("PlaylistID"));
			} catch (JSONException e) {
				e.printStackTrace();
			}

			playVideo();
		}
	}

	public boolean isFullScreen() {
		return isFullScreen;
	}

	public void onUserJoinRoom(final JSONObject data) {
		try {
			String broadcasterId = data.getJSONObject("data").getString(
					"Broadcaster");
			if (onPlaying != null) {
				// If this user is the broadcaster and a video is playing, a play event with the
				// current position is sent again so the joining user catches up. The join message
				// is shown as a toast in either case.
				if (userId.equals(broadcasterId)) {
					if (mediaPlayer.isPlaying()) {
						sendPlayEvent(onPlaying,
								mediaPlayer.getOnDuration(), peldanorEventListener);
					}
				}
			}
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					try {
						Toast.makeText(
								activity,
								data.getJSONObject("message").getString(
										"description"), Toast.LENGTH_SHORT)
								.show();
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
	 * Returns the screen diagonal in inches from pixel size and densityDpi. For example, 720x1280
	 * at 320 dpi gives 2.25 by 4.0 inches and a diagonal of about 4.59, so init picks the larger
	 * player height.
	 */
	public double TestScreen() {
		  DisplayMetrics dm = new DisplayMetrics();
		  activity.getWindowManager().getDefaultDisplay()
		    .getMetrics(dm);
		 int width = dm.widthPixels;
		 int height = dm.heightPixels;
		 int dens = dm.densityDpi;
		 double wi = (double) width / (double) dens;
		 double hi = (double) height / (double) dens;
		 double x = Math.pow(wi, 2);
		 double y = Math.pow(hi, 2);
		 double screenInches = Math.sqrt(x + y);
		 return screenInches;
	}


}
