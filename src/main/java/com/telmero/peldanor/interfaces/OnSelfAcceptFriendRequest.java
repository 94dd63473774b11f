/*
 * Single callback onAcceptRequest, handing the implementer the Contact object involved.
 */
package com.telmero.peldanor.interfaces;

import com.telmero.peldanor.object.Contact;

public interface OnSelfAcceptFriendRequest {
	public void onAcceptRequest(Contact contact);
}
