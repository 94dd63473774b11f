/*
 * Sets the chat queue layout; BaseScreen has already registered the screen under its "id".
 */
package com.telmero.peldanor.callcenter.activities;

import android.os.Bundle;

import com.telmero.peldanor.callcenter.R;

/**
 * Screen listing the chat sessions in progress. The SIP stack stand-in carries no messaging, so the list stays empty.
 */
public class ScreenChatQueue extends BaseScreen {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_chat_queue);
	}
}
