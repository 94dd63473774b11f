/*
 * Adds a request date and a request message, both stored as plain strings, to the fields of a user
 * profile.
 */
package com.telmero.peldanor.object;

public class FriendRequest extends PeldanorUserProfile{
	private String dateRequest;
	private String requestMessage;
	
	public String getDateRequest() {
		return dateRequest;
	}
	public void setDateRequest(String dateRequest) {
		this.dateRequest = dateRequest;
	}
	public String getRequestMessage() {
		return requestMessage;
	}
	public void setRequestMessage(String requestMessage) {
		this.requestMessage = requestMessage;
	}
}
