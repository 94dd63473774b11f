/*
 * Four menu callbacks; each receives a QuickAction and a username string, and all but
 * openFriendRoom also take a name string.
 */
package com.telmero.peldanor.interfaces;

import com.telmero.peldanor.api.menu.QuickAction;

public interface OnMenuContactItemListener {
	public void openFriendRoom(QuickAction quickAction, String username);
	public void unFriend(QuickAction quickAction, String username, String name);
	public void inviteFriend(QuickAction quickAction, String username, String name);
	public void flagUser(QuickAction quickAction, String username, String name);
}
