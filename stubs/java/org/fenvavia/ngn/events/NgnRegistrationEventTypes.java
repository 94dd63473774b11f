/*
 * Stand-in for the SIP stack's registration event types (org.fenvavia.ngn).
 */
package org.fenvavia.ngn.events;

public enum NgnRegistrationEventTypes {
	REGISTRATION_OK,
	REGISTRATION_NOK,
	REGISTRATION_INPROGRESS,
	UNREGISTRATION_OK,
	UNREGISTRATION_NOK,
	UNREGISTRATION_INPROGRESS
}
