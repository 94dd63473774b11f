/*
 * Runs an embeddable video player panel. It inflates the player view, wires its touch, click and
 * drag handlers, and keeps lists of popular, favorite, playlist and search videos in step with a
 * shared playback session inherited from PeldanorCosyncMediaPlayer. Pause, resume, seek and load
 * requests pass through the cosync flags: when a flag is on, the request is sent as an event and
 * the matching on...Event callback performs it locally; otherwise the local player acts at once.
 * The constructor runs init, initObject, initEventListener and setting in that order, and
 * setPosition must attach the view before any method touches parent. Minimize, maximize and
 * recentring are Runnables that repost themselves on mediaView, stepping dx or the parent's
 * position until a stop condition holds.
 */
package com.telmero.peldanor.apps.youtube;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Point;
import android.view.Display;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnDragListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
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

public class PeldanorMediaPlayer_mobile_res extends PeldanorCosyncMediaPlayer {
    private ImageButton searchIbtn;
    private String objectId = "";
    /**
     * Object type code passed unchanged to the superclass, CommentManager, PlayListsManager and
     * addVideoToPlaylists; being static, every instance shares it.
     */
    private static String objectTypeYoutube = "1000";
    private Activity activity;
    protected LayoutInflater inflater;
    /**
     * Unminimized player size. Both are filled in init and used to restore the layout after
     * minimize, footer or full-screen changes.
     */
    protected int normalHeight;
    protected int normalWidth;
    private FrameLayout mediaVideofram;
    private TextView titleTv, numViewsTv, publischedDateTv, descriptionTv;
    private FrameLayout commentViewLayout;
    protected LinearLayout infoViewLayout;
    protected FrameLayout mediaFooterFram;
    private ImageButton commentIbtn, addToIbtn, settingIbtn;
    protected ImageButton infoIbtn;
    private String userId;
    private PeldanorMediaManager mediaManager;

    private MediaListManager mediaListManager;
    private CommentManager commentManager;
    private PlayListsManager playListsManager;
    private PeldanorVideoView mediaPlayer;
    private PeldanorPlayerController mediaController;
    protected View mediaView;
    /**
     * onSelected is the list item marked as playing; onPlaying is the video actually loaded. They
     * differ while a cosync load is pending, because playVideo(VideoObject) sets onSelected at
     * once but sets onPlaying only when it loads locally; otherwise onLoadVideoEvent rebuilds
     * onPlaying from the event.
     */
    private VideoObject onPlaying, onSelected;
    /**
     * Index into the current video's list of quality urls. It carries over to the next video;
     * playVideo() resets it to 0 only when that index cannot be read.
     */
    private int onSelectedUrlIndex = 0;
    private TextView mediaTitle, videoMsg;
    public boolean isFullScreen = false;
    private ProgressBar videoProgressBar;
    private VideoView videoView;
    /**
     * onDuration is the position in ms to restore, and onSetting marks a restore as pending.
     * onLoading, getSettingView and resumePlaying set both; onStarted seeks to onDuration and
     * clears onSetting, which also ends the KeepDurationRunnable chain.
     */
    protected int onDuration;
    protected boolean onSetting;
    /**
     * Payload of a play event that arrived while nothing was playing. resumePlaying rebuilds the
     * video from it, and playVideo() sets it to null once startPlay returns.
     */
    private JSONObject data;
    private Display display;
    private String MediaTypeKey = "";
    private Point size = new Point();
    /**
     * Distance the parent moves on each MoveXinSide or MoveYinSide step.
     */
    private float moveSize = MyApplication.dpToPx(20);
    protected ImageView delete;
    protected ImageView deleted;
    protected QuickAction add;
    protected FrameLayout deleteFram;
    private ListView actionOption;
    /**
     * Container handed in by setPosition. It stays null until then, so layout, resize and move
     * code must not run earlier.
     */
    private ViewGroup parent;
    private String accessKey;
    private TextView youtubeSearchText, popularText, favoriteText,playListText;
    private ProgressBar progressBar;
    private RelativeLayout searchBox, favoritesBox,playListBox,popularBox;
    private String roomId;

    /**
     * The access key and user id come from fresh SessionManager reads. The four init calls must
     * stay in this order: init creates the views, initObject builds the managers on top of them,
     * initEventListener wires both, and setting starts loading.
     */
    public PeldanorMediaPlayer_mobile_res(Activity activity, String objectId) {
        super(activity, (String) new SessionManager(activity).getUserDetails().get("AccessKey"),objectId, objectTypeYoutube);
        accessKey = (String) new SessionManager(activity).getUserDetails().get("AccessKey");
        this.activity = activity;
        userId = (String) new SessionManager(activity).getUserDetails().get("UserID");
        this.objectId = objectId;
        mediaManager = new YouTubeMediasManager();
        init();
        initObject();
        initEventListener();
        setting();
    }

