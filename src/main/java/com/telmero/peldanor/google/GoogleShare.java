/*
 * Shows a dialog with a text box whose post button sends the trimmed text as a plain-text share
 * aimed only at the Google+ app. The share is started for a result on the host activity with
 * REQUEST_CODE_SHARE, so the host must pass its results to onActivityResult. There, RESULT_OK for
 * that code shows a toast and dismisses the most recently built popup.
 */
package com.telmero.peldanor.google;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.telmero.peldanor.R;
import com.telmero.peldanor.utils.PeldanorDialog;

/**
 * Share popup for Google+: a text field and a post button. The text goes to the Google+ app's
 * share screen; the host activity passes every result on to onActivityResult, which closes the
 * popup once the share went through.
 */
public class GoogleShare {

	/**
	 * Marks a result as coming from this share; onActivityResult ignores every other request code,
	 * so the host's own codes must differ.
	 */
	private static final int REQUEST_CODE_SHARE = 2;
	private static final String GOOGLE_PLUS_PACKAGE = "com.google.android.apps.plus";

	private Activity activity;
	private PeldanorDialog dialog;

	public GoogleShare(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Each call builds a new popup; an empty text is not shared.
	 */
	public void googleSharePopup() {
		View shareLayout = activity.getLayoutInflater().inflate(R.layout.google_share, null);
		final EditText shareEdit = (EditText) shareLayout.findViewById(R.id.share_google_edit);
		Button postBtn = (Button) shareLayout.findViewById(R.id.post_google_btn);
		postBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = shareEdit.getText().toString().trim();
				// Blank or spaces-only text is dropped silently after trim, and the popup stays
				// open.
				if (text.equals("")) {
					return;
				}
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("text/plain");
				share.putExtra(Intent.EXTRA_TEXT, text);
				// Naming the package skips the chooser. If Google+ is missing, starting the intent
				// throws ActivityNotFoundException, which is shown below as a toast.
				share.setPackage(GOOGLE_PLUS_PACKAGE);
				try {
					activity.startActivityForResult(share, REQUEST_CODE_SHARE);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(activity, "Google+ is not installed", Toast.LENGTH_SHORT).show();
				}
			}
		});
		dialog = new PeldanorDialog(activity);
		dialog.setTitle(activity.getString(R.string.Share_google_plus));
		dialog.addContentView(shareLayout);
		dialog.show();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// dialog is null until a popup has been built; a canceled share leaves the popup open for
		// another try.
		if (requestCode == REQUEST_CODE_SHARE && resultCode == Activity.RESULT_OK && dialog != null) {
			Toast.makeText(activity, "Shared on Google+", Toast.LENGTH_SHORT).show();
			dialog.dismiss();
		}
	}
}
