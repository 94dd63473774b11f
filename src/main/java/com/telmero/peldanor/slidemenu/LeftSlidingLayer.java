/*
 * Builds the side panel that shows the owner's avatar, display name, presence icon and personal
 * details, plus the popups opened from it. The constructor only inflates layouts;
 * getLeftSlidingView then finds the views, sets name and presence from OwnerUserProfile, wires
 * click handlers, and starts a server fetch whose callback fills the detail fields on the UI
 * thread. Tapping the avatar opens a horizontal presence picker that updates the icon and sends
 * the new presence to the server; the settings row opens a QuickAction with profile, password and
 * logout items. Methods that touch views need getLeftSlidingView to have run, and the Context must
 * be an Activity.
 */
package com.telmero.peldanor.slidemenu;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telmero.peldanor.R;
import com.telmero.peldanor.activities.MyApplication;
import com.telmero.peldanor.adapter.PeldanorMenuAdapter;
import com.telmero.peldanor.adapter.PresenceAdapter;
import com.telmero.peldanor.adapter.SelfChangePresenceAdapter;
import com.telmero.peldanor.api.customview.ImageRounded;
import com.telmero.peldanor.api.interfaces.OnPeldanorEventListener;
import com.telmero.peldanor.api.menu.QuickAction;
import com.telmero.peldanor.api.user.ProfilePicture;
import com.telmero.peldanor.api.user.UserManagement;
import com.telmero.peldanor.controller.SettingMenuViewer;
import com.telmero.peldanor.object.PeldanorUserProfile;
import com.telmero.peldanor.object.OwnerUserProfile;
import com.telmero.peldanor.object.SettingMenuItem;
import com.telmero.peldanor.utils.HorizontalListView;
import com.telmero.afinoslib.util.SessionManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeftSlidingLayer implements View.OnClickListener, PopupMenu.OnMenuItemClickListener
{
	private Context context;
	private View menuProfileView;
	private View convertView;
	private LayoutInflater inflater;
	private PeldanorMenuAdapter viewProfiledAdapter;
	/**
	 * imagePresence shows the presence drawable chosen by setPresenceStatus.
	 */
	private ImageRounded imageAvata, imagePresence;
	private TextView displayName;
	private ListView profileMenu;
	private RelativeLayout relativeSetting;
	private PopupMenu popup;
	private ProfilePicture pp;
	private LinearLayout userInforSubpanel;
	/**
	 * Assigned only inside the UI runnable of displayPersonalInfo, so they stay null until that
	 * fetch succeeds.
	 */
	private TextView tvGender,tvBirthDate, tvEmail, tvCountry, tvCity;
	private SessionManager session;
	private UserManagement userManager;
	private final static boolean SHOW_DEBUG = true;
	
	private Map<String, String> months = new HashMap<String, String>();
	
	public LeftSlidingLayer(Context context)
	{
		this.context = context;
		inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The panel layout placed in the frame by getLeftSlidingView; most views are looked up in
		// it.
		convertView = inflater.inflate(R.layout.left_panel, null);
		// Inflated with no parent; init looks up profileMenu in it.
		menuProfileView = inflater.inflate(R.layout.peldanor_profile_menu, null, false);
		
		months.put("1", "Jan");
		months.put("2", "Feb");
		months.put("3", "Mar");
		months.put("4", "Apr");
		months.put("5", "May");
		months.put("6", "Jun");
		months.put("7", "Jul");
		months.put("8", "Aug");
		months.put("9", "Sep");
		months.put("10", "Oct");
		months.put("11", "Nov");
		months.put("12", "Dec");
	}
	
	public FrameLayout getLeftSlidingView()
	{
		// The frame fills its parent in both directions and uses Gravity.RIGHT.
		FrameLayout rightSlidingFramView = new FrameLayout(context);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, 
				ViewGroup.LayoutParams.MATCH_PARENT,
				Gravity.RIGHT);
		rightSlidingFramView.setLayoutParams(lp);
		// init must run before the next calls, which use the views it looks up.
		init();
		setDisplayUserName(OwnerUserProfile.getInstant().getDisplayName());
		initEventlistener();
		// A view can have only one parent, so getLeftSlidingView can be called only once per
		// instance.
		rightSlidingFramView.addView(convertView);
		// Started after the view is in the frame; its callback fills the detail text views later.
		displayPersonalInfo();
		return rightSlidingFramView;
	}
	
	private void init()
	{
		session = new SessionManager(context);
		userManager = UserManagement.getUser();
		imageAvata = (ImageRounded) convertView.findViewById(R.id.ivAvatar);
		displayName = (TextView) convertView.findViewById(R.id.tv_username);
		imagePresence = (ImageRounded) convertView.findViewById(R.id.imagepresence);
		relativeSetting = (RelativeLayout) convertView.findViewById(R.id.relative_setting);
		profileMenu = (ListView) menuProfileView.findViewById(R.id.peldanor_profile_menu_id_listview);
		userInforSubpanel = (LinearLayout) convertView.findViewById(R.id.user_infor_subpanel);
		// The popup is anchored to the avatar and gets this class as its item listener in
		// initEventlistener.
		popup = new PopupMenu(context, imageAvata);	
		// Presence comes from the cached owner profile here; later changes go through personalInfo
		// and changeStatus.
		setPresenceStatus(OwnerUserProfile.getInstant().getPresenceId());
		pp = new ProfilePicture(context);
		pp.setProfilePicture(OwnerUserProfile.getInstant().getProfilePicture(), imageAvata);
	}
	
	public LinearLayout getUserInfoSubpanel()
	{
		return userInforSubpanel;
	}
	
	private void displayPersonalInfo()
	{
		// The session details map is read for its "AccessKey" entry, passed with the owner's id.
		userManager.getUserProfile(OwnerUserProfile.getInstant().getUserId(), (String) session.getUserDetails().get("AccessKey"),
				new OnPeldanorEventListener() {
					public void isSuccess(JSONObject header, JSONObject body, JSONObject data, JSONArray result, JSONObject message) 
					{
						try{
								// Only the first entry of result is used.
								JSONObject obj = result.getJSONObject(0);
		                    	// "PersonalProfile" holds JSON as a string, so it is parsed a
		                    	// second time into its own object.
		                    	JSONObject objPersonal = new JSONObject(obj.getString("PersonalProfile"));
		                    	final String friendEmail = objPersonal.getString("AlternativeEmail");
		                    	final String friendBirthDate = objPersonal.getString("BirthDate");
		                    	final String friendGender = objPersonal.getString("Gender");
		                    	final String friendCountry = objPersonal.getString("Country");
		                    	final String friendCity = objPersonal.getString("City");
		                    	
		                    	((Activity) context).runOnUiThread(new Runnable() {
									  public void run() {
										  tvGender = (TextView) convertView.findViewById(R.id.myprofile_sex);
										  tvGender.setText(friendGender);
										  
										  tvBirthDate = (TextView) convertView.findViewById(R.id.myprofile_birthdate);
										  // The birth date is shown through
										  // MyApplication.birthDateFormatter, while updateProfile
										  // sets the birth date without it.
										  tvBirthDate.setText(MyApplication.birthDateFormatter(friendBirthDate));
										  
										  tvEmail = (TextView) convertView.findViewById(R.id.myprofile_mail);
										  tvEmail.setText(friendEmail);
										  
										  tvCountry = (TextView) convertView.findViewById(R.id.myprofile_country);
										  tvCountry.setText(friendCountry);
										  
										  tvCity = (TextView) convertView.findViewById(R.id.myprofile_city);
										  tvCity.setText(friendCity);
										  
										  // Hide the sublayer
										  userInforSubpanel.setVisibility(View.INVISIBLE);
									  }
								});
		                    	
						} catch (JSONException e) {
	                    		e.printStackTrace();
						}
					}

					// Failure is ignored: the detail fields keep the layout's text and the tv
					// fields stay null.
					public void isFail(JSONObject message) 
					{
						
					}

		});
	}
	
	/**
	 * The tv fields are set only by displayPersonalInfo's success callback, so this must not run
	 * before that callback has.
	 */
	public void updateProfile(final PeldanorUserProfile userProfileData) 
	{
		((Activity) context).runOnUiThread(new Runnable() {
			  public void run() {
				  pp.setProfilePicture(userProfileData.getProfilePicture(), imageAvata);	
				  displayName.setText(userProfileData.getDisplayName());
				  tvGender.setText(userProfileData.getGender());
				  tvBirthDate.setText(userProfileData.getBirthDate());
				  tvEmail.setText(userProfileData.getEmail());
				  tvCountry.setText(userProfileData.getCountry());
				  tvCity.setText(userProfileData.getCity());
			  }
		});
	}

	/**
	 * Ids "1" to "4" select online, away, do-not-disturb and offline; any other value leaves the
	 * icon as it was.
	 */
	private void setPresenceStatus(String presenceId) {
		if (presenceId.contentEquals("1")) {
			imagePresence.setImageResource(R.drawable.presence_online);
		} else if (presenceId.contentEquals("2")) {
			imagePresence.setImageResource(R.drawable.presence_away);
		} else if (presenceId.contentEquals("3")) {
			imagePresence.setImageResource(R.drawable.presence_dnd);
		} else if (presenceId.contentEquals("4")) {
			imagePresence.setImageResource(R.drawable.presence_offline);
		}
	}
	
	public ImageView getProfilePictureReference()
	{
		return imageAvata;
	}
	
	public void setDisplayUserName(String name)
	{
		displayName.setText(name);
	}
	
	private void initEventlistener()
	{
		imageAvata.setOnClickListener(this);
		displayName.setOnClickListener(this);
		relativeSetting.setOnClickListener(this);
		// Clicks on displayName are also routed to onClick, but match no case there and do
		// nothing.
		popup.setOnMenuItemClickListener(this);
	}
	
	// Display Presence Menu
		private void personalInfo(View view) 
		{
			// create menu presence
			final QuickAction menuPresence = new QuickAction(context);
			// The picker adapter gets the owner's profile picture.
			PresenceAdapter preAdap = new PresenceAdapter(context, OwnerUserProfile.getInstant().getProfilePicture());
			
			// The picker row is 80dp high, converted to pixels by MyApplication.dpToPx.
			ViewGroup.LayoutParams layoutParams =  new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					(int) MyApplication.dpToPx(80));
			
			HorizontalListView horizontalPresence = new HorizontalListView(context, null);
			horizontalPresence.setLayoutParams(layoutParams);
			horizontalPresence.setAdapter(preAdap);
			horizontalPresence.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adaptView, View view, int pos, long arg3) 
				{
					// Item positions map to presence ids by adding one: tapping the third item
					// (pos 2) sends 3 to the server and shows the do-not-disturb icon.
					String presenceId = Integer.toString(pos+1);
					changeStatus(pos+1);
					// The icon is set at once, before the server replies, and the same id is
					// passed to SelfChangePresenceAdapter's listener.
					setPresenceStatus(presenceId);
					SelfChangePresenceAdapter.getInStant().triggerListener(presenceId);
					menuPresence.dismiss();
				}
				
			});
			
			menuPresence.addContentView(horizontalPresence);
			menuPresence.show(view);
		}
	
	@Override
	public void onClick(View v) 
	{
		QuickAction setting = new QuickAction(context);
		switch (v.getId()) 
		{
		case R.id.ivAvatar:
			personalInfo(imageAvata);
			break;
		// The three items are added in this order: user profile, change password, log out.
		case R.id.relative_setting:
			final SettingMenuItem logout = new SettingMenuItem("Logout", "Log out");
	        final SettingMenuItem personInfo = new SettingMenuItem("UserProfile", "User Profile");
	        final SettingMenuItem changePwd = new SettingMenuItem("ChangePwd", "Change Password");
	        
	        SettingMenuViewer settingMenu = new SettingMenuViewer(context, imageAvata, null, null,null);
	        settingMenu.addMenuItem(personInfo);
	        settingMenu.addMenuItem(changePwd);
	        settingMenu.addMenuItem(logout);
	        settingMenu.setMenuAdapter();
	        // The setting QuickAction is passed to the viewer as its item click listener, then
	        // shown anchored at the settings row.
	        settingMenu.setItemClickListener(setting);
	        
			setting.addContentView(settingMenu.getMenuReference());
			setting.show(relativeSetting);
			break;
		}
	}
	
	private void changeStatus(final int presenceId) 
	{
		UserManagement userManagement = UserManagement.getUser();
		SessionManager session = new SessionManager(context);
		// The user id here comes from the session's "UserID" entry, not from OwnerUserProfile.
		userManagement.updatePresence((String) session.getUserDetails().get("UserID"), 
				(String) session.getUserDetails().get("AccessKey"), presenceId,
				new OnPeldanorEventListener() {

					@Override
					public void isSuccess(JSONObject header, JSONObject body,JSONObject data, JSONArray result, JSONObject message) {
						try {
							// Presence ids are handled as strings by setPresenceStatus, so the int
							// is turned into one.
							final String strI = "" + presenceId;
							((Activity) context).runOnUiThread(new Runnable() {
	                            // The success callback sets the icon again on the UI thread.
	                            public void run() {
	                                setPresenceStatus(strI);	                                
	                            }
	                        });
						} catch (Exception e) {
							e.printStackTrace();
						}

					}

					@Override
					public void isFail(JSONObject message) {
						
					}
				});
	}

	@Override
	public boolean onMenuItemClick(MenuItem arg0) 
	{
		// Returning false reports popup menu clicks as not handled.
		return false;
	}
}
