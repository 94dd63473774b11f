/*
 * Builds and drives the popup action menu for one contact row. The constructor inflates the
 * setting_menu layout, keeps its ListView, and copies the contact's id, SIP user, name, avatar URI
 * and room list id out of hidden TextViews in the given row. Callers add MenuItem entries, bind
 * them with setMenuAdapter, place the list from getMenuReference inside a QuickAction, and pass
 * that QuickAction to setItemClickListener. Each tap is routed by the item's text, either to a
 * dialog or call started here or to the OnMenuContactItemListener.
 */
package com.telmero.peldanor.controller;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.telmero.peldanor.R;
import com.telmero.peldanor.adapter.MenuAdapter;
import com.telmero.peldanor.api.chat.ChatDialog;
import com.telmero.peldanor.api.menu.QuickAction;
import com.telmero.peldanor.callcenter.been.SipUser;
import com.telmero.peldanor.callcenter.service.CallService;
import com.telmero.peldanor.interfaces.OnMenuContactItemListener;
import com.telmero.peldanor.object.MenuItem;
import com.telmero.peldanor.utils.FriendInfoDialog;

import java.util.ArrayList;
import java.util.List;

public class MenuContactViewer {
	private Context context;
	
	private LayoutInflater inflater;
	private ListView menuListview;
	private View convertView;
	private List<MenuItem> menuData;
	
	private View  itemListView;
	
	private OnMenuContactItemListener menuListener;
	
	private String sipUser;
	private String contactId;
	private String name;
	private String avatarUri;
	private String roomListId;
	
	/**
	 * Every row lookup below expects the given view to contain these ids; a missing one yields
	 * null, and the following getText call throws a NullPointerException. The texts are copied
	 * once, so later edits to the row are not seen by the menu.
	 */
	public MenuContactViewer(Context context, View itemListView, OnMenuContactItemListener menuListener) {
		this.context = context;

		inflater        = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with a null parent returns the layout root unattached; only its ListView is
		// handed out through getMenuReference.
		convertView     = inflater.inflate(R.layout.setting_menu, null);
		menuListview = (ListView) convertView.findViewById(R.id.setting_menu_id_listview);
		menuData = new ArrayList<MenuItem>();
		
		this.itemListView   = itemListView;
		this.menuListener = menuListener;
		
		TextView tvJid     = (TextView) itemListView.findViewById(R.id.txJID);
		contactId          = tvJid.getText().toString();
		
		TextView tvSipUser = (TextView) itemListView.findViewById(R.id.sibuser);
		sipUser          = tvSipUser.getText().toString();
		
		TextView tvName    = (TextView) itemListView.findViewById(R.id.txContactName);
		name          = tvName.getText().toString();
		
		TextView tvAvator    = (TextView) itemListView.findViewById(R.id.url_imgAvatar);
		avatarUri          = tvAvator.getText().toString();
		
		TextView tvRoomList  = (TextView) itemListView.findViewById(R.id.tv_roomIdList);
		roomListId          = tvRoomList.getText().toString();
	}

	public void setMenuAdapter() {
		menuListview.setAdapter(new MenuAdapter(context, menuData));
	}

	public void addMenuItem(MenuItem menuItem) {
		menuData.add(menuItem);
	}

	public ListView getMenuReference() {
		return menuListview;
	}

	public void setItemClickListener(final QuickAction quickMenu) {
		menuListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
				// The action is chosen by the exact, case-sensitive text in the tapped item's
				// menu_id_tv, so these strings must match what the adapter writes there; text with
				// no matching branch does nothing and leaves the menu open.
				TextView tv = (TextView) v.findViewById(R.id.menu_id_tv);
				String menuId = tv.getText().toString();
				
				if(menuId.equals("Profile info")) {
					quickMenu.dismiss(); 
					// The Context given to the constructor is cast to Activity here and in the
					// chat branch, so a non-Activity context throws ClassCastException on these
					// taps.
					FriendInfoDialog friendInfoDialog = FriendInfoDialog.getDialog((Activity)context);
					friendInfoDialog.setFriendId(contactId);
					friendInfoDialog.showDialog(itemListView);
				} else if(menuId.equals("Private chat")) {
					quickMenu.dismiss(); 
					ChatDialog chatDialog = ChatDialog.getDialog((Activity)context);
					chatDialog.setFriendId(contactId);
					chatDialog.showDialog();
				} else if (menuId.equals("Voice call")) {
					quickMenu.dismiss(); 
					// The call target is built from the values copied in the constructor, so it
					// reflects the row as it was when the menu was made.
					SipUser sipUserObj = new SipUser();
					sipUserObj.setAvatarUri(avatarUri);
					sipUserObj.setSipNnumber(sipUser);
					sipUserObj.setDisplayName(name);
					CallService.getInstance().makeCall(context, sipUserObj);
				}  else if (menuId.equals("Invite to co-view")) {
					// The remaining actions do not dismiss the menu here; the QuickAction is
					// handed to the listener together with the contact. The flag call passes
					// contactId before name, unlike the other listener calls.
					menuListener.inviteFriend(quickMenu, name, contactId); 
				} else if (menuId.equals("Delete Contact")) {
					menuListener.unFriend(quickMenu, name, contactId); 
				} else if (menuId.equals("Flag this user")) {
					menuListener.flagUser(quickMenu, contactId, name);
				} else if (menuId.equals("Open Room")) {
					menuListener.openFriendRoom(quickMenu, name);
				}
			}
		});
	}
}
