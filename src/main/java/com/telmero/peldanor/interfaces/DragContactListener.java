/*
 * Two no-argument callbacks, onContactDrag and onMyRoomNotVisit, passing no data.
 */
package com.telmero.peldanor.interfaces;

public interface DragContactListener {
	public void onContactDrag();
	public void onMyRoomNotVisit();
}
