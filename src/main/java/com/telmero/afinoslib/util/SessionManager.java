package com.telmero.afinoslib.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * One editor is kept for the object's lifetime, and every write commits at once, synchronously.
 */
@SuppressLint("CommitPrefEdits")
public class SessionManager {
    // Shared preferences file name
    private static final String PREF_NAME = "PeldaNorPref";

    // All Shared Preferences Keys
    private static final String IS_LOGIN = "IsLoggedIn";

    // Editor for Shared preferences
    SharedPreferences.Editor editor;
    // Context
    Context _context;
    // Shared pref mode
    int PRIVATE_MODE = 0;
    // Shared preferences
    SharedPreferences pref;

    // Constructor
    public SessionManager(Context context) 
    {
        this._context = context;
        // Mode 0 is private mode: only this app can read the file.
        this.pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        this.editor = pref.edit();
    }


    // Set Login State
    public void setLoginSession(boolean val) 
    {
        editor.putBoolean(IS_LOGIN, val);
        editor.commit();
    }
    
    public void putUserData(String key,String val)
    {
    	editor.putString(key, val);
        editor.commit();
    }
    
    public HashMap<String, String> getUserDetails()
    {
		HashMap<String, String> user = new HashMap<String, String>();
		// getAll returns every stored key, including IsLoggedIn, whose value is a Boolean and not
		// a String despite the map's type.
		user = (HashMap<String, String>) pref.getAll();
      return user;
    }

    // Clear session details
    public void logoutUser(){
        // Clearing all data from Shared Preferences
        editor.clear();
        // clear wipes everything in the file, user data and login flag alike; isLoggedIn then
        // returns false.
        editor.commit();
    }

    // Check for login
    public boolean isLoggedIn()
    {
        return pref.getBoolean(IS_LOGIN, false);
    }
}
