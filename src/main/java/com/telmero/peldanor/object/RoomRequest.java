/*
 * A Room that also carries a request: the requester's id and name, a date, a message and a request
 * id, all strings. One object therefore holds both the room's fields and the details of who asked.
 */
package com.telmero.peldanor.object;

public class RoomRequest extends Room {
	private String requestUserId, requestDate, requestMessage, requestUserName;
	private String requestId;
	
	public String getRequestUserId() {
		return requestUserId;
	}

	public void setRequestUserId(String requestUserId) {
		this.requestUserId = requestUserId;
	}

	/**
	 * getRequetDate and setRequetDate are the accessors for the requestDate field.
	 */
	public String getRequetDate() {
		return requestDate;
	}

	public void setRequetDate(String requetDate) {
		this.requestDate = requetDate;
	}

	public String getRequestMessage() {
		return requestMessage;
	}

	public void setRequestMessage(String requestMessage) {
		this.requestMessage = requestMessage;
	}

	public String getRequestUserName() {
		return requestUserName;
	}

	public void setRequestUserName(String requestUserName) {
		this.requestUserName = requestUserName;
	}

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

}
