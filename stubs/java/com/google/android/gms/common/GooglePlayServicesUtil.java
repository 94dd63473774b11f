/*
 * Stand-in for Google Play services (com.google.android.gms.common): the errors a user fixes by
 * installing, updating or enabling Play services (codes 1, 2, 3, 9) and a dialog naming one.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

public final class GooglePlayServicesUtil {

	private GooglePlayServicesUtil() {
	}

	public static boolean isUserRecoverableError(int errorCode) {
		return errorCode == 1 || errorCode == 2 || errorCode == 3 || errorCode == 9;
	}

	public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode,
			DialogInterface.OnCancelListener cancelListener) {
		// requestCode is ignored; Play services' dialog instead has a button that starts the fix.
		Dialog dialog = new AlertDialog.Builder(activity)
				.setMessage("Google Play services error " + errorCode).create();
		dialog.setOnCancelListener(cancelListener);
		return dialog;
	}
}
