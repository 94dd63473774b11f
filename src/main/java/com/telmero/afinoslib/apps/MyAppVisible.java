/*
 * Holds one process-wide flag for whether an app screen is in front: activityResumed sets it,
 * activityPaused clears it, and the last call wins.
 */
package com.telmero.afinoslib.apps;

/**
 * Whether one of the app's screens is in the foreground; the screens report their
 * onPause/onResume here.
 */
public class MyAppVisible {
	private static boolean activityVisible;

	public static boolean isActivityVisible() {
		return activityVisible;
	}

	public static void activityResumed() {
		activityVisible = true;
	}

	public static void activityPaused() {
		activityVisible = false;
	}
}
