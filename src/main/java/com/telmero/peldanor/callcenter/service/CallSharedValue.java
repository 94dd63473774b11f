/*
 * Empty class with only a no-argument constructor; it holds no state.
 */
package com.telmero.peldanor.callcenter.service;

public class CallSharedValue {

	public CallSharedValue() {
	}

}
