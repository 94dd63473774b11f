package com.telmero.peldanor.interfaces;

/**
 * Listener on user change presence
 */
public interface OnSelfChangePresenceListener {
	/**
	 * Receives the new presence as a string.
	 */
	public void onSelfPresenceChange(String presence);
}
