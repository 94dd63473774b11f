/*
 * Exception that carries an HTTP status line and a reason string, both set after construction;
 * reason starts empty and statusLine null.
 */
package com.peldanor.media.tools;

import org.apache.http.StatusLine;

public class VideoErrorException extends Exception {
	private static final long serialVersionUID = 1L;
	private StatusLine statusLine;
	private String reason = "";

	public StatusLine getStatusLine() {
		return statusLine;
	}

	public void setStatusLine(StatusLine statusLine) {
		this.statusLine = statusLine;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	
}
