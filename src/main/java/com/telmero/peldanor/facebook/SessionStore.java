/*
 * Saves and restores a Facebook client's access token, and saves the user name, in the private
 * "facebook-session" preferences. Every call opens the file afresh through getPreferences and
 * commits at once, so a saved value is there for a later restore even in a new process.
 */
package com.telmero.peldanor.facebook;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the Facebook access token and the Facebook user name in their own SharedPreferences file,
 * so a Facebook login outlives the screen that made it.
 */
public class SessionStore {

	private static final String KEY = "facebook-session";
	private static final String TOKEN = "access_token";
	private static final String NAME = "name";

	public static void save(Facebook session, Context context) {
		getPreferences(context).edit().putString(TOKEN, session.getAccessToken()).commit();
	}

	/**
	 * Puts the saved token (or none) into the given client.
	 */
	public static void restore(Facebook session, Context context) {
		// When nothing was saved, the client's token is set to null.
		session.setAccessToken(getPreferences(context).getString(TOKEN, null));
	}

	/**
	 * Forgets the token and the name.
	 */
	public static void clear(Context context) {
		// Clears the whole file, so the token and the name go together.
		getPreferences(context).edit().clear().commit();
	}

	public static void saveName(String name, Context context) {
		getPreferences(context).edit().putString(NAME, name).commit();
	}

	/**
	 * Returns "" while no name was saved.
	 */
	public static String getName(Context context) {
		return getPreferences(context).getString(NAME, "");
	}

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
	}
}
