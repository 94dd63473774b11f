/*
 * Two no-argument callbacks, setSetting and cancelSetting, passing no data.
 */
package com.telmero.peldanor.interfaces;

public interface ConnectionWifiListener {
	public void setSetting();
	public void cancelSetting();
}
