/*
 * Shows user search results with name, id, city and avatar, plus a button whose label and action
 * depend on each user's status. Tapping a row's info area opens the shared friend info dialog for
 * that row's id. A friend request shows the row's spinner and calls UserManagement.addFriend. On
 * success code "1" the row animates out, the user is removed from the list, and the enclosing
 * dialog closes once the list is empty. View changes made in the request callbacks are posted
 * through runOnUiThread.
 */
package com.telmero.peldanor.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.telmero.peldanor.R;
import com.telmero.peldanor.api.customview.ImageRounded;
import com.telmero.peldanor.api.interfaces.OnPeldanorEventListener;
import com.telmero.peldanor.api.user.ProfilePicture;
import com.telmero.peldanor.api.user.UserManagement;
import com.telmero.peldanor.object.PeldanorUserProfile;
import com.telmero.peldanor.utils.PeldanorDialog;
import com.telmero.peldanor.utils.FriendInfoDialog;
import com.telmero.afinoslib.util.PeldanorToastMessage;
import com.telmero.afinoslib.util.SessionManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchUserAdapter extends BaseAdapter{


	/**
	 * This empty list is replaced by the constructor's list, held by reference. requestFriend
	 * removes accepted users from it.
	 */
	private List<PeldanorUserProfile> contactData = new ArrayList<PeldanorUserProfile>();
	private Context activity;
	/**
	 * Static, shared by every instance and replaced on each construction.
	 */
	private static LayoutInflater inflater = null;
	private SessionManager session;
	/**
	 * Message sent with a friend request. getView resets it to a fixed text on every call.
	 */
	private String description;
	private UserManagement user = UserManagement.getUser();
	private ProfilePicture photo;
	private FriendInfoDialog friendInfoDialog = null;
	private PeldanorDialog dialog;
	
	private class Holder {
		TextView userName;
		ImageRounded imgAvatar;
		TextView userId;
		TextView city;
		Button addFriend;
		LinearLayout friendSearchInfo;
		ProgressBar addFriendProgress;
	}
	
	/**
	 * The context must be an Activity: it is cast for FriendInfoDialog here and again for
	 * runOnUiThread in requestFriend.
	 */
	public SearchUserAdapter(Context activity,List<PeldanorUserProfile> contactData,PeldanorDialog dialog){
		session = new SessionManager(activity);
		this.activity=activity;
		this.contactData=contactData;
		friendInfoDialog = FriendInfoDialog.getDialog((Activity)activity);
		inflater = ( LayoutInflater ) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		photo = new ProfilePicture(activity);
		this.dialog = dialog;
	}
	@Override
	public int getCount() {
		return contactData.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		// Final, so the click listener can hand requestFriend the row to animate.
		final View item;
		if(convertView == null){
			convertView=inflater.inflate(R.layout.search_contact_item, null);
			holder=new Holder();
			
			holder.userName=(TextView)convertView.findViewById(R.id.search_username_tv);
			holder.userId=(TextView)convertView.findViewById(R.id.search_userid);
			holder.city=(TextView)convertView.findViewById(R.id.search_user_city_tv);
			holder.imgAvatar=(ImageRounded)convertView.findViewById(R.id.default_search_avatar_img);
			holder.addFriend = (Button)convertView.findViewById(R.id.request_add_contact_btn);
			holder.friendSearchInfo = (LinearLayout)convertView.findViewById(R.id.friendsearch_info);
			holder.addFriendProgress = (ProgressBar)convertView.findViewById(R.id.addfriend_progress);
			// The spinner is hidden only when a row is first inflated. A recycled row keeps
			// whatever visibility a request left on it.
			holder.addFriendProgress.setVisibility(View.GONE);
			convertView.setTag(holder);
		} else{
			holder = (Holder) convertView.getTag();
		}
		item = convertView;
		holder.userId.setText(contactData.get(position).getUserId());
		holder.userName.setText(contactData.get(position).getDisplayName());
		holder.city.setText(contactData.get(position).getCity());
		
		description = "Hi! I'd like to add you as my Friend";
		photo.setProfilePicture(contactData.get(position).getProfilePicture(), holder.imgAvatar);
		// Status "1" is the only state that attaches a click handler; any listener a recycled
		// view already carried is cleared first.
		holder.addFriend.setOnClickListener(null);
		// Status "0" shows "Friend", "2" a pending request, and "3" a pending confirmation. Only
		// "1" shows "Add Friend" with an action. Any other code leaves the label that the recycled
		// button already had.
		if(contactData.get(position).getStatus().contentEquals("0")){
			holder.addFriend.setText("Friend");
		}else if(contactData.get(position).getStatus().contentEquals("1")){
			holder.addFriend.setClickable(true);
			holder.addFriend.setText("Add Friend");

			// Copied to a final local so the anonymous listener can capture this row's Holder.
			final Holder holder1 = holder;
			holder.addFriend.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(holder1.userId.getText().toString()!=null){
						
						// The friend id is read from the row's TextView at click time, and the
						// session access key is fetched at the same moment. The position is the
						// one this row was bound with.
						requestFriend(item,holder1.userId.getText().toString(),description,session.getUserDetails().get("AccessKey"),position,holder1.addFriendProgress);
					}
				}
			});
		}else if(contactData.get(position).getStatus().contentEquals("2")){
			holder.addFriend.setText("Request Pendding");
		}else if(contactData.get(position).getStatus().contentEquals("3")){
			holder.addFriend.setText("Confirm Pendding");
		}
		
		final Holder holder1 = holder;
		// Set on every bind, replacing the listener a recycled row carried, so the dialog opens
		// for the id now shown.
		holder.friendSearchInfo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(holder1.userId.getText().toString()!=null){
					friendInfoDialog.setFriendId(holder1.userId.getText().toString());
					friendInfoDialog.showDialog(holder1.friendSearchInfo);
				}
			}
		});

		return convertView;
	}
	
	private void requestFriend(final View item,String friendID, String description,
			String accessKey, final int position,final ProgressBar progress) {
		progress.setVisibility(View.VISIBLE);
		// Looked up by position before the asynchronous call, so the later removal acts on this
		// object rather than on a position.
		final PeldanorUserProfile target = contactData.get(position);
		user.addFriend(friendID, description, accessKey,
				new OnPeldanorEventListener() {

					@Override
					public void isSuccess(JSONObject header, JSONObject body,JSONObject data, JSONArray result, JSONObject message) {
						// Defaults to "0", so a missing or unreadable code falls into the failure
						// branch.
						String code = "0";
						try {
							code = data.getString("code");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						if (code.contentEquals("1")) {
							((Activity) activity).runOnUiThread(new Runnable() {

								@Override
								public void run() {
									progress.setVisibility(View.GONE);
									Toast.makeText(activity,
											"Request is sent successfully", Toast.LENGTH_SHORT)
											.show();

									// Removal waits for the out_to_right animation to end, so the
									// row slides away before the list redraws.
									Animation anim = AnimationUtils.loadAnimation(activity, R.anim.out_to_right);
									anim.setAnimationListener(new Animation.AnimationListener() {  
										@Override
										public void onAnimationEnd(Animation animation) {
											try{
												// Removes the entry captured when the request was
												// sent, even if the list has changed since.
												contactData.remove(target);

												// Once the last result is removed, the dialog passed
												// to the constructor is dismissed.
												if(contactData.size()==0){
													dialog.dismiss();												
												}
												// Makes the ListView rebind its rows against the
												// shortened list.
												SearchUserAdapter.this.notifyDataSetChanged();
											}catch(Exception e){
												e.printStackTrace();
											}
										}

										@Override
										public void onAnimationRepeat(Animation animation) {
										}

										@Override
										public void onAnimationStart(Animation animation) {
										}
									});  
									item.startAnimation(anim); 
								}
							});

						} else {
							((Activity) activity).runOnUiThread(new Runnable() {

								@Override
								public void run() {
									progress.setVisibility(View.GONE);
									Toast.makeText(activity,
											"Fail to send request",
											Toast.LENGTH_SHORT).show();
								}
							});

						}
					}

					@Override
					public void isFail(JSONObject message) {
						// Shows the server's message and then a fixed toast, and hides the row's
						// spinner on the UI thread.
						new PeldanorToastMessage((Activity) activity)
								.showMessage(message);
						((Activity) activity).runOnUiThread(new Runnable() {

							@Override
							public void run() {
								progress.setVisibility(View.GONE);
								Toast.makeText(activity,
										"User is already added",
										Toast.LENGTH_SHORT).show();
							}
						});

					}
				});
	}
	
}
