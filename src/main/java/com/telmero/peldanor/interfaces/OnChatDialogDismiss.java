/*
 * Single no-argument callback onDismiss, passing no data to the implementer.
 */
package com.telmero.peldanor.interfaces;

public interface OnChatDialogDismiss {
	public void onDismiss();
}
