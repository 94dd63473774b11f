/*
 * Runs the app's main screen. It shows a carousel of rooms, two sliding side panels, an embedded
 * media player, notification badges, search popups, social sharing, and the entry point for
 * incoming call intents. onCreate builds everything in a fixed order, because later steps read
 * views and managers that earlier steps assign. Server connection state arrives through one
 * ConnectionListener, which is registered in onCreate and again in onResume. Connection errors
 * lead to disconnectFromServer, which either offers the network settings or counts down and
 * restarts at PeldanorStarterActivity. Callbacks from the carousel, the panels and the request
 * popups go through runOnUiThread before they touch views.
 */
package com.telmero.peldanor.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import at.technikum.mti.fancycoverflow.FancyCoverFlow;

import com.android.io.socket.SocketIO;
import com.facebook.Session;
import com.telmero.peldanor.R;
import com.telmero.peldanor.adapter.GuestSearchAdapter;
import com.telmero.peldanor.adapter.RoomSearchAdapter;
import com.telmero.peldanor.api.chat.ChatDialog;
import com.telmero.peldanor.api.chat.ChatRoomDialog;
import com.telmero.peldanor.api.connection.ConnectionManager;
import com.telmero.peldanor.api.imageLoader.PeldanorImageLoader;
import com.telmero.peldanor.api.interfaces.ConnectionListener;
import com.telmero.peldanor.api.interfaces.OnPeldanorEventListener;
import com.telmero.peldanor.api.menu.QuickAction;
import com.telmero.peldanor.apps.youtube.PeldanorMediaPlayer;
import com.telmero.peldanor.callcenter.activities.BaseActivity;
import com.telmero.peldanor.callcenter.service.CallService;
import com.telmero.peldanor.coverflowroom.CoverFlowRoom;
import com.telmero.peldanor.coverflowroom.CoverFlowRoom.OnUserJoinRoomListener;
import com.telmero.peldanor.facebook.BaseRequestListener;
import com.telmero.peldanor.facebook.DialogError;
import com.telmero.peldanor.facebook.Facebook;
import com.telmero.peldanor.facebook.Facebook.DialogListener;
import com.telmero.peldanor.facebook.FacebookError;
import com.telmero.peldanor.facebook.PostDialog;
import com.telmero.peldanor.facebook.SessionStore;
import com.telmero.peldanor.google.GoogleShare;
import com.telmero.peldanor.interfaces.IncomeRequestListener;
import com.telmero.peldanor.interfaces.OnEnteredRoom;
import com.telmero.peldanor.interfaces.OnOpenFriendRoom;
import com.telmero.peldanor.interfaces.UpdateRoomListener;
import com.telmero.peldanor.object.PeldanorUserProfile;
import com.telmero.peldanor.object.Contact;
import com.telmero.peldanor.object.FriendNotification;
import com.telmero.peldanor.object.OwnerUserProfile;
import com.telmero.peldanor.object.Room;
import com.telmero.peldanor.object.RoomNotification;
import com.telmero.peldanor.popupmenu.ViewChatRequest;
import com.telmero.peldanor.popupmenu.ViewFriendRequest;
import com.telmero.peldanor.popupmenu.ViewRoomRequest;
import com.telmero.peldanor.slidemenu.LeftSlidingLayer;
import com.telmero.peldanor.slidemenu.RightSlidingLayer;
import com.telmero.peldanor.slidemenu.SlidingLayer;
import com.telmero.peldanor.slidemenu.SlidingLayer.OnInteractListener;
import com.telmero.peldanor.utils.ConnectionDetector;
import com.telmero.peldanor.utils.HorizontalListView;
import com.telmero.peldanor.utils.InviteMultiFriendsDialog;
import com.telmero.afinoslib.apps.MyAppVisible;
import com.telmero.afinoslib.socket.SocketConnection;
import com.telmero.afinoslib.util.SessionManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.fenvavia.ngn.sip.NgnAVSession;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Implements OnClickListener so that initEvenListener can point all eight toolbar and menu buttons
 * at the single onClick switch further down, which tells them apart by view id.
 */
public class MainActivity extends BaseActivity implements OnClickListener {
    /**
     * Assigned to this instance at the start of onCreate, before init runs, so init and later code
     * can already pass it as a Context. The player, dialogs, adapters and toasts use it.
     */
    public static Activity activity;
    /**
     * Static so that getMenuRight can return it without an instance. The right sliding layer's
     * callbacks add 160 dp of right padding to it while the layer is open and remove the padding
     * when it closes.
     */
    private static LinearLayout menu_right;
    /**
     * The shared CallService singleton, fetched in the constructor. It is told about this activity
     * and its class so call handling can refer back to this screen. onDestroy logs it out.
     */
    private final CallService callService;

    // <-------------------------------------------------------------------------------->
    private SlidingLayer leftSliding, rightSliding;
    /**
     * Wraps fancyCoverFlow and holds the room lists the search popup filters. It is created in
     * initCoverFlowRoom, so it stays null until that step of onCreate has run.
     */
    private CoverFlowRoom coverFlow;
    private RightSlidingLayer rightSlidingLayer;
    private LeftSlidingLayer leftSlidingLayer;
    private LinearLayout homeSearchRoom;
    private FancyCoverFlow fancyCoverFlow;
    private ImageView goHome, findRoom, markFavorite, inviteFriends;
    private ImageView imageviewChatMenu, imageviewRoomMenu, imageviewFriendMenu;
    private ImageView imageviewShareFaceBook;
    private ImageView imageviewChatGroup;
    private FrameLayout frameGroupChat;
    /**
     * Name of the room most recently joined, set in onJoinRoom. The group chat button passes it to
     * ChatRoomDialog together with CoverFlowRoom.getJoinRoomId().
     */
    private String currJoinRoomName;
    private ImageView imageviewLogout;
    private PopupWindow popupFindRoom;
    private ImageView searchCoviewingIv;
    private TextView connectingMessage, roomChatNotification, friendNotification, chatNotification,
            roomNotification;
    private TextView roomName;
    private PeldanorMediaPlayer youtubePlayer;
    private ImageView imageSlideRemoter;
    private FrameLayout mediaPlayerFrame, mediaListsFrame, playListsFrame;
    private SessionManager sessionManager;
    /**
     * Id of the room last reported by onSelectRoom. The favourite button passes it, with
     * positionRoom, to addRemoveFavorite.
     */
    private String room;
    /**
     * Carousel index of the selected room. The favourite button reads it to pick its icon and
     * toast before toggling.
     */
    private int positionRoom;
    /**
     * Created in initFaceBook. mFbHandler removes pending messages from it with the same what code
     * after a successful name lookup.
     */
    private Handler mHandler;
    /**
     * Last connection state seen by the reporter thread. The thread acts only when a poll
     * disagrees with this flag, so the lost and restored banners appear once per change instead of
     * on every two-second poll.
     */
    private boolean connectionState = true;
    /**
     * Loop condition of the reporter thread. It is volatile so the background loop sees the false
     * written by onDestroy on the main thread.
     */
    private volatile boolean listenConnection = true;
    /**
     * The reporter loop does work only while this field holds the running thread itself. Setting
     * the field to null or to another thread makes the old loop skip its body.
     */
    private volatile Thread thread;
    /**
     * Created in onCreate. connectionStateReporter uses it to connect or reconnect, and onDestroy
     * disconnects it.
     */
    private ConnectionManager connectionManager;
    /**
     * Kept so that onResume can register the same listener again after another screen has taken
     * the manager's listener slot.
     */
    private ConnectionListener connectionListener;
    private Facebook mFacebook;
    private ProgressDialog mProgress;
    /**
     * Set in onActivityResult when request 101 (the Wi-Fi settings screen opened by
     * openSettingMenu) returns. The next onResume runs disconnectFromServer once and then clears
     * the flag.
     */
    private boolean intentSetting;
    /**
     * Permission names handed to Facebook.authorize when onFacebookClick finds no valid session.
     */
    private static final String[] PERMISSIONS = new String[]{"publish_stream", "read_stream",
            "offline_access"};
    private PostDialog postDialog = null;
    /**
     * The loading dialog shown in onCreate. onLeaveRoom shows it again, and onJoinRoom dismisses
     * it, so it covers the gap between leaving one room and joining the next.
     */
    private ProgressDialog dialog;
    /**
     * The non-cancelable "connecting" alert. isConnected dismisses it, and every countdown tick in
     * disconnectFromServer dismisses it so it never sits over the disconnect dialog.
     */
    private AlertDialog dialogError;
    /**
     * Starts true. The first onJoinRoom sets it to false, and nothing in this class sets it back.
     */
    private boolean isPlayerMinimize = true;
    int percent = 0;

    /**
     * Horizontal strip of guests found in init. initialSlideMenu hands it to RightSlidingLayer,
     * which fills it.
     */
    private HorizontalListView listGuestView;

