/*
 * Keeps one shared instance that inflates an invitation layout, builds a Facebook client restored
 * through SessionStore, and wires two buttons. getDialog creates the instance on its first call;
 * later calls return that same object until clear drops it. showDialog puts the layout into a new
 * PeldanorDialog and passes this object as its OnChatDialogDismiss listener, and onDismiss resets
 * the open flags. The select-friends button opens the SDK's apprequests dialog, while the
 * invite-all button only shows a toast.
 */
package com.telmero.peldanor.facebook;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.telmero.peldanor.R;
import com.telmero.peldanor.interfaces.OnChatDialogDismiss;
import com.telmero.peldanor.utils.PeldanorDialog;
import com.telmero.afinoslib.util.SessionManager;

public class InviteFriendDialog  implements OnChatDialogDismiss {

	/**
	 * Static single instance, which holds on to the Activity it was built with.
	 */
	private static InviteFriendDialog INSTANT;
	/**
	 * Public flags: showDialog sets dialogOpen to true and onDismiss resets both flags.
	 */
	public String isOpen = "";
	public boolean dialogOpen = false;
	private RelativeLayout inViteFriendLayout;
	private LayoutInflater inflater;
	private Activity activity;
	private Button btnInviteAllFriend,btnInviteSelectFriend;
	private ProgressDialog mProgress;
	private Facebook mFacebook;
	private AsyncFacebookRunner mAsyncRunner;
	private Thread thread;
	private Handler mHandler;
	private SessionManager sessionManager;
	private String ownerDisplayName ;
	private String ownerProfilePicture;
	private boolean connectionState=true;
	private boolean listenConnection=true;

	private InviteFriendDialog(Activity act) {
		activity = act;
		inflater = (LayoutInflater) activity
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so it stays detached until a dialog adds it.
		inViteFriendLayout = (RelativeLayout) inflater.inflate(
				R.layout.dialog_invitation, null);
		// Order matters: init needs the inflated layout to find the buttons, and initEventListener
		// needs the buttons that init found.
		initFaceBook();
		init();
		initEventListener();

	}

	private void init() {

		btnInviteAllFriend=(Button)inViteFriendLayout.findViewById(R.id.btn_inviteallfriend);
		btnInviteSelectFriend=(Button)inViteFriendLayout.findViewById(R.id.btn_selectfriend);
	}

	private void initEventListener() {
		btnInviteAllFriend.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(activity, "Invite all", Toast.LENGTH_LONG).show();				
			}
		});
		btnInviteSelectFriend.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Any exception from opening the request dialog is printed and dropped, so the
				// user sees no message.
				try {
					inviteFriend();
				} catch (Exception e) {
					e.printStackTrace();
				}
			
			}
		});
	}

	private void initFaceBook() {
		mProgress = new ProgressDialog(activity);
		mFacebook = new Facebook(activity.getString(R.string.app_id));
		SessionStore.restore(mFacebook, activity);
		// The runner wraps the client only after SessionStore.restore has been given it.
		mAsyncRunner = new AsyncFacebookRunner(mFacebook);
		mHandler = new Handler();

		if (mFacebook.isSessionValid() && SessionStore.getName(activity).equals(""))
		{

		}
		
	}
	/**
	 * The act argument is used only when no instance exists yet, so the layout and toasts stay
	 * tied to the first Activity until clear is called.
	 */
	public static InviteFriendDialog getDialog(Activity act) {
		if (INSTANT == null)
			INSTANT = new InviteFriendDialog(act);
		
		return INSTANT;
	}

	/**
	 * Only drops the static reference; a dialog already on screen is not touched.
	 */
	public void clear() {
		INSTANT = null;
	}

	public View getLayout() {
		return inViteFriendLayout;
	}

	/**
	 * Each call makes a new PeldanorDialog but reuses one layout, so that dialog must release the
	 * layout before another show.
	 */
	public void showDialog() {
		dialogOpen = true;
		PeldanorDialog dialog = new PeldanorDialog(activity, R.style.Theme_CustomDialog,this);
		dialog.addContentView(getLayout());
		dialog.setCancelable(true);
		dialog.setTitle("Invitation");
		dialog.show();
	}

	@Override
	public void onDismiss() {
		System.out.println("Dismiss");
		isOpen = "";
		dialogOpen = false;

	
	}
	private void inviteFriend()
	{
		
		// Sends a fixed message plus a JSON string under "data" with the request.
		Bundle params = new Bundle();
        params.putString("message", "Wow,Awesome App!");
        params.putString("data", "{\"badge_of_awesomeness\":\"1\"," +
                                  "\"social_karma\":\"5\"}");
        mFacebook.dialog(activity,
                    "apprequests", 
                    params, 
                    new Facebook.DialogListener() {
                        public void onComplete(Bundle values) {
                            final String requestId = values.getString("request");
                            // A request counts as sent only when the result bundle holds a
                            // "request" id. A completion without an id shows nothing.
                            if (requestId != null) {
                            	Toast.makeText(activity, "Request sent!", Toast.LENGTH_SHORT).show();
                            }
                        }
						// Facebook errors and dialog errors are ignored with no feedback.
						public void onFacebookError(FacebookError e) {}
						public void onError(DialogError e) {}
						public void onCancel() {
							 
                        	 Toast.makeText(activity, "Request cancelled", Toast.LENGTH_SHORT).show();
                        
							
						}	
                    }
                );
	}
}