    /**
     * Handles taps on the video frame. Returning true for every event keeps the rest of the
     * gesture coming to this listener.
     */
    private OnTouchListener OnTouch = new OnTouchListener() {

        private long lastTouchTime = -1;
        private float lastX;

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // While minimized, a tap does not toggle the controller; it only takes part in
                    // the minimize and maximize handling on ACTION_UP.
                    if (!isMinimize) {
                        mediaController.showController(!mediaController.isShow());
                    }
                    lastX = event.getX();
                    long thisTime = System.currentTimeMillis();
                    // a second tap within 250 ms toggles full screen
                    if (thisTime - lastTouchTime < 250) {
                        if (!isMinimize) {
                            doFullScreen(!isFullScreen);
                        }
                        // This break skips the update of lastTouchTime, so a third tap is measured
                        // from the first. Taps at 0, 200 and 400 ms: the 200 ms tap toggles full
                        // screen, and the 400 ms tap compares 400 with 0, fails, and becomes the
                        // new reference.
                        break;
                    }
                    lastTouchTime = thisTime;
                    break;

                // Outside full screen, each release toggles minimize. With the parent at X 0 and
                // dx 0, AutoMoveResize snaps dx back to 0 and setVideoViewSize(0) clears
                // isMinimize again, so a plain tap there leaves the player unminimized.
                case MotionEvent.ACTION_UP:
                    if (!isFullScreen && !isMinimize) {
                        isMinimize = true;
                        autoMoveResize();
                        infoIbtn.setVisibility(View.GONE);
                        commentIbtn.setVisibility(View.GONE);
                    } else if (!isFullScreen && isMinimize) {
                        autoMaximize();
                        if (onPlaying != null) {
                            if (!onPlaying.getTitle().equals("")) {
                                infoIbtn.setVisibility(View.VISIBLE);
                            }
                            if (!onPlaying.getSocialMediaId().equals("")) {
                                commentIbtn.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    break;
            }
            return true;
        }
    };
    /**
     * Receives player state changes and keeps the controller, the overlay buttons and the pending
     * position restore in step with them.
     */
    private PeldanorVideoView.OnPlayBackListener OnPlayBack = new PeldanorVideoView.OnPlayBackListener() {

        @Override
        public void onStarted(PeldanorVideoView peldanorVideoView) {
            mediaController.setPause();
            showFooter(View.GONE);
            // Comments exist only for a video with a social media id that belongs to a real
            // playlist; a playlist id of "0" marks a favorite, as in the delete drop handler.
            if (onPlaying != null && !onPlaying.getSocialMediaId().equals("") && !onPlaying.getPlayListId().equals("0")) {
                commentIbtn.setVisibility(View.VISIBLE);
                commentManager.loadComment(onPlaying.getSocialMediaId(), onPlaying.getPlayListId());
            } else {
                commentIbtn.setVisibility(View.GONE);
            }

            // A minimized player always hides both overlay buttons, overriding the choice just
            // made.
            if (isMinimize) {
                infoIbtn.setVisibility(View.GONE);
                commentIbtn.setVisibility(View.GONE);
            } else {
                infoIbtn.setVisibility(View.VISIBLE);
            }
            // Finishes a reload started by onLoading, a quality change or resumePlaying: it seeks
            // to the saved position and, if a remote pause arrived meanwhile, pauses again.
            if (onSetting) {
                mediaPlayer.seekTo(onDuration);
                if (isOnpause) {
                    mediaPlayer.pause();
                }
                onSetting = false;

            }
        }

        @Override
        public void onStoped(PeldanorVideoView peldanorVideoView) {
            mediaController.setPlay();
            mediaController.reset();
            // Clears the stored position, leaves full screen and restores full size, so the next
            // video starts from a normal layout.
            onDuration = 0;
            doFullScreen(false);
            if (isMinimize) {
                autoMaximize();
            }
        }

        @Override
        public void onSoundModeChang(PeldanorVideoView peldanorVideoView, float pro) {
            // A volume of exactly 0 shows the muted state; any other value shows unmuted.
            if (pro == 0) {
                mediaController.setMute();
            } else {
                mediaController.setUnMute();
            }

        }

        @Override
        public void onSeekTo(PeldanorVideoView peldanorVideoView, int progres) {
        }

        @Override
        public void onPlaying(PeldanorVideoView peldanorVideoView, int onDuration) {
            // Called during playback; it refreshes the position, buffer and duration on the
            // controller and re-applies the button visibility rules used in onStarted.
            mediaController.setPause();
            mediaController.setOnDuration(onDuration, mediaPlayer.getDuration());
            mediaController.setBufferPercentage(mediaPlayer.getBufferDuration());
            mediaController.setEnable(true);
            mediaController.setDuration(mediaPlayer.getDuration());
            if (onPlaying != null && !onPlaying.getSocialMediaId().equals("") && !onPlaying.getPlayListId().equals("0")) {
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
            // Full screen also hides the info button, applied after the minimize rule so it wins.
            if (isFullScreen) {
                infoIbtn.setVisibility(View.GONE);
            }

            setVideoMsg("");
        }

        @Override
        public void onPaused(PeldanorVideoView peldanorVideoView) {
            mediaController.setPlay();
        }

        @Override
        public void onLoading(PeldanorVideoView peldanorVideoView) {
            // A reload began: it saves the current position, marks a restore as pending and starts
            // the runnable that advances onDuration until onStarted runs.
            onDuration = mediaPlayer.getOnDuration();
            onSetting = true;
            mediaView.postDelayed(KeepDurationRunnable, 1);
        }

        @Override
        public void onError(PeldanorVideoView peldanorVideoView, Exception e) {
            // Playback failed: it disables the controller, leaves full screen, hides the spinner,
            // comment button and footer, and tells the user.
            e.printStackTrace();
            mediaController.setEnable(false);
            doFullScreen(false);
            videoProgressBar.setVisibility(View.GONE);
            commentIbtn.setVisibility(View.GONE);
            showFooter(View.GONE);
            Toast.makeText(activity, "Can not play this video!", Toast.LENGTH_LONG).show();

        }
    };
    private OnClickListener OnClick = new OnClickListener() {

        @Override
        public void onClick(View v) {

            // The search box and the search button inside the controller share this branch.
            if (v.equals(searchBox) || v.equals(searchIbtn)) {
               // Opens the search dialog when there are no cached results or the search list is
               // already showing; otherwise it switches back to the cached results first.
               if (mediaListManager.getSearchVideosArray().isEmpty() || mediaListManager.getStatusMedia() == 4) {
                    search();
                } else {
                    mediaListManager.setStatusMedia(4);
                    mediaListManager.displayVideos();
                    youtubeSearchText.setText("search video on youtube");
                }
                setSelected(4);
                playListsManager.showPlayList(false);
            } else if (v.equals(popularBox)) {
                mediaListManager.setStatusMedia(1);
                mediaListManager.displayVideos();
                playListsManager.showPlayList(false);
                setSelected(1);

            } else if (v.equals(playListBox)) {
                // Toggles the playlists panel; the list switches to status 3 only if a playlist's
                // videos are already loaded.
                playListsManager.showPlayList(!playListsManager.isShow());
                if (!mediaListManager.getVideosListArray().isEmpty()){
                mediaListManager.setStatusMedia(3);
                mediaListManager.displayVideos();
                }
                setSelected(3);
            }
            // A second if chain, so a click on any control is tested here as well; the list boxes
            // match none of these branches.
            if (v.equals(infoIbtn)) {
                // Info and comments share the footer area: opening one closes the other, and the
                // footer follows the panel just toggled.
                if (infoViewLayout.getVisibility() == View.VISIBLE) {
                    infoViewLayout.setVisibility(View.GONE);
                    showFooter(View.GONE);
                } else {
                    infoViewLayout.setVisibility(View.VISIBLE);
                    showFooter(View.VISIBLE);

                }
                commentViewLayout.setVisibility(View.GONE);

            } else if (v.equals(commentIbtn)) {
                if (commentViewLayout.getVisibility() == View.VISIBLE) {
                    commentViewLayout.setVisibility(View.GONE);
                    showFooter(View.GONE);
                } else {
                    commentViewLayout.setVisibility(View.VISIBLE);
                    showFooter(View.VISIBLE);
                }
                infoViewLayout.setVisibility(View.GONE);

            } else if (v.equals(favoritesBox)) {
                // The empty-list message is set before displayVideos.
                if (mediaListManager.getFavoriteVideosArray().size() < 1)
                    mediaListManager.setTextMSG("NO FAVOTITE VIDEO");
                mediaListManager.setStatusMedia(2);
                mediaListManager.displayVideos();
                setSelected(2);
                playListsManager.showPlayList(false);
            } else if (v.equals(commentIbtn)) {

                if (commentViewLayout.getVisibility() == View.VISIBLE) {
                    commentViewLayout.setVisibility(View.GONE);
                } else {
                    commentViewLayout.setVisibility(View.VISIBLE);
                }
            }

            else if (v.equals(addToIbtn)) {
                // The same QuickAction popup and ListView serve both the add-to and quality menus;
                // each open replaces the title, content, adapter and click listener.
                add.setTitle("Add to");
                add.addContentView(getAddToView());
                add.show(addToIbtn);
            } else if (v.equals(settingIbtn)) {
                add.setTitle("Video Qualities");
                add.addContentView(getSettingView());
                add.show(settingIbtn);
            }

        }
    };

    /**
     * Status codes used by the list: 1 popular, 2 favorites, 3 playlist, 4 search. All four labels
     * are reset to the default colour and only the matching one is highlighted; any other code
     * leaves none highlighted.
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
            case 2:
                favoriteText.setTextColor(Color.parseColor("#956735"));
                break;
            case 3:
                playListText.setTextColor(Color.parseColor("#956735"));
                break;
            case 4:
                youtubeSearchText.setTextColor(Color.parseColor("#956735"));
                break;

        }

    }


    /**
     * With cosync on and pause shared, only an event is sent; onPauseEvent, which also receives
     * this user's own events (it merely skips the toast for them), performs the pause.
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
     * Fills the shared ListView with AddToAdapter rows. Row 0 is Favorite and row n is playlist
     * n-1, the order in which AddToAdapter builds its items.
     */
    private View getAddToView() {
        actionOption.setAdapter(new AddToAdapter());
        actionOption.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                // Nothing is added while no video is loaded, but the popup is still dismissed
                // below.
                if (index == 0 && onPlaying != null) {
                    mediaListManager.addVideoToFavorite(onPlaying, new OnPeldanorEventListener() {

                        @Override
                        public void isSuccess(JSONObject header, JSONObject body, JSONObject data, JSONArray result, JSONObject message) {
                            activity.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    Toast.makeText(activity, "Video has been add to favorite.", Toast.LENGTH_SHORT).show();
                                    // The status is read before loadFavorite and written back
                                    // after it, so the list stays on the category the user was
                                    // viewing.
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
                } else if (onPlaying != null) {

                    // Shifts by one to skip the Favorite row; this relies on getAllPlayList
                    // returning the same order AddToAdapter used when it built the rows.
                    addVideoToPlayList(onPlaying, (PlayListObject)playListsManager.getAllPlayList().get(index-1));
                }
                add.dismiss();
            }
        });
        return actionOption;
    }

    /**
     * Lists the qualities of the playing video, with the current one highlighted by
     * VideoQualityAdapter.
     */
    private View getSettingView() {
        actionOption.setAdapter(new VideoQualityAdapter(onPlaying));
        actionOption.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                // Tapping the current quality does nothing and leaves the popup open, because
                // dismiss sits inside this branch.
                if (index != onSelectedUrlIndex) {
                    onSelectedUrlIndex = index;
                    try {
                        // The position is saved before startPlay, and onSetting plus
                        // KeepDurationRunnable let onStarted seek back there on the new source. A
                        // url index missing from the JSON throws before onSetting is set, so no
                        // restore is armed.
                        onDuration = mediaPlayer.getOnDuration();
                        mediaPlayer.startPlay(onPlaying.getVideoUrlByIndex(onSelectedUrlIndex));
                        onSetting = true;
                        mediaView.postDelayed(KeepDurationRunnable, 1);

                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    add.dismiss();
                }
            }
        });
        return actionOption;
    }

