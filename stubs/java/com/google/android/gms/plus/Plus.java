/*
 * Stand-in for Google Play services' Google+ API (com.google.android.gms.plus.Plus); no Google
 * server is reached. It keeps the Google account the device is signed in with, which a run or a
 * test sets through setDeviceAccount, and whether the account picker has picked it for this app.
 */
package com.google.android.gms.plus;

import com.google.android.gms.plus.model.people.Person;

public final class Plus {

	public static final Object API = "Plus.API";
	public static final String SCOPE_PLUS_LOGIN = "https://www.googleapis.com/auth/plus.login";
	public static final People PeopleApi = new People();
	public static final Account AccountApi = new Account();

	static String accountName;
	static Person currentPerson;
	static boolean picked;

	private Plus() {
	}

	/**
	 * The Google account this device is signed in with (accountName null: none). The app has to
	 * pick it in the account picker before a client connects.
	 */
	public static void setDeviceAccount(String accountName, String id, String givenName, String familyName) {
		Plus.accountName = accountName;
		currentPerson = accountName == null ? null : new Person(id, givenName, familyName);
		picked = false;
	}

	/** True once the device account was picked for this app (and not cleared since). */
	public static boolean isSignedIn() {
		return currentPerson != null && picked;
	}
}
