/*
 * Stand-in for the SIP stack's media types (org.fenvavia.ngn); the app only places audio calls.
 */
package org.fenvavia.ngn.media;

public enum NgnMediaType {
	Audio
}
