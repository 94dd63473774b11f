/*
 * Shows a popup grid of the caller's contacts that can be invited to the room with id
 * CoverFlowRoom.roomMyworldId, leaving out anyone already returned by that room's user query. The
 * constructor inflates the layout, wires the listeners and starts the room-user request. When that
 * request succeeds, getInviteFriends fills friendInviteList, which the adapter set up by
 * showDialog displays. Tapping cells toggles ids in userIdList, the search box swaps the grid
 * between the full list and a filtered copy, and the invite button sends every selected id in one
 * request.
 */
package com.telmero.peldanor.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telmero.peldanor.R;
import com.telmero.peldanor.activities.MyApplication;
import com.telmero.peldanor.api.customview.ImageRounded;
import com.telmero.peldanor.api.imageLoader.PeldanorImageLoader;
import com.telmero.peldanor.api.interfaces.OnPeldanorEventListener;
import com.telmero.peldanor.api.room.RoomManager;
import com.telmero.peldanor.coverflowroom.CoverFlowRoom;
import com.telmero.peldanor.object.Contact;
import com.telmero.peldanor.object.InviteFriendsObject;
import com.telmero.peldanor.object.OwnerUserProfile;
import com.telmero.afinoslib.util.PeldanorToastMessage;
import com.telmero.afinoslib.util.SessionManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InviteMultiFriendsDialog {

	private PopupWindow popUpInviteFriend;
	private Button btnInviteFriend;
	private EditText contactSearch;
	private GridView gridContact;
	/**
	 * Every contact supplied by the caller; entries are offered for invitation only if they are
	 * not in guestList.
	 */
	private List<Contact> contactList;
	private Activity activity;
	private LinearLayout inviteFriendsView;
	private InviteFriendsAdapter friendsAdapter;
	/**
	 * The full invitable list, filled once the guest query returns; filtered lists hold the same
	 * objects, so selection flags survive searches.
	 */
	private List<InviteFriendsObject> friendInviteList;
	/**
	 * Ids currently ticked; the invite button is enabled exactly while this is non-empty, and the
	 * list is sent as-is on invite.
	 */
	private ArrayList<String> userIdList;
	private List<Contact> guestList;

	public InviteMultiFriendsDialog(Activity act, CoverFlowRoom coverflow,
			final List<Contact> contacts) {
		this.activity = act;
		this.contactList = contacts;
		final LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inviteFriendsView = (LinearLayout) inflater.inflate(
				R.layout.dialog_invite_friends, null);

		init();
		initListener();
		final List<Contact> guest = new ArrayList<>();
		SessionManager session = new SessionManager(activity);
		// Asks the server for the room's current users so they can be excluded; the callback may
		// run off the UI thread, so the work is posted to it.
		RoomManager.getInstance().getUser(
				(String) session.getUserDetails().get("AccessKey"), 0, 0,
				CoverFlowRoom.roomMyworldId, new OnPeldanorEventListener() {

					@Override
					public void isSuccess(JSONObject head, JSONObject body,
							JSONObject data, final JSONArray result,
							JSONObject response) {
						activity.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								// A malformed entry ends the loop, but contacts parsed before it
								// are still kept as guests.
								try {
									for (int i = 0; i < result.length(); i++) {
										JSONObject object = result
												.getJSONObject(i);
										final Contact contact = new Contact();
										contact.setUserId(object
												.getString("UserID"));
										contact.setDisplayName(object
												.getString("DisplayName"));
										contact.setPermissionId(object
												.getString("PermissionID"));
										contact.setIsPending(object
												.getString("IsPending"));

										contact.setPresence("5");
										contact.setSipUser(object
												.getString("SIPUser"));
										contact.setProfilePicture(object
												.getString("ImageAvatar"));
										guest.add(contact);
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
								// Assigned only after parsing, so getInviteFriends always sees the
								// finished guest list.
								guestList = guest;
								getInviteFriends();

							}
						});

					}

					@Override
					public void isFail(JSONObject responseError) {
						new PeldanorToastMessage(activity)
								.showMessage(responseError);
					}

				});

	}

	private void init() {
		friendInviteList = new ArrayList<>();
		userIdList = new ArrayList<>();
		contactSearch = (EditText) inviteFriendsView
				.findViewById(R.id.et_invite_friends_search);
		gridContact = (GridView) inviteFriendsView
				.findViewById(R.id.grid_invite_friends_contact_list);
		btnInviteFriend = (Button) inviteFriendsView
				.findViewById(R.id.btn_invite_friend);
	}

	private void initListener() {
		gridContact.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The id is read from the cell's hidden id field rather than from the adapter, and
				// it is the key for toggling selection.
				TextView userId = (TextView) view
						.findViewById(R.id.tv_invite_friends_contact_id);
				ImageView selected = (ImageView) view
						.findViewById(R.id.img_invite_friends_selected);
				String id2 = userId.getText().toString();
				// position refers to the list currently shown, which may be filtered
				if (!userIdList.contains(id2)) {
					selected.setVisibility(View.VISIBLE);
					userIdList.add(id2);
					// Marks the backing object too, so getView redraws the tick correctly when
					// this cell is recycled or the list is refiltered.
					friendsAdapter.friendsList.get(position).setSelected(true);
					btnInviteFriend.setEnabled(true);
				} else {
					selected.setVisibility(View.GONE);
					userIdList.remove(id2);
					friendsAdapter.friendsList.get(position).setSelected(false);
				}

				if (userIdList.size() == 0) {
					btnInviteFriend.setEnabled(false);
				}
			}
		});
		contactSearch.addTextChangedListener(new TextWatcher() {

			// Reused for every query of two or more characters, so later keystrokes only need
			// notifyDataSetChanged on the adapter built at the first character.
			ArrayList<InviteFriendsObject> innerContactList = new ArrayList<>();

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Case-insensitive substring match on the trimmed query: typing "an" keeps a
				// friend named "Jordan" but drops "Mike".
				if (s.length() > 0) {
					innerContactList.clear();
					for (InviteFriendsObject c : friendInviteList) {
						if (c.getFriendName()
								.toLowerCase(Locale.getDefault())
								.contains(
										s.toString()
												.trim()
												.toLowerCase(
														Locale.getDefault()))) {
							innerContactList.add(c);
						}
					}

					// At the first character a new adapter is attached over the filtered list;
					// deleting back to an empty box reattaches the full list.
					if (s.length() == 1) {
						friendsAdapter = new InviteFriendsAdapter(activity,
								innerContactList);
						gridContact.setAdapter(friendsAdapter);
					} else {
						friendsAdapter.notifyDataSetChanged();
					}
				} else {
					friendsAdapter = new InviteFriendsAdapter(activity,
							friendInviteList);
					gridContact.setAdapter(friendsAdapter);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		contactSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				boolean handled = false;

				// The search key is consumed because filtering already happens on every keystroke.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					handled = true;
				}
				return handled;
			}
		});

		btnInviteFriend.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				RoomManager roomManager = RoomManager.getInstance();
				SessionManager seession = new SessionManager(activity);
				// Sends all ticked ids with a fixed greeting, the owner's id and the room id in
				// one request; the result is only logged, and failures are shown as a toast.
				roomManager
						.inviteMultiFriends(
								(String) seession.getUserDetails().get(
										"AccessKey"),
								"Hi! I'd like to add you as my friend",
								userIdList, OwnerUserProfile.getInstant()
										.getUserId(), 2,
								CoverFlowRoom.roomMyworldId,
								new OnPeldanorEventListener() {

									@Override
									public void isSuccess(JSONObject head,
											JSONObject body, JSONObject data,
											JSONArray result,
											JSONObject response) {
										System.out.println("success");

									}

									@Override
									public void isFail(JSONObject responseError) {
										System.out.println("fail");
										new PeldanorToastMessage(activity)
												.showMessage(responseError);

									}

								});
				// The popup closes at once, without waiting for the server's answer.
				popUpInviteFriend.dismiss();
			}
		});

	}

	// Offers only the contacts that are not already guests of the room
	private void getInviteFriends() {
		ArrayList<String> listGuestId = new ArrayList<>();
		for (Contact c : guestList) {
			listGuestId.add(c.getUserId());
		}
		for (Contact contact : contactList) {
			if (!listGuestId.contains(contact.getUserId())) {
				InviteFriendsObject inviteFriends = new InviteFriendsObject();
				inviteFriends.setFriendAvatar(contact.getProfilePicture());
				inviteFriends.setFriendId(contact.getUserId());
				inviteFriends.setFriendName(contact.getDisplayName());
				inviteFriends.setSelected(false);
				friendInviteList.add(inviteFriends);
			}
		}
		// Refreshes the adapter attached by showDialog or by a search, so the grid shows the new
		// entries.
		friendsAdapter.notifyDataSetChanged();
	}

	/**
	 * Must be called after construction so that an adapter is bound to the grid; each call builds
	 * a new popup of 350 by 250 dp.
	 */
	public void showDialog(View view) {
		popUpInviteFriend = new PopupWindow(MyApplication.dpToPx(350),
				MyApplication.dpToPx(250));
		friendsAdapter = new InviteFriendsAdapter(activity, friendInviteList);
		gridContact.setAdapter(friendsAdapter);
		int location[] = new int[2];
		view.getLocationOnScreen(location);
		int x = location[0];
		int y = location[1];

		popUpInviteFriend.setContentView(inviteFriendsView);
		popUpInviteFriend.setOutsideTouchable(true);
		popUpInviteFriend.setTouchable(true);
		popUpInviteFriend.setFocusable(true);
		// A background drawable is needed for the outside-touch setting to dismiss the popup.
		popUpInviteFriend.setBackgroundDrawable(new BitmapDrawable());
		// Places the popup's top-left at the anchor's screen x and 250 dp above the anchor's top,
		// so it sits just above it: if the anchor's top is at y=800 px and 250 dp is 500 px, the
		// popup's top lands at y=300.
		popUpInviteFriend.showAtLocation(view, Gravity.TOP
				| Gravity.LEFT,
				x,
				y 
						- MyApplication.dpToPx(250));
	}

	/**
	 * Binds InviteFriendsObject entries to grid cells, reusing recycled cells through a tag
	 * holder.
	 */
	private class InviteFriendsAdapter extends BaseAdapter {

		private List<InviteFriendsObject> friendsList;
		private LayoutInflater inflater;
		private DisplayImageOptions options;

		public InviteFriendsAdapter(Context ctx,
				List<InviteFriendsObject> friends) {
			inflater = (LayoutInflater) ctx
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			friendsList = friends;
			options = new DisplayImageOptions.Builder().cacheOnDisc(true)
					.build();
		}

		@Override
		public int getCount() {
			return friendsList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position rather than the item; callers read friendsList directly
			// instead.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder;
			if (convertView == null) {
				convertView = inflater
						.inflate(R.layout.invite_friends_item, null);
				holder = new Holder();
				holder.contactAvatar = (ImageRounded) convertView
						.findViewById(R.id.img_invite_friends_contact_avatar);
				holder.contactName = (TextView) convertView
						.findViewById(R.id.tv_invite_friends_contact_name);
				holder.contactId = (TextView) convertView
						.findViewById(R.id.tv_invite_friends_contact_id);
				holder.seleted = (ImageView) convertView
						.findViewById(R.id.img_invite_friends_selected);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}

			if (friendsList.get(position).isSelected()) {
				holder.seleted.setVisibility(View.VISIBLE);
			} else {
				holder.seleted.setVisibility(View.GONE);
			}

			holder.contactName.setText(friendsList.get(position).getFriendName());
			holder.contactId.setText(friendsList.get(position).getFriendId());
			if (!friendsList.get(position).getFriendAvatar().equals("")) {
				PeldanorImageLoader.imageLoader.displayImage(friendsList.get(
						position).getFriendAvatar(), holder.contactAvatar,
						options);
			} else {
				PeldanorImageLoader.imageLoader.displayImage("drawable://" + R.drawable.default_avatar,
						holder.contactAvatar, options);
			}
			return convertView;
		}

		private class Holder {
			ImageRounded contactAvatar;
			TextView contactName;
			TextView contactId;
			ImageView seleted;
		}
	}
}
