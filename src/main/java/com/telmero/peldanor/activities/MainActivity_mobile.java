/*
 * Runs the main mobile screen: a cover flow of rooms, a media player split over three frames, a
 * right-hand sliding panel of contacts and guests, notification badges, and search, share and
 * account popups. onCreate builds the screen in a fixed order (session, views, click listeners,
 * slide menu, cover flow, Facebook), then starts a background thread that checks network
 * reachability every two seconds and reconnects the socket when the network returns. Listener
 * callbacks from the cover flow, the slide layer and the connection manager update views through
 * runOnUiThread. Facebook sharing looks up the user name on a worker thread and hands it to a
 * main-thread Handler, and onNewIntent passes incoming call extras to the call service.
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
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.telmero.peldanor.apps.youtube.PeldanorMediaPlayer_mobile;
import com.telmero.peldanor.callcenter.activities.BaseActivity;
import com.telmero.peldanor.callcenter.service.CallService;
import com.telmero.peldanor.controller.SettingMenuViewer;
import com.telmero.peldanor.coverflowroom.CoverFlowRoom;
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
import com.telmero.peldanor.object.SettingMenuItem;
import com.telmero.peldanor.popupmenu.ViewChatRequest;
import com.telmero.peldanor.popupmenu.ViewFriendRequest;
import com.telmero.peldanor.popupmenu.ViewRoomRequest;
import com.telmero.peldanor.slidemenu.RightSlidingLayer;
import com.telmero.peldanor.slidemenu.SlidingLayer;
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

public class MainActivity_mobile extends BaseActivity implements OnClickListener {
	/**
	 * Facebook permissions requested by authorize in onFacebookClick when no valid session exists.
	 */
	private static final String[] PERMISSIONS = new String[] {
			"publish_stream", "read_stream", "offline_access" };
	/**
	 * Static handle to the running instance, set in onCreate; the chat dialogs, player, menus and
	 * toasts in this class use it as their context.
	 */
	public static Activity activity;
	/**
	 * Static so getMenuRight can hand the right menu bar to other classes; the slide listener pads
	 * it 160 dp on the right while the sliding layer is open.
	 */
	private static LinearLayout menu_right;
	/**
	 * Loading dialog shown at start and again while a room is being left; onJoinRoom dismisses it.
	 */
	private ProgressDialog dialog;
	private HorizontalListView listGuestView;
	private FrameLayout mediaPlayerFrame;
	private FrameLayout mediaListsFrame;
	private FrameLayout playListsFrame;
	private FrameLayout coviewignFrame;

	private TextView roomName;
	private TextView roomNameCoview;
	private TextView friendNotification;
	private TextView chatNotification;
	private TextView roomNotification;
	private TextView connectingMessage;

	private ImageView imageviewChatMenu;
	private ImageView imageviewRoomMenu;
	private ImageView imageviewFriendMenu;
	private ImageView imageviewContactMenu;
	private ImageView imageviewAccountMenu;
	private ImageView imageviewShareSocail;
	private ImageView imageviewChatGroup;
	private ImageView imageviewLogout;
	private ImageView inviteFriends;
	private ImageView searchCoviewingIv;
	private ImageView goHome;

	private SlidingLayer rightSliding;
	private SlidingLayer leftSliding;

	private RightSlidingLayer rightSlidingLayer;

	private CoverFlowRoom coverFlow;
	private FancyCoverFlow fancyCoverFlow;

	private LinearLayout findRoom;
	private LinearLayout homeSearchRoom;
	private PopupWindow popupFindRoom;
	private PopupWindow mpopup;

	private ImageView markFavorite;

	/**
	 * Id and cover-flow position of the room last selected; the favorite star reads and toggles
	 * the room at this position.
	 */
	private String room;
	private int positionRoom;

	/* Facebook variables */
	private Facebook mFacebook;
	/**
	 * Main-thread handler whose pending messages with the same code are cleared after a successful
	 * Facebook name lookup.
	 */
	private Handler mHandler;
	private ProgressDialog mProgress;

	private GoogleShare googleShare;

	private PeldanorMediaPlayer_mobile youtubePlayer;

	/**
	 * True while the last reachability check found a network. The poll thread acts only when a
	 * check disagrees with this value, so the lost and restored banners appear once per change
	 * rather than on every pass.
	 */
	private boolean connectionState = true;
	/**
	 * Thread running the reachability loop; onDestroy nulls it, and the loop only does work while
	 * this field still refers to the running thread.
	 */
	private volatile Thread thread;
	/**
	 * Loop condition for the poll thread, cleared in onDestroy; volatile so the write made on the
	 * UI thread is seen by the worker.
	 */
	private volatile boolean listenConnection = true;
	/**
	 * Gate for onLoadMemberInRoomSucess: loaded member lists reach the slide layer only while this
	 * is set.
	 */
	private boolean LoadJoinRoomOnStarter = true;
	private ConnectionManager connectionManager;
	/**
	 * Kept so onResume can register the same listener with the connection manager again.
	 */
	private ConnectionListener connectionListener;
	/**
	 * Name of the room last joined, used for the co-viewing title, the group chat dialog and the
	 * account menu's group chat entry.
	 */
	private String currJoinRoomName;

	private SessionManager sessionManager;

	private FrameLayout delateFram;
	private Context context;

	/**
	 * Non-cancelable connecting dialog; the connection listener dismisses it on connect and the
	 * disconnect countdown dismisses it on every tick.
	 */
	private AlertDialog dialogError;

	private PostDialog postDialog = null;

	private float distantX;
	private float distantY;
	private float startTouchOnCoverFlowX = 0;
	private float startTouchOnCoverFlowY = 0;
	private int percent = 0;

	private int tmpIndex = 0;
	private boolean isPlayerMinimize = true;
	private boolean isDeleting = true;

	/**
	 * Toggle for the contact button: true means the next click shows the right sliding layer,
	 * false means it hides it.
	 */
	private boolean slideRight = true;
	private boolean slideleft = true;

	/**
	 * Slides the selected cover-flow item down by 18 px per step, reposting itself every
	 * millisecond. Starting at Y -40 it moves to -22, then -4, then 14 which is snapped to 0; the
	 * next step computes 18, matches neither branch and stops reposting.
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
	 * Registers this activity with the call engine as its main activity and its class as the home
	 * screen. callService is already set here because field initialisers run before the
	 * constructor body, even when they are declared below it.
	 */
	public MainActivity_mobile() {
		callService.getmEngine().setMainActivity(this);
		callService.setHomeScreenClass(getClass());
	}

	private final CallService callService = CallService.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initial basic settings
		setContentView(R.layout.activity_main);
		// Set before the loading dialog, the player and the chat dialogs are built, since they
		// take this static handle as their context.
		activity = this;

		// The loading dialog is not cancelable and stays up until a room is joined.
		dialog = ProgressDialog.show(this, "", "Loading. Please wait...", false);
		PeldanorImageLoader.getConfig(activity);
		dialog.show();

		connectionManager = new ConnectionManager();
		dialogError = new AlertDialog.Builder(activity,
				R.style.Theme_CustomDialog).create();
		dialogError.setMessage("Conneting please wait ...");
		dialogError.setCancelable(false);

		// The listener is kept in connectionListener while it is registered: an error starts the
		// disconnect countdown, a connection closes the connecting dialog, and disconnect events
		// are ignored.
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

		// sessionManager must exist before init, which reads the access key and user id from it
		// for the chat dialog.
		sessionManager = new SessionManager(this);
		// The order matters: init finds the views that initialSlideMenu (listGuestView) and
		// initCoverFlowRoom (fancyCoverFlow, roomName, findRoom) use, and the slide layer exists
		// before any cover-flow callback can reach it.
		init();
		initEvenListener();
		initialSlideMenu();
		initCoverFlowRoom();
		initFaceBook();

		// Badges start from the counts held by the notification singletons; a count of zero leaves
		// the badge hidden.
		setFrontNotification(FriendNotification.getInstant().getNumberNotif(),
				"friend");
		setFrontNotification(RoomNotification.getInstant().getNumberNotif(),
				"room");

		// The flag is set before the thread is built and started, since the loop runs only while
		// it holds.
		listenConnection = true;
		connectionStateReporter();
		thread.start();
	}

	/**
	 * Builds, but does not start, the reachability poll thread. On each pass it asks
	 * ConnectionDetector whether the internet is reachable; going from online to offline shows a
	 * red banner and calls the detector's settings menu, and going back online reconnects the
	 * socket, logs in again and animates a green banner out.
	 */
	private void connectionStateReporter() {

		final ConnectionDetector c = new ConnectionDetector(this);

		thread = new Thread(new Runnable() {

			@Override
			public void run() {
				while (listenConnection) {
					// A thread no longer stored in the field does no work, so a cleared thread
					// stops acting even before it sees listenConnection turn false.
					if (thread == Thread.currentThread()) {
						if (!c.isConnectingToInternet()) {
							// Only the first failed check after being online shows the banner;
							// later failures are skipped until the network returns.
							if (connectionState == true) {
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										connectingMessage
												.setTextColor(Color.RED);
										connectingMessage
												.setText("Lost connection");
										connectingMessage
												.startAnimation(AnimationUtils
														.loadAnimation(
																MainActivity_mobile.this,
																R.anim.connecting_in));
										connectingMessage
												.setVisibility(View.VISIBLE);
										c.openSettingMenu(MainActivity_mobile.this);
									}
								});
								connectionState = false;
							}
						} else {
							if (!connectionState) {
								System.out
										.println("relogin in main activity");
								// A socket that was fully cleaned up is connected from scratch;
								// otherwise the existing one is reconnected.
								if (SocketIO.isCleanup) {
									connectionManager.connect();
								} else {
									connectionManager.reconnect();
								}
								// Waits half a second after starting the connection before logging
								// in again.
								try {
									Thread.sleep(500);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								ConnectionDetector.reLogin();
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										connectingMessage
												.setTextColor(Color.GREEN);
										connectingMessage
												.setText("connection establish");
										connectingMessage
												.startAnimation(AnimationUtils
														.loadAnimation(
																MainActivity_mobile.this,
																R.anim.connecting_out));
										connectingMessage
												.setVisibility(View.INVISIBLE);
									}
								});
								// Set once the UI update is queued, so the next pass treats the
								// network as up and does not reconnect again.
								connectionState = true;
							}
						}
						// Two-second gap between reachability checks.
						try {
							Thread.sleep(2000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}

					}
				}
			}
		});
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);
	}

	/**
	 * Logs out of the call service, unregisters the slide layer's receiver, closes the server
	 * connection and stops the poll loop; nulling thread also makes any pass still running skip
	 * its work.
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result goes to GoogleShare first, whatever its request code.
		googleShare.onActivityResult(requestCode, resultCode, data);

		if (data != null) {
			// Request and result code 100 carry the edited profile as a string list: picture at 0,
			// name at 1, email at 4, birth date at 5, gender at 6, country at 7 and city at 8, so
			// the list needs at least nine entries.
			if (requestCode == 100 && resultCode == 100) {
				ArrayList<String> datas = data
						.getStringArrayListExtra("USERDATA");
				PeldanorUserProfile userData = new PeldanorUserProfile();

				userData.setProfilePicture(datas.get(0));
				userData.setDisplayName(datas.get(1));
				userData.setEmail(datas.get(4));
				userData.setBirthDate(datas.get(5));
				userData.setGender(datas.get(6));
				userData.setCountry(datas.get(7));
				userData.setCity(datas.get(8));

				// Only the picture and name are passed on, to the slide layer's host header and to
				// the owner photo in the cover flow.
				rightSlidingLayer.updateHostData(
						userData.getProfilePicture(),
						userData.getDisplayName());

				coverFlow.updatePhotoRoomOwner(userData.getProfilePicture());
			}
		}
	}

	/**
	 * Opens the right sliding layer when it is closed and closes it when it is open, both
	 * animated.
	 */
	public void openslideRight() {
		if (rightSliding.isOpened()) {
			rightSliding.closeLayer(true);
		} else {
			rightSliding.openLayer(true);
		}

	}

	private void initialSlideMenu() {
		rightSliding = (SlidingLayer) findViewById(R.id.slidingLayerRight);

		// TestScreen returns the diagonal in inches; devices of 4 inches or less take the compact
		// layout.
		if (TestScreen() <= 4) {
			rightSliding.setPadding(0, MyApplication.dpToPx(0), 0, 0);
		}

		// OpenRoomFromSlide lets rooms chosen in the slide layer open in the cover flow.
		rightSlidingLayer = new RightSlidingLayer(this, new OpenRoomFromSlide());
		rightSlidingLayer.setGuestInRoomView(listGuestView);

		rightSliding.setOnInteractListener(new SlidingLayer.OnInteractListener() {

			@Override
			public void onOpened() {

				// Pads the right menu bar by 160 dp while the layer is open; onClosed removes the
				// padding. A chat avatar popup, when one exists, is shown again after either
				// change.
				menu_right.setPadding(0, 0, MyApplication.dpToPx(160), 0);
				if (ChatDialog.popUpPic != null) {
					ChatDialog.getDialog(activity).showPicAvatar();
				}
			}

			@Override
			public void onOpen() {

			}

			@Override
			public void onClosed() {
				menu_right.setPadding(0, 0, 0, 0);
				if (ChatDialog.popUpPic != null) {
					ChatDialog.getDialog(activity).showPicAvatar();
				}
			}

			@Override
			public void onClose() {

			}
		});
		// Taps on the layer both open and close it.
		rightSliding.setCloseOnTapEnabled(true);
		rightSliding.setOpenOnTapEnabled(true);
		rightSlidingLayer
				.setIncomingRequstListener(new IncomeRequestListener() {

					@Override
					public void inComingRequest(final String objectType,
							final int numNoti) {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								// A non-zero count is shown as it is. A zero count for chat is
								// passed through and ignored by setFrontNotification; for any
								// other type the friend badge value plus one is shown, so with the
								// friend badge at 3 a room request with count 0 sets the room
								// badge to 4.
								if (numNoti != 0) {
									setFrontNotification(numNoti, objectType);
								} else {
									if (objectType.equals("chat")) {
										setFrontNotification(numNoti,
												objectType);
									} else {
										int n = getNumberNotification();
										setFrontNotification(n + 1, objectType);
									}
								}
							}
						});

					}
				});
		// The slide layer's view becomes the content of the sliding container.
		rightSliding.addView(rightSlidingLayer.getRightSlidingView());

	}

	/**
	 * Returns the right menu bar found in init; it is null until the first onCreate has run.
	 */
	public static LinearLayout getMenuRight() {
		return menu_right;
	}

	/**
	 * Finds the screen's views, places the media player's three parts in their frames, applies the
	 * compact sizes on small screens and gives the chat dialog the toolbar and the session's
	 * access key, user id and display name.
	 */
	private void init() {
		roomName = (TextView) findViewById(R.id.room_name_tv);
		roomNameCoview = (TextView) findViewById(R.id.room_name_coviewing);

		imageviewChatMenu = (ImageView) findViewById(R.id.activity_chat);
		imageviewRoomMenu = (ImageView) findViewById(R.id.activity_room);
		imageviewFriendMenu = (ImageView) findViewById(R.id.activity_friend);
		imageviewChatGroup = (ImageView) findViewById(R.id.activity_groupChat);
		imageviewContactMenu = (ImageView) findViewById(R.id.activity_contact);
		imageviewAccountMenu = (ImageView) findViewById(R.id.activity_account);

		// notification number
		friendNotification = (TextView) findViewById(R.id.friend_noti_number_tv);
		chatNotification = (TextView) findViewById(R.id.chat_noti_number_tv);
		roomNotification = (TextView) findViewById(R.id.room_noti_number_tv);

		imageviewShareSocail = (ImageView) findViewById(R.id.share_socail);

		// disconnect from server
		connectingMessage = (TextView) findViewById(R.id.connecting_message);
		connectingMessage.setVisibility(View.INVISIBLE);

		searchCoviewingIv = (ImageView) findViewById(R.id.img_searchIcon);
		menu_right = (LinearLayout) findViewById(R.id.linear_menu_right);
		findRoom = (LinearLayout) findViewById(R.id.searchview_room);
		markFavorite = (ImageView) findViewById(R.id.markFavorite_room);
		fancyCoverFlow = (FancyCoverFlow) findViewById(R.id.fancyCoverFlow);

		inviteFriends = (ImageView) findViewById(R.id.img_inviteFriends);

		delateFram = (FrameLayout) findViewById(R.id.delate_fram);
		listGuestView = (HorizontalListView) findViewById(R.id.list_guest_viewing);

		mediaPlayerFrame = (FrameLayout) findViewById(R.id.media_player_frame);

		// frame 2
		mediaListsFrame = (FrameLayout) findViewById(R.id.medias_list_frame);
		playListsFrame = (FrameLayout) findViewById(R.id.play_list_frame);

		// frame 3
		coviewignFrame = (FrameLayout) findViewById(R.id.coviewing_Frame);

		imageviewLogout = (ImageView) findViewById(R.id.logout_ic);

		// The player is built with the static activity set in onCreate, so init must run after
		// that assignment.
		youtubePlayer = new PeldanorMediaPlayer_mobile(activity, "");

		// add player
		mediaPlayerFrame.removeAllViews();
		youtubePlayer.setPosition(mediaPlayerFrame);

		// add frame 2
		mediaListsFrame.removeAllViews();
		youtubePlayer.setMediaListPosition(mediaListsFrame);

		playListsFrame.removeAllViews();
		youtubePlayer.setPlayListPosition(playListsFrame);

		inviteFriends.setBackgroundResource(R.drawable.plus_icon);

		// On screens of 4 inches or less the player gets a fixed 170 dp height, coviewignFrame 95
		// dp, and the room finder a 30 dp top margin.
		if (TestScreen() <= 4) {
			mediaPlayerFrame.setLayoutParams(new FrameLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					MyApplication.dpToPx(170)));
			coviewignFrame.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
			coviewignFrame.getLayoutParams().height = MyApplication
					.dpToPx(95);

			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, MyApplication.dpToPx(30), 0, 0);
			findRoom.setLayoutParams(lp);
		}

		// The chat dialog is a shared instance from getDialog; its user data comes from the
		// session's AccessKey and UserID entries and the owner profile's display name.
		ChatDialog chatDialog = ChatDialog.getDialog(activity);
		chatDialog.setToolbar((LinearLayout) findViewById(R.id.li_toolBar));

		chatDialog.setUserData(sessionManager.getUserDetails().get(
				"AccessKey"),
				sessionManager.getUserDetails().get("UserID"),
				OwnerUserProfile.getInstant().getDisplayName());

		googleShare = new GoogleShare(this);
	}

	/**
	 * Creates the cover flow controller over fancyCoverFlow and wires its callbacks: selection
	 * updates the title, favorite star and invite button; leave and join drive the loading dialog
	 * and group chat; member and name updates refresh the slide layer and title; and the find and
	 * favorite controls act on the selected room.
	 */
	private void initCoverFlowRoom() {
		coverFlow = new CoverFlowRoom(fancyCoverFlow, this);

		coverFlow.setEventListener(new OnEnteredRoom() {

			@Override
			public void onSelectRoom(String roomId, int pos) {
				if (room != roomId) {
					coverFlow.getUserInRoom(roomId);
					room = roomId;
				}

				positionRoom = pos;

				// The joined room is shown in bold with the group chat button; any other room
				// appears in normal weight without it.
				if (roomId.equals(CoverFlowRoom.getJoinRoomId())) {
					roomName.setTypeface(null, Typeface.BOLD);
					imageviewChatGroup.setVisibility(View.VISIBLE);
				} else {
					roomName.setTypeface(null, Typeface.NORMAL);
					imageviewChatGroup.setVisibility(View.GONE);
				}

				roomName.setText(coverFlow.getRoomById(roomId).getRoomName()
						+ " room");

				roomName.setTextColor(Color.DKGRAY);

				// The star reflects the favorite flag at this position: blue when set, grey
				// otherwise.
				if (coverFlow.getRoomFavorite(pos)) {
					markFavorite
							.setImageResource(R.drawable.favorite_icon_blue);
				} else {
					markFavorite
							.setImageResource(R.drawable.favorite_icon_grey);
				}

				// Only the first cover-flow item enables the invite button; other positions
				// disable it and swap its background.
				if (pos == 0) {
					inviteFriends.setVisibility(View.VISIBLE);
					inviteFriends.setEnabled(true);
					inviteFriends.setBackgroundResource(R.drawable.plus_icon);
				} else {
					inviteFriends.setEnabled(false);
					inviteFriends.setBackgroundResource(R.drawable.btn_plus_60x60);
				}
			}

			@Override
			public void onLeaveRoom(Room room) {
				System.out.println("leave room" + room.getId());
				// Leaving shows the loading dialog on the UI thread; onJoinRoom dismisses it.
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						dialog.show();
					}
				});

			}

			@Override
			public void onJoinRoom(final Room room,
					final List<Contact> guestList) {

				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(activity,
								"Join " + room.getRoomName() + "'room",
								Toast.LENGTH_LONG).show();

						// Joining replaces the guest list, the co-viewing title, the player's room
						// id and the bold title, then closes the loading dialog.
						rightSlidingLayer.setGuestInRoom(guestList);
						roomNameCoview.setText(room.getRoomName() + "'room");

						currJoinRoomName = room.getRoomName();
						youtubePlayer.setRoomId(room.getId());
						roomName.setText(room.getRoomName() + " room");
						roomName.setTextColor(Color.DKGRAY);
						roomName.setTypeface(null, Typeface.BOLD);
						imageviewChatGroup.setVisibility(View.VISIBLE);

						dialog.dismiss();

						// The shared group chat dialog is pointed at the joined room and user,
						// given the toolbar, and kept closed until the group chat button opens it.
						ChatRoomDialog groupChatDialog = ChatRoomDialog
								.getDialog(activity);
						groupChatDialog.setRoomId(
								CoverFlowRoom.getJoinRoomId(), currJoinRoomName);
						groupChatDialog.setUserData(
								sessionManager.getUserDetails().get(
										"AccessKey"),
								sessionManager.getUserDetails().get(
										"UserID"),
								OwnerUserProfile.getInstant().getDisplayName());
						groupChatDialog
								.setToolbar((LinearLayout) findViewById(R.id.li_toolBar));
						groupChatDialog.dissmissChat();
					}
				});
			}

			@Override
			public void onLoadMemberInRoomSucess(
					final List<com.telmero.peldanor.object.Contact> guestList) {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {

						if (LoadJoinRoomOnStarter) {
							rightSlidingLayer.setGuestInRoom(guestList);
						}
					}
				});

			}
		});

		// Counts from the cover flow go straight to the badges, so a zero count leaves a badge
		// unchanged.
		coverFlow.setIncomeRequestListener(new IncomeRequestListener() {

			@Override
			public void inComingRequest(final String objectType,
					final int numNoti) {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						setFrontNotification(numNoti, objectType);
					}
				});
			}
		});

		coverFlow.setRoomUpdateListener(new UpdateRoomListener() {

			@Override
			public void onRemoveMember(String removedUserId) {
				// Scans the slide layer's guest list for the removed user id; the removal and the
				// panel refresh are posted to the UI thread.
				final List<Contact> guests = rightSlidingLayer
						.getGuestInRoom();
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

			@Override
			public void onAddnewMember() {

			}

			@Override
			public void updateRoomName(Room room) {
				// Only a rename of the joined room changes the title.
				if (CoverFlowRoom.getJoinRoomId().contentEquals(room.getId())) {
					final Room fRoom = room;
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							roomName.setText(fRoom.getRoomName() + " room");

						}
					});
				}
			}
		});

		// With fling callbacks off, selection events fire once the cover flow settles, not for
		// each item passed during a fling.
		fancyCoverFlow.setCallbackDuringFling(false);

		findRoom.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				findRoom(coverFlow);
			}
		});

		markFavorite.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// Icon and toast show the state after the toggle: a room that was favorite
						// turns grey with a removal message; then addRemoveFavorite switches the
						// stored flag for the room at positionRoom.
						if (coverFlow.getRoomFavorite(positionRoom)) {
							markFavorite
									.setImageResource(R.drawable.favorite_icon_grey);
							Toast.makeText(MainActivity_mobile.this,
									"Remove from favorite room",
									Toast.LENGTH_SHORT).show();
						} else {
							markFavorite
									.setImageResource(R.drawable.favorite_icon_blue);
							Toast.makeText(MainActivity_mobile.this,
									"Add to favorite room", Toast.LENGTH_SHORT)
									.show();
						}
						coverFlow.addRemoveFavorite(room, positionRoom);
					}
				});

			}
		});

		// Join events carrying JSON data are passed straight to the player.
		coverFlow
				.setUserJoinRoomListener(new CoverFlowRoom.OnUserJoinRoomListener() {

					@Override
					public void onUserJoinRoom(JSONObject data) {
						youtubePlayer.onUserJoinRoom(data);
					}
				});

	}

	/**
	 * Sets the delete frame's visibility; callers pass a View visibility constant.
	 */
	public void showDeletFram(int visibility) {
		delateFram.setVisibility(visibility);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// back key
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// Back first leaves the player's full screen; only when the player is not in full
			// screen does it finish the activity.
			if (youtubePlayer.isFullScreen()) {
				youtubePlayer.doFullScreen(false);
			} else {
				finish();
			}

			return false;
		}
		return false;
	}

	/**
	 * Shows the room search popup centred over the screen. One list, tmp, backs the adapter; the
	 * tabs, the text filter and the long-press actions refill or trim it in place and notify the
	 * adapter, and item clicks map a row back to the cover flow by room name.
	 */
	private void findRoom(final CoverFlowRoom coverFlow) {

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		LinearLayout search = (LinearLayout) inflater.inflate(
				R.layout.search_room, null);
		ImageView close = (ImageView) search.findViewById(R.id.close_search_room);
		final EditText inputKey = (EditText) search
				.findViewById(R.id.search_room_edittext);
		HorizontalListView gridRoom = (HorizontalListView) search
				.findViewById(R.id.search_suggest_room);
		final FrameLayout allRoom = (FrameLayout) search
				.findViewById(R.id.frame_all_room_filter);
		final FrameLayout favorite = (FrameLayout) search
				.findViewById(R.id.frame_favorite_filter);
		final FrameLayout active = (FrameLayout) search
				.findViewById(R.id.frame_active_filter);

		final ArrayList<Room> tmp = new ArrayList<Room>();

		// The search popup is 350 x 130 as passed to dpToPx and is centred. The empty
		// BitmapDrawable background lets taps outside the popup dismiss it.
		popupFindRoom = new PopupWindow(MyApplication.dpToPx(350), MyApplication.dpToPx(130));
		popupFindRoom.setContentView(search);
		popupFindRoom.setOutsideTouchable(true);
		popupFindRoom.setTouchable(true);
		popupFindRoom.setFocusable(true);
		popupFindRoom.setBackgroundDrawable(new BitmapDrawable());
		popupFindRoom.showAtLocation(findRoom, Gravity.CENTER, 0, 0);

		// all room filter
		tmp.addAll(coverFlow.getDBRooms());

		// The popup opens with the rooms from getDBRooms; the all-rooms tab switches to
		// getAllRooms.
		final RoomSearchAdapter roomSearch = new RoomSearchAdapter(activity,
				tmp);
		gridRoom.setAdapter(roomSearch);

		// The chosen tab takes bg_tab_top and the other two take bg_tab_top_click.
		allRoom.setOnClickListener(new View.OnClickListener() {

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

		// favorite filter
		favorite.setOnClickListener(new View.OnClickListener() {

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

		// active filter
		active.setOnClickListener(new View.OnClickListener() {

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

		// Close first clears typed text; a second press with the field empty dismisses the popup.
		close.setOnClickListener(new View.OnClickListener() {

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

		inputKey.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				// Each change filters getDBRooms by case-insensitive substring in the default
				// locale, replacing any tab filter; an empty string matches every room, so
				// clearing the text lists them all again.
				List<Room> allRoomName = coverFlow.getDBRooms();
				tmp.clear();
				for (Room name : allRoomName) {
					if (name.getRoomName()
							.toLowerCase(Locale.getDefault())
							.contains(
									s.toString().toLowerCase(Locale.getDefault()))) {
						tmp.add(name);
					}
				}
				roomSearch.notifyDataSetChanged();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		gridRoom.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {

				// The clicked row is matched by name in getAllRooms; each room with that name is
				// selected with animation and opened, and the popup closes.
				List<Room> lRooms = coverFlow.getAllRooms();
				for (int i = 0; i < lRooms.size(); i++) {
					if (lRooms.get(i).getRoomName()
							.equals(tmp.get(position).getRoomName())) {
						popupFindRoom.dismiss();
						fancyCoverFlow.setSelection(i, true);
						coverFlow.openRoom(lRooms.get(i).getId());
					}
				}
			}
		});

		gridRoom.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int position, long id) {

				// Long press on any row but the first offers to leave that room; the first row
				// offers a rename instead. Each uses its own local popup, so the search popup
				// stays open beneath it.
				if (position != 0) {
					LinearLayout search = (LinearLayout) ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
							.inflate(R.layout.leave_room, null);
					Button button_leave = (Button) search
							.findViewById(R.id.leave_room_co);
					final PopupWindow popupFindRoom = new PopupWindow(MyApplication.dpToPx(350), MyApplication.dpToPx(130));
					popupFindRoom.setContentView(search);
					popupFindRoom.setOutsideTouchable(true);
					popupFindRoom.setTouchable(true);
					popupFindRoom.setFocusable(true);
					popupFindRoom.setBackgroundDrawable(new BitmapDrawable());
					popupFindRoom.showAtLocation(parent, Gravity.CENTER, 0, 0);

					button_leave.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Leaves the first room whose name matches permanently, removes the
							// row from tmp and closes the popup.
							List<Room> lRooms = coverFlow.getAllRooms();
							for (int i = 0; i < lRooms.size(); i++) {
								if (lRooms
										.get(i)
										.getRoomName()
										.equals(tmp.get(position).getRoomName())) {
									coverFlow.leaveRoomPermanently_mobile(lRooms
											.get(i).getId());
									tmp.remove(position);
									popupFindRoom.dismiss();
									break;
								}
							}
							roomSearch.notifyDataSetChanged();
						}
					});
				} else {
					LinearLayout search = (LinearLayout) ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
							.inflate(R.layout.rename_room, null);
					Button button_leave = (Button) search
							.findViewById(R.id.rename_room_co);
					final PopupWindow popupFindRoom = new PopupWindow(MyApplication.dpToPx(350), MyApplication.dpToPx(130));
					popupFindRoom.setContentView(search);
					popupFindRoom.setOutsideTouchable(true);
					popupFindRoom.setTouchable(true);
					popupFindRoom.setFocusable(true);
					popupFindRoom.setBackgroundDrawable(new BitmapDrawable());
					popupFindRoom.showAtLocation(parent, Gravity.CENTER, 0, 0);

					button_leave.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							// For each name match the rename call gets that room's id and the name
							// held in tmp; tmp is then reloaded from getDBRooms and the popup
							// closed.
							List<Room> lRooms = coverFlow.getAllRooms();
							for (int i = 0; i < lRooms.size(); i++) {
								if (lRooms
										.get(i)
										.getRoomName()
										.equals(tmp.get(position).getRoomName())) {
									coverFlow.changeRoomName(lRooms.get(i)
											.getId(), tmp.get(position)
											.getRoomName());

									tmp.clear();
									tmp.addAll(coverFlow.getDBRooms());
									popupFindRoom.dismiss();
								}
							}

							roomSearch.notifyDataSetChanged();

						}
					});
				}
				return true;
			}
		});

	}

	/**
	 * All these icons share this activity's onClick, which dispatches on the view id.
	 */
	private void initEvenListener() {
		imageviewChatMenu.setOnClickListener(this);
		imageviewFriendMenu.setOnClickListener(this);
		imageviewRoomMenu.setOnClickListener(this);
		imageviewShareSocail.setOnClickListener(this);
		imageviewLogout.setOnClickListener(this);

		imageviewChatGroup.setOnClickListener(this);
		imageviewContactMenu.setOnClickListener(this);
		imageviewAccountMenu.setOnClickListener(this);
		searchCoviewingIv.setOnClickListener(this);
		inviteFriends.setOnClickListener(this);

	}

	/**
	 * Gets the shared post dialog, creates the progress dialog and restores any saved Facebook
	 * session from SessionStore.
	 */
	private void initFaceBook() {
		postDialog = PostDialog.getDialog(this);

		mProgress = new ProgressDialog(this);

		mFacebook = new Facebook(getString(R.string.app_id));
		SessionStore.restore(mFacebook, this);

		mHandler = new Handler();
		if (mFacebook.isSessionValid()) {
			if (SessionStore.getName(this).equals("")) {
			}
		}
	}

	/**
	 * Shows the notification count badge for the given notification type.
	 * 
	 * @param numberNotification
	 * @param notiType
	 */
	private void setFrontNotification(int numberNotification, String notiType) {
		// Only positive counts change a badge; zero or negative counts, and types other than
		// friend, chat or room, leave every badge as it is.
		if (numberNotification > 0) {
			if (notiType.equals("friend")) {
				friendNotification.setText(Integer.toString(numberNotification));
				friendNotification.setVisibility(View.VISIBLE);
			} else if (notiType.equals("chat")) {
				chatNotification.setText(Integer.toString(numberNotification));
				chatNotification.setVisibility(View.VISIBLE);
			} else if (notiType.equals("room")) {
				roomNotification.setText(Integer.toString(numberNotification));
				roomNotification.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Reads the friend badge's text as a number; text that is not a number gives 0.
	 */
	private int getNumberNotification() {
		String nNotif = friendNotification.getText().toString();
		int n = 0;
		try {
			n = Integer.parseInt(nNotif);
		} catch (NumberFormatException e) {

		}
		return n;
	}

	/**
	 * Clearing writes 0 as well as hiding the badge, so getNumberNotification then returns 0.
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

	@Override
	public void onClick(View v) {

		// A fresh QuickAction is built on every click; only the account case uses it, as the
		// menu's click target.
		final QuickAction setting = new QuickAction(activity);

		switch (v.getId()) {
		case R.id.img_searchIcon:
			// Opens a dialog listing the current guests; tapping a guest goes to the slide layer's
			// guest handler.
			final Dialog dialog = new Dialog(activity);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View searchYoutuLayout = inflater.inflate(
					R.layout.search_dilog_guest_layout, null);
			ImageView searchBtn = (ImageView) searchYoutuLayout
					.findViewById(R.id.search_guest_ibtn);
			final EditText keyWord = (EditText) searchYoutuLayout
					.findViewById(R.id.search_guest_key_et);
			final ListView listGuest = (ListView) searchYoutuLayout
					.findViewById(R.id.search_guest_li);

			// The guest list is captured when the dialog opens; filtering reads this snapshot.
			final List<Contact> guestInRoom = rightSlidingLayer
					.getGuestInRoom();

			final GuestSearchAdapter guestAdapt = new GuestSearchAdapter(
					activity, rightSlidingLayer.getGuestInRoom());
			listGuest.setAdapter(guestAdapt);

			listGuest.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int pos, long id) {
					rightSlidingLayer.onItemGuestClick(view, true);
				}
			});

			// The button clears typed text first and closes the dialog when the field is already
			// empty.
			searchBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (keyWord.getText().toString().equals("")) {
						dialog.dismiss();
					} else {
						keyWord.setText("");
					}
				}
			});

			keyWord.addTextChangedListener(new TextWatcher() {

				ArrayList<Contact> innerContactList = new ArrayList<Contact>();

				GuestSearchAdapter guestAdapter;

				@Override
				public void onTextChanged(CharSequence newText, int start,
						int before, int count) {

					// Typing " fan " trims to "fan" and keeps guests whose display name contains
					// it ignoring case, such as BlueFan.
					if (newText.length() > 0) {
						innerContactList.clear();
						for (int i = 0; i < guestInRoom.size(); i++) {
							if (guestInRoom.get(i)
									.getDisplayName()
									.toLowerCase()
									.contains(
											newText.toString().trim()
													.toLowerCase())) {
								innerContactList.add(guestInRoom.get(i));
							}
						}

						// Any non-empty text, typed or pasted, shows an adapter over the matches.
						// Clearing the text restores the full guest list.
						guestAdapter = new GuestSearchAdapter(activity,
								innerContactList);
						listGuest.setAdapter(guestAdapter);
					} else {
						guestAdapter = new GuestSearchAdapter(activity,
								rightSlidingLayer.getGuestInRoom());
						listGuest.setAdapter(guestAdapter);
					}

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {

				}
			});

			keyWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {

				@Override
				public boolean onEditorAction(TextView v, int actionId,
						KeyEvent event) {
					// Consuming the search action keeps the keyboard's search key from doing
					// anything further; filtering already happens as the text changes.
					if (actionId == EditorInfo.IME_ACTION_SEARCH) {
						return true;
					}

					return false;
				}
			});

			dialog.setContentView(searchYoutuLayout);
			// No dimming behind the dialog, and it sits at the bottom centre of the screen.
			dialog.getWindow().setDimAmount(0);
			WindowManager.LayoutParams params = dialog.getWindow()
					.getAttributes();
			params.gravity = Gravity.BOTTOM | Gravity.CENTER;

			dialog.getWindow().setAttributes(params);
			dialog.show();
			break;
		case R.id.img_inviteFriends:
			// The invite dialog gets the cover flow and the slide layer's contact list and is
			// anchored to the invite icon.
			InviteMultiFriendsDialog inviteFriendsDialog = new InviteMultiFriendsDialog(
					activity, coverFlow,
					rightSlidingLayer.getContactListData());
			inviteFriendsDialog.showDialog(inviteFriends);

			break;
		case R.id.activity_chat:
			// Chat, friend and room buttons share one pattern: show a spinner, disable the button
			// and build the request view; success or failure re-enables the button and hides the
			// spinner, while the badge is cleared at once.
			final ProgressBar chatRequestProgress = (ProgressBar) findViewById(R.id.chat_request_progress);
			chatRequestProgress.setVisibility(View.VISIBLE);

			QuickAction notificationChat = new QuickAction(this);
			notificationChat
					.setTitle(getString(R.string.private_chat_notices));
			imageviewChatMenu.setEnabled(false);
			ViewChatRequest chatRequest = new ViewChatRequest(this,
					notificationChat, imageviewChatMenu);
			chatRequest.setOnPeldanorEventListener(new OnPeldanorEventListener() {

				@Override
				public void isSuccess(JSONObject header, JSONObject body,
						JSONObject data, JSONArray result, JSONObject message) {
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

		case R.id.activity_friend:
			final ProgressBar friendRequestProgress = (ProgressBar) findViewById(R.id.friend_request_progress);
			friendRequestProgress.setVisibility(View.VISIBLE);

			QuickAction notificationFriend = new QuickAction(this);
			notificationFriend.setTitle(getString(R.string.friend_chat_notices));
			imageviewFriendMenu.setEnabled(false);
			ViewFriendRequest friendRequest = new ViewFriendRequest(this,
					notificationFriend, imageviewFriendMenu);

			friendRequest.setOnPeldanorEventListener(new OnPeldanorEventListener() {

				@Override
				public void isSuccess(JSONObject header, JSONObject body,
						JSONObject data, JSONArray result, JSONObject message) {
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

		case R.id.activity_room:

			final ProgressBar roomRequestProgress = (ProgressBar) findViewById(R.id.room_request_progress);
			roomRequestProgress.setVisibility(View.VISIBLE);

			QuickAction notificationRoom = new QuickAction(this);
			notificationRoom.setTitle(getString(R.string.room_invite_notices));
			imageviewRoomMenu.setEnabled(false);
			ViewRoomRequest roomRequest = new ViewRoomRequest(this,
					notificationRoom, imageviewRoomMenu,
					new OpenRoomFromSlide());

			roomRequest.setOnPeldanorEventListener(new OnPeldanorEventListener() {

				@Override
				public void isSuccess(JSONObject header, JSONObject body,
						JSONObject data, JSONArray result, JSONObject message) {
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

		case R.id.activity_contact:
			QuickAction notificationRoom1 = new QuickAction(this);
			notificationRoom1.setTitle(getString(R.string.room_invite_notices));
			// Shows or hides the right sliding layer, flipping slideRight each time.
			if (slideRight) {
				rightSliding.setVisibility(View.VISIBLE);
				slideRight = false;
			} else {
				rightSliding.setVisibility(View.GONE);
				slideRight = true;
			}

			break;

		case R.id.activity_account:

			// Items are added in display order below; the group chat entry is titled with the
			// joined room name.
			SettingMenuItem logout = new SettingMenuItem("Logout", "Log out");
			SettingMenuItem personInfo = new SettingMenuItem("UserProfile",
					"User Profile");
			SettingMenuItem changePwd = new SettingMenuItem("ChangePwd",
					"Change Password");
			SettingMenuItem statued = new SettingMenuItem("Status", "Status");
			SettingMenuItem groupChat = new SettingMenuItem("GroupChat",
					currJoinRoomName + "'Chat room");

			SettingMenuViewer settingMenu = new SettingMenuViewer(activity,
					imageviewAccountMenu, activity,
					CoverFlowRoom.getJoinRoomId(), currJoinRoomName);
			settingMenu.addMenuItem(statued);
			settingMenu.addMenuItem(personInfo);
			settingMenu.addMenuItem(changePwd);
			settingMenu.addMenuItem(groupChat);
			settingMenu.addMenuItem(logout);
			settingMenu.setMenuAdapter();
			// The shared QuickAction receives item clicks and is then shown anchored to the
			// account icon.
			settingMenu.setItemClickListener(setting);

			setting.addContentView(settingMenu.getMenuReference());

			setting.show(imageviewAccountMenu);

			break;
		case R.id.share_socail:
			showShareMenu(v);
			break;

		case R.id.logout_ic:
			// Asks for confirmation before logging out; No does nothing.
			AlertDialog.Builder leaveRoom = new AlertDialog.Builder(this,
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

						@SuppressLint("NewApi")
						@Override
						public void onClick(DialogInterface dialog, int which) {

							// The stored session is cleared, the Google flag reset and this screen
							// finished before the Facebook session is closed and the starter screen opened.
							sessionManager.logoutUser();
							sessionManager.putUserData("GoogleSession", "0");
							finish();

							// Any active Facebook session has its token cleared before the active
							// session is unset.
							if (Session.getActiveSession() != null) {
								Session.getActiveSession()
										.closeAndClearTokenInformation();
							}

							Session.setActiveSession(null);

							Intent intent = new Intent(
									MainActivity_mobile.this,
									PeldanorStarterActivity.class);
							startActivity(intent);
						}
					});

			leaveRoom.show();
			break;
		case R.id.activity_groupChat: {
			ChatRoomDialog groupChatDialog = ChatRoomDialog.getDialog(activity);
			groupChatDialog.setRoomId(CoverFlowRoom.getJoinRoomId(),
					currJoinRoomName);
			groupChatDialog.showDialog();
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Builds a popup anchored to the given view with a Facebook row and a Google row laid out in
	 * code; posted through runOnUiThread so callers on any thread can use it.
	 */
	public void showShareMenu(final View anchor) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				final QuickAction socailMenu = new QuickAction(
						MainActivity_mobile.this);

				socailMenu.setTitle("Share with socail");

				LinearLayout main = new LinearLayout(MainActivity_mobile.this);
				main.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.FILL_PARENT));
				main.setBackgroundColor(Color.WHITE);
				main.setOrientation(LinearLayout.VERTICAL);

				LinearLayout mainFb = new LinearLayout(
						MainActivity_mobile.this);
				mainFb.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				TextView fb = new TextView(MainActivity_mobile.this);
				fb.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.FILL_PARENT));
				fb.setText("Facebook");
				fb.setGravity(Gravity.CENTER_VERTICAL);
				fb.setTextAppearance(MainActivity_mobile.this,
						android.R.style.TextAppearance_Medium);
				ImageView fbImg = new ImageView(MainActivity_mobile.this);
				fbImg.setLayoutParams(new ViewGroup.LayoutParams(MyApplication.dpToPx(40),
						MyApplication.dpToPx(40)));
				fbImg.setPadding(MyApplication.dpToPx(5), MyApplication.dpToPx(5),
						MyApplication.dpToPx(5), MyApplication.dpToPx(5));
				fbImg.setImageResource(R.drawable.facebook_ico_click);
				mainFb.addView(fbImg);
				mainFb.addView(fb);

				LinearLayout mainGp = new LinearLayout(
						MainActivity_mobile.this);
				mainGp.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				TextView gp = new TextView(MainActivity_mobile.this);
				gp.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.FILL_PARENT));
				gp.setText("Google");
				gp.setGravity(Gravity.CENTER_VERTICAL);
				gp.setTextAppearance(MainActivity_mobile.this,
						android.R.style.TextAppearance_Medium);
				ImageView gpImg = new ImageView(MainActivity_mobile.this);
				gpImg.setLayoutParams(new ViewGroup.LayoutParams(MyApplication.dpToPx(40),
						MyApplication.dpToPx(40)));
				gpImg.setPadding(MyApplication.dpToPx(5), MyApplication.dpToPx(5),
						MyApplication.dpToPx(5), MyApplication.dpToPx(5));
				gpImg.setImageResource(R.drawable.google_ico_click);
				mainGp.addView(gpImg);
				mainGp.addView(gp);

				mainFb.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						socailMenu.dismiss();

						// Facebook sharing first captures the window and writes it to storage,
						// then starts the login or name lookup; any exception stops the chain and
						// is only printed.
						try {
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
						// Google sharing opens its own popup; no screenshot is taken.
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

	/* Facebook function */

	@SuppressWarnings("deprecation")
	private void inviteFriend() {
		// Opens the apprequests dialog with a message and a JSON data string whose two fields
		// RequestIdGetRequestListener reads back. A toast confirms a returned request id or a
		// cancel; errors are ignored.
		Bundle params = new Bundle();
		params.putString("message", "Wow,Awesome App!");
		params.putString("data",
				"{\"badge_of_awesomeness\":\"1\"," + "\"social_karma\":\"5\"}");
		mFacebook.dialog(activity, "apprequests", params,
				new DialogListener() {
					@Override
					public void onComplete(Bundle values) {
						final String requestId = values.getString("request");
						if (requestId != null) {
							Toast.makeText(activity, "Request sent!",
									Toast.LENGTH_SHORT).show();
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
						Toast.makeText(activity, "Request cancelled",
								Toast.LENGTH_SHORT).show();
					}
				});

	}

	/**
	 * With a valid session, fetches the user's name on a worker thread and hands it to mFbHandler,
	 * which opens the post dialog. Without one, starts authorization with PERMISSIONS;
	 * FbLoginDialogListener saves the session and then runs the same lookup through getFbName.
	 */
	private void onFacebookClick() {
		if (mFacebook.isSessionValid()) {

			mProgress.setMessage("Finalizing ...");
			mProgress.show();

			SessionStore.restore(mFacebook, this);
			if (SessionStore.getName(this).equals("")) {
			}

			new Thread() {

				@Override
				public void run() {
					String name = "";
					// what starts at 1 and becomes 0 only after the name is parsed, so any request
					// or JSON failure reaches the handler as 1 with an empty name.
					int what = 1;

					try {
						String me = mFacebook.request("me");
						JSONObject jsonObj = (JSONObject) new JSONTokener(me)
								.nextValue();
						name = jsonObj.getString("name");
						what = 0;
					} catch (Exception ex) {
						ex.printStackTrace();
					}

					mFbHandler.sendMessage(mFbHandler.obtainMessage(what, name));
				}

			}.start();

		} else {
			mFacebook.authorize(this, PERMISSIONS, -1,
					new FbLoginDialogListener());
		}
	}

	/**
	 * Same lookup as the valid-session branch of onFacebookClick, run after a fresh login.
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
					JSONObject jsonObj = (JSONObject) new JSONTokener(me)
							.nextValue();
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
	 * Completes the login flow: a successful login is saved to SessionStore before the name
	 * lookup; errors show a toast and cancel does nothing.
	 */
	private final class FbLoginDialogListener implements DialogListener {
		@Override
		public void onComplete(Bundle values) {
			SessionStore.save(mFacebook, MainActivity_mobile.this);
			getFbName();
		}

		@Override
		public void onFacebookError(FacebookError error) {
			Toast.makeText(MainActivity_mobile.this,
					"Facebook connection failed", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onError(DialogError error) {
			Toast.makeText(MainActivity_mobile.this,
					"Facebook connection failed", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel() {
		}
	}

	/**
	 * Created with the no-argument Handler constructor while the activity is constructed, so it
	 * runs on the main thread's looper and may touch views. Message 0 carries the name; message 1
	 * means the lookup failed.
	 */
	private Handler mFbHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mProgress.dismiss();

			if (msg.what == 0) {
				String username = (String) msg.obj;
				// An empty name is stored and shown as No Name.
				username = (username.equals("")) ? "No Name" : username;
				SessionStore.saveName(username, MainActivity_mobile.this);

				Toast.makeText(MainActivity_mobile.this,
						"Connected to Facebook as " + username,
						Toast.LENGTH_SHORT).show();

				// Clears pending mHandler messages with the same code before showing the post
				// dialog with the name.
				mHandler.removeMessages(msg.what);

				postDialog.setUserName(username);
				postDialog.showDialog();
			} else {
				Toast.makeText(MainActivity_mobile.this, "Connected to Facebook",
						Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * Parses a request object: the sender name under from, and either a data string holding the
	 * two fields set by inviteFriend or a plain message. Toasts are shown directly and again
	 * through mFbHandler; JSON errors are printed.
	 */
	public class RequestIdGetRequestListener extends BaseRequestListener {

		@Override
		public void onComplete(final String response) {
			try {
				final JSONObject jsonObject = new JSONObject(response);

				final String from = jsonObject.getJSONObject("from").getString(
						"name");

				String title = "";
				String message = "";

				if (jsonObject.getString("data") != null) {
					final String data = jsonObject.getString("data");
					final JSONObject dataObject = new JSONObject(data);
					final String badge = dataObject
							.getString("badge_of_awesomeness");
					final String karma = dataObject.getString("social_karma");
					title = from + "Peldanor";
					message = "Peldanor: " + badge + " Peldanor: " + karma;
					Toast.makeText(getApplicationContext(),
							"If" + title + "\n\n" + message, Toast.LENGTH_LONG)
							.show();
				} else {
					title = from + " sent you a request";
					message = jsonObject.getString("message");
					Toast.makeText(getApplicationContext(),
							"Else" + title + "\n\n" + message,
							Toast.LENGTH_LONG).show();
				}

				final String finalTitle = title;
				final String finalMessage = message;
				mFbHandler.post(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(getApplicationContext(),
								"Runnable" + finalTitle + "\n\n"
										+ finalMessage, Toast.LENGTH_LONG)
								.show();
					}
				});
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		MyAppVisible.activityPaused();// On Pause notify the Application
	}

	@Override
	public void onResume() {
		super.onResume();
		// One listener slot is shared: take it back from a screen opened over this one
		connectionManager.handleConnection(connectionListener);
		// A killed socket sends the user to the starter activity and finishes this one; the rest
		// of onResume still runs.
		if (SocketConnection.isKill) {
			Intent intent = new Intent(this, PeldanorStarterActivity.class);
			startActivity(intent);
			finish();
		}

		MyAppVisible.activityResumed();// On resume notify the Application

		// count app launches and offer a friend invite every third launch
		final SharedPreferences mPrefs = getPreferences(0);
		// The count rises on every resume, not only on process start, and lives in this activity's
		// private preferences.
		boolean appUseCheckEnabled = mPrefs.getBoolean(
				"app_usage_check_enable", true);
		int appUseCount = mPrefs.getInt("app_usage_count", 0);

		appUseCount++;

		// Without a valid Facebook session, or once No Thanks was chosen, the count keeps growing;
		// otherwise a count of 3 or more opens the prompt and resets to 0. A stored 2 becomes 3,
		// the dialog opens and 0 is saved.
		if (mFacebook != null && mFacebook.isSessionValid() && appUseCheckEnabled) {

			if (appUseCount >= 3) {
				appUseCount = 0;

				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(
						"would you like to invite frinds to use Peldanor?")
						.setCancelable(false)
						.setPositiveButton("Tell Friends",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											final DialogInterface dialog,
											final int id) {
										Bundle params = new Bundle();

										params.putString("message",
												"Check out this awesome app");

										mFacebook
												.dialog(MainActivity_mobile.this,
														"apprequests", params,
														new DialogListener() {

															@Override
															public void onCancel() {
																Toast.makeText(
																		getApplicationContext(),
																		"Request cancelled",
																		Toast.LENGTH_SHORT)
																		.show();
															}

															@Override
															public void onComplete(
																	Bundle values) {
																final String returnId = values
																		.getString("request");
																if (returnId != null) {
																	Toast.makeText(
																			getApplicationContext(),
																			"Request sent: "
																					+ returnId,
																			Toast.LENGTH_SHORT)
																			.show();
																}
															}

															@Override
															public void onError(
																	DialogError e) {
															}

															@Override
															public void onFacebookError(
																	FacebookError e) {
															}

														});
									}
								})
						.setNegativeButton("No Thanks",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											final DialogInterface dialog,
											final int id) {
										// No Thanks turns the check off for good; Remind Me only
										// closes the dialog, and the count has already been reset.
										mPrefs.edit().putBoolean(
												"app_usage_check_enable", false)
												.commit();
										dialog.cancel();
									}
								})
						.setNeutralButton("Remind Me",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											final DialogInterface dialog,
											final int id) {
										dialog.cancel();
									}
								});

				AlertDialog alert = builder.create();
				alert.show();
			}
		}
		// Saved last, so a reset to 0 is stored before the user answers the prompt.
		mPrefs.edit().putInt("app_usage_count", appUseCount).commit();
	}

	/**
	 * Handles intents delivered to the running activity: those with a session-id extra are call
	 * actions, enriched with the caller's avatar and name when the remote party maps to a known
	 * contact.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Extras are copied into a new bundle, so an intent without extras still yields an empty
		// bundle to read and extend.
		Bundle extras = new Bundle();
		if (intent.getExtras() != null) {
			extras.putAll(intent.getExtras());
		}
		String sid = extras.getString("session-id");
		if (sid != null) {
			NgnAVSession session = NgnAVSession.getSession(Long.valueOf(sid));
			String id = null;
			if (session != null) {
				id = session.getRemotePartyUri();
				// For a URI starting with sip: and holding an @ after position 0, the user part
				// between the fourth character and the first @ is kept: sip:123@host becomes 123.
				if (id != null && id.startsWith("sip:") && id.indexOf('@') > 0) {
					id = id.substring(4, id.indexOf('@'));
				}
			}
			if (id != null) {
				// Contacts are looked up with a leading 0, so 123 becomes 0123.
				if (!id.startsWith("0")) {
					id = "0" + id;
				}
				Contact c = rightSlidingLayer.findContactBySipUser(id);

				// Avatar and name are added only when the contact has a picture.
				if (c != null && c.getProfilePicture() != null) {
					extras.putString("avatarUri", c.getProfilePicture());
					extras.putString("displayName", c.getDisplayName());
				}
			}
			// Every session-id intent reaches the call service, with or without the contact
			// details.
			CallService.getInstance().handleAction(extras);
		}

	}

	/**
	 * Enables the root view's drawing cache and returns its cached bitmap of the whole window.
	 */
	private Bitmap takeScreenshot() {
		View rootView = findViewById(android.R.id.content).getRootView();
		rootView.setDrawingCacheEnabled(true);

		return rootView.getDrawingCache();
	}

	/**
	 * Writes the bitmap as JPEG at quality 100 to a fixed file in external storage, replacing any
	 * earlier one; open and write errors are logged under GREC.
	 */
	private void saveBitmap(Bitmap bitmap) {
		File imagePath = new File(Environment.getExternalStorageDirectory()
				+ "/afinosscreenshot.png");

		FileOutputStream fos;
		try {
			fos = new FileOutputStream(imagePath);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			Log.e("GREC", e.getMessage(), e);
		} catch (IOException e) {
			Log.e("GREC", e.getMessage(), e);
		}
	}

	/**
	 * Runs on the UI thread: shows a non-cancelable dialog whose Exit button ends the process,
	 * counts down five seconds, then finishes this activity and opens the starter activity with
	 * the stored access key.
	 */
	private void disconnectFromServer() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				final AlertDialog dialogDisconnect = new AlertDialog.Builder(
						activity, R.style.Theme_CustomDialog).create();
				dialogDisconnect
						.setMessage("Disconnect from server!! Try connect ... 5");
				dialogDisconnect.setCancelable(false);
				dialogDisconnect.setButton(DialogInterface.BUTTON_NEGATIVE,
						"Exit", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								System.exit(0);
							}
						});

				dialogDisconnect.show();

				// Ticks every second over 5000 ms; the message shows whole seconds left, so 3999
				// ms remaining reads as 3. Each tick also dismisses the connecting dialog.
				CountDownTimer countDown = new CountDownTimer(5000, 1000) {

					@Override
					public void onTick(long millisUntilFinished) {
						dialogError.dismiss();
						dialogDisconnect
								.setMessage("Disconnect from server!! Try connect ... "
										+ millisUntilFinished / 1000);
					}

					@Override
					public void onFinish() {
						dialogDisconnect.dismiss();
						// A fresh SessionManager reads the stored access key handed to the starter
						// activity.
						SessionManager session = new SessionManager(activity);

						finish();

						Intent intent = new Intent(MainActivity_mobile.this,
								PeldanorStarterActivity.class);
						intent.putExtra(
								"accessKey",
								session.getUserDetails().get(
										"AccessKey"));
						startActivity(intent);
					}
				};

				countDown.start();
			}
		});
	}

	/**
	 * Landscape hides the cover flow and guest strip and sizes the player to the screen height
	 * less 35 px; portrait shows them again and gives the player 170 dp on small screens or the
	 * full height otherwise.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

			fancyCoverFlow.setVisibility(View.GONE);

			rightSliding.setPadding(0, 0, 0, 0);

			listGuestView.setVisibility(View.GONE);

			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);

			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mediaPlayerFrame
					.getLayoutParams();
			params.height = metrics.heightPixels - 35;

			mediaPlayerFrame.setLayoutParams(params);
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

			fancyCoverFlow.setVisibility(View.VISIBLE);

			listGuestView.setVisibility(View.VISIBLE);

			if (TestScreen() <= 4) {
				rightSliding.setPadding(0, MyApplication.dpToPx(0), 0, 0);
			} else {
				rightSliding.setPadding(0, MyApplication.dpToPx(0), 0, 0);
			}

			FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, TestScreen() <= 4 ? MyApplication.dpToPx(170) : FrameLayout.LayoutParams.MATCH_PARENT);

			mediaPlayerFrame.setLayoutParams(params2);
		}
	}

	/**
	 * Estimates the diagonal in inches from pixels and densityDpi. At 480 by 800 px and 240 dpi
	 * the sides are 2 and 3.33 inches, their squares 4 and 11.11, and the root of 15.11 is about
	 * 3.89, so the compact layout applies.
	 */
	public double TestScreen() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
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

	/**
	 * Forwards room ids from the slide layer and the room request view to the cover flow, which
	 * opens that room.
	 */
	private class OpenRoomFromSlide implements OnOpenFriendRoom {

		@Override
		public void openRoom(String roomId) {
			coverFlow.openRoom(roomId);
		}
	}

}
