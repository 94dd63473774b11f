/*
 * Shows a friend's profile in a reusable popup, either anchored to a view as a quick-action menu
 * or inside a PeldanorDialog. One shared instance holds the inflated info_popup layout.
 * setFriendId requests the profile, and the callback stores the fields and fills the layout on the
 * UI thread. If showDialog runs before that response arrives, the popup shows whatever the layout
 * already holds. isOpen and dialogOpen record what is shown, and onDismiss resets them when the
 * dialog closes.
 */
package com.telmero.peldanor.utils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmero.peldanor.R;
import com.telmero.peldanor.api.customview.ImageRounded;
import com.telmero.peldanor.api.imageLoader.PeldanorImageLoader;
import com.telmero.peldanor.api.interfaces.OnPeldanorEventListener;
import com.telmero.peldanor.api.menu.QuickAction;
import com.telmero.peldanor.api.user.UserManagement;
import com.telmero.peldanor.interfaces.OnChatDialogDismiss;
import com.telmero.peldanor.object.OwnerUserProfile;
import com.telmero.afinoslib.util.SessionManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendInfoDialog implements OnChatDialogDismiss{

	private Activity activity;
	/**
	 * Shared instance, created lazily. It keeps the Activity it was first built with until clear
	 * is called.
	 */
	private static FriendInfoDialog INSTANT;
	private LayoutInflater inflater;
	private LinearLayout infoFriendLayout;
	private String friendId;
	private String friendAvatar;
	private String friendDisplayName;
	private String friendEmail;
	private String friendBirthDate;
	private String userId;
	private UserManagement userManager;
	private String accessKey;
	private String friendGender;
	private String friendCountry;
	private String friendCity;
	private SessionManager session;
	/**
	 * Holds the id of the friend last shown, or an empty string once the dialog has been
	 * dismissed.
	 */
	public String isOpen ="";
	public boolean dialogOpen = false;
	/**
	 * Maps unpadded month numbers, "1" to "12", to short names for the birth-date label.
	 */
	private Map<String, String> months = new HashMap<String, String>();

	private FriendInfoDialog(Activity act) {
		activity = act;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		infoFriendLayout = (LinearLayout) inflater.inflate(R.layout.info_popup, null);
		userManager = UserManagement.getUser();
		session = new SessionManager(act);
		// The access key and the user's own id are read only once, here. Later session changes are
		// not seen until clear is called and getDialog runs again.
		accessKey = (String) session.getUserDetails().get("AccessKey");
		userId = OwnerUserProfile.getInstant().getUserId();
		months.put("1"	, "Jan");
		months.put("2"	, "Feb");
		months.put("3"	, "Mar");
		months.put("4"	, "Apr");
		months.put("5"	, "May");
		months.put("6"	, "Jun");
		months.put("7"	, "Jul");
		months.put("8"	, "Aug");
		months.put("9"	, "Sep");
		months.put("10"	, "Oct");
		months.put("11"	, "Nov");
		months.put("12"	, "Dec");
	}

	/**
	 * Ignores act when an instance already exists, so the returned dialog may be bound to an
	 * earlier Activity.
	 */
	public static FriendInfoDialog getDialog(Activity act) {
		if (INSTANT == null)
			INSTANT = new FriendInfoDialog(act);
		return INSTANT;
	}

	
	/**
	 * Clear class instance
	 * */
	public void clear() {
		// Only drops the static reference. The next getDialog builds a fresh instance with a new
		// layout.
		INSTANT = null;
	}
	
	public void setFriendId(String friendId) {
		this.friendId = friendId;
		intil();
	}

	public View getLayout() {
		return infoFriendLayout;
	}

	/**
	 * Uses the first element of result. PersonalProfile is itself a JSON string, so it is parsed a
	 * second time. A missing key throws JSONException, which is printed and leaves the layout
	 * unchanged. isFail ignores failures.
	 */
	private void intil() {
		userManager.getUserProfile(friendId, accessKey,
				new OnPeldanorEventListener() {

					@Override
					public void isSuccess(JSONObject header, JSONObject body,
							JSONObject data, JSONArray result, JSONObject message) {
						try {
							JSONObject obj = result.getJSONObject(0);
							JSONObject objPersonal = new JSONObject(obj.getString("PersonalProfile"));
							friendDisplayName = objPersonal.getString("DisplayName");
							friendEmail = objPersonal.getString("AlternativeEmail");
							friendBirthDate = objPersonal.getString("BirthDate");
							friendGender	  = objPersonal.getString("Gender");
							friendCountry   = objPersonal.getString("Country");
							friendCity		  = objPersonal.getString("City");
							friendAvatar = obj.getString("ImageUrl");
							// The response may arrive off the main thread, and views can only be
							// updated on the UI thread.
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									TextView tvDisplayName = (TextView) infoFriendLayout
											.findViewById(R.id.txtDisplayName);
									tvDisplayName.setText(friendDisplayName);
									TextView tvGender = (TextView) infoFriendLayout.findViewById(R.id.txtSex);
									tvGender.setText(friendGender);
									TextView tvBirthDate =(TextView) infoFriendLayout.findViewById(R.id.txtDateofBirth);
									try {
									// Drops the last five characters and then splits on slashes.
									// For example, "3/15/1990" becomes "3/15", then ["3", "15"],
									// and is shown as "Mar 15". A null or too-short value lands in
									// a catch and leaves the label empty.
									String date[] = friendBirthDate.substring(0, friendBirthDate.length() - 5).split("/");
									tvBirthDate.setText(months.get(date[0]) + " " + date[1]);
									} catch (NullPointerException e) {
										tvBirthDate.setText("");
									} catch(Exception e) {
										tvBirthDate.setText("");
									}
									TextView tvEmail = (TextView) infoFriendLayout.findViewById(R.id.txtEmail);
									tvEmail.setText(friendEmail);
									TextView tvCountry = (TextView) infoFriendLayout.findViewById(R.id.txtCounty);
									tvCountry.setText(friendCountry);
									TextView tvCity = (TextView) infoFriendLayout.findViewById(R.id.txtCity);
									tvCity.setText(friendCity);
									ImageRounded imgAvatar = (ImageRounded) infoFriendLayout
											.findViewById(R.id.imageInfoFriend);
									if (!friendAvatar.equals("")) {
										PeldanorImageLoader.imageLoader.displayImage(friendAvatar,
												imgAvatar);
									} else {

										PeldanorImageLoader.imageLoader.displayImage(
												"drawable://" + R.drawable.default_avatar,
												imgAvatar);
									}
									
								}
							});
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void isFail(JSONObject message) {
						
					}

				});
	}

	/**
	 * Show friend detail, in a quick action menu or in a dialog
	 * @param info : View instant for show quick action menu
	 * */
	public void showDialog(View info) {
		isOpen = friendId;
		dialogOpen = true;
		// A view can have only one parent, so the layout is taken out of whatever showed it last
		// before it is added again.
		ViewGroup vg = (ViewGroup) (getLayout().getParent());
		if (info != null) {
			QuickAction menu = new QuickAction(activity);
			if (vg != null) vg.removeAllViews();
			menu.addContentView(getLayout());
			menu.show(info);
		} else {
			if( vg != null) vg.removeAllViews();
			// Passes this as the dismiss listener, so closing the dialog resets isOpen and
			// dialogOpen.
			PeldanorDialog dialog = new PeldanorDialog(activity,R.style.Theme_CustomDialog,this);
			dialog.addContentView(getLayout());
			dialog.setCancelable(true);
			dialog.setTitle("Information");
			dialog.show();
		}
	}

	@Override
	public void onDismiss() {
		System.out.println("Dismiss");
		isOpen ="";
		dialogOpen = false;
		
	}
	
	
}
