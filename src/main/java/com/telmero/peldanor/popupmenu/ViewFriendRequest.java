/*
 * Builds the content view for a popup that lists pending friend requests and fills it from a
 * server call. The constructor inflates the layout and starts the request at once, authorised with
 * the access key stored in the session. The success callback parses each JSON entry into a
 * FriendRequest, then on the UI thread either shows the empty label or attaches an adapter, and
 * finally shows the QuickAction at the anchor. An optional listener gets the raw success or
 * failure before this class handles it, and the Context must be an Activity because the callbacks
 * cast it to one.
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
import com.telmero.peldanor.adapter.ViewFriendRequestAdapter;
import com.telmero.peldanor.api.interfaces.OnPeldanorEventListener;
import com.telmero.peldanor.api.menu.QuickAction;
import com.telmero.peldanor.api.user.UserManagement;
import com.telmero.peldanor.object.FriendNotification;
import com.telmero.peldanor.object.FriendRequest;
import com.telmero.peldanor.object.OwnerUserProfile;
import com.telmero.afinoslib.util.PeldanorToastMessage;
import com.telmero.afinoslib.util.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewFriendRequest 
{
	private Context context;
	private LayoutInflater inflater;
	private QuickAction dialog;
	private View anchor;
	private View convertView;
	private ListView listFriendRequest;
	/**
	 * Filled only by showRequest and never cleared, so each further call appends the server's
	 * entries to those already held.
	 */
	private List<FriendRequest> friendRequestData;
	private UserManagement user;
	private SessionManager session;
	private TextView noRequestLabel;
	private OnPeldanorEventListener listener;
	
	public ViewFriendRequest(Context context, QuickAction dialog, View anchor)
	{
		this.context = context;
		friendRequestData = new ArrayList<FriendRequest>();
		this.dialog = dialog;
		this.anchor = anchor;
		// The fetch starts inside the constructor, so a listener passed later to
		// setOnPeldanorEventListener is missed if this first response arrives before it is set.
		init();
	}
	
	private void init()
	{
		user = UserManagement.getUser();
		session = new SessionManager(context);
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent; getFriendLayout hands out this same view.
		convertView = inflater.inflate(R.layout.friend_request_list, null);
		
		listFriendRequest = (ListView)convertView.findViewById(R.id.view_friend_request_listview);
		noRequestLabel = (TextView)convertView.findViewById(R.id.no_request_tv);
		showRequest();


	}
	
	public View getFriendLayout()
	{
		return convertView;
	}
	
	public void showRequest()
	{
		final HashMap<String, String> user_info_local = session.getUserDetails();
        // The "AccessKey" entry of the saved session goes with the owner's user id to authorise
        // the request.
        String accesskey = user_info_local.get("AccessKey");
        user.getContactNotification(OwnerUserProfile.getInstant().getUserId(), accesskey, new OnPeldanorEventListener() {
			@Override
			public void isSuccess(JSONObject header, JSONObject body,JSONObject data, JSONArray result, JSONObject message) 
			{
				// The listener is called before local parsing, so it receives the raw result even
				// if parsing below fails.
				if(listener != null)
				{
					listener.isSuccess(header, body, data, result, message);
				}
				
				// The empty check on the UI thread uses this server count, not the parsed count:
				// with 3 entries where the second lacks "Description", getString throws after the
				// first, the list holds 1 and the adapter branch still runs.
				final int length = result.length();
				
				try {
					// parse each friend request in the result and add it to
					// friendRequestData
					for (int i = 0; i < result.length(); i++) {
						JSONObject friendData = result.getJSONObject(i);
						FriendRequest friend = new FriendRequest();
						friend.setUserId(friendData.getString("RequestUserID"));
						friend.setDisplayName(friendData.getString("RequestDisplayName"));
						friend.setProfilePicture(friendData.getString("ImageAvatar"));
						// The request date is passed through MyApplication.convertorTimezone
						// before it is stored.
						friend.setDateRequest(MyApplication.convertorTimezone(friendData.getString("RequestDate")));
						friend.setRequestMessage(friendData.getString("Description"));
						friendRequestData.add(friend);
					}

				} catch (JSONException e1) {
					// Parsing stops at the first bad entry and the failure is only logged; entries
					// already added stay in the list.
					e1.printStackTrace();
				}
				((Activity) context).runOnUiThread(new Runnable() {
					public void run() {
						if (length == 0) 
						{
							noRequestLabel.setVisibility(View.VISIBLE);
						}
						else
						{
							FriendNotification f = FriendNotification.getInstant();
							// The shared notification count is set to the number of parsed
							// entries, which can be lower than length.
							f.setNumberNotif(friendRequestData.size());
							listFriendRequest.setAdapter(new ViewFriendRequestAdapter(context, friendRequestData, noRequestLabel));
						}
						// The dialog is shown in both branches, after its content is set.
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
				// On failure the dialog is not shown; the message goes to a toast and the empty
				// label is hidden.
				new PeldanorToastMessage((Activity)context).showMessage(message);
				noRequestLabel.setVisibility(View.GONE);
			}
		});
	}
	
	public void setOnPeldanorEventListener(OnPeldanorEventListener listener)
	{
		this.listener = listener;
	}
}
