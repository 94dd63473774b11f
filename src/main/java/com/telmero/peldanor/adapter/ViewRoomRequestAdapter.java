/*
 * Shows pending room join requests as list rows and lets the signed-in user accept or ignore each
 * one through RoomManager, using the access key read from the session at construction. Each server
 * callback hops to the UI thread through the Activity before touching views. On success the row
 * slides out, and when the animation ends the request leaves the shared list, the empty-state
 * label appears if nothing remains, and the adapter refreshes. Accepting also hands the request to
 * SelfAcceptRoomAdapter and asks whether to open the room now. RoomNotification's counter is
 * adjusted both on click and on success.
 */
package com.telmero.peldanor.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.telmero.peldanor.R;
import com.telmero.peldanor.api.customview.ImageRounded;
import com.telmero.peldanor.api.interfaces.OnPeldanorEventListener;
import com.telmero.peldanor.api.menu.QuickAction;
import com.telmero.peldanor.api.room.RoomManager;
import com.telmero.peldanor.api.user.ProfilePicture;
import com.telmero.peldanor.interfaces.OnOpenFriendRoom;
import com.telmero.peldanor.object.OwnerUserProfile;
import com.telmero.peldanor.object.Room;
import com.telmero.peldanor.object.RoomNotification;
import com.telmero.peldanor.object.RoomRequest;
import com.telmero.afinoslib.util.PeldanorToastMessage;
import com.telmero.afinoslib.util.SessionManager;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewRoomRequestAdapter extends BaseAdapter {
	
	/**
	 * The callbacks cast this to Activity for runOnUiThread and PeldanorToastMessage, so the
	 * context passed in must be an Activity or those casts throw ClassCastException.
	 */
	private Context activity;
	private static LayoutInflater inflater = null;
	/**
	 * Rows are removed from this same list object, so the caller's list shrinks along with the
	 * adapter.
	 */
	private List<RoomRequest>roomRequestData;
	private RoomManager room;
	private QuickAction actionDialog;
	private SessionManager session;
	private String accessKey;
	private OnOpenFriendRoom openFriendRoom;
	private TextView noRequest;
	public ViewRoomRequestAdapter(Context activity, QuickAction actionDialog, OnOpenFriendRoom openFriendRoom, List<RoomRequest>roomRequestData, TextView noRequest){
		this.session = new SessionManager(activity);
		HashMap<String, String> userData = session.getUserDetails();
		// Read once here, so a key that changes in the session later is not picked up by this
		// adapter.
		accessKey      = userData.get("AccessKey");
		this.activity = activity;
		this.roomRequestData = roomRequestData;
		this.openFriendRoom = openFriendRoom;
		inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		room = RoomManager.getInstance();
		this.noRequest = noRequest;
		this.actionDialog = actionDialog;
	}
	@Override
	public int getCount() {
		// The count follows the live list, which is what lets a removal plus notifyDataSetChanged
		// drop a row.
		return this.roomRequestData.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the index as an Integer, not the RoomRequest at that index.
		return  position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		// A holder is built only when a row is first inflated and kept as its tag, so recycled
		// rows skip the findViewById lookups.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.room_request_item, null);
			holder = new Holder();
			holder.roomId = (TextView)convertView.findViewById(R.id.room_request_roomid);
			holder.userName    = (TextView)convertView.findViewById(R.id.room_request_username);
			holder.requestId   = (TextView)convertView.findViewById(R.id.room_request_userid);
			holder.dateRequest = (TextView)convertView.findViewById(R.id.room_request_date);
			holder.message     = (TextView)convertView.findViewById(R.id.room_request_message);
			holder.imgAvatar   = (ImageRounded)convertView.findViewById(R.id.avatar_room_request);
			holder.accept      = (ImageView)convertView.findViewById(R.id.room_accept_request);
			holder.ignore      = (ImageView)convertView.findViewById(R.id.room_ignore_request);
			holder.confirmProgress = (ProgressBar)convertView.findViewById(R.id.confirm_progress_bar);
			holder.confirmProgress.setVisibility(View.GONE);
			convertView.setTag(holder);
		}else{
			holder = (Holder)convertView.getTag();
		}
		final View item = convertView;
		holder.roomId.setText(roomRequestData.get(position).getId());
		holder.requestId.setText(roomRequestData.get(position).getRequestId());
		holder.userName.setText(roomRequestData.get(position).getRequestUserName());
		// Every hyphen becomes " at ", so a value "A-B" shows as "A at B" and "A-B-C" shows as "A
		// at B at C".
		holder.dateRequest.setText(roomRequestData.get(position).getRequetDate().replace("-", " at "));
		holder.message.setText(roomRequestData.get(position).getRequestMessage());
		ProfilePicture photo = new ProfilePicture(activity);
		photo.setProfilePicture(roomRequestData.get(position).getImageAvatar(), holder.imgAvatar);
		
		// These finals pin the holder and request for this bind; a recycled row gets new listeners
		// on its next bind because setOnClickListener replaces the old one.
		final Holder capturedHolder = holder;
		final RoomRequest capturedRequest = roomRequestData.get(position);
		holder.accept.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The ids sent to the server are read back from the row's text views rather than
				// from capturedRequest.
				if(capturedHolder.requestId.getText().toString()!=null){
					capturedHolder.confirmProgress.setVisibility(View.VISIBLE);
					// Disabling the button while the call is pending keeps a second tap from
					// sending another accept.
					capturedHolder.accept.setClickable(false);
					room.accept(accessKey, 
					OwnerUserProfile.getInstant().getUserId(), 
					capturedHolder.requestId.getText().toString(), 
					capturedHolder.roomId.getText().toString(), 
					new OnPeldanorEventListener() {
						
						// Nothing here touches views directly; all UI work is posted to the main
						// thread through runOnUiThread.
						@Override
						public void isSuccess(JSONObject header, JSONObject body,
								JSONObject data, JSONArray result,
								JSONObject message) {
							
							((Activity)activity).runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									int numberNotif = RoomNotification.getInstant().getNumberNotif();
									// Lowers the stored count by exactly one, for example 3
									// becomes 2.
									RoomNotification.getInstant().setNumberNotif(--numberNotif);
									// These stay empty if the result cannot be parsed, and the
									// handoff below still runs with them.
									String thumbnail = "";
									String ownerName = "";
									String roomId = capturedRequest.getId();
									capturedHolder.confirmProgress.setVisibility(View.GONE);
									
									try {
										// Only the first element of the result array is read; a
										// JSONException is printed and the defaults are kept.
										JSONObject objRoom = result.getJSONObject(0);
									   ownerName = objRoom.getString("OwnerName");
									   thumbnail = objRoom.getString("ThumnailUrl");
									} catch (JSONException e) {
										e.printStackTrace();
									}
									
									
									// Passes the accepted request, owner name and thumbnail on to
									// SelfAcceptRoomAdapter's listener.
									SelfAcceptRoomAdapter.getInstant().triggerListener(capturedRequest, ownerName, thumbnail);
									
									Toast.makeText(activity, "Accepted request sucessfully!", Toast.LENGTH_LONG).show();
									// Accepted rows leave to the left, ignored rows to the right.
									Animation anim = AnimationUtils.loadAnimation(activity, R.anim.out_to_left);
									anim.setAnimationListener(new Animation.AnimationListener() {
										
										@Override
										public void onAnimationStart(Animation animation) {
											
										}
										
										@Override
										public void onAnimationRepeat(Animation animation) {
											
										}
										
										@Override
										public void onAnimationEnd(Animation animation) {
											// Removal waits for the animation to end so the row
											// stays in place while it slides; removing by object
											// rather than index is not affected by positions that
											// shifted meanwhile.
											try{
											 roomRequestData.remove(capturedRequest);
											 if(roomRequestData.size()==0){
												 noRequest.setVisibility(View.VISIBLE);
											 }
											 notifyDataSetChanged();
										} catch (Exception e) {
											e.printStackTrace();
										}
										}
									});
									item.startAnimation(anim);
									
									
									// The dialog opens right away, while the row is still
									// animating out.
									AlertDialog.Builder joinRoom = new AlertDialog.Builder(activity, R.style.Theme_CustomDialog);
									// The room name is upper-cased, so "chess" gives "Do you want
									// to join 'CHESS ROOM'?".
									joinRoom.setMessage("Do you want to join '"+capturedRequest.getRoomName().toUpperCase()+" ROOM'?");
									joinRoom.setCancelable(true);
									joinRoom.setNegativeButton("Join later", 
											 new DialogInterface.OnClickListener() {
												
												@Override
												public void onClick(DialogInterface dialog, int which) {
													//empty action
												}
											}
									);
									
									joinRoom.setPositiveButton("Join now", 
											new DialogInterface.OnClickListener() {
											
											@Override
											public void onClick(DialogInterface dialog, int which) {
												// Uses the room id taken from capturedRequest before
												// the dialog was built, then closes the QuickAction.
												openFriendRoom.openRoom(roomId);
												actionDialog.dismiss();
											}
									});
									joinRoom.show();
									
								}
							});
							
						}
						
						@Override
						public void isFail(JSONObject message) {
							// Shows the server's message, then a generic failure toast on the UI
							// thread.
							new PeldanorToastMessage((Activity)activity).showMessage(message);
							((Activity)activity).runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
										capturedHolder.confirmProgress.setVisibility(View.GONE);
										Toast.makeText(activity, "Failed to accept request!", Toast.LENGTH_LONG).show();
									}
								});
							
						}
					});		
				
				}
				// This runs right after the click, before the server answers, and sets the count
				// to the list size, which still includes this request until its animation ends;
				// the success callback's decrement then applies on top of that value.
				RoomNotification.getInstant().setNumberNotif(roomRequestData.size());
			}
		});
		
		holder.ignore.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(capturedHolder.requestId.getText().toString()!=null){
					capturedHolder.confirmProgress.setVisibility(View.VISIBLE);
					capturedHolder.ignore.setClickable(false);
					// ignoreRoom takes the request id and room id before the user id, an order
					// that differs from accept above.
					room.ignoreRoom(
							accessKey, 
							capturedHolder.requestId.getText().toString(), 
							capturedHolder.roomId.getText().toString(), 
							OwnerUserProfile.getInstant().getUserId(), 
							new OnPeldanorEventListener() {
							
							@Override
							public void isSuccess(JSONObject header, JSONObject body,
									JSONObject data, JSONArray result,
									JSONObject message) {
								
								((Activity)activity).runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
										int  numberNotif = RoomNotification.getInstant().getNumberNotif();
										// Same single decrement as on accept.
										RoomNotification.getInstant().setNumberNotif(--numberNotif);
										capturedHolder.confirmProgress.setVisibility(View.GONE);
										Animation anim = AnimationUtils.loadAnimation(activity, R.anim.out_to_right);
										anim.setAnimationListener(new Animation.AnimationListener() {
											
											@Override
											public void onAnimationStart(Animation animation) {
												
											}
											
											@Override
											public void onAnimationRepeat(Animation animation) {
												
											}
											
											@Override
											public void onAnimationEnd(Animation animation) {
												try{
												 // As on accept, the row stays until its slide-out
												 // finishes, then the request is removed and the list
												 // refreshed.
												 roomRequestData.remove(capturedRequest);
												 if(roomRequestData.size()==0){
													 noRequest.setVisibility(View.VISIBLE);
												 }
												 notifyDataSetChanged();
												} catch (Exception e) {
													e.printStackTrace();
												}
											}
										});
										item.startAnimation(anim);
									}
								});
								
							}
							
							@Override
							public void isFail(JSONObject message) {
								new PeldanorToastMessage((Activity)activity).showMessage(message);
								// On failure the ignore button is hidden for this row, so it
								// cannot be retried from here.
								capturedHolder.ignore.setVisibility(View.GONE);
								
							}
						});
				
				}
				// Same click-time reset of the count to the current list size as on accept.
				RoomNotification.getInstant().setNumberNotif(roomRequestData.size());
			}
		});
	
		return convertView;
	}
	
	/**
	 * Caches a row's child views so that each bind only sets text, images and listeners.
	 */
	private class Holder{
		TextView roomId;
		TextView userName;
		TextView requestId;
		TextView dateRequest;
		TextView message;
		ImageRounded imgAvatar;
		ImageView accept;
		ImageView ignore; 
		ProgressBar confirmProgress;
	}
}
