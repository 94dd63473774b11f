/*
 * Adds two callbacks to the four inherited ones, each taking a QuickAction plus from and name
 * strings.
 */
package com.telmero.peldanor.interfaces;

import com.telmero.peldanor.api.menu.QuickAction;

public interface OnMenuGuestItemListener extends OnMenuContactItemListener{
	public void removeViewer(QuickAction quickAction, String from,String name);
	public void onAddContactClick(QuickAction quickAction, String from, String name);
}
