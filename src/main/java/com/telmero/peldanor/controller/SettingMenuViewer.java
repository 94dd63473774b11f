/*
 * Builds the settings popup menu for the signed-in user and acts on each entry. The constructor
 * keeps the host Activity, an ImageView used later as the anchor for the presence picker, and the
 * room id and name, then inflates the setting_menu layout and keeps its ListView. Callers add
 * SettingMenuItem entries, bind them with setMenuAdapter, place getMenuReference in a QuickAction
 * and pass that QuickAction to setItemClickListener. Taps are routed by the item's text to logout,
 * profile or password editing, a presence picker that sends the new status to the server, or the
 * group chat dialog for the joined room.
 */
package com.telmero.peldanor.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.Session;
import com.telmero.peldanor.R;
import com.telmero.peldanor.activities.PeldanorStarterActivity;
import com.telmero.peldanor.activities.EditPasswordActivity;
import com.telmero.peldanor.activities.EditUserProfileActivity;
import com.telmero.peldanor.activities.MyApplication;
import com.telmero.peldanor.adapter.PresenceAdapter;
import com.telmero.peldanor.adapter.SelfChangePresenceAdapter;
import com.telmero.peldanor.adapter.SettingMenuAdapter;
import com.telmero.peldanor.api.chat.ChatRoomDialog;
import com.telmero.peldanor.api.interfaces.OnPeldanorEventListener;
import com.telmero.peldanor.api.menu.QuickAction;
import com.telmero.peldanor.api.user.UserManagement;
import com.telmero.peldanor.coverflowroom.CoverFlowRoom;
import com.telmero.peldanor.object.OwnerUserProfile;
import com.telmero.peldanor.object.SettingMenuItem;
import com.telmero.peldanor.utils.HorizontalListView;
import com.telmero.afinoslib.util.SessionManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SettingMenuViewer {
	private Context context;
	
	private LayoutInflater inflater;
	private ListView menuListview;
	private View convertView;
	private View convertViewFoot;
	private List<SettingMenuItem> menuData;
	
	private Activity activity;
	private ImageView imageViewFoot;
	private String roomId;
	private String roomName;

	/**
	 * Two Contexts arrive: context is used for inflation, sessions and most intents and is cast to
	 * Activity in several branches, while activity is used only for the group chat dialog.
	 */
	public SettingMenuViewer(Context context,ImageView imageviewfoot, Activity activity, String roomId, String roomName) {   
		this.context = context;
		this.activity = activity;
		this.imageViewFoot = imageviewfoot;
		this.roomId = roomId;
		this.roomName = roomName;
		inflater        = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		convertView     = inflater.inflate(R.layout.setting_menu, null);
		convertViewFoot     = inflater.inflate(R.layout.activity_main, null);
		menuListview = (ListView) convertView.findViewById(R.id.setting_menu_id_listview);
		menuData = new ArrayList<SettingMenuItem>();
		 
	}
	
	

	/** Set Menu Adapter **/
	public void setMenuAdapter() {
		menuListview.setAdapter(new SettingMenuAdapter(context, menuData));
		
	}

	/** Add Menu Item **/
	public void addMenuItem(SettingMenuItem menuItem) { 
		menuData.add(menuItem);
	}

	/** Return Menu Reference **/
	public ListView getMenuReference() { 
		return menuListview;
	}
	

	/** Change presence menu function  **/
	private void personalInfo(View v) { 
		// Opens a horizontal strip of presence choices in its own QuickAction, anchored at the
		// given view; the adapter is seeded with the owner's profile picture.
		final QuickAction menuPresence = new QuickAction(context);
		PresenceAdapter preAdap = new PresenceAdapter(context, OwnerUserProfile.getInstant().getProfilePicture());

		// The strip height is 80 dp, converted through MyApplication.dpToPx.
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, MyApplication.dpToPx(80));
		HorizontalListView horizontalPresence = new HorizontalListView(context, null);
		horizontalPresence.setLayoutParams(layoutParams);
		horizontalPresence.setAdapter(preAdap); 
		horizontalPresence.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> adaptView, View v, int pos, long id)  {
				// Presence ids are one-based: tapping the third entry (pos 2) sends and broadcasts
				// "3". The local status and the SelfChangePresenceAdapter listeners are updated
				// right away, without waiting for the server reply from changeStatus.
				String presenceId = Integer.toString(pos + 1);
				changeStatus(pos + 1);

				setPresenceStatus(presenceId);
				SelfChangePresenceAdapter.getInStant().triggerListener(presenceId);
				menuPresence.dismiss();
			}
		});
		menuPresence.addContentView(horizontalPresence);
		menuPresence.show(v);
	}
	
	
	/** Call api to change user status **/
	private void changeStatus(final int presenceId) {
		// Sends the new presence through UserManagement with the UserID and AccessKey kept by
		// SessionManager; both values are cast to String, so anything else stored under those keys
		// throws ClassCastException.
		UserManagement userManagement = UserManagement.getUser(); 
		SessionManager session = new SessionManager(context);
		userManagement.updatePresence((String)session.getUserDetails().get("UserID"), 
									  (String)session.getUserDetails().get("AccessKey"), 
									  presenceId, new OnPeldanorEventListener() {
			
			public void isSuccess(JSONObject header, JSONObject body, JSONObject data, JSONArray result, JSONObject resultObject) {

				try { 
					// The success callback reapplies the status through runOnUiThread, which needs
					// the stored context to be an Activity; any exception raised there is only
					// printed.
					final String strI = "" + presenceId; 
					((Activity)context).runOnUiThread(new Runnable() {
						public void run() {
							setPresenceStatus(strI);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			public void isFail(JSONObject resultObject) { 
			} 
		});
	}
	
	private void setPresenceStatus(String id) { 
	}

	public void setItemClickListener(final QuickAction quickMenu) {
		menuListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
				// Actions are chosen by the exact text in setting_menu_id_tv; text with no match
				// does nothing and leaves the menu open.
				TextView tv = (TextView) v.findViewById(R.id.setting_menu_id_tv);
				if (tv.getText().toString().contentEquals("Logout")) {
					// Logout clears the app session and stores "0" under GoogleSession before
					// tearing down the UI.
					SessionManager session = new SessionManager(context);
					session.logoutUser();
					session.putUserData("GoogleSession", "0");

					quickMenu.dismiss(); 
					
					// getActiveSession can return null when no Facebook session exists, so it is
					// checked before closing; closeAndClearTokenInformation also drops the cached
					// token.
					Session session2 = Session.getActiveSession();
				    if (session2 != null && !session2.isClosed()) {
				        session2.closeAndClearTokenInformation();
				    }
				    
					((Activity)context).finish();
					// The current Activity is finished and the starter screen is launched in its
					// place.
					Intent intent = new Intent(context, PeldanorStarterActivity.class);
					context.startActivity(intent);  
				}
				else if (tv.getText().toString().contentEquals("UserProfile")) { 
					// Request code 100 lets the hosting Activity's onActivityResult tell the
					// profile editor's result apart from others.
					Intent intent = new Intent((Activity)SettingMenuViewer.this.context, EditUserProfileActivity.class);
					quickMenu.dismiss(); 
					((Activity)context).startActivityForResult(intent, 100);  
				} else if (tv.getText().toString().contentEquals("ChangePwd")) {

					quickMenu.dismiss();
					Intent intent = new Intent((Activity)context, EditPasswordActivity.class);
					((Activity)context).startActivity(intent);
				} 
				else if (tv.getText().toString().contentEquals("Status")) {

					quickMenu.dismiss(); 
					// The presence picker is anchored at the footer image view passed to the
					// constructor, not at the tapped row.
					personalInfo(imageViewFoot);
				}
				else if (tv.getText().toString().contentEquals("GroupChat")) {

					quickMenu.dismiss();
 
					// The dialog is keyed to the room id from CoverFlowRoom.getJoinRoomId()
					// together with the roomName given to the constructor.
					final ChatRoomDialog groupChatDialog = ChatRoomDialog.getDialog(activity);
					groupChatDialog.setRoomId(CoverFlowRoom.getJoinRoomId(), roomName);
					groupChatDialog.showDialog();
				}
				
			}
		});

	}
}
