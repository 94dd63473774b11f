/*
 * Menu entry that adds a notification number to its parent's id and label. Neither constructor
 * sets the number, so it starts at 0.
 */
package com.telmero.peldanor.object;

public class NotificationMenu extends PeldanorMenuItem {
	private int notificationNumber;
	
	public NotificationMenu() {
	}

	public NotificationMenu(String menuId, String meneLabel) {
		super(menuId,meneLabel);
	}

	public int getNotificationNumber() {
		return notificationNumber;
	}

	public void setNotificationNumber(int notificationNumber) {
		this.notificationNumber = notificationNumber;
	}

}
