/*
 * Single no-argument callback onUpdate, passing no data to the implementer.
 */
package com.telmero.peldanor.interfaces;

public interface onUpdateNotification {
	public void onUpdate();
}