    /**
     * Its visibility is set only through showDeletFram, which other classes can call.
     */
    private FrameLayout delateFram;

    /**
     * Finger position at ACTION_DOWN on the carousel. ACTION_MOVE subtracts the current position
     * from it, so an upward drag gives a positive distantY.
     */
    private float startTouchOnCoverFlowX = 0, startTouchOnCoverFlowY = 0;

    /**
     * Builds, without starting, the thread stored in the field thread. Every two seconds it asks
     * ConnectionDetector whether the internet is reachable. On a change to offline it shows a red
     * "Lost connection" banner and the detector's settings prompt. On a change back online it
     * reconnects the socket, waits 500 ms, logs in again and fades the banner out in green. The
     * views are touched only inside runOnUiThread, and connectionState is written by the
     * background thread after each change.
     */
    private void connectionStateReporter() {
        final ConnectionDetector c = new ConnectionDetector(this);
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (listenConnection) {
                    // The loop keeps spinning while listenConnection is true, but only the thread
                    // stored in the field runs the checks and the sleep.
                    if (thread == Thread.currentThread()) {
                        if (!c.isConnectingToInternet()) {
                            // Only the first failed poll after a good state does anything. Later
                            // failed polls find connectionState already false and skip the banner
                            // and prompt.
                            if (connectionState == true) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        connectingMessage.setTextColor(Color.RED);
                                        connectingMessage.setText("Lost connection");
                                        connectingMessage.startAnimation(AnimationUtils.loadAnimation(
                                                MainActivity.this, R.anim.connecting_in));
                                        connectingMessage.setVisibility(View.VISIBLE);
                                        c.openSettingMenu(MainActivity.this);
                                    }
                                });
                                connectionState = false;
                            }
                        } else {
                            if (connectionState == false) {
                                System.out.println("relogin in main activity");
                                // When SocketIO reports a cleaned-up socket, a fresh connect is
                                // made. Otherwise the existing connection is asked to reconnect.
                                if (SocketIO.isCleanup) {
                                    connectionManager.connect();
                                } else {
                                    connectionManager.reconnect();
                                }
                                try {
                                    Thread.sleep(500);
                                } catch (InterruptedException e1) {
                                    e1.printStackTrace();
                                }
                                // The re-login runs only after the connect or reconnect call and
                                // the 500 ms pause above.
                                c.reLogin();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        connectingMessage.setTextColor(Color.GREEN);
                                        connectingMessage.setText("connection establish");
                                        connectingMessage.startAnimation(AnimationUtils.loadAnimation(
                                                MainActivity.this, R.anim.connecting_out));
                                        connectingMessage.setVisibility(View.INVISIBLE);
                                    }
                                });
                                // The flag is set back to true only after the re-login and the
                                // banner update have been requested, so the next successful poll
                                // does nothing.
                                connectionState = true;
                            }
                        }
                        try {
                            // Polling interval. A change in connectivity is noticed within about
                            // two seconds, plus the time the check itself takes.
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Runs before onCreate. It registers this instance with the CallService engine and records its
     * class as the home screen, so callService is ready for onNewIntent and onDestroy.
     */
    public MainActivity() {
        callService = CallService.getInstance();
        callService.getmEngine().setMainActivity(this);
        callService.setHomeScreenClass(this.getClass());
    }

    /**
     * Builds the screen in a fixed order. The static activity is set first, then the loading
     * dialog, the connection manager with its listener, and sessionManager. After that come the
     * views (init), the button listeners, the panels, the carousel and Facebook. Finally the
     * badges are seeded from the notification singletons.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        activity = this;
        dialog = ProgressDialog.show(this, "", "Loading. Please wait...", false);
        PeldanorImageLoader.getConfig(activity);
        dialog.show();
        connectionManager = new ConnectionManager();
        dialogError = new AlertDialog.Builder(activity, R.style.Theme_CustomDialog).create();
        dialogError.setMessage("Conneting please wait ...");
        dialogError.setCancelable(false);
        // The listener is kept in connectionListener as it is registered. isError routes to
        // disconnectFromServer, isConnected only dismisses dialogError, and isDisconnected does
        // nothing.
        connectionManager.handleConnection(connectionListener = new ConnectionListener() {

            @Override
            public void isError() {
                disconnectFromServer();
            }

            @Override
            public void isDisconnected() {

            }

            @Override
            public void isConnected() {
                dialogError.dismiss();
            }
        });
        // Must come before init, because init reads AccessKey and UserID from the session for
        // ChatDialog.
        sessionManager = new SessionManager(this);
        // init assigns imageSlideRemoter, menu_right and listGuestView, which initialSlideMenu
        // reads on the next lines, so this order has to stay.
        init();
        initEvenListener();
        initialSlideMenu();
        // Comes after initialSlideMenu because the carousel callbacks call into rightSlidingLayer,
        // for example to set or update the guest list.
        initCoverFlowRoom();
        initFaceBook();
        // Seeds the friend and room badges from counts held by the notification singletons.
        // setFrontNotification ignores counts of zero or less, so an empty count leaves the badge
        // as laid out.
        setFrontNotification(FriendNotification.getInstant().getNumberNotif(), "friend");
        setFrontNotification(RoomNotification.getInstant().getNumberNotif(), "room");
    }

    @Override
    protected void onRestoreInstanceState(Bundle save) {
        super.onRestoreInstanceState(save);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Tears down what onCreate set up. It logs out of the call service, unregisters the right
     * panel's receiver and disconnects the socket. It then clears listenConnection and thread,
     * which stops the reporter loop's work.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        callService.logout();
        rightSlidingLayer.unregisterReciever();
        connectionManager.disconnect();
        listenConnection = false;
        thread = null;
    }

    /**
     * Created at the end of init. onActivityResult forwards every result to it before doing
     * anything else, so it must exist before any result can arrive.
     */
    private GoogleShare googleShare;

    /**
     * Request and result code 100 carry an updated profile as the "USERDATA" string list, which is
     * pushed to the right panel header, the left panel and the owner photo in the carousel.
     * Request code 101 marks a return from the Wi-Fi settings screen. Every result is first
     * forwarded to googleShare.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        googleShare.onActivityResult(requestCode, resultCode, data);
        // Check which request we're responding to
        if (data != null) {
            //Make sure the request was successful
            if (requestCode == 100 && resultCode == 100) {
                // The list is read at indexes 0, 1 and 4 to 8 (picture, name, email, birth date,
                // gender, country, city). Indexes 2 and 3 are skipped. A list shorter than nine
                // entries makes get throw IndexOutOfBoundsException.
                ArrayList<String> datas = data.getStringArrayListExtra("USERDATA");

                PeldanorUserProfile userData = new PeldanorUserProfile();
                userData.setProfilePicture(datas.get(0));
                userData.setDisplayName(datas.get(1));
                userData.setEmail(datas.get(4));
                userData.setBirthDate(datas.get(5));
                userData.setGender(datas.get(6));
                userData.setCountry(datas.get(7));
                userData.setCity(datas.get(8));

                rightSlidingLayer.updateHostData(userData.getProfilePicture(), userData.getDisplayName());
                leftSlidingLayer.updateProfile(userData);
                coverFlow.updatePhotoRoomOwner(userData.getProfilePicture());
            }
        }
        // Checked outside the data null test, so a return from settings with no result intent
        // still sets intentSetting.
        switch (requestCode) {
            case 101:
                intentSetting = true;
                break;

            default:
                break;
        }
    }

    /**
     * Wires both sliding panels. On the right, RightSlidingLayer gets an OpenRoomFromSlide, so
     * rooms tapped there open in the carousel. It also gets the guest strip and a listener that
     * feeds the badges. On the left, LeftSlidingLayer's view is added, and its user info subpanel
     * is hidden only once the layer is fully closed.
     */
    private void initialSlideMenu() {

        rightSliding = (SlidingLayer) findViewById(R.id.slidingLayerRight);
        rightSlidingLayer = new RightSlidingLayer(this, new OpenRoomFromSlide());
        rightSlidingLayer.setGuestInRoomView(listGuestView);
        rightSliding.setOnInteractListener(new OnInteractListener() {

            @Override
            public void onOpened() {
                // On open, the toggle button shows the minimise icon and menu_right gains 160 dp
                // of right padding. onClosed below reverses both.
                imageSlideRemoter.setImageResource(R.drawable.btn_min);
                menu_right.setPadding(0, 0, MyApplication.dpToPx(160), 0);
            }

            @Override
            public void onOpen() {
            }

            @Override
            public void onClosed() {
                imageSlideRemoter.setImageResource(R.drawable.btn_max);
                menu_right.setPadding(0, 0, 0, 0);
            }

            @Override
            public void onClose() {
            }
        });
        // The only way to open or close the right layer, because tap-to-open and tap-to-close are
        // disabled on the layer itself just below.
        imageSlideRemoter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (rightSliding.isOpened()) {
                    rightSliding.closeLayer(true);
                } else {
                    rightSliding.openLayer(true);
                }
            }
        });
        rightSliding.setCloseOnTapEnabled(false);
        rightSliding.setOpenOnTapEnabled(false);
        leftSlidingLayer = new LeftSlidingLayer(this);
        leftSliding = (SlidingLayer) findViewById(R.id.slidingLayerLeft);
        leftSliding.addView(leftSlidingLayer.getLeftSlidingView());

        // Requests from the right panel may arrive off the UI thread, so badge changes are posted.
        // A non-zero count is shown as given. A zero count for chat is passed on and ignored. A
        // zero count for any other type becomes the friend badge's number plus one. For example,
        // if the friend badge reads 3 and a room request arrives with count 0, the room badge
        // shows 4.
        rightSlidingLayer.setIncomingRequstListener(new IncomeRequestListener() {

            @Override
            public void inComingRequest(final String objectType, final int numNoti) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (numNoti != 0) {
                            setFrontNotification(numNoti, objectType);
                        } else {
                            if (objectType.equals("chat")) {
                                setFrontNotification(numNoti, objectType);
                            } else {
                                int n = getNumberNotification();
                                setFrontNotification(n + 1, objectType);
                            }
                        }

                    }
                });

            }

        });
        rightSliding.addView(rightSlidingLayer.getRightSlidingView());

        // The user info subpanel is visible during opening, when open and during closing, and
        // becomes invisible only when onClosed reports the layer fully shut.
        leftSliding.setOnInteractListener(new OnInteractListener() {

            @Override
            public void onOpened() {
                leftSlidingLayer.getUserInfoSubpanel().setVisibility(View.VISIBLE);
            }

            @Override
            public void onOpen() {
                leftSlidingLayer.getUserInfoSubpanel().setVisibility(View.VISIBLE);
            }

            @Override
            public void onClosed() {
                leftSlidingLayer.getUserInfoSubpanel().setVisibility(View.INVISIBLE);
            }

            @Override
            public void onClose() {
                leftSlidingLayer.getUserInfoSubpanel().setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Returns the static right menu. It stays null until some instance has run init.
     */
    public static LinearLayout getMenuRight() {
        return menu_right;
    }

    /**
     * Looks up the views and builds the helpers that the other init steps rely on. The media
     * player is attached to three frames (player, media list, play list), and each frame is
     * emptied first so it holds only the player's view. ChatDialog gets the toolbar and the user's
     * access key, id and display name. Both activity and sessionManager must already be set when
     * this runs.
     */
    private void init() {
        roomName = (TextView) findViewById(R.id.room_name_tv);
        imageviewChatMenu = (ImageView) findViewById(R.id.activity_chat);
        imageviewRoomMenu = (ImageView) findViewById(R.id.activity_room);
        imageviewFriendMenu = (ImageView) findViewById(R.id.activity_friend);
        imageviewChatGroup = (ImageView) findViewById(R.id.activity_groupChat);
        frameGroupChat = (FrameLayout) findViewById(R.id.frame_room_chat);

        roomChatNotification = (TextView) findViewById(R.id.room_chat_noti_number_tv);
        friendNotification = (TextView) findViewById(R.id.friend_noti_number_tv);
        chatNotification = (TextView) findViewById(R.id.chat_noti_number_tv);
        roomNotification = (TextView) findViewById(R.id.room_noti_number_tv);

        imageviewShareFaceBook = (ImageView) findViewById(R.id.share_socail);
        connectingMessage = (TextView) findViewById(R.id.connecting_message);
        connectingMessage.setVisibility(View.INVISIBLE);
        searchCoviewingIv = (ImageView) findViewById(R.id.img_searchIcon);
        imageSlideRemoter = (ImageView) findViewById(R.id.slide_remoter);
        menu_right = (LinearLayout) findViewById(R.id.linear_menu_right);
        findRoom = (ImageView) findViewById(R.id.searchview_room);
        markFavorite = (ImageView) findViewById(R.id.markFavorite_room);
        fancyCoverFlow = (FancyCoverFlow) findViewById(R.id.fancyCoverFlow);
        inviteFriends = (ImageView) findViewById(R.id.img_inviteFriends);
        delateFram = (FrameLayout) findViewById(R.id.delate_fram);
        listGuestView = (HorizontalListView) findViewById(R.id.list_guest_viewing);
        mediaPlayerFrame = (FrameLayout) findViewById(R.id.media_player_frame);
        mediaListsFrame = (FrameLayout) findViewById(R.id.medias_list_frame);
        playListsFrame = (FrameLayout) findViewById(R.id.play_list_frame);
        imageviewLogout = (ImageView) findViewById(R.id.logout_ic);
        youtubePlayer = new PeldanorMediaPlayer(activity, "");
        mediaPlayerFrame.removeAllViews();
        youtubePlayer.setPosition(mediaPlayerFrame);
        mediaListsFrame.removeAllViews();
        youtubePlayer.setMediaListPosition(mediaListsFrame);
        playListsFrame.removeAllViews();
        youtubePlayer.setPlayListPosition(playListsFrame);
        ChatDialog d = ChatDialog.getDialog(activity);
        d.setToolbar((LinearLayout) findViewById(R.id.li_toolBar));
        d.setUserData((String) sessionManager.getUserDetails().get("AccessKey"), (String) sessionManager
                .getUserDetails().get("UserID"), OwnerUserProfile.getInstant().getDisplayName());
        googleShare = new GoogleShare(this);
    }

    /**
     * Maps a distance to a percentage that starts at 100 and drops by one for every 10 units,
     * clamped to 40..100. The product is truncated to int before the division by 1000. For
     * example, 255 gives 25500 / 1000 = 25, so 75. A distance of 700 gives 30, which is raised to
     * 40. A distance of -50 gives 105, which is lowered to 100.
     */
    private int getDistantPercentage(float distant) {
        int totalPercentag = 100;
        int standardDistant = 1000;
        int percentage = 100 - (int) (totalPercentag * distant) / standardDistant;
        if (percentage <= 40) {
            percentage = 40;
        } else if (percentage >= 100) {
            percentage = 100;
        }
        return percentage;
    }

    /**
     * Creates the carousel controller and connects its events to the screen. These cover
     * selection, leave and join, member lists, badge counts, room renames and removed members.
     * This method also builds the drag-up-to-leave gesture with its confirm panel, the search and
     * favourite buttons, and the forwarding of room-join data to the player.
     */
    private void initCoverFlowRoom() {
        coverFlow = new CoverFlowRoom(fancyCoverFlow, this);
        coverFlow.setEventListener(new OnEnteredRoom() {

            // Runs when the carousel settles on a room. It stores the id and position for the
            // favourite button. The title is bold and the group chat frame visible only when this
            // room is the joined one. The star reflects the favourite state, and the invite button
            // appears only at position 0. It ends by asking the player to minimise itself.
            @Override
            public void onSelectRoom(String roomId, int pos) {

                // The member list is requested for the newly selected id, which is then kept in
                // room. The right panel receives the list later through onLoadMemberInRoomSucess.
                if (room != roomId) {
                    coverFlow.getUserInRoom(roomId);
                    room = roomId;
                }
                positionRoom = pos;
                if (roomId.equals(CoverFlowRoom.getJoinRoomId())) {
                    roomName.setTypeface(null, Typeface.BOLD);
                    frameGroupChat.setVisibility(View.VISIBLE);
                } else {
                    roomName.setTypeface(null, Typeface.NORMAL);
                    frameGroupChat.setVisibility(View.GONE);
                }
                roomName.setText(coverFlow.getRoomById(roomId).getRoomName() + " room");
                roomName.setTextColor(Color.DKGRAY);
                if (coverFlow.getRoomFavorite(pos)) {
                    markFavorite.setImageResource(R.drawable.favorite_icon_blue);
                } else {
                    markFavorite.setImageResource(R.drawable.favorite_icon_grey);
                }
                if (pos == 0) {
                    inviteFriends.setVisibility(View.VISIBLE);
                } else {
                    inviteFriends.setVisibility(View.GONE);
                }
                youtubePlayer.autoMinimize();

            }

            // Leaving covers the screen with the loading dialog until onJoinRoom dismisses it. It
            // also hides the group chat button, closes the room chat and clears the room chat
            // badge.
            @Override
            public void onLeaveRoom(Room room) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        dialog.show();
                        frameGroupChat.setVisibility(View.GONE);
                        ChatRoomDialog.getDialog(activity).dissmissChat();
                        removeRoomChatNoti();
                    }
                });

            }

            // Finishes a join on the UI thread. It points the player and ChatRoomDialog at the
            // joined room and passes the chat the session credentials and toolbar. The chat is
            // kept closed, so only the group chat button, now visible, opens it.
            @Override
            public void onJoinRoom(final Room room, List<Contact> guestLis) {

                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        currJoinRoomName = room.getRoomName();
                        youtubePlayer.setRoomId(room);
                        roomName.setText(room.getRoomName() + " room");
                        roomName.setTextColor(Color.DKGRAY);
                        roomName.setTypeface(null, Typeface.BOLD);
                        dialog.dismiss();

                        ChatRoomDialog d = ChatRoomDialog.getDialog(activity);
                        d.setRoomId(CoverFlowRoom.getJoinRoomId(), currJoinRoomName);
                        d.setUserData((String) sessionManager.getUserDetails().get("AccessKey"),
                                (String) sessionManager.getUserDetails().get("UserID"), OwnerUserProfile
                                        .getInstant().getDisplayName());
                        d.setToolbar((LinearLayout) findViewById(R.id.li_toolBar));
                        d.dissmissChat();
                        if (isPlayerMinimize) {
                            isPlayerMinimize = false;
                        }
                        frameGroupChat.setVisibility(View.VISIBLE);
                    }
                });

            }

            // Hands the loaded guests to the right panel, which also fills the horizontal guest
            // strip it was given in initialSlideMenu.
            @Override
            public void onLoadMemberInRoomSucess(final List<Contact> guestList) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        rightSlidingLayer.setGuestInRoom(guestList);
                    }

                });

            }

        });

        // Carousel counts go straight to setFrontNotification. Unlike the right panel's listener,
        // there is no zero-count special case here.
        coverFlow.setIncomeRequestListener(new IncomeRequestListener() {

            @Override
            public void inComingRequest(final String objectType, final int numNoti) {

                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        setFrontNotification(numNoti, objectType);

                    }
                });

            }
        });

        // A rename changes the title only when it concerns the joined room. Renames of other rooms
        // are ignored here.
        coverFlow.setRoomUpdateListener(new UpdateRoomListener() {

            @Override
            public void updateRoomName(final Room room) {
                if (CoverFlowRoom.getJoinRoomId().contentEquals(room.getId())) {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            roomName.setText(room.getRoomName() + " room");
                        }
                    });

                }
            }

            @Override
            public void onAddnewMember() {

            }

            // Finds the guest with the removed user id in the right panel's list. The removal and
            // the panel refresh are posted to the UI thread, so they happen after this loop
            // returns.
            @Override
            public void onRemoveMember(String removedUserId) {
                List<Contact> guests = rightSlidingLayer.getGuestInRoom();
                for (final Contact c : guests) {
                    if (c.getUserId().contentEquals(removedUserId)) {
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                guests.remove(c);
                                rightSlidingLayer.updateRoom();

                            }

                        });

                    }
                }

            }

        });

        // Using Gallery behaviour, selection callbacks are held back while a fling is running and
        // fire once the carousel settles, so onSelectRoom does not run for every room passed.
        fancyCoverFlow.setCallbackDuringFling(false);

        // The confirm-leave panel starts hidden. The touch handler shows it once a card is dragged
        // far enough up.
        final LinearLayout confirmQuitRoom = (LinearLayout) findViewById(R.id.confirm_quit_room);
        confirmQuitRoom.setVisibility(View.GONE);
        confirmQuitRoom.setFilterTouchesWhenObscured(true);
        Button leaveYesBtn = (Button) findViewById(R.id.leave_yes_btn);
        // Confirms a permanent leave of the selected room, unless that room's id equals
        // CoverFlowRoom.roomMyworldId. In that case the tap does nothing and the panel stays up.
        leaveYesBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!TextUtils.equals(coverFlow.getSelectedRoomId(), CoverFlowRoom.roomMyworldId)) {
                    confirmQuitRoom.setVisibility(View.GONE);
                    confirmQuitRoom.setFilterTouchesWhenObscured(true);
                    coverFlow.deleteRoomPermanantely(coverFlow.getSelectedRoomId());
                    isDeleting = false;
                }

            }
        });
        Button leaveNoBtn = (Button) findViewById(R.id.leave_no_btn);
        // Declining starts goDown to slide the card back to its resting position, hides the panel
        // and clears isDeleting so the carousel takes touches again.
        leaveNoBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                fancyCoverFlow.getSelectedView().postDelayed(goDown, 1);
                confirmQuitRoom.setVisibility(View.GONE);
                confirmQuitRoom.setFilterTouchesWhenObscured(true);
                isDeleting = false;
            }
        });
        final TextView msg = (TextView) findViewById(R.id.msg);
        // Implements a drag-up-to-leave gesture on the selected card. ACTION_DOWN records the
        // start point and fills in the confirm text. ACTION_MOVE lifts the card with the finger
        // and shows the confirm panel past a threshold. ACTION_UP drops the card back unless the
        // panel is up. Returning true consumes the event, which stops the carousel from scrolling
        // during a vertical drag.
        OnTouchListener onTouch = new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (fancyCoverFlow.getSelectedView() != null) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            startTouchOnCoverFlowX = event.getX();
                            startTouchOnCoverFlowY = event.getY();
                            // The confirm message is prepared at every touch-down, so it always
                            // names the room that is selected when the drag starts.
                            Room selectedRoom = coverFlow.getRoomById(coverFlow.getSelectedRoomId());
                            msg.setText("Are you sure to leave room (" + selectedRoom.getRoomName()
                                    + ") permanently?");
                            break;
                        case MotionEvent.ACTION_MOVE:
                            distantY = startTouchOnCoverFlowY - event.getY();
                            distantX = startTouchOnCoverFlowX - event.getX();
                            // The card follows the finger only for upward drags between 1 dp and
                            // 300 dp, and never for the roomMyworldId room. Downward drags leave
                            // the card where it is.
                            if (distantY > MyApplication.dpToPx(1)
                                    && distantY <= MyApplication.dpToPx(300)) {
                                if (!TextUtils.equals(coverFlow.getSelectedRoomId(), CoverFlowRoom.roomMyworldId)) {
                                    fancyCoverFlow.getSelectedView().setY(0 - distantY);
                                }

                            }
                            // The threshold is in pixels on the card's Y. For example, a 300 px
                            // upward drag that is within the 300 dp limit puts Y at -300, so the
                            // panel appears and isDeleting becomes true. Dragging back to -200
                            // hides it again.
                            if (fancyCoverFlow.getSelectedView().getY() < -268.0F) {
                                isDeleting = true;
                                confirmQuitRoom.setVisibility(View.VISIBLE);
                            } else {
                                confirmQuitRoom.setVisibility(View.GONE);
                                confirmQuitRoom.setFilterTouchesWhenObscured(true);
                                isDeleting = false;
                            }
                            // Once the drag passes 18 dp, or the panel is showing, moves are
                            // consumed so the carousel stops treating them as a horizontal scroll.
                            if (distantY > MyApplication.dpToPx(18) || isDeleting) {
                                return true;
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            // A release with the panel hidden animates the card back. With the
                            // panel showing, the card stays lifted until Yes or No is tapped.
                            if (confirmQuitRoom.getVisibility() != View.VISIBLE) {
                                fancyCoverFlow.getSelectedView().postDelayed(goDown, 1);
                            }

                            // Uses distantY from the last move. A plain tap leaves the previous
                            // drag's value, so the release may also be consumed when an earlier
                            // drag was long.
                            if (distantY > MyApplication.dpToPx(28) || isDeleting) {
                                return true;
                            }
                            break;
                        default:
                            break;
                    }
                    return false;
                }
                // no selected room: the touch is consumed
                return true;
            }
        };
        fancyCoverFlow.setOnTouchListener(onTouch);

        findRoom.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                findRoom(coverFlow);

            }
        });
        // The icon and toast are chosen from the state before the toggle, and then
        // addRemoveFavorite flips it. Called from a click, runOnUiThread runs the block at once,
        // since this is already the UI thread.
        markFavorite.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (coverFlow.getRoomFavorite(positionRoom)) {
                            markFavorite.setImageResource(R.drawable.favorite_icon_grey);
                            Toast.makeText(MainActivity.this, "Remove from favorite room",
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            markFavorite.setImageResource(R.drawable.favorite_icon_blue);
                            Toast.makeText(MainActivity.this, "Add to favorite room",
                                    Toast.LENGTH_SHORT).show();
                        }
                        coverFlow.addRemoveFavorite(room, positionRoom);
                    }
                });

            }
        });

        // Data about users joining the room goes straight to the player, which keeps the shared
        // media state.
        coverFlow.setUserJoinRoomListener(new OnUserJoinRoomListener() {

            @Override
            public void onUserJoinRoom(JSONObject data) {
                youtubePlayer.onUserJoinRoom(data);

            }
        });

    }

    /**
     * Slides the selected card down 18 px per step, reposting itself with a 1 ms delay. For
     * example, Y = -50 goes to -32, then -14. The next sum is 4, which is above 0 but below 18, so
     * Y is set to 0 and one more step runs. That step computes 18, which matches neither branch,
     * so the animation stops.
     */
    private Runnable goDown = new Runnable() {

        @Override
        public void run() {
            float y = fancyCoverFlow.getSelectedView().getY() + 18;
            if (y <= 0) {
                fancyCoverFlow.getSelectedView().setY(y);
                fancyCoverFlow.getSelectedView().postDelayed(goDown, 1);
            } else if (y < 18) {
                fancyCoverFlow.getSelectedView().setY(0);
                fancyCoverFlow.getSelectedView().postDelayed(goDown, 1);
            }
        }
    };

    /**
     * Lets other classes show or hide the delete frame with a View visibility constant.
     */
    public void showDeletFram(int visibility) {
        delateFram.setVisibility(visibility);
    }

    /**
     * Upward and leftward drag distances from the latest ACTION_MOVE. distantY keeps its value
     * after the gesture ends and is read again at ACTION_UP.
     */
    private float distantY, distantX;
    /**
     * True while a drag has the confirm panel showing. The touch handler then consumes every move
     * and release. It is cleared by the Yes and No buttons and by dragging back under the
     * threshold.
     */
    private boolean isDeleting = true;

    /**
     * Back first takes the player out of full screen. Only a back press outside full screen
     * finishes the activity. Every key, back included, returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (youtubePlayer.isFullScreen()) {
                youtubePlayer.doFullScreen(false);
            } else {
                finish();
            }

        }

        return false;
    }

    /**
     * Opens a 550x300 dp search popup at the top centre. The list tmp backs the grid adapter, and
     * every tab and the text filter refill it in place and notify the adapter. It starts with the
     * rooms from getDBRooms. Taps on a result are matched back to the carousel by room name.
     */
    private void findRoom(CoverFlowRoom coverFlow) {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final LinearLayout search = (LinearLayout) layoutInflater.inflate(R.layout.search_room, null);
        // find component
        ImageView close = (ImageView) search.findViewById(R.id.close_search_room);
        final EditText inputKey = (EditText) search.findViewById(R.id.search_room_edittext);
        final GridView gridRoom = (GridView) search.findViewById(R.id.search_suggest_room);
        final FrameLayout allRoom = (FrameLayout) search.findViewById(R.id.frame_all_room_filter);
        final FrameLayout favorite = (FrameLayout) search.findViewById(R.id.frame_favorite_filter);
        final FrameLayout active = (FrameLayout) search.findViewById(R.id.frame_active_filter);

        // listener
        final ArrayList<Room> tmp = new ArrayList<Room>();
        popupFindRoom = new PopupWindow(MyApplication.dpToPx(550), MyApplication.dpToPx(300));
        popupFindRoom.setContentView(search);
        popupFindRoom.setOutsideTouchable(true);
        popupFindRoom.setTouchable(true);
        popupFindRoom.setFocusable(true);
        // A background drawable is set because on older platform versions a PopupWindow only
        // dismisses on outside touches when it has one.
        popupFindRoom.setBackgroundDrawable(new BitmapDrawable());
        popupFindRoom.showAtLocation(findRoom, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        tmp.addAll(coverFlow.getDBRooms());
        final RoomSearchAdapter roomSearch = new RoomSearchAdapter(activity, tmp);
        gridRoom.setAdapter(roomSearch);
        // change tab filter
        allRoom.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                favorite.setBackgroundResource(R.drawable.bg_tab_top_click);
                active.setBackgroundResource(R.drawable.bg_tab_top_click);
                allRoom.setBackgroundResource(R.drawable.bg_tab_top);
                tmp.clear();
                tmp.addAll(coverFlow.getAllRooms());
                roomSearch.notifyDataSetChanged();

            }
        });

        favorite.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                allRoom.setBackgroundResource(R.drawable.bg_tab_top_click);
                active.setBackgroundResource(R.drawable.bg_tab_top_click);
                favorite.setBackgroundResource(R.drawable.bg_tab_top);
                tmp.clear();
                tmp.addAll(coverFlow.getAllFavorites());
                roomSearch.notifyDataSetChanged();

            }
        });

        active.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                allRoom.setBackgroundResource(R.drawable.bg_tab_top_click);
                favorite.setBackgroundResource(R.drawable.bg_tab_top_click);
                active.setBackgroundResource(R.drawable.bg_tab_top);
                // The active rooms are asked of the server; the tab lists them when the reply is in.
                coverFlow.loadOnlineRoom(new Runnable() {
                    @Override
                    public void run() {
                        tmp.clear();
                        tmp.addAll(coverFlow.getAllActiveRoom());
                        roomSearch.notifyDataSetChanged();
                    }
                });

            }
        });

        // The close icon works in two steps. With text in the box it only clears the text, which
        // through the watcher restores the full list. With the box already empty it dismisses the
        // popup.
        close.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                String data = inputKey.getText().toString();
                if (data.length() == 0) {
                    popupFindRoom.dismiss();
                } else {
                    inputKey.setText("");
                }

            }
        });

        // Each keystroke rebuilds tmp from getDBRooms, not from the current tab's list. An empty
        // query matches every name, because contains("") is true, so clearing the box shows all
        // stored rooms again.
        inputKey.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Room names and the query are compared in lower case.
                List<Room> allRoomName = coverFlow.getDBRooms();
                tmp.clear();
                for (Room name : allRoomName) {
                    if (name.getRoomName().toLowerCase(Locale.getDefault()).contains(s.toString().toLowerCase(Locale.getDefault()))) {
                        tmp.add(name);
                    }
                }
                roomSearch.notifyDataSetChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Looks up the tapped name in getAllRooms. Each room with that name is selected in the
        // carousel and opened, and the popup is dismissed for each match.
        gridRoom.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<Room> lRooms = coverFlow.getAllRooms();
                for (int i = 0; i < lRooms.size(); i++) {
                    if (lRooms.get(i).getRoomName().equals(tmp.get(position).getRoomName())) {
                        popupFindRoom.dismiss();
                        fancyCoverFlow.setSelection(i, true);
                        coverFlow.openRoom(lRooms.get(i).getId());
                    }
                }

            }
        });
    }

    /**
     * Points eight buttons at this activity's onClick, where they are told apart by view id.
     */
    private void initEvenListener() {
        imageviewChatMenu.setOnClickListener(this);
        imageviewFriendMenu.setOnClickListener(this);
        imageviewRoomMenu.setOnClickListener(this);
        imageviewShareFaceBook.setOnClickListener(this);
        imageviewLogout.setOnClickListener(this);
        imageviewChatGroup.setOnClickListener(this);
        searchCoviewingIv.setOnClickListener(this);
        inviteFriends.setOnClickListener(this);
    }

    /**
     * Prepares the Facebook post dialog, the progress dialog, the client built from the app id
     * string resource, and the session restored from SessionStore. mHandler is created here as
     * well.
     */
    private void initFaceBook() {
        postDialog = PostDialog.getDialog(this);
        mProgress = new ProgressDialog(this);
        mFacebook = new Facebook(getString(R.string.app_id));
        SessionStore.restore(mFacebook, this);
        mHandler = new Handler();

        if (mFacebook.isSessionValid() && SessionStore.getName(MainActivity.this).equals("")) {
        }
    }

    /**
     * Shows a count on one of four badges, chosen by type: friend, chat, room or roomChat. Counts
     * of zero or less and unknown types are ignored, so this method never hides a badge. Hiding is
     * left to the remove methods below.
     */
    private void setFrontNotification(int numberNotification, String notiType) {
        if (numberNotification > 0) {
            if (notiType.equals("friend")) {
                friendNotification.setText(Integer.toString(numberNotification));
                friendNotification.setVisibility(View.VISIBLE);
            } else {
                if (notiType.equals("chat")) {
                    chatNotification.setText(Integer.toString(numberNotification));
                    chatNotification.setVisibility(View.VISIBLE);
                } else {
                    if (notiType.equals("room")) {
                        roomNotification.setText(Integer.toString(numberNotification));
                        roomNotification.setVisibility(View.VISIBLE);
                    } else {
                        if (notiType.equals("roomChat")) {
                            roomChatNotification.setText(Integer.toString(numberNotification));
                            roomChatNotification.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

        }
    }

    /**
     * Parses the number on the friend badge. Text that is not a number, such as an empty string,
     * gives 0.
     */
    private int getNumberNotification() {
        String nNotif = friendNotification.getText().toString();
        int n = 0;
        try {
            n = Integer.parseInt(nNotif);
        } catch (NumberFormatException e) {
            n = 0;
        }
        return n;
    }

    /**
     * Each remove method writes "0" before hiding the badge, so getNumberNotification reads 0
     * afterwards instead of the old count.
     */
    private void removeFriendNoti() {
        friendNotification.setText("0");
        friendNotification.setVisibility(View.INVISIBLE);
    }

    private void removeChatNoti() {
        chatNotification.setText("0");
        chatNotification.setVisibility(View.INVISIBLE);
    }

    private void removeRoomNoti() {
        roomNotification.setText("0");
        roomNotification.setVisibility(View.INVISIBLE);
    }

    /**
     * Also resets the count kept inside ChatRoomDialog, so room chat counting starts from zero
     * again.
     */
    private void removeRoomChatNoti() {
        roomChatNotification.setText("0");
        roomChatNotification.setVisibility(View.INVISIBLE);
        ChatRoomDialog.getDialog(activity).resetNoti();
    }

    /**
     * Dispatches clicks from the buttons registered in initEvenListener. The guest search, invite,
     * request popups, share menu, logout confirmation and group chat each have a case.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens an untitled, undimmed dialog at the bottom centre that lists the current
            // room's guests. Typing filters them by display name.
            case R.id.img_searchIcon:

                final Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                LayoutInflater li = (LayoutInflater) this
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View z = li.inflate(R.layout.search_dilog_guest_layout, null);
                ImageView searchBtn = (ImageView) z.findViewById(R.id.search_guest_ibtn);
                final EditText keyWord = (EditText) z.findViewById(R.id.search_guest_key_et);
                final ListView listGuest = (ListView) z.findViewById(R.id.search_guest_li);
                // The filter works on the list as it was when the dialog opened. Guests who join
                // or leave while it is open do not change what can be found.
                final List<Contact> guestInRoom = rightSlidingLayer.getGuestInRoom();
                GuestSearchAdapter guestAdapt = new GuestSearchAdapter(activity,
                        rightSlidingLayer.getGuestInRoom());
                listGuest.setAdapter(guestAdapt);

                listGuest.setOnItemClickListener(new OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                        rightSlidingLayer.onItemGuestClick(view, true);
                    }
                });

                // Like the room search close icon, the first tap clears the text and a tap on an
                // empty box closes the dialog.
                searchBtn.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        String data = keyWord.getText().toString();
                        if (data.equals("")) {
                            dialog.dismiss();
                        } else {
                            keyWord.setText("");
                        }

                    }
                });

                keyWord.addTextChangedListener(new TextWatcher() {
                    private ArrayList<Contact> innerContactList = new ArrayList<Contact>();
                    private GuestSearchAdapter guestAdapter;

                    @Override
                    public void onTextChanged(CharSequence newText, int start, int before, int count) {
                        if (newText.length() > 0) {
                            innerContactList.clear();
                            for (int i = 0; i < guestInRoom.size(); i++) {
                                if (guestInRoom.get(i).getDisplayName().toLowerCase()
                                        .contains(newText.toString().trim().toLowerCase())) {
                                    innerContactList.add(guestInRoom.get(i));
                                }
                            }
                            // Any non-empty text, typed or pasted, shows an adapter over the matches.
                            guestAdapter = new GuestSearchAdapter(activity, innerContactList);
                            listGuest.setAdapter(guestAdapter);
                        } else {
                            guestAdapter = new GuestSearchAdapter(activity,
                                    rightSlidingLayer.getGuestInRoom());
                            listGuest.setAdapter(guestAdapter);
                        }

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                keyWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // The keyboard's search action is reported as handled and does nothing
                        // more, because filtering already happens while typing. Other actions get
                        // the default handling.
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            return true;
                        }
                        return false;
                    }
                });
                dialog.setContentView(z);
                dialog.getWindow().setDimAmount(0);
                WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
                p.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                dialog.getWindow().setAttributes(p);
                dialog.show();
                break;

            // Opens the invite dialog anchored at the button. It gets the carousel and the contact
            // list from the right panel.
            case R.id.img_inviteFriends:

                InviteMultiFriendsDialog inviteFriendsDialog = new InviteMultiFriendsDialog(activity,
                        coverFlow, rightSlidingLayer.getContactListData());
                inviteFriendsDialog.showDialog(inviteFriends);
                break;

            // Shows a spinner and disables the chat button while the request view loads. Both are
            // restored on success or failure, so the button cannot be tapped again until the load
            // ends. The chat badge is cleared as soon as the popup opens.
            case R.id.activity_chat:
                final ProgressBar chatRequestProgress = (ProgressBar) findViewById(R.id.chat_request_progress);
                chatRequestProgress.setVisibility(View.VISIBLE);
                QuickAction notificationChat = new QuickAction(this);
                notificationChat.setTitle(getString(R.string.private_chat_notices));
                imageviewChatMenu.setEnabled(false);
                ViewChatRequest chatRequest = new ViewChatRequest(this, notificationChat,
                        imageviewChatMenu);
                chatRequest.setOnPeldanorEventListener(new OnPeldanorEventListener() {

                    @Override
                    public void isSuccess(JSONObject header, JSONObject body, JSONObject data,
                                          JSONArray result, JSONObject message) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                imageviewChatMenu.setEnabled(true);
                                chatRequestProgress.setVisibility(View.GONE);
                            }
                        });

                    }

                    @Override
                    public void isFail(JSONObject message) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                imageviewChatMenu.setEnabled(true);
                                chatRequestProgress.setVisibility(View.GONE);
                            }
                        });

                    }
                });

                notificationChat.addContentView(chatRequest.getChatLayout());
                removeChatNoti();

                break;
            // Same pattern as the chat case, for friend requests. The friend badge is cleared when
            // the popup opens.
            case R.id.activity_friend:
                final ProgressBar friendRequestProgress = (ProgressBar) findViewById(R.id.friend_request_progress);
                friendRequestProgress.setVisibility(View.VISIBLE);
                QuickAction notificationFriend = new QuickAction(this);
                notificationFriend.setTitle(getString(R.string.friend_chat_notices));
                imageviewFriendMenu.setEnabled(false);
                ViewFriendRequest friendRequest = new ViewFriendRequest(this, notificationFriend,
                        imageviewFriendMenu);
                friendRequest.setOnPeldanorEventListener(new OnPeldanorEventListener() {

                    @Override
                    public void isSuccess(JSONObject header, JSONObject body, JSONObject data,
                                          JSONArray result, JSONObject message) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                imageviewFriendMenu.setEnabled(true);
                                friendRequestProgress.setVisibility(View.GONE);
                            }
                        });

                    }

                    @Override
                    public void isFail(JSONObject message) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                imageviewFriendMenu.setEnabled(true);
                                friendRequestProgress.setVisibility(View.GONE);
                            }
                        });

                    }
                });

                notificationFriend.addContentView(friendRequest.getFriendLayout());
                removeFriendNoti();

                break;
            // Same pattern for room invitations. It also gets an OpenRoomFromSlide, so accepting
            // an invite can open the room in the carousel.
            case R.id.activity_room:
                final ProgressBar roomRequestProgress = (ProgressBar) findViewById(R.id.room_request_progress);
                roomRequestProgress.setVisibility(View.VISIBLE);
                QuickAction notificationRoom = new QuickAction(this);
                notificationRoom.setTitle(getString(R.string.room_invite_notices));
                imageviewRoomMenu.setEnabled(false);
                ViewRoomRequest roomRequest = new ViewRoomRequest(this, notificationRoom,
                        imageviewRoomMenu, new OpenRoomFromSlide());
                roomRequest.setOnPeldanorEventListener(new OnPeldanorEventListener() {

                    @Override
                    public void isSuccess(JSONObject header, JSONObject body, JSONObject data,
                                          JSONArray result, JSONObject message) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                imageviewRoomMenu.setEnabled(true);
                                roomRequestProgress.setVisibility(View.GONE);
                            }
                        });

                    }

                    @Override
                    public void isFail(JSONObject message) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                imageviewRoomMenu.setEnabled(true);
                                roomRequestProgress.setVisibility(View.GONE);
                            }
                        });

                    }
                });

                notificationRoom.addContentView(roomRequest.getRoomLayout());
                removeRoomNoti();
                break;
            case R.id.share_socail:

                showShareMenu(v);
                break;
            // Asks before logging out. Yes clears the app session and sets GoogleSession to "0",
            // then finishes this screen. It closes any active Facebook SDK session and clears its
            // token, and starts PeldanorStarterActivity.
            case R.id.logout_ic:
                final AlertDialog.Builder leaveRoom = new AlertDialog.Builder(this,
                        R.style.Theme_CustomDialog);
                leaveRoom.setMessage(getString(R.string.logout_request));
                leaveRoom.setNegativeButton(getString(R.string.no),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                leaveRoom.setPositiveButton(getString(R.string.yes),
                        new DialogInterface.OnClickListener() {

                            @Override
                            @SuppressLint("NewApi")
                            public void onClick(DialogInterface dialog, int which) {

                                sessionManager.logoutUser();
                                sessionManager.putUserData("GoogleSession", "0");
                                finish();
                                if (Session.getActiveSession() != null) {
                                    Session.getActiveSession().closeAndClearTokenInformation();
                                }
                                Session.setActiveSession(null);
                                Intent intent = new Intent(MainActivity.this,
                                        PeldanorStarterActivity.class);
                                startActivity(intent);

                            }

                        });

                leaveRoom.show();

                break;

            // The joined room id and name are set again before showing, so the chat always opens
            // on the room joined last. Opening it clears the room chat badge.
            case R.id.activity_groupChat:
                ChatRoomDialog d = ChatRoomDialog.getDialog(activity);
                d.setRoomId(CoverFlowRoom.getJoinRoomId(), currJoinRoomName);
                d.showDialog();
                removeRoomChatNoti();
                break;
            default:
                break;
        }

    }

    /**
     * Builds a two-row share menu in code on the UI thread, anchored at the given view. The
     * Facebook row screenshots the screen, saves it and then starts onFacebookClick. The Google
     * row opens googleShare's popup.
     */
    public void showShareMenu(View anchor) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                final QuickAction socailMenu = new QuickAction(MainActivity.this);
                socailMenu.setTitle("Share with socail");
                LinearLayout main = new LinearLayout(MainActivity.this);
                main.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT));
                main.setBackgroundColor(Color.WHITE);
                main.setOrientation(LinearLayout.VERTICAL);

                LinearLayout mainFb = new LinearLayout(MainActivity.this);
                mainFb.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT));
                TextView fb = new TextView(MainActivity.this);
                fb.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT));
                fb.setText("Facebook");
                fb.setGravity(Gravity.CENTER_VERTICAL);
                fb.setTextAppearance(MainActivity.this, android.R.style.TextAppearance_Medium);
                ImageView fbImg = new ImageView(MainActivity.this);
                fbImg.setLayoutParams(new LayoutParams(MyApplication.dpToPx(40), MyApplication
                        .dpToPx(40)));
                fbImg.setPadding(MyApplication.dpToPx(5), MyApplication.dpToPx(5), MyApplication
                        .dpToPx(5), MyApplication.dpToPx(5));
                fbImg.setImageResource(R.drawable.facebook_ico_click);
                mainFb.addView(fbImg);
                mainFb.addView(fb);

                LinearLayout mainGp = new LinearLayout(MainActivity.this);
                mainGp.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT));
                TextView gp = new TextView(MainActivity.this);
                gp.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT));
                gp.setText("Google");
                gp.setGravity(Gravity.CENTER_VERTICAL);
                gp.setTextAppearance(MainActivity.this, android.R.style.TextAppearance_Medium);
                ImageView gpImg = new ImageView(MainActivity.this);
                gpImg.setLayoutParams(new LayoutParams(MyApplication.dpToPx(40), MyApplication
                        .dpToPx(40)));
                gpImg.setPadding(MyApplication.dpToPx(5), MyApplication.dpToPx(5), MyApplication
                        .dpToPx(5), MyApplication.dpToPx(5));
                gpImg.setImageResource(R.drawable.google_ico_click);
                mainGp.addView(gpImg);
                mainGp.addView(gp);

                mainFb.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        socailMenu.dismiss();
                        try {
                            // The screenshot, the save and the Facebook step share one try block.
                            // A failure is only printed, and the menu has already been dismissed.
                            Bitmap bitmap = takeScreenshot();
                            saveBitmap(bitmap);
                            onFacebookClick();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
                mainGp.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        socailMenu.dismiss();
                        // GoogleShare
                        googleShare.googleSharePopup();

                    }
                });
                main.addView(mainFb);
                main.addView(mainGp);
                socailMenu.addContentView(main);
                socailMenu.show(anchor);
            }
        });
    }

    /**
     * Opens a Facebook app request dialog with a fixed message and a JSON data payload. A toast
     * confirms only when the result carries a request id, and cancelling shows its own toast.
     * Errors are ignored.
     */
    private void inviteFriend() {

        Bundle params = new Bundle();
        params.putString("message", "Wow,Awesome App!");
        // Could add data here, like badge_of_awesomeness
        params.putString("data", "{\"badge_of_awesomeness\":\"1\",\"social_karma\":\"5\"}");
        mFacebook.dialog(activity, "apprequests", params, new DialogListener() {

            @Override
            public void onComplete(Bundle values) {
                final String requestId = values.getString("request");
                if (requestId != null) {
                    Toast.makeText(MainActivity.activity, "Request sent!", Toast.LENGTH_SHORT)
                            .show();
                }

            }

            @Override
            public void onFacebookError(FacebookError e) {
            }

            @Override
            public void onError(DialogError e) {
            }

            @Override
            public void onCancel() {
                Toast.makeText(MainActivity.activity, "Request cancelled", Toast.LENGTH_SHORT)
                        .show();
            }
        });
    }

    /**
     * Facebook login callbacks. A successful login saves the session through SessionStore and then
     * fetches the user's name. Errors show a toast, and cancelling does nothing.
     */
    private final class FbLoginDialogListener implements DialogListener {

        @Override
        public void onComplete(Bundle values) {
            SessionStore.save(mFacebook, MainActivity.this);
            getFbName();
        }

        @Override
        public void onFacebookError(FacebookError error) {
            Toast.makeText(MainActivity.this, "Facebook connection failed", Toast.LENGTH_SHORT)
                    .show();
        }

        @Override
        public void onError(DialogError dialogError) {
            Toast.makeText(MainActivity.this, "Facebook connection failed", Toast.LENGTH_SHORT)
                    .show();
        }

        @Override
        public void onCancel() {
        }
    }

    /**
     * With a valid session, shows the progress dialog and reads the "me" profile on a worker
     * thread. It sends mFbHandler what 0 with the name on success, or what 1 with an empty name on
     * any exception. Without a valid session, it starts authorization with PERMISSIONS, and
     * FbLoginDialogListener then continues through getFbName.
     */
    private void onFacebookClick() {
        if (mFacebook.isSessionValid()) {
            mProgress.setMessage("Finalizing ...");
            mProgress.show();
            SessionStore.restore(mFacebook, this);
            if (SessionStore.getName(MainActivity.this).equals("")) {
            }
            new Thread() {
                @Override
                public void run() {
                    String name = "";
                    int what = 1;
                    try {
                        String me = mFacebook.request("me");
                        JSONObject jsonObj = (JSONObject) new JSONTokener(me).nextValue();
                        name = jsonObj.getString("name");
                        what = 0;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    // mFbHandler was built on the thread that constructed this activity, so its
                    // handleMessage runs there and can touch the dialogs.
                    mFbHandler.sendMessage(mFbHandler.obtainMessage(what, name));
                }
            }.start();
        } else {
            mFacebook.authorize(this, PERMISSIONS, -1, new FbLoginDialogListener());
        }
    }

    /**
     * Parses a Facebook request object. It reads the sender's name and the data field, whose JSON
     * holds the badge and karma values, and shows them in toasts. A further toast is posted
     * through mFbHandler. Parse failures are caught and only printed.
     */
    public class RequestIdGetRequestListener extends BaseRequestListener {
        @Override
        public void onComplete(String response) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                String from = jsonObject.getJSONObject("from").getString("name");
                String message = null;
                String data = null;
                String title = null;
                if (jsonObject.getString("data") != null) {
                    data = jsonObject.getString("data");
                    JSONObject dataObject = new JSONObject(data);
                    String badge = dataObject.getString("badge_of_awesomeness");
                    String karma = dataObject.getString("social_karma");
                    title = from + "Peldanor";
                    message = "Peldanor: " + badge + " Peldanor: " + karma;
                    Toast.makeText(getApplicationContext(), "If" + title + "\n\n" + message,
                            Toast.LENGTH_LONG).show();
                } else {
                    title = from + " sent you a request";
                    message = jsonObject.getString("message");
                    Toast.makeText(getApplicationContext(), "Else" + title + "\n\n" + message,
                            Toast.LENGTH_LONG).show();
                }

                final String s = title;
                final String s1 = message;

                mFbHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), "Runnable" + s + "\n\n" + s1,
                                Toast.LENGTH_LONG).show();
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles the profile lookup result. The progress dialog is always dismissed. For what 0, the
     * name is saved ("No Name" when empty), a toast confirms it, and the post dialog opens under
     * that name. Any other code shows a plain connected toast.
     */
    private Handler mFbHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            mProgress.dismiss();

            if (msg.what == 0) {
                String username = (String) msg.obj;
                if (username.equals(""))
                    username = "No Name";
                SessionStore.saveName(username, MainActivity.this);

                Toast.makeText(MainActivity.this, "Connected to Facebook as " + username,
                        Toast.LENGTH_SHORT).show();
                mHandler.removeMessages(msg.what);
                postDialog.setUserName(username);
                postDialog.showDialog();

            } else {
                Toast.makeText(MainActivity.this, "Connected to Facebook", Toast.LENGTH_SHORT)
                        .show();
            }
        }
    };

    /**
     * Shared by the login listener. It does the same background "me" lookup as onFacebookClick's
     * valid-session branch, with the same result codes sent to mFbHandler.
     */
    private void getFbName() {

        mProgress.setMessage("Finalizing ...");
        mProgress.show();

        new Thread() {
            @Override
            public void run() {
                String name = "";
                int what = 1;
                try {
                    String me = mFacebook.request("me");
                    JSONObject jsonObj = (JSONObject) new JSONTokener(me).nextValue();
                    name = jsonObj.getString("name");
                    what = 0;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                mFbHandler.sendMessage(mFbHandler.obtainMessage(what, name));
            }
        }.start();
    }

    /**
     * Writes the bitmap at quality 100 to the root of external storage, replacing any earlier file
     * of that name. Errors are only logged, so the Facebook step after it runs whether or not the
     * file was written.
     */
    private void saveBitmap(Bitmap bitmap) {
        File imagePath = new File(Environment.getExternalStorageDirectory()
                + "/afinosscreenshot.png");
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(imagePath);
            bitmap.compress(CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            Log.e("GREC", e.getMessage(), e);
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
        }
    }

    /**
     * Enables the drawing cache on the root view and returns the cached bitmap. The cache stays
     * enabled afterwards, and the bitmap belongs to the view's cache.
     */
    private Bitmap takeScreenshot() {
        View rootView = findViewById(android.R.id.content).getRootView();
        rootView.setDrawingCacheEnabled(true);
        return rootView.getDrawingCache();
    }

    @Override
    protected void onPause() {
        super.onPause();

        MyAppVisible.activityPaused();
    }

    /**
     * Registers the connection listener again and restarts from the starter screen when the socket
     * was killed. It handles a pending return from settings. It then counts resumes in private
     * preferences, so the Facebook invite prompt appears on every third resume while the session
     * is valid.
     */
    @Override
    public void onResume() {
        super.onResume();
        // One listener slot is shared: take it back from a screen opened over this one
        connectionManager.handleConnection(connectionListener);
        if (SocketConnection.isKill) {
            final Intent intent = new Intent(this, PeldanorStarterActivity.class);
            startActivity(intent);
            finish();
        }

        if (intentSetting) {
            disconnectFromServer();
            intentSetting = false;
        }
        MyAppVisible.activityResumed();
        // getPreferences uses a preferences file private to this activity, so the counter and the
        // opt-out flag are not shared with other screens.
        final SharedPreferences mPrefs = getPreferences(MODE_PRIVATE);
        boolean appUseCheckEnabled = mPrefs.getBoolean("app_usage_check_enable", true);
        int appUseCount = mPrefs.getInt("app_usage_count", 0);
        appUseCount++;

        // For example, stored counts of 0, 1 and 2 become 1, 2 and 3. The third resume reaches 3,
        // shows the prompt and stores 0. Without a valid session the count keeps growing, so the
        // prompt appears on the first resume after a session becomes valid.
        if (mFacebook != null && mFacebook.isSessionValid() && appUseCheckEnabled
                && appUseCount >= 3) {
            appUseCount = 0;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("would you like to invite frinds to use Peldanor?")
                    .setCancelable(false)
                    .setPositiveButton("Tell Friends", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            Bundle params = new Bundle();
                            params.putString("message", "Check out this awesome app");
                            mFacebook.dialog(MainActivity.this, "apprequests", params,
                                    new DialogListener() {

                                        @Override
                                        public void onComplete(Bundle values) {

                                            final String returnId = values.getString("request");
                                            if (returnId != null) {
                                                Toast.makeText(
                                                        MainActivity.this.getApplicationContext(),
                                                        "Request sent: " + returnId,
                                                        Toast.LENGTH_SHORT).show();
                                            }

                                        }

                                        @Override
                                        public void onFacebookError(FacebookError error) {

                                        }

                                        @Override
                                        public void onError(DialogError e) {

                                        }

                                        @Override
                                        public void onCancel() {
                                            Toast.makeText(
                                                    MainActivity.this.getApplicationContext(),
                                                    "Request cancelled", Toast.LENGTH_SHORT).show();

                                        }
                                    });
                        }
                    })
                    .setNegativeButton("No Thanks", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // "No Thanks" turns the prompt off for good, through the flag checked
                            // above. "Remind Me" only closes the dialog, and the count has already
                            // been reset to 0.
                            mPrefs.edit().putBoolean("app_usage_check_enable", false).commit();
                            dialog.cancel();
                        }
                    })
                    .setNeutralButton("Remind Me", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
        mPrefs.edit().putInt("app_usage_count", appUseCount).commit();
    }

    /**
     * Lets the right panel and the room request popup open a room by id through the carousel
     * without holding a reference to it.
     */
    private class OpenRoomFromSlide implements OnOpenFriendRoom {

        @Override
        public void openRoom(String roomId) {
            coverFlow.openRoom(roomId);

        }

    }

    /**
     * Handles call intents delivered to the running activity. The session-id extra finds the call
     * session, and its remote SIP user is matched to a contact so the call screen can show that
     * contact's avatar and name. Intents without a session id are ignored. CallService gets the
     * extras even when no session or contact is found.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        final Bundle extras = new Bundle();
        // Copying into a fresh Bundle means a missing extras bundle cannot cause a null
        // dereference, and the avatar and name added below do not change the intent's own bundle.
        if (intent.getExtras() != null) {
            extras.putAll(intent.getExtras());
        }

        // Get caller id
        String sid = extras.getString("session-id");
        if (sid == null) {
            return;
        }
        // The id is parsed with Long.valueOf, so a session-id that is not a whole number throws
        // NumberFormatException.
        final NgnAVSession session = NgnAVSession.getSession(Long.valueOf(sid));

        String id = null;
        if (session != null) {
            id = session.getRemotePartyUri();
            // A URI such as "sip:12345@host" keeps only the part between the scheme and the '@'.
            // The next step prefixes "0", giving "012345", before the contact lookup. An id that
            // already starts with 0 is left as it is.
            if (id != null && id.startsWith("sip:") && (id.indexOf('@') > 0)) {
                id = id.substring(4, id.indexOf('@'));
            }
        }

        if (id != null) {
            if (!id.startsWith("0")) {
                id = "0" + id;
            }

            Contact c = rightSlidingLayer.findContactBySipUser(id);
            if (c != null && c.getProfilePicture() != null) {
                extras.putString("avatarUri", c.getProfilePicture());
                extras.putString("displayName", c.getDisplayName());
            }
        }
        CallService.getInstance().handleAction(extras);
    }

    /**
     * On the UI thread, a device without internet gets the settings prompt. Otherwise a
     * non-cancelable dialog offers Exit, which ends the process, and counts down five seconds.
     * When the count ends, this screen finishes and PeldanorStarterActivity starts with the saved
     * access key.
     */
    private void disconnectFromServer() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                ConnectionDetector c = new ConnectionDetector(activity);
                if (!c.isConnectingToInternet()) {
                    openSettingMenu(activity);
                } else {
                    final AlertDialog dialogDisconnect = new AlertDialog.Builder(activity,
                            R.style.Theme_CustomDialog).create();
                    dialogDisconnect.setMessage("Disconnect from server!! Try connect ... 5");
                    dialogDisconnect.setCancelable(false);
                    dialogDisconnect.setButton(DialogInterface.BUTTON_NEGATIVE, "Exit",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    System.exit(0);
                                }
                            });
                    dialogDisconnect.show();
                    // The timer ticks about once a second, and each tick rewrites the message with
                    // the whole seconds left, rounded down. Each tick also dismisses dialogError.
                    new CountDownTimer(5000, 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            dialogError.dismiss();
                            dialogDisconnect.setMessage("Disconnect from server!! Try connect ... "
                                    + millisUntilFinished / 1000);
                        }

                        @Override
                        public void onFinish() {
                            dialogDisconnect.dismiss();
                            SessionManager session = new SessionManager(activity);
                            finish();
                            Intent intent = new Intent(MainActivity.this, PeldanorStarterActivity.class);
                            intent.putExtra("accessKey",
                                    (String) session.getUserDetails().get("AccessKey"));
                            startActivity(intent);
                        }
                    }.start();
                }

            }
        });

    }

    /**
     * Asks the user to turn networking back on. Settings opens the Wi-Fi screen with request code
     * 101, whose result sets intentSetting so that onResume calls disconnectFromServer. Cancel
     * calls disconnectFromServer at once, which shows this dialog again while the device is still
     * offline.
     */
    private void openSettingMenu(final Context context) {
        AlertDialog.Builder create = new AlertDialog.Builder(context);
        create.setTitle("Settings");
        create.setMessage("Your device has lost connection. Go to setting menu and turn on Wifi or Mobile data.");
        create.setCancelable(false);
        create.setNegativeButton("Cancel", new AlertDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                disconnectFromServer();
            }
        });
        create.setPositiveButton("Settings", new AlertDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                ((Activity) context).startActivityForResult(intent, 101);

            }
        });
        create.show();
    }

}
