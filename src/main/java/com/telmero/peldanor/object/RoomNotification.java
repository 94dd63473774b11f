/*
 * Holds one shared room notification count. Each change through setNumberNotif or
 * clearNotification is followed by a call to the registered updater, if there is one.
 */
package com.telmero.peldanor.object;

import com.telmero.peldanor.interfaces.onUpdateNotification;

public class RoomNotification {
	private static RoomNotification INSTANT;
	private onUpdateNotification updater;

	private int numberNotif=0;

	/**
	 * Private, so getInstant is the only way to obtain an instance.
	 */
	private RoomNotification(){

	}
	public static RoomNotification getInstant(){
		if(INSTANT == null){
			INSTANT = new RoomNotification();
		}
		return INSTANT;
	}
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
	public void setRoomNotificationUpdater(onUpdateNotification updater) {
		this.updater = updater;
	}
}
