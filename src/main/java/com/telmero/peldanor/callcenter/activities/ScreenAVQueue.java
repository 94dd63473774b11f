/*
 * Dialog that lists the active calls and opens the chosen one in ScreenAV through the screen
 * service. Each show takes a fresh snapshot of active sessions into mSessions and rebinds the
 * list, and a click position indexes that snapshot. sShown rises in show and falls in dismiss only
 * when the showing state really changes, so repeated calls keep it balanced.
 */
package com.telmero.peldanor.callcenter.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telmero.peldanor.callcenter.R;

import java.util.ArrayList;
import java.util.List;

import org.fenvavia.imsdroid.Engine;
import org.fenvavia.ngn.sip.NgnAVSession;

/**
 * Dialog listing the calls in progress; picking one shows that call.
 */
public class ScreenAVQueue extends BaseDialog implements AdapterView.OnItemClickListener {
	private static int sShown;
	private final List<NgnAVSession> mSessions = new ArrayList<NgnAVSession>();

	public ScreenAVQueue(Context context) {
		super(context);
		setContentView(R.layout.screen_av_queue);
	}

	/** Whether a call list is on show. */
	public static boolean isActive() {
		return sShown > 0;
	}

	@Override
	public void show() {
		mSessions.clear();
		// Only active sessions are included. The snapshot is not refreshed while the list is open,
		// so a call that ends stays listed until the next show.
		for (NgnAVSession session : NgnAVSession.getSessions().values()) {
			if (session.isActive()) {
				mSessions.add(session);
			}
		}
		ListView list = (ListView) findViewById(R.id.screen_av_queue_listView);
		list.setAdapter(new ArrayAdapter<NgnAVSession>(getContext(), R.layout.screen_av_queue_item, mSessions) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Reuses a recycled row when the list passes one in, and inflates a new row only
				// otherwise.
				View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.screen_av_queue_item, parent, false);
				NgnAVSession session = getItem(position);
				((TextView) view.findViewById(R.id.screen_av_queue_item_textView_remote)).setText(session.getRemotePartyUri());
				((TextView) view.findViewById(R.id.screen_av_queue_item_textView_info)).setText(VPopupAV.getStateText(session));
				return view;
			}
		});
		list.setOnItemClickListener(this);
		// Checked before super.show because isShowing is true afterwards; a second show while open
		// leaves the count unchanged.
		if (!isShowing()) {
			sShown++;
		}
		super.show();
	}

	@Override
	public void dismiss() {
		if (isShowing()) {
			sShown--;
		}
		super.dismiss();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		dismiss();
		// dismiss does not clear mSessions, so the clicked position still indexes the right
		// session after it.
		Engine.getInstance().getScreenService().show(ScreenAV.class, Long.toString(mSessions.get(position).getId()));
	}
}
