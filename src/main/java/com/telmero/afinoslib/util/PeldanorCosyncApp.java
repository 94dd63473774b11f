/*
 * Each method returns a fixed default (0, null or false) or has an empty body, so the class keeps
 * no state and starts nothing.
 */
package com.telmero.afinoslib.util;

import android.view.ViewGroup;

public class PeldanorCosyncApp {

	public int getAppLauncher() {
		return 0;
	}

	public String getAppName() {
		return null;
	}

	public String getAppObjectId() {
		return null;
	}

	public void appStartUp() {
		
	}

	public void appClose() {
		
	}

	public void setPosition(ViewGroup layout) {
		
	}

	public boolean isRunning() {
		return false;
	}
	

}
