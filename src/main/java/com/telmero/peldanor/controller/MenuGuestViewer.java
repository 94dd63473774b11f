/*
 * Builds and drives the popup action menu for one guest row, as the contact menu does, but it
 * reads guest-specific ids from the row and gates some actions on the tapped item's color. The
 * constructor copies the guest's id, SIP user, name and avatar URI from hidden TextViews. Callers
 * add MenuItem entries, bind them with setMenuAdapter, embed getMenuReference in a QuickAction and
 * pass that QuickAction to setItemClickListener. Taps open a profile or chat dialog, start a call,
 * show a toast, or forward to OnMenuGuestItemListener.
 */
package com.telmero.peldanor.controller;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.telmero.peldanor.R;
import com.telmero.peldanor.adapter.MenuAdapter;
import com.telmero.peldanor.api.chat.ChatDialog;
import com.telmero.peldanor.api.menu.QuickAction;
import com.telmero.peldanor.callcenter.been.SipUser;
import com.telmero.peldanor.callcenter.service.CallService;
import com.telmero.peldanor.interfaces.OnMenuGuestItemListener;
import com.telmero.peldanor.object.MenuItem;
import com.telmero.peldanor.utils.FriendInfoDialog;

import java.util.ArrayList;
import java.util.List;

public class MenuGuestViewer {
	private Context context;
	
	private LayoutInflater inflater;
	private ListView menuListview;
	private View convertView;
	private List<MenuItem> menuData;
	
	private View  itemListView;
	
	private OnMenuGuestItemListener menuListener;
	
	private String sipUser;
	private String contactId;
	private String name;
	private String avatarUri;
	
	/**
	 * Each *_guest id must exist in the given row; a missing one gives null and the getText call
	 * throws. Values are read once here, so later changes to the row are not reflected.
	 */
	public MenuGuestViewer(Context context, View itemListView, OnMenuGuestItemListener menuListener) {
		this.context = context;

		inflater        = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		convertView     = inflater.inflate(R.layout.setting_menu, null);
		menuListview = (ListView) convertView.findViewById(R.id.setting_menu_id_listview);
		menuData = new ArrayList<MenuItem>();
		
		this.itemListView   = itemListView;
		this.menuListener = menuListener;
		
		TextView tvJid     = (TextView) itemListView.findViewById(R.id.txJID_guest);
		contactId          = tvJid.getText().toString();
		
		TextView tvSipUser = (TextView) itemListView.findViewById(R.id.sibuser_guest);
		sipUser          = tvSipUser.getText().toString();
		
		TextView tvName    = (TextView) itemListView.findViewById(R.id.txContactName_guest);
		name          = tvName.getText().toString();
		
		TextView tvAvator    = (TextView) itemListView.findViewById(R.id.url_imgAvatar_guest);
		avatarUri          = tvAvator.getText().toString();
		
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
				TextView tv = (TextView) v.findViewById(R.id.menu_id_tv);
				String menuId = tv.getText().toString();
				// The color is read from the backing list at the clicked position, which assumes
				// the adapter shows menuData in the same order. The branches below treat an item
				// with color 0xff888888 as unavailable and show a toast instead of acting.
				int menuColor = menuData.get(pos).getMenuColor();
				
				// Labels are matched exactly and case-sensitively; text with no branch is ignored
				// and the menu stays open.
				if(menuId.equals("Profile info")) { 
					
					quickMenu.dismiss();
					// The constructor's Context is cast to Activity here and in the chat branch,
					// so a non-Activity context throws ClassCastException.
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
					// The call target uses the SIP user, name and avatar captured when the menu
					// was built.
					SipUser sipUserObj = new SipUser();
					sipUserObj.setAvatarUri(avatarUri);
					sipUserObj.setSipNnumber(sipUser);
					sipUserObj.setDisplayName(name);
					CallService.getInstance().makeCall(context, sipUserObj);
				} else if (menuId.equals("Remove co-viewing")) {
					
					if(menuColor != 0xff888888) {
						// The QuickAction is not dismissed here; it goes to the listener, which
						// receives the name before the contact id.
						menuListener.removeViewer(quickMenu, name, contactId); 
					} else {
						Toast.makeText(context, "You can remove in your room only", 0).show();
					}
				}  else if (menuId.equals("Invite to co-view")) {
					
					if(menuColor != 0xff888888) {
						menuListener.inviteFriend(quickMenu, name, contactId);
					} else {
						Toast.makeText(context, "User already in room", 0).show();
					} 
				} else if (menuId.equals("Delete Contact")) {
					
					if(menuColor != 0xff888888) {
						menuListener.unFriend(quickMenu, name, contactId); 
					} else {
						Toast.makeText(context, "You can't use this option", 0).show();
					}
				} else if (menuId.equals("Add Contact")) { 
					// Add Contact has no color check and always reaches the listener.
					menuListener.onAddContactClick(quickMenu, name, contactId); 
				}
			}
		});
	}
}
