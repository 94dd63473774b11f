/*
 * Holds one process-wide on/off flag for the SDK. The flag is created on first access, is on by
 * default, and is read with isPeldanorSwitchOn.
 */
package com.telmero.peldanor.utils;

public class PeldanorHandler {
	private static PeldanorHandler INSTANT;
	private boolean peldanorSwitchOn = true;
	
	private PeldanorHandler() {
	}
	
	public static PeldanorHandler peldanorHandlerInstant() {
		// Created lazily on the first call, with no locking.
		if (INSTANT == null) INSTANT = new PeldanorHandler();
		return INSTANT;
	}
	
	/**
	 * On/Off peldanor SDK
	 * */
	public boolean isPeldanorSwitchOn() {
		return peldanorSwitchOn;
	}
	
	/**
	 * Set peldanor switch
	 * @param peldanorSwitch : on/off peldanor SDK
	 *  */
	public void setPeldanorSwitch(boolean peldanorSwitch) {
		peldanorSwitchOn = peldanorSwitch;
	}
}
