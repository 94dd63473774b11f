package com.peldanor.mediacosync;

import com.telmero.afinoslib.socket.OnPeldaNorCallbackListener;

/**
 * {@link OnPeldaNorCallbackListener} interface for creating a listener of isSuccess or isFail.
 */
public interface OnPeldanorEventListener extends OnPeldaNorCallbackListener {
	
	
}
