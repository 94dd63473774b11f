/*
 * Shows a screenshot preview and a review box in a DialogFacebook, and posts the text and image to
 * the user's Facebook photos. Call getDialog first, then setUserName before showDialog or any
 * click, because setUserName looks up the views and creates the Facebook client and progress
 * dialog that the later calls use. Submit posts only when the review is non-empty and the checkbox
 * is checked. The dialog's right button confirms logout, clears the saved session, and logs out on
 * a worker thread, and mHandler then reports the result and dismisses the dialog. Request results
 * come back through WallPostListener, which posts its UI work to mRunOnUi.
 */
package com.telmero.peldanor.facebook;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.telmero.peldanor.R;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class PostDialog {

	private static PostDialog INSTANT;
	public String isOpen = "";
	public boolean dialogOpen = false;
	private RelativeLayout postLayout;
	private LayoutInflater inflater;
	private Activity activity;
	private Context context;
	private Button btnSubmit, btnClose, btnLogOut;
	private CheckBox mFacebookCb;
	private Facebook mFacebook;
	private DialogFacebook dialog;
	private ProgressDialog mProgress;
	private ImageView imageviewPost;
	/**
	 * Created at construction, so it runs posted work on the constructing thread's looper.
	 */
	private Handler mRunOnUi = new Handler();

	/**
	 * PNG bytes of the screenshot, sent as the post's picture. It stays null if loading the file
	 * fails.
	 */
	byte[] data = null;

	private PostDialog(Activity act) {
		activity = act;
		inflater = (LayoutInflater) activity
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		postLayout = (RelativeLayout) inflater.inflate(
				R.layout.dialog_post, null);
	}

	/**
	 * Each call repeats all setup and replaces the listeners, the client and the progress dialog.
	 * The checkbox is checked and labelled only when the restored session is valid.
	 */
	public void setUserName(String username) {
		intil();
		mProgress = new ProgressDialog(activity);
		mFacebook = new Facebook(activity.getString(R.string.app_id));
		SessionStore.restore(mFacebook, activity);

		if (mFacebook.isSessionValid()) {
			mFacebookCb.setChecked(true);
			if (SessionStore.getName(activity).equals("")) {
			}
			mFacebookCb.setText("      " + username);
		}
	}

	public static PostDialog getDialog(Activity act) {
		if (INSTANT == null)
			INSTANT = new PostDialog(act);
		return INSTANT;
	}

	public void clear() {
		INSTANT = null;
	}

	public View getLayout() {
		return postLayout;
	}

	private void intil() {
		try {
			// BitmapFactory.decodeFile returns null for a missing or unreadable file, so compress
			// throws. The catch then leaves data and the preview unchanged.
			File f = new File(Environment.getExternalStorageDirectory()
					.getPath() + "/afinosscreenshot.png");
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			Bitmap bmp = BitmapFactory.decodeFile(f.getAbsolutePath());
			// Bitmap.compress ignores the quality value for PNG, because PNG is lossless.
			bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
			data = baos.toByteArray();
			imageviewPost = (ImageView) postLayout
					.findViewById(R.id.imagepost);
			imageviewPost.setImageBitmap(bmp);
		} catch (Exception e) {
			e.printStackTrace();
		}

		final EditText reviewEdit;

		reviewEdit = (EditText) postLayout.findViewById(R.id.revieew);

		mFacebookCb = (CheckBox) postLayout.findViewById(R.id.cb_facebook);
		btnSubmit = (Button) postLayout.findViewById(R.id.btn_submit);
		btnSubmit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String review = reviewEdit.getText().toString();
				// With an empty review or an unchecked box, a click does nothing and shows no
				// message.
				if (!review.equals("")) {
					if (mFacebookCb.isChecked()) {
						postToFacebook(review);
					}

				}

			}
		});
	}

	public void showDialog() {
		dialogOpen = true;
		// Each call builds a new DialogFacebook and keeps it in the field, so mHandler dismisses
		// the most recent one.
		dialog = new DialogFacebook(activity);
		dialog.addContentView(getLayout());
		dialog.setCancelable(true);
		dialog.setTitle("Post to wall");
		dialog.setRightButton("Logout", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onFacebookClick();

			}
		});

		dialog.show();
	}

	private void onFacebookClick() {
		// When the session is not valid, the logout click does nothing.
		if (mFacebook.isSessionValid()) {

			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage("Do you want to logout?")
					.setCancelable(false)
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {

									try {
										fbLogout();
									} catch (Exception e) {
										e.printStackTrace();
									}
								}

								
							})
					.setNegativeButton("No",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface d, int id) {
									d.cancel();
								}
							});
			AlertDialog alert = builder.create();
			alert.show();
		} 

	}

	private void fbLogout() {
		mProgress.setMessage("Disconnecting from Facebook");
		mProgress.show();

		new Thread() {
			@Override
			public void run() {
				// The stored session is cleared before logout is tried, so it is gone even when
				// logout fails. A what value of 0 means success and 1 means failure.
				SessionStore.clear(activity);
				int what = 0;
				try {
					mFacebook.logout(activity);
				} catch (Exception ex) {
					ex.printStackTrace();
					what = 1;

				}
				// Sent from the worker thread, the message is handled on the looper of the thread
				// that built this object.
				mHandler.sendMessage(mHandler.obtainMessage(what));
			}

		}.start();

	}

	/**
	 * Both outcomes close the progress dialog and the post dialog; only the toast text differs.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mProgress.dismiss();
			if (msg.what == 1) {
				Toast.makeText(activity, "Facebook logout failed",
						Toast.LENGTH_SHORT).show();
				dialog.dismiss();
			} else {
				Toast.makeText(activity, "Disconnected from Facebook",
						Toast.LENGTH_SHORT).show();
				// Drops any other queued success messages.
				mHandler.removeMessages(0);
				dialog.dismiss();
			}

		}
	};

	private void postToFacebook(String review) {

		mProgress.setMessage("Posting ...");
		mProgress.show();

		AsyncFacebookRunner mAsyncFbRunner = new AsyncFacebookRunner(mFacebook);

		Bundle params = new Bundle();
		try {
			params.putString("message", review);
			params.putString("name", review + '\n'
					+ "Wow,Awesome Co-Viewing of Youtube video Applicaton!"
					+ '\n'
					+ "https://play.google.com/store/apps/details?id=com.telmero.peldanor");
			params.putString("caption", "sharehub.example");
			params.putString("link", "http://sharehub.example/index.php/about-us");
			params.putString("description", "Peldanor Cosyn,Social net work");
			// If the screenshot failed to load, this stores a null picture.
			params.putByteArray("picture", data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// POSTs to the me/photos graph path, and WallPostListener receives the result.
		mAsyncFbRunner.request("me/photos", params, "POST",
				new WallPostListener());
	}

	public void onDismiss() {
		System.out.println("Dismiss");
		isOpen = "";
		dialogOpen = false;

	}

	/**
	 * Only completion and Facebook errors are overridden here. Both post their UI work to
	 * mRunOnUi, so the progress dialog and toasts are handled on that handler's thread rather than
	 * on the request thread.
	 */
	private final class WallPostListener extends BaseRequestListener {
		@Override
		public void onComplete(final String response) {
			mRunOnUi.post(new Runnable() {
				public void run() {
					mProgress.cancel();
					Toast.makeText(activity, "Posted to Facebook",
							Toast.LENGTH_SHORT).show();
				}
			});
		}

		@Override
		public void onFacebookError(FacebookError e) {
			super.onFacebookError(e);
			mRunOnUi.post(new Runnable() {
				public void run() {
					mProgress.cancel();
					Toast.makeText(activity, "Posting to Facebook failed",
							Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

}
