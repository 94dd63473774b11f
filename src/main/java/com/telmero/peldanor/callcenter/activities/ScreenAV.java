/*
 * Activity showing one call's panel full screen. makeCall places the call and starts this screen
 * with the session id and the name and picture params as extras. onCreate rebuilds the params from
 * those extras and adds the panel, whose remove finishes the screen when the call ends. onDestroy
 * closes the panel so its receiver is released even when the screen goes first.
 */
package com.telmero.peldanor.callcenter.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.telmero.peldanor.callcenter.R;
import com.telmero.peldanor.callcenter.been.SipUser;

import java.util.HashMap;
import java.util.Map;

import org.fenvavia.imsdroid.Engine;
import org.fenvavia.ngn.media.NgnMediaType;
import org.fenvavia.ngn.sip.NgnAVSession;

/**
 * Full-screen call: the call panel of the session named by the "id" extra; the screen finishes when
 * the call ends. The screen services show VPopupAV or DialogAV in its place.
 */
public class ScreenAV extends BaseScreen {
	private VPopupAV mPanel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_av);
		Map<String, String> params = new HashMap<String, String>();
		// Only displayName and avatarUri are read back, the two keys VPopupAV.call puts into
		// params.
		params.put("displayName", getIntent().getStringExtra("displayName"));
		params.put("avatarUri", getIntent().getStringExtra("avatarUri"));
		mPanel = new VPopupAV(this, mId, params) {
			@Override
			protected void remove() {
				finish();
			}
		};
		((RelativeLayout) findViewById(R.id.screen_av_relativeLayout)).addView(mPanel);
		mPanel.show();
	}

	@Override
	protected void onDestroy() {
		// close does nothing if the panel already closed itself, so a finish from remove followed
		// by destroy does not unregister twice.
		mPanel.close();
		super.onDestroy();
	}

	public static NgnAVSession makeCall(SipUser sipUser, NgnMediaType mediaType) {
		Map<String, String> params = new HashMap<String, String>();
		NgnAVSession session = VPopupAV.call(sipUser, mediaType, params);
		Activity main = Engine.getInstance().getMainActivity();
		Intent intent = new Intent(main, ScreenAV.class);
		intent.putExtra("id", Long.toString(session.getId()));
		// Copies every param as a string extra so that onCreate can read them back.
		for (String key : params.keySet()) {
			intent.putExtra(key, params.get(key));
		}
		main.startActivity(intent);
		return session;
	}
}
