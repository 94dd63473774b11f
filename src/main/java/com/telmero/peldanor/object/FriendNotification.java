/*
 * Holds one shared friend notification count. setNumberNotif and clearNotification both store the
 * count and then call the registered updater, if one is set.
 */
package com.telmero.peldanor.object;

import com.telmero.peldanor.interfaces.onUpdateNotification;

public class FriendNotification {
	private static FriendNotification INSTANT;
	private onUpdateNotification updater;
	
	private int numberNotif=0;
	
	private FriendNotification(){
		
	}
	public static FriendNotification getInstant(){
		if(INSTANT == null){
			INSTANT = new FriendNotification();
		}
		return INSTANT;
	}
	/**
	 * Only drops the shared reference, so the next getInstant returns a fresh instance with count
	 * 0 and no updater.
	 */
	public void clear(){
		INSTANT = null;
	}
	public int getNumberNotif() {
		return numberNotif;
	}
	public void setNumberNotif(int numberNotif) {
		this.numberNotif = numberNotif;
		if(updater!=null){
			updater.onUpdate();
		}
	}
	public void clearNotification(){
		this.numberNotif = 0;
		if(updater!=null){
			updater.onUpdate();
		}
	}
	public void setFriendNotificationUpdater(onUpdateNotification updater) {
		this.updater = updater;
	}

}
