package com.telmero.peldanor.api.interfaces;

import com.telmero.afinoslib.socket.OnPeldaNorCallbackListener;

/**
 * Adds nothing to OnPeldaNorCallbackListener; it exists so the API layer can take its own listener
 * type while passing it straight to the socket functions.
 */
public interface OnPeldanorEventListener extends OnPeldaNorCallbackListener {
	
}
