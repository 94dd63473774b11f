/*
 * Shows a private chat with one friend as two popup windows: a draggable round avatar bubble and a
 * message panel that opens next to it. One shared instance is set up with setUserData, setToolbar
 * and setFriendId, and then showDialog places both popups. setFriendId must come after setUserData
 * because it loads the friend profile at once using the access key. Messages are loaded, sent and
 * cleared through ChatManager, whose callbacks switch to the UI thread before touching views. Day
 * headers in the list depend on displayDayChat, which the close, dismiss and clear-history paths
 * reset.
 */
package com.telmero.peldanor.api.chat;

import android.app.Activity;
import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.telmero.peldanor.api.chat.util.ChatFunctionApplication;
import com.telmero.peldanor.api.connection.R;
import com.telmero.peldanor.api.customview.ImageRounded;
import com.telmero.peldanor.api.imageLoader.PeldanorImageLoader;
import com.telmero.peldanor.api.interfaces.OnPeldanorEventListener;
import com.telmero.peldanor.api.user.UserManagement;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatDialog {

	/**
	 * Single instance returned by getDialog; it keeps the first Activity passed in until clear()
	 * drops it.
	 */
	private static ChatDialog INSTANT;

	private Activity activity;
	private LayoutInflater inflater;
	private UserManagement userManager;
	private ChatManager chatManager;
	private RelativeLayout chatLayout;
	private EditText etMsg;
	private ViewGroup msgContainer;
	private String ownerName;
	private String accessKey;
	private String userId;
	private DateTime dateTime;
	private ScrollView scrollContainer;
	private ImageRounded picAvatar;
	private String friendAvatar;
	private String friendName;
	private LinearLayout toolBar;
	private FrameLayout chatFrameLayout;

	private String friendId;
	/**
	 * Top-left screen position of the avatar popup; showX and showY place the chat panel relative
	 * to it.
	 */
	private int moveX, moveY;
	/**
	 * Raw touch position at ACTION_DOWN, compared with later moves to decide whether the gesture
	 * was a drag.
	 */
	private int downX, downY;
	private boolean dragged;
	/**
	 * Static, so the popups are held at class level and replaced by new windows on each showDialog
	 * call.
	 */
	public static PopupWindow popUpChat;
	public static PopupWindow popUpPic;
	public boolean firstMove = false;
	private int avatarSize;
	private int popupChatWidth;
	private int popupChatHeight;
	/**
	 * Screen height in pixels, read once in the constructor; showY uses it to keep the chat panel
	 * on screen.
	 */
	private int maxY;
	/**
	 * Day label of the last day header added; setMessage shows a new header only when a message's
	 * day differs from it.
	 */
	private String displayDayChat = "";
	private TextView activeChatNoti;
	/**
	 * Count shown on the avatar badge; reset to zero when the avatar is clicked.
	 */
	private int countNoti = 0;
	/**
	 * Public flags set here as the chat panel and avatar open and close, together with the friend
	 * the avatar belongs to.
	 */
	public boolean dialogChatIsOpen;
	public boolean avatarChatIsOpen;
	public String friendIdActive;

	/**
	 * Lazily creates the shared instance; later calls return it unchanged and ignore act.
	 */
	public static ChatDialog getDialog(Activity act) {

		if (INSTANT == null) {
			INSTANT = new ChatDialog(act);
		}
		return INSTANT;
	}

	private ChatDialog(Activity act) {
		activity = act;
		dialogChatIsOpen = false;
		avatarChatIsOpen = false;
		friendIdActive = "";
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Both layouts are inflated once here and reused by every popup that showDialog creates.
		chatLayout = (RelativeLayout) inflater.inflate(R.layout.chat, null);
		chatManager = ChatManager.getInstance();
		userManager = UserManagement.getUser();
		msgContainer = (ViewGroup) chatLayout
				.findViewById(R.id.messageContainer);
		scrollContainer = (ScrollView) chatLayout
				.findViewById(R.id.scrollContainer);
		chatFrameLayout = (FrameLayout) inflater.inflate(R.layout.chat_frame,
				null);
		picAvatar = (ImageRounded) chatFrameLayout
				.findViewById(R.id.img_picAvatar);
		activeChatNoti = (TextView) chatFrameLayout
				.findViewById(R.id.tv_numNoti);
		avatarSize = (int) activity.getResources().getDimension(
				R.dimen.size_avatar);
		popupChatWidth = (int) activity.getResources().getDimension(
				R.dimen.popup_chat_width);
		popupChatHeight = (int) activity.getResources().getDimension(
				R.dimen.popup_chat_height);

		Display display = activity.getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		maxY = size.y;

	}

	/**
	 * Only drops the shared reference: popups already shown stay as they are, and the next
	 * getDialog builds a fresh instance.
	 */
	public void clear() {
		INSTANT = null;
	}

	/**
	 * Loads the friend's profile and wires the listeners; call it after setUserData, since both
	 * use the access key. Calling it again replaces the listeners on the same views.
	 */
	public void setFriendId(String friendId) {
		this.friendId = friendId;
		intil();
		intiListener();
	}

	public void setToolbar(LinearLayout toolbar) {
		this.toolBar = toolbar;
	}

	public void setUserData(String accessKey, String userId, String displayName) {
		this.accessKey = accessKey;
		this.userId = userId;
		this.ownerName = displayName;
	}

	public View getLayout() {
		return chatLayout;
	}

	private void intil() {

		dateTime = new DateTime();

		// Set friend's name and avatar
		userManager.getBasicUserProfile(accessKey, friendId,
				new OnPeldanorEventListener() {

					@Override
					public void isSuccess(JSONObject header, JSONObject body,
							JSONObject data, JSONArray result,
							JSONObject message) {

						try {

							// Only the first entry of the result array is used as the profile.
							JSONObject objResult = result.getJSONObject(0);

							friendAvatar = objResult.getString("ImageAvatar");
							friendName = objResult.getString("DisplayName");

							// Views may only be changed on the UI thread, so the profile values
							// are applied there.
							activity.runOnUiThread(new Runnable() {

								@Override
								public void run() {

									TextView tvFriend = (TextView) chatLayout
											.findViewById(R.id.tvFriend);
									tvFriend.setText(friendName);

									if (!friendAvatar.equals("")) {
										PeldanorImageLoader.imageLoader
												.displayImage(friendAvatar,
														picAvatar);
									} else {
										PeldanorImageLoader.imageLoader
												.displayImage("drawable://"
														+ R.drawable.default_avatar,
														picAvatar);
									}

								}
							});

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void isFail(JSONObject message) {

					}
				});
	}

	private void intiListener() {

		etMsg = (EditText) chatLayout.findViewById(R.id.etMsg);
		Button close = (Button) chatLayout.findViewById(R.id.btnClose);
		TextView textClear = (TextView) chatLayout
				.findViewById(R.id.tv_clear_all);

		textClear.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				chatManager.clearPrivateHistory(accessKey, friendId,
						new OnPeldanorEventListener() {

							@Override
							public void isSuccess(JSONObject header,
									JSONObject body, JSONObject data,
									JSONArray result, final JSONObject message) {

								activity.runOnUiThread(new Runnable() {

									@Override
									public void run() {
										try {
											// The views are emptied only when the server reports
											// code 1; resetting displayDayChat lets the next
											// message show its day header again.
											if (message.getInt("code") == 1) {
												msgContainer.removeAllViews();
												displayDayChat = "";
											}
										} catch (JSONException e) {
											e.printStackTrace();
										}
									}
								});

							}

							@Override
							public void isFail(JSONObject message) {

							}
						});

			}
		});

		// set method on Close button
		close.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Dismissing popUpChat also runs its dismiss listener, which marks the chat read
				// and empties the list.
				popUpChat.dismiss();
				popUpPic.dismiss();

				avatarChatIsOpen = false;
				friendIdActive = "";
				displayDayChat = "";

			}
		});

		// Send the message when the send action is pressed
		etMsg.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {

				boolean handled = false;

				// Only the IME send action is consumed; other editor actions return false and keep
				// their default handling.
				if (actionId == EditorInfo.IME_ACTION_SEND) {
					sendMessage();
					handled = true;
				}
				return handled;
			}
		});

		// Drag the avatar bubble around the screen
		picAvatar.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					downX = (int) (event.getRawX());
					downY = (int) (event.getRawY());
					dragged = false;
					break;
				case MotionEvent.ACTION_MOVE:

					int X = (int) (event.getRawX());
					int Y = (int) (event.getRawY());

					// The bubble follows the finger, offset by 25dp on each axis and clamped at
					// zero so it never goes past the top or left edge.
					moveX = X - ChatFunctionApplication.dpToPx(activity, 25);
					moveY = Y - ChatFunctionApplication.dpToPx(activity, 25);

					if (moveX < 0) {
						moveX = 0;
					}

					if (moveY < 0) {
						moveY = 0;
					}

					popUpPic.update(moveX, moveY, -1, -1, true);
					int slop = ViewConfiguration.get(activity).getScaledTouchSlop();
					// Movement beyond the system touch slop from the down position marks the
					// gesture as a drag.
					if (Math.abs(X - downX) > slop || Math.abs(Y - downY) > slop) {
						dragged = true;
					}
					break;
				case MotionEvent.ACTION_UP:
					if (dragged) {
						// Rewriting the event to CANCEL before returning false stops the view's
						// own touch handling from turning the end of a drag into a click.
						event.setAction(MotionEvent.ACTION_CANCEL);
					}
					break;
				default:
					break;
				}
				// Returning false lets the view process the event as well, so a tap without
				// dragging still reaches the click listener.
				return false;
			}
		});

		picAvatar.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opening the panel clears the badge, reloads the history and places the panel
				// next to the bubble's current position.
				countNoti = 0;
				activeChatNoti.setVisibility(View.GONE);
				dialogChatIsOpen = true;
				getPrivateChat();
				popUpChat.showAtLocation(getLayout(), Gravity.TOP
						| Gravity.LEFT, showX(moveX), showY(moveY));

				// The scroll is posted so it runs after the message views have been laid out.
				scrollContainer.post(new Runnable() {
					public void run() {
						scrollContainer.fullScroll(ScrollView.FOCUS_DOWN);
					}
				});

				chatManager.markReadChat(accessKey, friendId);
			}
		});
	}

	private void sendMessage() {

		final String str = etMsg.getText().toString();
		final Date currentDate = new DateTime().toDate();
		// The '-' between date and time is what setMessage splits on: the day label comes before
		// it and a k:mm:ss time after it, with hours running from 1 to 24.
		SimpleDateFormat formatter = new SimpleDateFormat(
				"E, MMM dd, yyyy-k:mm:ss", Locale.getDefault());

		final String curDate = formatter.format(currentDate);

		// Empty text is not sent. The bubble is added and the field cleared only after the server
		// confirms, using the time captured when send was pressed.
		if (!str.equals("")) {
			chatManager.addPrivateChat(accessKey, userId, str, friendId,
					new OnPeldanorEventListener() {

						@Override
						public void isSuccess(JSONObject header,
								JSONObject body, JSONObject data,
								JSONArray result, JSONObject message) {

							activity.runOnUiThread(new Runnable() {

								@Override
								public void run() {
									setMessage(str, curDate, false);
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

	private int showX(int moveX) {

		// Centres the chat panel on the last touch X: moveX already had 25dp subtracted, so adding
		// it back gives the raw X. For example, moveX 300, width 600 and 25dp = 50px yield 300 -
		// 300 + 50 = 50.
		return moveX - (popupChatWidth / 2)
				+ ChatFunctionApplication.dpToPx(activity, 25);

	}

	private int showY(int moveY) {

		// If bubble plus panel would reach the screen bottom, the panel is pinned so it ends at
		// the available height. For example, maxY 1920, moveY 1300, avatarSize 150 and height 600
		// give 2050 ≥ 1920, so it returns getMaxAvailableHeight minus 600. With moveY 200 it
		// returns 350, just below the bubble.
		if ((moveY + avatarSize + popupChatHeight) >= maxY) {
			return popUpPic.getMaxAvailableHeight(chatFrameLayout)
					- popupChatHeight;
		} else {
			return moveY + avatarSize;
		}
	}

	public void showDialog() {

		// Replaces any previous popups with new ones for the current friend.
		friendIdActive = friendId;
		avatarChatIsOpen = true;
		moveY = 0;

		// Create a avatar button
		if (popUpPic != null) {
			// Dismiss failures are only logged, so the new popups are still created.
			try {
				popUpPic.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (popUpChat != null) {
			try {
				popUpChat.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Set after the old popup's dismiss listener has run, which clears it.
		dialogChatIsOpen = true;

		popUpPic = new PopupWindow(chatFrameLayout, avatarSize, avatarSize);
		popUpPic.setAnimationStyle(R.style.AnimationChatAvatar);

		// Create layout for chat dialog
		popUpChat = new PopupWindow(popupChatWidth, popupChatHeight);
		popUpChat.setContentView(getLayout());

		// Closes the popup window when touch outside.
		popUpChat.setOutsideTouchable(true);
		popUpChat.setTouchable(true);
		popUpChat.setFocusable(true);
		// A background drawable is set so outside touches and the back key can dismiss the
		// focusable panel.
		popUpChat.setBackgroundDrawable(new BitmapDrawable());

		// The friend id is captured now, so the dismiss listener marks as read the friend this
		// panel was opened for, even if setFriendId changes the field later.
		final String chatFriendId = friendId;
		popUpChat.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {

				chatManager.markReadChat(accessKey, chatFriendId);
				msgContainer.removeAllViews();
				dialogChatIsOpen = false;
				displayDayChat = "";

			}
		});

		popUpChat.setAnimationStyle(R.style.AnimationChatDialog);

		// The bubble starts 25dp to the right of the toolbar, at the bottom of the space available
		// to it. setToolbar must have been called, and the toolbar measured, before this.
		moveX = toolBar.getMeasuredWidth()
				+ ChatFunctionApplication.dpToPx(activity, 25);

		moveY = popUpPic.getMaxAvailableHeight(chatFrameLayout);

		getPrivateChat();

		popUpPic.showAtLocation(chatFrameLayout, Gravity.TOP | Gravity.LEFT,
				moveX, moveY);

		// Only the first showDialog call lifts the panel by avatarSize; later calls use the plain
		// showY position.
		if (!firstMove) {
			popUpChat.showAtLocation(getLayout(), Gravity.TOP | Gravity.LEFT,
					showX(moveX), showY(moveY) - avatarSize);
			firstMove = true;
		} else {
			popUpChat.showAtLocation(getLayout(), Gravity.TOP | Gravity.LEFT,
					showX(moveX), showY(moveY));
		}

		chatManager.markReadChat(accessKey, friendId);
	}

	public void setNotiNum() {

		// Each call adds one to the badge and replays the bounce animation; the count has no upper
		// limit.
		countNoti++;
		activeChatNoti.setText("" + countNoti);
		activeChatNoti.setVisibility(View.VISIBLE);
		Animation animation = AnimationUtils.loadAnimation(activity,
				R.anim.bounce_from_middle);
		activeChatNoti.setAnimation(animation);
	}

	public void hidePicAvatar() {

		if (popUpPic != null) {
			// Shrinking the window to zero size hides the bubble but keeps it, so showPicAvatar
			// can restore it.
			popUpPic.update(0, 0, 0, 0);
		}
	}

	public void showPicAvatar() {

		if (popUpPic != null) {
			// Restores the bubble at its last position using the pop_up_avatar dimension, a
			// separate resource from size_avatar.
			int avatarSize = (int) activity.getResources().getDimension(
					R.dimen.pop_up_avatar);
			popUpPic.update(moveX, moveY, avatarSize, avatarSize);
		}
	}

	private void getPrivateChat() {

		// Requests the history with limit and offset both 0, then rebuilds the list from scratch.
		chatManager.getPrivateChat(accessKey, userId, 0, 0, friendId,
				new OnPeldanorEventListener() {

					@Override
					public void isSuccess(JSONObject header, JSONObject body,
							JSONObject data, final JSONArray result,
							JSONObject message) {

						activity.runOnUiThread(new Runnable() {

							@Override
							public void run() {

								// Emptying first keeps repeated loads from duplicating messages.
								// displayDayChat is not reset here, so a first day equal to the
								// last header shown gets no new header.
								msgContainer.removeAllViews();
								try {

									for (int i = 0; i < result.length(); i++) {

										JSONObject objResult = result
												.getJSONObject(i);
										String displayName = objResult
												.getString("DisplayName");
										String msg = objResult
												.getString("Message");
										String msgDate = objResult
												.getString("ChattedDate");
										String curDate = ChatFunctionApplication
												.convertorTimezone(msgDate);

										// Messages whose DisplayName equals the owner's name are
										// drawn as the user's own, on the right; any other sender
										// goes on the left.
										if (displayName.equals(ownerName)) {
											setMessage(msg, curDate, false);
										} else {
											setMessage(msg, curDate, true);
										}

									}

								} catch (JSONException e) {
									e.printStackTrace();
								}

							}
						});
					}

					@Override
					public void isFail(JSONObject message) {

					}
				});

	}

	public void setMessage(String msg, String date, boolean leftSide) {

		TextView msg_tv = new TextView(activity);
		final TextView msg_date = new TextView(activity);
		TextView msg_time = new TextView(activity);

		// date must contain a '-' followed by a time with at least one ':'; without them the array
		// indexing throws.
		String[] dateTime = date.split("-");
		final String day = dateTime[0];
		final String[] time = dateTime[1].split(":");
		final int bgRes;

		final LinearLayout linear = new LinearLayout(activity);

		msg_tv.setTextColor(Color.BLACK);
		msg_tv.setMaxWidth(ChatFunctionApplication.dpToPx(activity, 250));
		// set chat text and time
		msg_tv.setText(msg);
		msg_tv.setTextSize(14);
		// Build layout parameter for text and time
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);

		LayoutParams dateParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);

		dateParams.gravity = Gravity.CENTER;

		linear.setLayoutParams(params);
		linear.setOrientation(LinearLayout.VERTICAL);
		msg_tv.setLayoutParams(params);
		msg_date.setLayoutParams(dateParams);
		msg_date.setTextSize(12);
		msg_time.setLayoutParams(params);
		// Only hours and minutes are shown; seconds are dropped.
		msg_time.setText(time[0] + ":" + time[1]);
		msg_time.setTextSize(12);
		msg_date.setVisibility(View.GONE);

		if (!displayDayChat.equals(day)) {
			msg_date.setText(day);
			msg_date.setVisibility(View.VISIBLE);
			displayDayChat = day;
		}

		msg_date.setTypeface(null, Typeface.BOLD_ITALIC);
		msg_date.setGravity(Gravity.CENTER);

		// params is the same object used by the row, the text and the time, so setting its gravity
		// here right-aligns all three for the user's own messages.
		if (!leftSide) {
			bgRes = R.drawable.bubblemine;
			params.gravity = Gravity.RIGHT;
			linear.addView(msg_tv);
			linear.addView(msg_time);
		} else {
			bgRes = R.drawable.bubblesomeone;
			linear.addView(msg_tv);
			linear.addView(msg_time);
		}

		msg_tv.setBackgroundResource(bgRes);

		// The header and row are added on the UI thread because this method also runs from
		// callbacks; the header view is added even when it is hidden.
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				msgContainer.addView(msg_date);
				msgContainer.addView(linear);

				scrollContainer.post(new Runnable() {
					public void run() {
						scrollContainer.fullScroll(ScrollView.FOCUS_DOWN);
					}
				});
			}
		});

	}

}
