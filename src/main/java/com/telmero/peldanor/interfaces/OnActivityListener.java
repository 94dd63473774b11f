/*
 * Mirrors eight Android lifecycle callbacks as no-argument methods, so an implementer can follow
 * those steps.
 */
package com.telmero.peldanor.interfaces;

public interface OnActivityListener {
	public void onCreate();
	public void onStart();
	public void onRestart();
	public void onResume();
	public void onPause();
	public void onPostResume();
	public void onDestroy();
	public void onStop();
}
