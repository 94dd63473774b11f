/*
 * Shows a friend info popup using static state. show builds a title-less dialog from the
 * info_popup layout, looks up its image and text views, starts a contact request and then displays
 * the dialog. The request sends the owner's user id and the session's AccessKey. On success it
 * turns each entry of the data array into a Contact, and on failure it shows the message as a
 * toast. Because all state is static, one popup is tracked at a time and close acts on the most
 * recent one.
 */
package com.telmero.peldanor.popupmenu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmero.peldanor.R;
import com.telmero.peldanor.api.connection.ConnectionManager;
import com.telmero.peldanor.api.interfaces.OnPeldanorEventListener;
import com.telmero.peldanor.api.user.UserManagement;
import com.telmero.peldanor.object.Contact;
import com.telmero.peldanor.object.OwnerUserProfile;
import com.telmero.afinoslib.util.PeldanorToastMessage;
import com.telmero.afinoslib.util.SessionManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InfoFriend {
	private static Activity activity;
	private static Context context;
	private static View v;
	/**
	 * Replaced on each show. close dismisses whichever dialog was built last, and it throws a
	 * NullPointerException if show never ran.
	 */
	private static Dialog customDialog;
	private static ConnectionManager connectionManager;
	private static ImageView imageInfoFriend;
	private static TextView tvDisplayName, tvSex, tvBirthDate, tvEmail, tvCountry, tvCity;
	
	
	private static String editProfileDisplayNameStr, editProfileFirstNameStr, editProfileLastNameStr,
	editProfileGenderStr, editProfileBirthDateStr, editProfileEmailStr, editProfileCountryStr,
	editProfileCityStr, viewProfileUrl;

	private static  String uploadFilePath = null;
	private static ImageView changeProfilePictureImage;
	private static DatePicker editProfileBirthDate;

	
	public static void show(Activity act){
		activity = act;
		context = act;
		customDialog = new Dialog(act, R.style.ThemeDialogCustom);
		// requestWindowFeature must run before setContentView, or Android throws an exception.
		customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		customDialog.setContentView(act.getLayoutInflater().inflate(R.layout.info_popup, null));
		// init must follow setContentView, since its findViewById calls search the inflated
		// layout.
		init();
		viewProfile();
		customDialog.show();
	}
	
	
	private static void viewProfile() {

        UserManagement user = UserManagement.getUser();
        SessionManager sessionManager = new SessionManager(context);
        user.getContact(OwnerUserProfile.getInstant().getUserId(),
                (String) sessionManager.getUserDetails().get("AccessKey"),
                new OnPeldanorEventListener() {

                    @Override
                    public void isSuccess(JSONObject header, JSONObject body, JSONObject data, JSONArray result, JSONObject message) {
                        try {

                            JSONArray friends = data.getJSONArray("data");
                            for(int i = 0; i < friends.length(); i++){
                                JSONObject friend = friends.getJSONObject(i);
                                Contact contact = new Contact();
                                // A missing key makes getString throw JSONException, which ends
                                // the loop at that entry, and the catch only prints the stack
                                // trace.
                                contact.setDisplayName(friend.getString("DisplayName"));
                                contact.setProfilePicture(friend.getString("ImageAvatar"));
                                contact.setPresence(friend.getString("PresenceID"));
                                contact.setUserId(friend.getString("FriendID"));
                                contact.setSipUser(friend.getString("SIPUser"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void isFail(JSONObject message) {

                        // context is the Activity passed to show, so this cast succeeds.
                        new PeldanorToastMessage((Activity) context).showMessage(message);
                    }
                });
	}
	
	
	protected static void runOnUiThread(Runnable runnable) {
		
	}

	private static void init(){
		imageInfoFriend = (ImageView) customDialog.findViewById(R.id.imageInfoFriend);
		tvDisplayName = (TextView) customDialog.findViewById(R.id.txtDisplayName);
		tvSex = (TextView) customDialog.findViewById(R.id.txtSex);
		tvBirthDate = (TextView) customDialog.findViewById(R.id.txtDateofBirth);
		tvEmail = (TextView) customDialog.findViewById(R.id.txtEmail);
		tvCountry = (TextView) customDialog.findViewById(R.id.txtCounty);
		tvCity = (TextView) customDialog.findViewById(R.id.txtCity);
		
	}
	
	public static void close(){
		customDialog.dismiss();
	}

}
