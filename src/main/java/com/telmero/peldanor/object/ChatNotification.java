/*
 * Holds one shared chat notification state: a list of chat requests and an unread count, where
 * every count change is reported to an optional listener. setChatRequest merges a request by
 * username and counts only a request whose username is not yet listed. addListChatRequest appends
 * a batch and sets the count to the list size.
 */
package com.telmero.peldanor.object;

import android.content.Context;

import com.telmero.peldanor.interfaces.onUpdateNotification;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;

public class ChatNotification {
	private static ChatNotification INSTANT;
	private onUpdateNotification updater;
	private static ArrayList<ChatRequest> listChatRequest;
	private int numberNotif=0;

	public static ChatNotification getInstant(){
		if (INSTANT == null){
			INSTANT = new ChatNotification();
			// The static list is recreated only together with a new instance, so after clear the
			// next call starts from an empty list.
			listChatRequest = new ArrayList<ChatRequest>();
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
	public void setChatNotificationUpdater(onUpdateNotification updater) {
		this.updater = updater;
	}

	public void setChatRequest(Context ctx, ChatRequest chatRequest) {
		boolean isNew = true;
		// Every listed request with the same username gets the new message, and nothing is added.
		for (ChatRequest chat : listChatRequest) {
			if(chat.getUsername().equals(chatRequest.getUsername())) {
				chat.setMessage(chatRequest.getMessage());
				isNew = false;
			}
		}
		if(isNew) {
			if(chatRequest.getDate()==null){
				Date currentDate = new DateTime().toDate();
				// The hyphen separates the date from the 1–24 hour time, so the stored text reads
				// "<date> at <time>".
				DateFormat formatter = new SimpleDateFormat("E, MMM dd, yyyy-k:mm:ss", Locale.getDefault());
				String[] dateTime = formatter.format(currentDate).split("-");
				chatRequest.setDate(dateTime[0] + " at " + dateTime[1]);
			}
			listChatRequest.add(chatRequest);
			int c = getNumberNotif();
			setNumberNotif(++c);
		}
	}

	public void addListChatRequest(ArrayList<ChatRequest> chatRequest) {
		listChatRequest.addAll(chatRequest);
		ChatNotification cn = ChatNotification.getInstant();
		// The count becomes the whole list size, not the number added: 2 listed plus 3 added gives
		// 5.
		cn.setNumberNotif(listChatRequest.size());
	}

	public ArrayList<ChatRequest> getChatRequest() {
		return listChatRequest;
	}
}
