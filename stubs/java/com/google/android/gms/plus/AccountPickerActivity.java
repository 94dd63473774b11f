/*
 * Stand-in for Google Play services' account picker, the resolution of a SIGN_IN_REQUIRED
 * connection: it picks the account the device is signed in with (Plus.setDeviceAccount) and
 * answers RESULT_OK, or RESULT_CANCELED while the device has no account.
 */
package com.google.android.gms.plus;

import android.app.Activity;
import android.os.Bundle;

public class AccountPickerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Plus.picked = Plus.currentPerson != null;
		setResult(Plus.picked ? RESULT_OK : RESULT_CANCELED);
		finish();
	}
}
