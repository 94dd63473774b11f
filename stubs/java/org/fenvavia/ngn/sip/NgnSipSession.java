/*
 * Stand-in for the SIP stack's session states (org.fenvavia.ngn).
 */
package org.fenvavia.ngn.sip;

public class NgnSipSession {
	public enum ConnectionState {
		NONE,
		CONNECTING,
		CONNECTED,
		TERMINATING
	}
}
