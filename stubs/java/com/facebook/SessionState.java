/*
 * Stand-in for the Facebook SDK 3.x (com.facebook): the states a Session goes through.
 */
package com.facebook;

/**
 * Lacks the SDK's CREATED_TOKEN_LOADED and OPENING states.
 */
public enum SessionState {
	CREATED, OPENED, OPENED_TOKEN_UPDATED, CLOSED_LOGIN_FAILED, CLOSED
}
