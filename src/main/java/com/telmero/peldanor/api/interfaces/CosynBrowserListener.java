/*
 * Callbacks for scrolling and for opening a URL with user and session ids.
 */
package com.telmero.peldanor.api.interfaces;

public interface CosynBrowserListener {
	
	public void onScroll();
	
	public void onOpenBrowser(String url, String user_id, String session_id);
	
}
