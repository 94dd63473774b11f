/*
 * Resets state held in static singletons with one call: the dialog singletons are fetched for the
 * given activity and cleared, and the user, room and chat managers, the three notification
 * holders, the self-accept and presence adapters and the room cover flow are cleared through their
 * static accessors. Nothing is returned or checked, so a caller just invokes clearData() before
 * the next session.
 */
package com.telmero.peldanor.utils;

import android.app.Activity;

import com.telmero.peldanor.adapter.SelfAcceptFriendAdapter;
import com.telmero.peldanor.adapter.SelfAcceptRoomAdapter;
import com.telmero.peldanor.adapter.SelfChangePresenceAdapter;
import com.telmero.peldanor.api.chat.ChatDialog;
import com.telmero.peldanor.api.chat.ChatManager;
import com.telmero.peldanor.api.chat.ChatRoomDialog;
import com.telmero.peldanor.api.room.RoomManager;
import com.telmero.peldanor.api.user.UserManagement;
import com.telmero.peldanor.coverflowroom.CoverFlowRoom;
import com.telmero.peldanor.facebook.PostDialog;
import com.telmero.peldanor.object.ChatNotification;
import com.telmero.peldanor.object.FriendNotification;
import com.telmero.peldanor.object.RoomNotification;

/**
 * Drops what a previous run of the main screens left in memory (dialogs bound to a finished
 * activity, managers, counters, listeners, the joined room), so the next login starts afresh.
 * The saved session (SessionManager's preferences) is kept, because the starter logs in with it.
 */
public class ClearAppData {

	/**
	 * Used only to reach the dialog singletons.
	 */
	private Activity activity;

	public ClearAppData(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Only the dialog getters take the activity; every other holder is shared by all screens, so
	 * one call empties it for all of them.
	 */
	public void clearData() {
		ChatDialog.getDialog(activity).clear();
		ChatRoomDialog.getDialog(activity).clear();
		FriendInfoDialog.getDialog(activity).clear();
		PostDialog.getDialog(activity).clear();
		UserManagement.getUser().clear();
		RoomManager.getInstance().clear();
		ChatManager.getInstance().clear();
		FriendNotification.getInstant().clear();
		RoomNotification.getInstant().clear();
		ChatNotification.getInstant().clear();
		SelfAcceptFriendAdapter.getInstant().clear();
		SelfAcceptRoomAdapter.getInstant().clear();
		SelfChangePresenceAdapter.clear();
		CoverFlowRoom.clearData();
	}
}
