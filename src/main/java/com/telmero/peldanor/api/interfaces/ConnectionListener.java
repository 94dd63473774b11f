/*
 * Callbacks for connection outcomes, none of which carry any data.
 */
package com.telmero.peldanor.api.interfaces;

public interface ConnectionListener {
		
	public void isConnected();
	
	public void isDisconnected();
	
	public void isError();
	
}
