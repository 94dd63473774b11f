/*
 * Shows one call's VPopupAV panel in a dialog. makeCall places the call and builds a dialog on the
 * main activity with the session id as its "id" extra. show builds the panel, and when the call
 * ends the panel's remove dismisses the dialog. sShown counts open call dialogs for isActive.
 */
package com.telmero.peldanor.callcenter.activities;

import android.content.Context;

import com.telmero.peldanor.callcenter.been.SipUser;

import java.util.HashMap;
import java.util.Map;

import org.fenvavia.imsdroid.Engine;
import org.fenvavia.ngn.media.NgnMediaType;
import org.fenvavia.ngn.sip.NgnAVSession;

/**
 * Dialog showing the call panel of the session named by the "id" extra; it closes when the call
 * ends, not on back.
 */
public class DialogAV extends BaseDialog {
	private static int sShown;
	private final Map<String, String> mParams;

	public DialogAV(Context context, Map<String, String> params) {
		super(context);
		mParams = params;
		// Neither back nor a touch outside closes it; only the panel's remove does.
		setCancelable(false);
	}

	public static DialogAV getInstance(BaseActivity activity, Map<String, String> params) {
		return new DialogAV(activity, params);
	}

	/** Whether any call dialog is on show. */
	public static boolean isActive() {
		return sShown > 0;
	}

	public static NgnAVSession makeCall(SipUser sipUser, NgnMediaType mediaType) {
		Map<String, String> params = new HashMap<String, String>();
		NgnAVSession session = VPopupAV.call(sipUser, mediaType, params);
		// The main activity must be a BaseActivity here, or the cast throws ClassCastException.
		DialogAV dialog = getInstance((BaseActivity) Engine.getInstance().getMainActivity(), params);
		dialog.getExtras().putString("id", Long.toString(session.getId()));
		dialog.show();
		return session;
	}

	@Override
	public void show() {
		VPopupAV panel = new VPopupAV(getContext(), getExtras().getString("id"), mParams) {
			@Override
			protected void remove() {
				DialogAV.sShown--;
				dismiss();
			}
		};
		setContentView(panel);
		// Counted before panel.show, because that call may find the call already over and post the
		// close that lowers the count.
		sShown++;
		super.show();
		panel.show();
	}
}