    /**
     * Shrinks and shifts the player by a dx given in dp. A positive dx moves the parent left by
     * 0.65 dx and down by 0.55 dx; for example, dx 400 px gives translations of -260 and 220.
     */
    public void setVideoViewSize(int initDx) {
        int dx = MyApplication.dpToPx(initDx);
        if (dx >= 0) {
            parent.setTranslationX(dx * -0.65f);
            parent.setTranslationY(dx * 0.55f);
            // Fresh WRAP_CONTENT params are set first, so the height and width below are written
            // into a new params object each call.
            mediaView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            // Height falls linearly and reaches zero at dx equal to movePercent. With normalHeight
            // 600 px, movePercent 800 px and dx 400 px: 600 - 600*400/800 = 300 px.
            int newHeight = normalHeight - ((normalHeight * dx) / movePercent);
            int newWidth = normalWidth - ((normalWidth * dx) / movePercent);
            // With normalWidth at MATCH_PARENT (-1), the width works out to -1 for every dx of 0
            // or more after this clamp, so the size change shows in the height alone.
            mediaView.getLayoutParams().height = (newHeight > normalHeight) ? normalHeight : newHeight;
            mediaView.getLayoutParams().width = (newWidth > normalWidth) ? normalWidth : newWidth;

            // Reaching dx 0 ends the minimized state. The add-to and quality buttons come back
            // only when a video is loaded.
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
            // A negative dx only shifts the parent right by 0.15 of its size; dx -100 px gives a
            // translation of +15 px.
            parent.setTranslationX(-dx * 0.15f);
        }

    }

    /**
     * Starts shrinking only while the parent still has its normal width value, so it does nothing
     * during full screen or with the footer open.
     */
    public void autoMinimize() {
        if (parent.getLayoutParams().width == normalWidth)
            mediaView.post(AutoMinimize);
    }

    private void autoMoveResize() {
        mediaView.post(AutoMoveResize);

    }

    private void autoMaximize() {
        mediaView.post(AutoMaximize);

    }

