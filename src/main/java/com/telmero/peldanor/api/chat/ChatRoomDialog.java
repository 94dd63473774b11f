/*
 * Shows a group chat room as two floating popup windows over an activity: a draggable avatar
 * bubble with an unread badge, and a chat panel that opens next to it when the bubble is tapped.
 * One shared instance is built through getDialog and must be fed setUserData, setToolbar and
 * setRoomId (which wires the listeners) before showDialog is called. History is loaded through
 * ChatManager.getGroupChat and sent messages through addGroupChat, and both paths render rows via
 * setMessage on the UI thread. The fields moveX and moveY hold the bubble's current position;
 * dragging, panel placement and showPicAvatar all read them.
 */
package com.telmero.peldanor.api.chat;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.telmero.peldanor.api.chat.util.ChatFunctionApplication;
import com.telmero.peldanor.api.connection.R;
import com.telmero.peldanor.api.customview.ImageRounded;
import com.telmero.peldanor.api.imageLoader.PeldanorImageLoader;
import com.telmero.peldanor.api.interfaces.OnPeldanorEventListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatRoomDialog {

	/**
	 * Single shared instance; it lives until clear() is called, so the popups below are shared by
	 * every caller too.
	 */
	private static ChatRoomDialog INSTANT;
	private LayoutInflater inflater;
	private RelativeLayout chatLayout;
	private FrameLayout chatFrameLayout;
	private LinearLayout toolBar;
	private ChatManager chatManager;
	private ImageRounded picAvatar;
	private TextView activeChatNoti;
	private Activity activity;
	private EditText etMsg;
	private ViewGroup msgContainer;
	private ScrollView scrollContainer;
	private String accessKey;
	private String userId;
	private String roomId;
	private String ownerName;
	private int avatarSize;
	private int popupChatWidth;
	private int popupChatHeight;
	private int moveX;
	private int moveY;
	/**
	 * Screen height in pixels, read once at construction; showY uses it to decide whether the
	 * panel fits below the bubble.
	 */
	private int maxY;
	/**
	 * Raw touch position at ACTION_DOWN, compared against the touch slop to tell a drag from a
	 * tap.
	 */
	private int downX;
	private int downY;
	private boolean dragged;
	private DisplayImageOptions options;
	public static PopupWindow popUpAvatarChatRoom;
	public static PopupWindow popUpRoomChat;
	public boolean dialogChatRoomIsOpen;
	public boolean avatarChatRoomIsOpen;
	/**
	 * False until the first showDialog, which places the panel one avatar height higher than later
	 * openings do.
	 */
	public boolean firstMove = false;
	/**
	 * Day label of the last rendered row; a day header is added only when a message's day differs
	 * from it, so it is reset whenever the panel is emptied.
	 */
	private String displayDayChat = "";
	/**
	 * Unread count shown on the bubble badge; taps on the bubble set it back to zero.
	 */
	private int countNoti = 0;

	private ChatRoomDialog(Activity act) {
		activity = act;
		dialogChatRoomIsOpen = false;
		avatarChatRoomIsOpen = false;
		inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		chatLayout = (RelativeLayout) inflater.inflate(R.layout.chat_group, null);
		chatManager = ChatManager.getInstance();
		msgContainer = (ViewGroup) chatLayout.findViewById(R.id.messageContainer_group);
		scrollContainer = (ScrollView) chatLayout.findViewById(R.id.scrollContainer_group);
		chatFrameLayout = (FrameLayout) inflater.inflate(R.layout.chat_frame_group, null);
		picAvatar = (ImageRounded) chatFrameLayout.findViewById(R.id.img_picAvatar_group);
		activeChatNoti = (TextView) chatFrameLayout.findViewById(R.id.tv_numNoti_group);
		avatarSize = (int) activity.getResources().getDimension(R.dimen.size_avatar);
		popupChatWidth = (int) activity.getResources().getDimension(R.dimen.popup_chat_width);
		popupChatHeight = (int) activity.getResources().getDimension(R.dimen.popup_chat_height);
		options = new DisplayImageOptions.Builder().cacheOnDisc(true).build();
		Display display = activity.getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		// The full display height is used, so the bounds include any system bars that the display
		// reports.
		maxY = size.y;
	}

	/**
	 * The activity is used only on the first call; later calls return the existing instance even
	 * if it was built for another activity.
	 */
	public static ChatRoomDialog getDialog(Activity act) {
		if (INSTANT == null) {
			INSTANT = new ChatRoomDialog(act);
		}
		return INSTANT;
	}

	/**
	 * Only drops the static reference; the next getDialog builds a fresh instance with new views.
	 */
	public void clear() {
		INSTANT = null;
	}

	/**
	 * Must run before showDialog, because it is what attaches the touch, click, close and send
	 * listeners. An empty room name leaves the header text from the layout; otherwise "abc"
	 * becomes "ABC ROOM".
	 */
	public void setRoomId(String roomId, String roomName) {
		this.roomId = roomId;
		TextView tvGroupName = (TextView) chatLayout.findViewById(R.id.tvGroupName);		
		if (!roomName.equals(""))
			tvGroupName.setText((roomName + " Room").toUpperCase(Locale.getDefault()));
		PeldanorImageLoader.imageLoader.displayImage("drawable://" + R.drawable.group_avatar, picAvatar);
		intiListener();
	}

	public void setUserData(String accessKey, String userId, String displayName) {
		this.accessKey = accessKey;
		this.userId = userId;
		ownerName = displayName;
	}

	public void setToolbar(LinearLayout toolbar) {
		toolBar = toolbar;
	}
	
	/**
	 * Increments and returns the count without updating the badge; setNotiNum is the method that
	 * also shows it.
	 */
	public int getNoti(){
		countNoti++;
		return countNoti;
	}
	
	public void resetNoti(){
		countNoti = 0;
	}

	public View getLayout() {
		return chatLayout;
	}

	/**
	 * Both popups are closed only when the bubble is showing.
	 */
	public void dissmissChat() {
		if (popUpAvatarChatRoom != null && popUpAvatarChatRoom.isShowing()) {
			popUpRoomChat.dismiss();
			popUpAvatarChatRoom.dismiss();

		}
	}

	private void intiListener() {
		etMsg = (EditText) chatLayout.findViewById(R.id.etMsg);
		Button close = (Button) chatLayout.findViewById(R.id.btnClose);
		close.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Closing the panel triggers its dismiss listener, which clears the rendered
				// messages.
				popUpRoomChat.dismiss();
				popUpAvatarChatRoom.dismiss();
				avatarChatRoomIsOpen = false;
				displayDayChat = "";
			}
		});
		etMsg.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;
				if (actionId == EditorInfo.IME_ACTION_SEND) {
					sendMessage();
					handled = true;
				}
				return handled;
			}

		});
		// Returning false lets the click listener still receive the gesture, so a short tap opens
		// the panel.
		picAvatar.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					downX = (int) event.getRawX();
					downY = (int) event.getRawY();
					dragged = false;
					break;
				case MotionEvent.ACTION_MOVE:
					int eventX = (int) event.getRawX();
					int eventY = (int) event.getRawY();
					int slop = ViewConfiguration.get(activity).getScaledTouchSlop();
					if (Math.abs(eventX - downX) > slop || Math.abs(eventY - downY) > slop) {
						dragged = true;
					}
					// The bubble is offset by dpToPx(activity, 25) from the finger, and both
					// coordinates are clamped at zero so it cannot leave the top or left edge.
					moveX = eventX - ChatFunctionApplication.dpToPx(activity, 25);
					moveY = eventY - ChatFunctionApplication.dpToPx(activity, 25);
					if (moveX < 0) {
						moveX = 0;
					}
					if (moveY < 0) {
						moveY = 0;
					}

					popUpAvatarChatRoom.update(moveX, moveY, -1, -1, true); // Update
																			// popup
																			// movements
					break;
				case MotionEvent.ACTION_UP:
					// A release after a drag is passed on as a cancel, so it does not open the chat.
					if (dragged) {
						event.setAction(MotionEvent.ACTION_CANCEL);
					}
					break;
				}
				return false;
			}
		});

		picAvatar.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opening the panel counts as reading the messages, so the badge is cleared before
				// the history is fetched again.
				countNoti = 0;
				activeChatNoti.setVisibility(View.GONE);
				dialogChatRoomIsOpen = true;
				getRoomChat();
				popUpRoomChat.showAtLocation(getLayout(), Gravity.TOP | Gravity.LEFT, showX(moveX), showY(moveY));
				// The scroll is posted so it runs after the new rows are laid out; scrolling
				// immediately would stop short of the last message.
				scrollContainer.post(new Runnable() {
					public void run() {
						scrollContainer.fullScroll(View.FOCUS_DOWN);
					}
				});
			}
		});
	}

	/**
	 * Empty input is ignored. The text and timestamp are captured before the request, so the row
	 * shows the time of sending rather than of the reply.
	 */
	private void sendMessage() {
		final String str = etMsg.getText().toString();
		// Each message carries the time at which it is sent.
		Date currentDate = new Date();
		// setMessage splits this string on "-" and ":", so the pattern must keep "-" between the
		// day and the time. For example, "Tue, Jan 07, yyyy-14:05:30" renders day "Tue, Jan 07,
		// yyyy" and time "14:05".
		DateFormat formatter = new SimpleDateFormat("E, MMM dd, yyyy-k:mm:ss");
		final String curDate = formatter.format(currentDate);
		if (!str.equals("")) {
			chatManager.addGroupChat(accessKey, str, roomId, userId, new OnPeldanorEventListener() {

				@Override
				public void isSuccess(JSONObject header, JSONObject body, JSONObject data, JSONArray result,
						JSONObject message) {
					// The row is added and the input cleared only on success; a failed send leaves
					// the text in the box and adds nothing.
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							setMessage("", "", str, curDate, false);
							etMsg.setText("");
						}
					});
				}

				@Override
				public void isFail(JSONObject message) {
				}
			});

		}
	}

	/**
	 * Horizontally centers the panel on a point dpToPx(activity, 25) right of the bubble's left
	 * edge. For example, moveX 100, width 300 and an offset of 50 give 100 - 150 + 50 = 0.
	 */
	private int showX(int moveX) {
		return moveX - popupChatWidth / 2 + ChatFunctionApplication.dpToPx(activity, 25);
	}

	/**
	 * Places the panel just below the bubble when it fits on screen, otherwise pins its bottom to
	 * the available height. With maxY 1920, height 800 and avatar 120: moveY 500 gives 620, while
	 * moveY 1100 sums to 2020 ≥ 1920 and takes the pinned branch.
	 */
	private int showY(int moveY) {
		int y = 0;
		if ((moveY + popupChatHeight + avatarSize) >= maxY) {
			y = popUpAvatarChatRoom.getMaxAvailableHeight(chatFrameLayout) - popupChatHeight;
		} else {
			y = moveY + avatarSize;
		}
		return y;
	}

	/**
	 * Needs setToolbar and setUserData first, since it reads the toolbar width and fetches history
	 * with the access key. Each call rebuilds both popups and starts the bubble just right of the
	 * toolbar at the bottom of the available area.
	 */
	public void showDialog() {
		dialogChatRoomIsOpen = true;
		avatarChatRoomIsOpen = true;
		if (popUpAvatarChatRoom != null) {
			popUpAvatarChatRoom.dismiss();
		}
		popUpAvatarChatRoom = new PopupWindow(chatFrameLayout, avatarSize, avatarSize);
		popUpAvatarChatRoom.setAnimationStyle(R.style.AnimationChatAvatar);
		popUpRoomChat = new PopupWindow(popupChatWidth, popupChatHeight);
		popUpRoomChat.setContentView(getLayout());
		popUpRoomChat.setOutsideTouchable(true);
		popUpRoomChat.setTouchable(true);
		popUpRoomChat.setFocusable(true);
		// A background drawable is set so that outside touches and the back key can dismiss the
		// focusable panel.
		popUpRoomChat.setBackgroundDrawable(new BitmapDrawable());
		popUpRoomChat.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				msgContainer.removeAllViews();
				displayDayChat = "";
				dialogChatRoomIsOpen = false;
			}
		});
		popUpRoomChat.setAnimationStyle(R.style.AnimationChatDialog);
		moveX = toolBar.getMeasuredWidth() + ChatFunctionApplication.dpToPx(activity, 25);
		moveY = popUpAvatarChatRoom.getMaxAvailableHeight(chatFrameLayout);
		// The history is requested before the popups are shown; its rows arrive asynchronously on
		// the UI thread.
		getRoomChat();
		popUpAvatarChatRoom.showAtLocation(chatFrameLayout, Gravity.TOP | Gravity.LEFT, moveX, moveY);
		if (!firstMove) {
			popUpRoomChat.showAtLocation(getLayout(), Gravity.TOP | Gravity.LEFT, showX(moveX), showY(moveY)
					- avatarSize);
			firstMove = true;
		} else {
			try {
				popUpRoomChat.showAtLocation(getLayout(), Gravity.TOP | Gravity.LEFT, showX(moveX), showY(moveY));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Called per incoming message while the panel is closed; it bumps the count, shows it and
	 * replays the bounce animation.
	 */
	public void setNotiNum() {
		countNoti++;
		activeChatNoti.setText(String.valueOf(countNoti));
		activeChatNoti.setVisibility(View.VISIBLE);
		Animation animation = AnimationUtils.loadAnimation(activity, R.anim.bounce_from_middle);
		activeChatNoti.setAnimation(animation);
	}

	public void hidePicAvatar() {
		if (popUpAvatarChatRoom != null) {
			// Hides the bubble by shrinking it to zero size at the origin instead of dismissing
			// it, so showPicAvatar can bring it back.
			popUpAvatarChatRoom.update(0, 0, 0, 0);
		}
	}

	public void showPicAvatar() {
		if (popUpAvatarChatRoom != null) {
			// Restores the bubble at its last dragged position using the pop_up_avatar dimension,
			// which can differ from size_avatar used at creation.
			int avatarSize = (int) activity.getResources().getDimension(R.dimen.pop_up_avatar);
			popUpAvatarChatRoom.update(moveX, moveY, avatarSize, avatarSize);
		}
	}

	/**
	 * Each entry must carry DisplayName, Message, ChattedDate and ProfilePhoto. A JSONException
	 * stops the loop, but rows already posted for earlier entries stay. Entries whose name equals
	 * ownerName render as the user's own messages.
	 */
	private void getRoomChat() {

		chatManager.getGroupChat(accessKey, 0, 0, roomId, new OnPeldanorEventListener() {

			@Override
			public void isSuccess(JSONObject header, JSONObject body, JSONObject data, JSONArray result,
					JSONObject message) {
				try {
					for (int i = 0; i < result.length(); i++) {
						JSONObject objResult = result.getJSONObject(i);
						final String displayName = objResult.getString("DisplayName");
						final String msg = objResult.getString("Message");
						final String msgDate = objResult.getString("ChattedDate");
						final String profileUrl = objResult.getString("ProfilePhoto");
						final String curDate = ChatFunctionApplication.convertorTimezone(msgDate);
						activity.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								if (displayName.equals(ownerName)) {
									setMessage("", "", msg, curDate, false);
								} else {
									setMessage(displayName, profileUrl, msg, curDate, true);
								}

							}
						});
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void isFail(JSONObject message) {
			}
		});
	}

	/**
	 * The date must contain "-" followed by at least one ":"; otherwise the array indexing below
	 * throws. Own messages (leftSide false) get no name or avatar.
	 */
	public void setMessage(String displayName, String picPath, String msg, String date, final boolean leftSide) {
		final TextView msg_tv = new TextView(activity);
		final TextView msg_date = new TextView(activity);
		final TextView msg_time = new TextView(activity);
		final LinearLayout messageLinear = new LinearLayout(activity);
		final FrameLayout infoFrame = new FrameLayout(activity);
		final TextView friendName = new TextView(activity);
		final ImageView imgAvatar = new ImageView(activity);
		int bubbleSize = (int) activity.getResources().getDimension(R.dimen.chat_avatar);
		String[] dateTime = date.split("-");
		String day = dateTime[0];
		final String[] time = dateTime[1].split(":");
		final LinearLayout linear = new LinearLayout(activity);
		msg_tv.setTextColor(Color.BLACK);
		// The maximum width is given in raw pixels, not scaled by screen density.
		msg_tv.setMaxWidth(250);
		msg_tv.setText(msg);
		msg_tv.setTextSize(14);

		LinearLayout.LayoutParams parentParams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		FrameLayout.LayoutParams info = new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(bubbleSize, bubbleSize);
		imgParams.gravity = Gravity.BOTTOM;

		LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams dateParams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		dateParams.gravity = Gravity.CENTER;
		imgAvatar.setLayoutParams(imgParams);
		linear.setLayoutParams(parentParams);
		linear.setOrientation(LinearLayout.VERTICAL);
		messageLinear.setLayoutParams(params);
		messageLinear.setOrientation(LinearLayout.HORIZONTAL);
		infoFrame.setLayoutParams(frameParams);
		msg_tv.setLayoutParams(params);
		msg_date.setLayoutParams(dateParams);
		msg_date.setTextSize(12);
		msg_time.setLayoutParams(info);
		msg_time.setTextSize(12);
		friendName.setText(displayName);
		msg_date.setVisibility(View.GONE);
		// Consecutive messages from the same day share one header; the first message of a new day
		// shows its day label centered above it.
		if (!displayDayChat.equals(day)) {
			msg_date.setText(day);
			msg_date.setVisibility(View.VISIBLE);
			displayDayChat = day;
		}

		msg_date.setTypeface(null, Typeface.BOLD_ITALIC);
		msg_date.setGravity(Gravity.CENTER);

		final int bgRes;
		if (!leftSide) {
			bgRes = R.drawable.bubblemine;
			// params is shared with msg_tv, so this right gravity aligns the user's own bubble to
			// the right inside the vertical column.
			params.gravity = Gravity.RIGHT;
			msg_time.setText(time[0] + ":" + time[1]);
			infoFrame.addView(msg_time);
			linear.addView(msg_tv);
			linear.addView(infoFrame);
		} else {
			bgRes = R.drawable.bubblesomeone;
			// An empty photo URL falls back to the bundled default avatar.
			if (picPath.equals("")) {
				PeldanorImageLoader.imageLoader.displayImage("drawable://" + R.drawable.default_avatar, imgAvatar,
						options);
			} else {
				PeldanorImageLoader.imageLoader.displayImage(picPath, imgAvatar, options);
			}
			msg_time.setText(time[0] + ":" + time[1]);
			// Name and time share a FrameLayout, so the time is pushed right to keep it from
			// covering the name.
			msg_time.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			messageLinear.addView(imgAvatar);
			messageLinear.addView(msg_tv);
			infoFrame.addView(friendName);
			infoFrame.addView(msg_time);
			linear.addView(messageLinear);
			linear.addView(infoFrame);
		}

		msg_tv.setBackgroundResource(bgRes);

		// Views are attached on the UI thread because this method is also reached from network
		// callbacks; the date header is added before the row so it appears above it.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				msgContainer.addView(msg_date);
				msgContainer.addView(linear);
				scrollContainer.post(new Runnable() {
					public void run() {
						scrollContainer.fullScroll(View.FOCUS_DOWN);
					}
				});

			}
		});

	}
}
