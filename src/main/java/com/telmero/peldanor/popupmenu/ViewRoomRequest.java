/*
 * Builds the content view for a popup that lists pending room requests and fills it from a server
 * call. The constructor inflates the layout and immediately asks UserManagement for room
 * notifications using the owner's id and the session's access key. On success each JSON entry
 * becomes a RoomRequest; then, on the UI thread, the empty label or an adapter is shown and the
 * QuickAction opens at the anchor. The adapter also gets the dialog and the OnOpenFriendRoom
 * callback, and an optional listener sees the raw result first; the Context must be an Activity
 * because the callbacks cast it.
 */
package com.telmero.peldanor.popupmenu;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telmero.peldanor.R;
import com.telmero.peldanor.activities.MyApplication;
import com.telmero.peldanor.adapter.ViewRoomRequestAdapter;
import com.telmero.peldanor.api.interfaces.OnPeldanorEventListener;
import com.telmero.peldanor.api.menu.QuickAction;
import com.telmero.peldanor.api.user.UserManagement;
import com.telmero.peldanor.interfaces.OnOpenFriendRoom;
import com.telmero.peldanor.object.OwnerUserProfile;
import com.telmero.peldanor.object.RoomNotification;
import com.telmero.peldanor.object.RoomRequest;
import com.telmero.afinoslib.util.PeldanorToastMessage;
import com.telmero.afinoslib.util.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewRoomRequest 
{
	private LayoutInflater inflater;
	private View convertView;
	private Context context;
	private ListView listRoomRequest;
	private QuickAction dialog;
	private View anchor;
	/**
	 * Appended to by every showRequest call and never cleared, so repeated calls accumulate
	 * entries.
	 */
	private List<RoomRequest> roomRequestData;
	private UserManagement user;
	private SessionManager session;
	private TextView noRequestLabel;
	private OnPeldanorEventListener listener;
	private OnOpenFriendRoom openFriendRoom;
	
	public ViewRoomRequest(Context context, QuickAction dialog, View anchor, OnOpenFriendRoom openFriendRoom)
	{
		this.context = context;
		roomRequestData = new ArrayList<RoomRequest>();
		this.dialog = dialog;
		this.anchor = anchor;
		this.openFriendRoom = openFriendRoom;
		// init fetches at once, so a listener set later through setOnPeldanorEventListener can
		// miss this first response.
		init();
	}
	
	private void init()
	{
		user = UserManagement.getUser();
		session = new SessionManager(context);
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		convertView = inflater.inflate(R.layout.room_request_list, null);
		
		listRoomRequest = (ListView)convertView.findViewById(R.id.view_room_request_listview);
		noRequestLabel = (TextView)convertView.findViewById(R.id.no_room_request_tv);
		showRequest();
	}
	
	public View getRoomLayout()
	{
		return convertView;
	}
	
	public void showRequest()
	{
		final HashMap<String, String> user_info_local = session.getUserDetails();
        // The access key is read from the saved session details under "AccessKey".
        String accesskey = user_info_local.get("AccessKey");
        user.getRoomNotification(OwnerUserProfile.getInstant().getUserId(), accesskey, new OnPeldanorEventListener() {
			@Override
			public void isSuccess(JSONObject header, JSONObject body,JSONObject data, JSONArray result, JSONObject message) 
			{
				// Forwarded before parsing, so the listener sees the server data even when an
				// entry fails to parse.
				if(listener != null)
				{
					listener.isSuccess(header, body, data, result, message);
				}
				
				try {
					// parse each room request in the result and add it to
					// roomRequestData
					for (int i = 0; i < result.length(); i++) {
						JSONObject roomData = result.getJSONObject(i);
						RoomRequest room = new RoomRequest();
						room.setId(roomData.getString("RoomID"));
						room.setRoomName(roomData.getString("RoomName"));
						// The notification id is kept as the request id, separate from the room id
						// set above.
						room.setRequestId(roomData.getString("NotificationID"));
						room.setRequestUserName(roomData.getString("RequestDisplayName"));
						room.setImageAvatar(roomData.getString("ImageAvatar"));
						// The date is converted by MyApplication.convertorTimezone before it is
						// stored.
						room.setRequetDate(MyApplication.convertorTimezone(roomData.getString("RequestDate")));
						room.setRequestMessage(roomData.getString("Description"));
						roomRequestData.add(room);
					}

				} catch (JSONException e1) {
					// getString throws on the first missing key; entries added before it stay and
					// the rest are skipped.
					e1.printStackTrace();
				}
				((Activity) context).runOnUiThread(new Runnable() {
					public void run() {
						// The check uses the parsed count, so a result whose every entry fails to
						// parse shows the empty label.
						if (roomRequestData.size() <= 0) 
						{							
							noRequestLabel.setVisibility(View.VISIBLE);
						}
						else
						{
							RoomNotification r = RoomNotification.getInstant();
							// The shared room notification count follows the parsed list size.
							r.setNumberNotif(roomRequestData.size());
							// The adapter receives the dialog, the open-room callback and the
							// label alongside the data.
							listRoomRequest.setAdapter(new ViewRoomRequestAdapter(context, dialog, openFriendRoom, roomRequestData, noRequestLabel));
						}
						// The dialog is shown after either branch has set the content.
						dialog.show(anchor);
					}
				});
			}

			@Override
			public void isFail(JSONObject message) 
			{
				if(listener != null)
				{
					listener.isFail(message);
				}
				// On failure the error goes to a toast and the empty label is made visible, but
				// the dialog is not shown.
				new PeldanorToastMessage((Activity) context).showMessage(message);
				noRequestLabel.setVisibility(View.VISIBLE);
			}
		});
	}
	
	public void setOnPeldanorEventListener(OnPeldanorEventListener listener)
	{
		this.listener = listener;
	}
}