    /**
     * Decides which recentring runnables to post. Unminimized, the player is centred horizontally
     * and pulled to Y 0; minimized, it is only pushed back inside the screen edges.
     */
    private void moveIn() {

        display.getSize(size);

        int width = size.x;
        int height = size.y;
        try {
            if (!isMinimize) {
                // True whenever the parent's centre is not exactly at half the screen width.
                if (parent.getX() + ((parent.getWidth() / 2)) < width / 2 || parent.getX() + ((parent.getWidth() / 2)) > width / 2)
                    mediaView.post(MoveXinSide);
                if (parent.getY() < 0 || parent.getY() > 0)
                    mediaView.post(MoveYinSide);
            } else {
                if (parent.getX() < 0 || parent.getX() + parent.getWidth() > width)
                    mediaView.post(MoveXinSide);
                if (parent.getY() < 0 || parent.getY() + parent.getHeight() > height)
                    mediaView.post(MoveYinSide);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing while no video is loaded. With cosync resume on, it sends the current position
     * in a play event, and onPlayEvent seeks and resumes.
     */
    private void resume() {
        if (onPlaying != null) {
            if (isEnableCosync) {
                if (isCosyncResume) {
                    sendPlayEvent(onPlaying, mediaPlayer.getOnDuration(), peldanorEventListener);
                } else {
                    mediaPlayer.resume();
                }
            } else {
                mediaPlayer.resume();
            }
        }
    }


    /**
     * Same routing as pause: with shared seeking, the target goes out as an event and onSeekEvent
     * applies it.
     */
    private void seekTo(int progres) {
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
     * Starts a video picked in the list. The spinner and video view are shown before the network
     * work, and any old message is cleared.
     */
    private void playVideo(VideoObject tmp) {
        setVideoMsg("");
        if (videoView.getVisibility() != View.VISIBLE) {
            videoView.setVisibility(View.VISIBLE);
        }
        videoProgressBar.setVisibility(View.VISIBLE);
        // Only one list item carries the playing mark; the old one is cleared before the new one
        // is set.
        if (onSelected != null) {
            onSelected.setOnPlaying(false);
        }
        onSelected = tmp;
        onSelected.setOnPlaying(true);
        // Redraws the list so the new playing mark shows.
        mediaListManager.displayVideos();
        if (isEnableCosync) {
            // With a shared load, only the event is sent; onPlaying is filled later by
            // onLoadVideoEvent, and until then still points at the previous video.
            if (isCosyncLoadVideo) {
                sendLoadEvent(onSelected, onSelectedUrlIndex, peldanorEventListener);
            } else {
                onPlaying = onSelected;
                playVideo();
            }
        } else {
            onPlaying = onSelected;
            playVideo();
        }
    }

    /**
     * Lets a list item dragged onto the video frame be played; the dragged item is the one stored
     * by onItemLongClick.
     */
    private OnDragListener onDragListener = new OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            int action = event.getAction();
            System.out.println("onDragListener");
            switch (action) {
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    break;
                case DragEvent.ACTION_DRAG_LOCATION:
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    break;
                case DragEvent.ACTION_DROP:
                    final VideoObject tmp = mediaListManager.getOnSeleteVideoObject();
                    if (tmp != null) {
                        playVideo(tmp);
                    }
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    break;
                default:
                    break;
            }

            return true;
        }
    };
    /**
     * Drop target for removing the long-pressed video. Entering and leaving swap the delete icon
     * with its highlighted form.
     */
    private OnDragListener deleteDragListener = new OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            int action = event.getAction();
            System.out.println("deleteDragListener");
            switch (action) {
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    delete.setVisibility(View.GONE);
                    deleted.setVisibility(View.VISIBLE);
                    break;
                case DragEvent.ACTION_DRAG_LOCATION:
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    delete.setVisibility(View.VISIBLE);
                    deleted.setVisibility(View.GONE);
                    break;
                case DragEvent.ACTION_DROP:
                    // Delete
                    final VideoObject tmp = mediaListManager.getOnSeleteVideoObject();
                    // A playlist id of "0" means the item is a favorite, so it is removed from
                    // favorites; any other id removes it from that playlist. An item with an empty
                    // social media id matches neither branch and is left alone.
                    if (!tmp.getSocialMediaId().equals("") && !tmp.getPlayListId().equals("0")) {
                        playListsManager.removeVideoFromPlaylist(tmp, new OnPeldanorEventListener() {

                            @Override
                            public void isSuccess(JSONObject header, JSONObject body, JSONObject data, JSONArray result, JSONObject message) {

                                new PeldanorToastMessage(activity).showMessage(message);
                                activity.runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        // Reloads the same playlist and redraws, on the UI thread,
                                        // so the removed item disappears.
                                        mediaListManager.loadMedias(tmp.getPlayListId());
                                        mediaListManager.displayVideos();
                                    }
                                });

                            }

                            @Override
                            public void isFail(JSONObject message) {
                                new PeldanorToastMessage(activity).showMessage(message);
                            }
                        });
                    } else if (!tmp.getSocialMediaId().equals("") && tmp.getPlayListId().equals("0")) {

                        // Same flow as the playlist branch, but it reloads the favorites list.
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
                    break;
                // Each drag end resets the icons and hides the delete area, whether or not a drop
                // happened.
                case DragEvent.ACTION_DRAG_ENDED:
                    delete.setVisibility(View.VISIBLE);
                    deleted.setVisibility(View.GONE);
                    deleteFram.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

            return true;
        }
    };
    /**
     * Set by a remote pause and cleared by a remote play; onStarted uses it to pause again after a
     * reload.
     */
    protected boolean isOnpause;

    /**
     * Activity.runOnUiThread runs the block at once only when called on the UI thread. initObject
     * and the listener wiring read these views right after, so the constructor has to run on the
     * UI thread.
     */
    private void init() {

        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated without a root, so the layout params are set by hand on the next lines.
                mediaView = inflater.inflate(R.layout.peldanor_media_layout, null);
                normalHeight = (int) activity.getResources().getDimension(R.dimen.player_height);
                // normalWidth is the MATCH_PARENT constant, not a pixel width, so autoMinimize
                // compares it with the width the parent was given, not with getWidth().
                normalWidth = FrameLayout.LayoutParams.MATCH_PARENT;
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

                // These views belong to the host activity's layout, which must already be set and
                // contain these ids when the player is built.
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

                // A single popup and a single ListView are created here and reused by getAddToView
                // and getSettingView.
                add = new QuickAction(activity);
                actionOption = new ListView(activity);
                actionOption.setBackgroundColor(Color.WHITE);

            }
        });
    }

    /**
     * An empty message hides the text view and any other text shows it; msg must not be null,
     * since equals is called on it.
     */
    public void setVideoMsg(String msg) {
        if (msg.equals("")) {
            videoMsg.setVisibility(View.GONE);
        } else {
            videoMsg.setVisibility(View.VISIBLE);
        }
        videoMsg.setText(msg);
    }

    /**
     * Builds the player wrapper over the inflated video view and the list, comment and playlist
     * managers; every manager gets the same access key, and the comment and playlist managers also
     * get the same object id and type.
     */
    private void initObject() {
        mediaPlayer = new PeldanorVideoView(videoView, videoProgressBar);
        mediaListManager = new MediaListManager(activity, accessKey, mediaManager.getSocialMediaType());
        commentManager = new CommentManager(activity,accessKey, objectId, objectTypeYoutube);
        playListsManager = new PlayListsManager(activity,accessKey, userId, objectId, objectTypeYoutube, mediaManager.getSocialMediaType());
        mediaController = new PeldanorPlayerController(activity);
        // The search button sits inside the controller's view, so it exists only after the
        // controller is built.
        searchIbtn = (ImageButton) mediaController.getView().findViewById(R.id.media_search_ibtn);

    }

    /**
     * All click handling goes through the single OnClick listener, which tells the controls apart
     * by identity.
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
     * Sets the start state: overlay buttons and comments hidden, controller laid over the video
     * frame, player volume taken from the controller.
     */
    private void setting() {

        commentIbtn.setVisibility(View.GONE);
        infoIbtn.setVisibility(View.GONE);
        commentViewLayout.setVisibility(View.GONE);
        mediaVideofram.addView(mediaController.getView());
        playListsManager.setTitle(mediaTitle);
        playListsManager.loadPlayLists();
        // Loading starts here; its onLoaded callback then fetches the popular list through
        // getPopularVideos.
        mediaManager.loadData(onLoadData);
        mediaPlayer.setVolume(mediaController.getCurrentVolume());
        videoProgressBar.setVisibility(View.GONE);
        setVideoMsg("");
        addToIbtn.setVisibility(View.GONE);
        settingIbtn.setVisibility(View.GONE);
        // Hands the overlay buttons to the controller so they hide and show together with it.
        mediaController.addMoreHideShowViews(infoIbtn, commentIbtn, settingIbtn, addToIbtn);
    }

    /**
     * Clears old search results and scrolls to the top before asking for the popular list.
     */
    public void getPopularVideos() {
        mediaListManager.clearSearchVideosArray();
        mediaListManager.scrollTo(0);

        mediaManager.getPopularVideo(new PeldanorMediaManager.OnRequestListener() {

            @Override
            public void onSend() {
                progressBar.setVisibility(View.VISIBLE);
                // The status switches to popular when the request is sent, before any results
                // arrive.
                mediaListManager.setStatusMedia(1);
            }

            @Override
            public void onReceive(ArrayList<VideoObject> results) {
                progressBar.setVisibility(View.GONE);
                mediaListManager.setVideosPopularArray(results);
                mediaListManager.displayVideos();
                // An empty result still replaces the popular list and is shown, followed by the
                // empty message.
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
     * Reports the manager's initial load: onLoad shows the spinner and a loading message, onLoaded
     * clears them and requests the popular videos, and onError shows the no-video message.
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
     * Shows a borderless search box at the bottom of the screen, with no background dim.
     */
    protected void search() {

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View searchYoutuLayout = inflater.inflate(R.layout.search_dilog_layout, null);

        final ImageButton searchBtn = (ImageButton) searchYoutuLayout.findViewById(R.id.search_ibtn);
        final EditText keyWord = (EditText) searchYoutuLayout.findViewById(R.id.search_key_et);

        searchBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                doSearch(keyWord.getText().toString());
                dialog.dismiss();

            }
        });

        keyWord.setOnEditorActionListener(new OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs the query; returning false for other
                // actions leaves them to default handling.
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
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM | Gravity.CENTER;
        dialog.getWindow().setAttributes(params);
        dialog.show();
    }


    /**
     * Reacts to events from the video list; only next-page, long-click and click do any work.
     */
    private MediaListManager.OnMediaItemEventListener mediaListEventListener = new MediaListManager.OnMediaItemEventListener() {

        @Override
        public void onNothingSelected(VideoObject videoObject) {

        }

        @Override
        public void onLoadPreviewPage(int MediaType) {

        }

        @Override
        public void onLoadNextPage(int MediaType) {
            // Only the popular (1) and search (4) lists can load more pages; other types are
            // ignored.
            switch (MediaType) {
                case 1:
                    mediaManager.nextPopularPage();
                    break;

                case 4:
                    mediaManager.nextPage();
                    break;
            }

        }

        @Override
        public void onItemSelected(VideoObject videoObject, View view) {

        }

        // Stores the item for the drop handlers, starts the drag, and opens the playlists as drop
        // targets; the delete area is shown only for items with a social media id.
        @Override
        public void onItemLongClick(VideoObject videoObject, View view) {
            DragableLayout drag=new DragableLayout(activity);
            mediaListManager.setOnSeleteVideoObject(videoObject);
            drag.startDrag(view);
            playListsManager.showPlayList(true);
            if (!mediaListManager.getOnSeleteVideoObject().getSocialMediaId().equals(""))
                deleteFram.setVisibility(View.VISIBLE);
        }

        @Override
        public void onItemClick(VideoObject videoObject, View view) {
            // A plain tap plays the video through the cosync-aware path.
            playVideo(videoObject);

        }
    };
    /**
     * Reacts to the playlist panel: a tap opens a playlist, and a drag over a row adds the dragged
     * video to it.
     */
    private PlayListsManager.OnPlayListItemEventListener playListEventListener = new PlayListsManager.OnPlayListItemEventListener() {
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

            // The status is set before loading, so the loaded playlist videos show under the
            // playlist category.
            mediaListManager.setStatusMedia(3);
            mediaListManager.loadMedias(playList.getPlaylistID());
        }

        @Override
            public void onDrag(PlayListObject PlayList, View v, DragEvent event) {
            int action = event.getAction();
            VideoObject tmp= mediaListManager.getOnSeleteVideoObject();
            // Drag events are ignored unless a video has been long-pressed first. Rows are
            // highlighted while hovered, a drop adds the video, and the panel closes when the drag
            // ends.
            if (tmp!=null){
                switch (action) {

                    case DragEvent.ACTION_DRAG_ENTERED:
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
                }
            }
        }
    };

    public View.OnTouchListener getOnTouch() {
        return OnTouch;
    }

    /**
     * Lets the host forward touches it intercepts into the same tap logic.
     */
    public void dispatchTouchEvent(View view, MotionEvent event) {
        OnTouch.onTouch(view, event);
    }

    public String getMediaTypeKey() {
        return MediaTypeKey;
    }


    /**
     * Quality menu rows built from the "videos" array of the video's url JSON.
     */
    private class VideoQualityAdapter extends BaseAdapter {

        private JSONArray vUrl = new JSONArray();

        public VideoQualityAdapter(VideoObject vd) {
            if (vd != null) {
                try {
                    // A null video or a missing "videos" key leaves the array empty, so the menu
                    // shows no rows.
                    vUrl = vd.getVideoUrl().getJSONArray("videos");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The quality menu always wraps its content, unlike the add-to menu, which may be
            // capped.
            actionOption.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }

        @Override
        public int getCount() {
            return vUrl.length();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int index, View convertView, ViewGroup parent) {
            TextView qa = new TextView(activity);
            qa.setGravity(Gravity.CENTER_VERTICAL);
            qa.setPadding(5, 5, 5, 5);
            qa.setTextAppearance(activity, android.R.style.TextAppearance_Medium);
            try {
                qa.setText(vUrl.getJSONObject(index).getString("quality").toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The active quality is the row whose index equals onSelectedUrlIndex.
            if (index == onSelectedUrlIndex) {
                qa.setTextColor(Color.BLUE);
            } else {
                qa.setTextColor(Color.BLACK);
            }
            return qa;
        }

    }

    /**
     * Add-to menu rows: Favorite first, then each playlist name in getAllPlayList order.
     */
    private class AddToAdapter extends BaseAdapter {

        private ArrayList<String> items = new ArrayList<String>();

        public AddToAdapter() {
            items.add("Favorite");

            for (PlayListObject tmp : playListsManager.getAllPlayList()) {
                items.add(tmp.getPlaylistName());
            }
            // More than eight rows caps the list at 300 dp; for example, Favorite plus eight
            // playlists gives nine rows and so the cap.
            if (items.size() > 8) {
                actionOption.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, MyApplication.dpToPx(300)));
            } else {
                actionOption.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int index, View convertView, ViewGroup parent) {

            TextView item = new TextView(activity);
            item.setText(items.get(index));
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding(5, 5, 5, 5);
            item.setTextAppearance(activity, android.R.style.TextAppearance_Medium);
            // Row 0 gets the favorite icon and every later row the playlist icon.
            if (index < 1) {
                item.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_favorite, 0, 0, 0);
            } else {
                item.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_playlist, 0, 0, 0);
            }
            return item;

        }

    }

    // advances the remembered position while a new source is loading
    private Runnable KeepDurationRunnable = new Runnable() {

        @Override
        public void run() {
            // Runs every 100 ms and adds 78 to onDuration while onSetting holds; five runs add
            // 390. It stops on its own once onStarted clears onSetting.
            if (onSetting) {
                onDuration += 78;
                mediaView.postDelayed(this, 100);
            }
        }
    };

    /**
     * One minimize step. A parent dragged left of 0 has that distance folded into dx and is pinned
     * at X 0; a parent right of 0 grows dx by 20. Either way, AutoMoveResize continues.
     */
    private Runnable AutoMinimize = new Runnable() {

        @Override
        public void run() {
            // Example: parent X of -50 with dx 0 gives dx 50, a shrink by that amount, and X reset
            // to 0.
            if (parent.getX() < 0) {
                isMinimize = true;
                if (parent.getX() < 0) {
                    dx -= parent.getX();
                    setVideoViewSize((int) dx);
                    parent.setX(0);
                    mediaView.postDelayed(AutoMoveResize, time);
                }
            }
            // The right-hand case runs only if the branch above did not just minimize.
            if (!isMinimize)

                if (parent.getX() > 0) {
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
     * Steps dx down by 20 each pass, with delay time, until it reaches 0. For dx 50: 30, 10, then
     * -10 clamped to 0, at which point setVideoViewSize(0) clears isMinimize and the chain stops.
     */
    private Runnable AutoMaximize = new Runnable() {

        @Override
        public void run() {
            if (dx > 0 && isMinimize) {
                dx -= 20;
                // Overshooting below zero is clamped, and the normal size is written straight into
                // the layout params.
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
     * Continues a drag release: it folds a negative X into dx and shrinks, keeps growing dx while
     * the parent is right of 0, then snaps small offsets back.
     */
    private Runnable AutoMoveResize = new Runnable() {

        @Override
        public void run() {
            if (parent.getX() < 0) {
                isMinimize = true;
                if (parent.getX() < 0) {
                    // Entering the minimized state hides the controller and the add-to and quality
                    // buttons.
                    mediaController.showController(false);
                    addToIbtn.setVisibility(View.GONE);
                    settingIbtn.setVisibility(View.GONE);
                    dx -= parent.getX();
                    setVideoViewSize((int) dx);
                    parent.setX(0);
                    mediaView.postDelayed(AutoMoveResize, time);
                }
            }
            // Grows dx by 20 per pass while the parent stays right of 0.
            if (dx > 0 && parent.getX() > 0) {
                dx += 20;
                if (parent.getX() < 0) {
                    dx -= parent.getX();
                }
                setVideoViewSize((int) dx);
                mediaView.postDelayed(AutoMoveResize, time);
            }
            // snap back to the normal size when close to the origin
            if ((dx < 30 && dx > -30) || dx < 0) {
                dx = 0;
                setVideoViewSize((int) dx);
                mediaView.getLayoutParams().height = normalHeight;
                mediaView.getLayoutParams().width = normalWidth;
            }
            // A parent within 30 px of Y 0 is pinned to 0, and its layout params get the normal
            // size written into them.
            if (parent.getY() < 30 && parent.getY() > -30) {
                parent.setY(0);
                mediaView.getLayoutParams().height = normalHeight;
                mediaView.getLayoutParams().width = normalWidth;
            }
        }
    };
    /**
     * Receives controller input and routes play, pause and seek through the cosync-aware methods.
     */
    protected PeldanorPlayerController.PlayerControllerListener controllerListener = new PeldanorPlayerController.PlayerControllerListener() {

        @Override
        public void onSoundChange(PeldanorPlayerController peldanorPlayerController, int i) {

            // Controller volume 0 to 100 maps to 0.0 to 1.0; for example, 50 becomes 0.5f.
            mediaPlayer.setVolume(i / 100.f);
            if (i == 0) {
                peldanorPlayerController.setMute();
            } else {
                peldanorPlayerController.setUnMute();
            }
        }

        @Override
        public void onSeekTo(PeldanorPlayerController peldanorPlayerController, int progres) {

        }

        @Override
        public void onSeekDone(PeldanorPlayerController peldanorPlayerController, int progres) {
            seekTo(progres);
        }

        @Override
        public void onPlayPause(PeldanorPlayerController peldanorPlayerController) {
            // The choice is based on the local player's current state.
            if (mediaPlayer.isPlaying()) pause();
            else resume();
        }

        @Override
        public void onFullScreen(PeldanorPlayerController peldanorPlayerController) {
            if (!isMinimize) {
                doFullScreen(!isFullScreen);
                // isFullScreen already holds the new value here, because doFullScreen assigns it
                // before returning even though its layout work is posted.
                if (isFullScreen) {
                    mediaController.setOffFullScreen();
                } else {
                    mediaController.setOnFullScreen();
                }
            }
        }
    };

    /**
     * Adds the video to the given playlist with an empty third argument and this player's object
     * type; the success toast is shown on the UI thread.
     */
    private void addVideoToPlayList(final VideoObject video,final  PlayListObject playList) {
        playListsManager.addVideoToPlaylists(video, playList,"",objectTypeYoutube, new OnPeldanorEventListener() {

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
     * Clears old search results and scrolls to the top before sending the query; the query string
     * is passed as given.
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
                // Each search also leaves full screen so the result list can be seen.
                doFullScreen(false);
            }

            @Override
            public void onReceive(ArrayList<VideoObject> results) {
                // The label shows the query in quotes; an empty result still replaces the list and
                // then shows the no-result message.
                youtubeSearchText.setText("SEARCH VIDEO RESULTS FOR "+"\""+query+"\"");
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
     * Fills the info panel from the video and makes the info button visible.
     */
    private void setDescription(VideoObject vItem) {
        titleTv.setText(vItem.getTitle());
        numViewsTv.setText(numViewsFormat(vItem.getNumViews()));
        publischedDateTv.setText(setDateFormart(vItem.getPublicDate()));
        descriptionTv.setText(vItem.getDescription());
        infoIbtn.setVisibility(View.VISIBLE);
    }

    /**
     * Appends the suffix to the raw count; 1200 becomes "1200 views".
     */
    private String numViewsFormat(int numViews) {
        return numViews + " views";

    }

    /**
     * Keeps only the text before the first "T", so a date-time string shows its date part; a
     * string with no "T" is shown whole.
     */
    private String setDateFormart(String date) {
        String[] dates = date.split("T");

        return "Published on " + dates[0];
    }

    /**
     * Attaches the player to the given container; on the UI thread it sets parent, gives it the
     * normal size, adds mediaView, places the comment panel and recentres.
     */
    public void setPosition(final ViewGroup layout) {

        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                parent = layout;
                // Top-centre gravity inside a FrameLayout parent; any later layout change to
                // parent reuses the same gravity.
                parent.setLayoutParams(new FrameLayout.LayoutParams(normalWidth, normalHeight, Gravity.TOP | Gravity.CENTER));
                parent.addView(mediaView);
                commentManager.setPosition(commentViewLayout);
                moveIn();
            }
        });
    }

    /**
     * Detaches the container from its own parent; any failure, such as setPosition never having
     * been called, is caught and only logged.
     */
    public void close(PeldanorMediaPlayer maMediaPlayer) {

        try {
            ViewGroup pparent = (ViewGroup) parent.getParent();
            pparent.removeView(parent);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shared animation state: isMinimize is the shrunk mode, dx the shrink amount in px fed to
     * setVideoViewSize, and time the delay between steps (0, so each step runs on the next pass of
     * the UI loop).
     */
    private boolean isMinimize = false;
    private float dx = 0;
    private long time = 0;
    /**
     * The dx at which the player height reaches zero in setVideoViewSize.
     */
    private int movePercent = MyApplication.dpToPx(800);
    /**
     * One horizontal recentring step of moveSize; it reposts itself until the target is met.
     * Unminimized, it aims the parent's centre at the screen's centre; minimized, it only pulls
     * the parent back inside the left and right edges.
     */
    private Runnable MoveXinSide = new Runnable() {

        @Override
        public void run() {
            display.getSize(size);

            if (!isMinimize) {
                if (parent.getX() + ((parent.getWidth() / 2)) < size.x / 2) {
                    parent.setX(parent.getX() + moveSize);
                    mediaView.postDelayed(MoveXinSide, time);
                } else if (parent.getX() + ((parent.getWidth() / 2)) > size.x / 2) {
                    parent.setX(parent.getX() - moveSize);
                    mediaView.postDelayed(MoveXinSide, time);
                }
            } else {
                if (parent.getX() < 0) {
                    parent.setX(parent.getX() + moveSize);
                    mediaView.postDelayed(MoveXinSide, time);
                } else if (parent.getX() + parent.getWidth() > size.x) {
                    parent.setX(parent.getX() - moveSize);
                    mediaView.postDelayed(MoveXinSide, time);
                }
            }
        }
    };

    /**
     * One vertical step of moveSize. Unminimized, it moves the parent toward Y 0 and snaps to 0
     * once Y is between -moveSize and 0; minimized, it only keeps the parent inside the top and
     * bottom edges.
     */
    private Runnable MoveYinSide = new Runnable() {

        @Override
        public void run() {
            display.getSize(size);
            if (!isMinimize) {
                // The snap range avoids overshooting when Y lies within one step below 0.
                if (parent.getY() < moveSize * -1) {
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
                } else if (parent.getY() + parent.getHeight() > size.y) {
                    parent.setY(parent.getY() - moveSize);
                    mediaView.postDelayed(MoveYinSide, time);
                }
            }

        }
    };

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
     * Every cosync flag starts on, so by default pause, resume, seek and load are all shared as
     * events.
     */
    private boolean isEnableCosync = true;
    private boolean isCosyncPause = true;
    private boolean isCosyncResume = true;
    private boolean isCosyncSeek = true;
    private boolean isCosyncLoadVideo = true;


    /**
     * Shared callback for sent events; success needs no action because the matching on...Event
     * callback does the work, and failure shows the server message.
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


    /**
     * Another participant, or this user, loaded a video. A toast names only other users, and
     * onPlaying is rebuilt from the event fields.
     */
    @Override
    public void onLoadVideoEvent(JSONObject header, JSONObject body, JSONObject data, JSONArray result, JSONObject message) {
        if (videoView.getVisibility() != View.VISIBLE) {
            videoView.setVisibility(View.VISIBLE);
        }
        videoProgressBar.setVisibility(View.VISIBLE);
        if (isEnableCosync && isCosyncLoadVideo) {
            try {
                String playById = data.getJSONObject("data").getString("LoadByUserID");
                if (!userId.equals(playById)) {
                    String playBy = data.getJSONObject("data").getString("LoadByUserName");
                    Toast.makeText(activity, playBy + " play video", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Each group of fields is read in its own try block, so a missing key skips only that
            // group and playback is still attempted.
            onPlaying = new VideoObject();
            try {
                onPlaying.setId(data.getJSONObject("data").getString("VideoID"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // The event carries one thumbnail, which fills all four image sizes.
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
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Quality index onSelectedUrlIndex is reused from the last video.
            playVideo();
        }
    }

    /**
     * Sets the footer visibility and resizes the container to match: full screen always fills the
     * screen; otherwise an open footer stretches the player to full height, and a closed one
     * returns it to normalHeight.
     */
    private void showFooter(int view) {
        mediaFooterFram.setVisibility(view);
        if (view == View.VISIBLE) {
            if (isFullScreen) {
                parent.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.TOP | Gravity.CENTER));
                mediaView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            } else {
                parent.setLayoutParams(new FrameLayout.LayoutParams(normalWidth, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.TOP | Gravity.CENTER));
                mediaView.setLayoutParams(new FrameLayout.LayoutParams(normalWidth, FrameLayout.LayoutParams.MATCH_PARENT));
            }

        } else if (view == View.GONE) {
            if (isFullScreen) {
                parent.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.TOP | Gravity.CENTER));
                mediaView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            } else {
                parent.setLayoutParams(new FrameLayout.LayoutParams(normalWidth, normalHeight, Gravity.TOP | Gravity.CENTER));
                mediaView.setLayoutParams(new FrameLayout.LayoutParams(normalWidth, normalHeight));
            }
        }
    }

    /**
     * Switches orientation and layout size on the UI thread. Leaving full screen returns to
     * portrait and to full height or normalHeight, depending on whether the footer is open.
     */
    public void doFullScreen(boolean status) {
        if (status) {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                    parent.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.TOP | Gravity.CENTER));
                    mediaView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.TOP | Gravity.CENTER));
                }
            });


        } else {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    if (mediaFooterFram.getVisibility() == View.VISIBLE) {
                        parent.setLayoutParams(new FrameLayout.LayoutParams(normalWidth, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.TOP | Gravity.CENTER));
                        mediaView.setLayoutParams(new FrameLayout.LayoutParams(normalWidth, FrameLayout.LayoutParams.MATCH_PARENT));
                    } else {
                        parent.setLayoutParams(new FrameLayout.LayoutParams(normalWidth, normalHeight, Gravity.TOP | Gravity.CENTER));
                        mediaView.setLayoutParams(new FrameLayout.LayoutParams(normalWidth, normalHeight));
                    }
                }
            });
        }
        // Assigned immediately, before the posted layout work runs, so callers can read the new
        // state right away.
        isFullScreen = status;

    }

    /**
     * Applies a shared seek; the toast names only other users, and the position arrives as seconds
     * in a string.
     */
    @Override
    public void onSeekEvent(JSONObject header, JSONObject body, JSONObject data, JSONArray result, JSONObject message) {
        try {
            if (isEnableCosync && isCosyncSeek) {

                String playById = data.getJSONObject("data").getString("SeekedByUserID");
                if (!userId.equals(playById)) {
                    String playBy = data.getJSONObject("data").getString("SeekedByUserName");
                    Toast.makeText(activity, playBy + " seeked video", Toast.LENGTH_SHORT).show();
                }

                // Parsed as a float of seconds and converted to ms by convertSecToMsec; a
                // non-numeric value throws NumberFormatException, which this catch does not
                // handle.
                int msec = convertSecToMsec(Float.parseFloat(data.getJSONObject("data").getString("CurrentTime")));
                mediaPlayer.seekTo(msec);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Applies a shared pause and records it in isOnpause, so a reload in progress pauses again in
     * onStarted.
     */
    @Override
    public void onPauseEvent(JSONObject header, JSONObject body, JSONObject data, JSONArray result, JSONObject message) {
        try {
            if (isEnableCosync && isCosyncPause) {
                String playById = data.getJSONObject("data").getString("PausedByUserID");
                if (!userId.equals(playById)) {
                    String playBy = data.getJSONObject("data").getString("PausedByUserName");
                    Toast.makeText(activity, playBy + " paused video", Toast.LENGTH_SHORT).show();
                }
                isOnpause = true;
                mediaPlayer.pause();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Applies a shared play. With a video loaded it seeks to the shared time and resumes; with
     * none, the payload is kept so the video can be rebuilt after a room reset.
     */
    @Override
    public void onPlayEvent(JSONObject header, JSONObject body, JSONObject data, JSONArray result, JSONObject message) {

        // Cleared first so a later onStarted does not pause again.
        isOnpause = false;
        if (onPlaying != null) {
            try {
                if (isEnableCosync && isCosyncResume) {
                    String playById = data.getJSONObject("data").getString("PlayedByUserID");
                    if (!userId.equals(playById)) {
                        String playBy = data.getJSONObject("data").getString("PlayedByUserName");
                        Toast.makeText(activity, playBy + " resume video", Toast.LENGTH_SHORT).show();
                    }

                    int CurrentTime = convertSecToMsec((float) data.getJSONObject("data").getDouble("CurrentTime"));
                    mediaPlayer.seekTo(CurrentTime);
                    mediaPlayer.resume();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Either order works: if setRoomId already ran, playback resumes now; otherwise
            // setRoomId finds the stored data and resumes then.
            this.data = data;

            if (isResetRoomDone) {
                resumePlaying();
                isResetRoomDone = false;
            }
        }
        // Any play event also restores full size.
        autoMaximize();
    }

    /**
     * Fetches full details for onPlaying, then starts the url at onSelectedUrlIndex. Callers must
     * set onPlaying first.
     */
    private void playVideo() {
        mediaVideofram.setBackgroundResource(R.drawable.black);
        mediaView.setVisibility(View.VISIBLE);
        setVideoMsg("");
        addToIbtn.setVisibility(View.VISIBLE);
        settingIbtn.setVisibility(View.VISIBLE);
        if (videoView.getVisibility() != View.VISIBLE) {
            videoView.setVisibility(View.VISIBLE);
        }
        videoProgressBar.setVisibility(View.VISIBLE);

        mediaManager.loadVideoData(onPlaying, new PeldanorMediaManager.OnRequestLoadVideoDataListener() {

            @Override
            public void onReceive(VideoObject results) {
                try {
                    // The fetched fields are copied into the existing onPlaying object, so list
                    // items that share it also see the new details.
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
                        mediaPlayer.startPlay(onPlaying.getVideoUrlByIndex(onSelectedUrlIndex));
                        autoMaximize();
                        // Clears the stored play payload so a later setRoomId does not replay it.
                        data = null;
                    } catch (JSONException e) {
                        // fall back to the first quality before giving up
                        if (onSelectedUrlIndex > 0) {
                            onSelectedUrlIndex = 0;
                            // Retries the whole load with quality 0. Because the index is then 0,
                            // a second failure ends in the error branch below, so the retry cannot
                            // loop.
                            playVideo();
                        } else {
                            // With no playable url, the player stops, the video view is hidden,
                            // and the video's reason text is shown in its place.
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

    public void setMediaListPosition(final FrameLayout mediaListsFrame) {
        mediaListManager.setPosition(mediaListsFrame);
    }

    /**
     * Switching rooms stops playback and clears all per-video state before passing the room id to
     * the superclass and the comment and playlist managers.
     */
    @Override
    public void setRoomId(String id) {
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
        roomId = id;
        super.setRoomId(roomId);
        commentManager.setRoomId(roomId);
        playListsManager.setRoomId(roomId);
        // The list returns to popular videos and the playlist video list is emptied.
        mediaListManager.setStatusMedia(1);
        mediaListManager.displayVideos();
        mediaListManager.clearVideosMediaListArray();
        setSelected(1);
        autoMaximize();
        // Tells a later onPlayEvent that the reset is done, so it can resume playback immediately.
        isResetRoomDone = true;
        // A play event that arrived before this reset is replayed now.
        if (data != null) {
            resumePlaying();

        }
    }

    /**
     * Rebuilds the shared video from the stored play payload and starts it at the shared position;
     * it does nothing unless cosync load is on.
     */
    private void resumePlaying() {
        mediaView.setVisibility(View.VISIBLE);
        if (videoView.getVisibility() != View.VISIBLE) {
            videoView.setVisibility(View.VISIBLE);
        }
        videoProgressBar.setVisibility(View.VISIBLE);
        if (isEnableCosync && isCosyncLoadVideo) {
            onPlaying = new VideoObject();
            try {
                onPlaying.setId(data.getJSONObject("data").getString("VideoID"));

                // The shared time becomes the restore point, and onSetting with
                // KeepDurationRunnable makes onStarted seek there once the source loads.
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
            } catch (JSONException e) {

                e.printStackTrace();
            }
            playVideo();
        }

    }


    public boolean isFullScreen() {
        return isFullScreen;
    }

    private boolean isResetRoomDone=false;
    /**
     * Handles another user joining. If this user is the broadcaster and a video is playing, the
     * current position is re-sent so the newcomer can sync; the join message is always shown as a
     * toast.
     */
    public void onUserJoinRoom(final JSONObject data) {
        try {
            String broadcasterId = data.getJSONObject("data").getString("Broadcaster");
            if (onPlaying != null && userId.equals(broadcasterId)) {
                if (mediaPlayer.isPlaying())
                    sendPlayEvent(onPlaying, mediaPlayer.getOnDuration(), peldanorEventListener);
            }
            // The toast is posted to the UI thread because this method may be called from another
            // thread.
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


}
