package com.telmero.peldanor.fileconfig;

import android.util.Log;

public class DevelopmentTools {

	/**
	 * Compile-time constant, so branches guarded by it are dropped from the build when false.
	 */
	public static final boolean IS_IN_DEVELOPMENT = false;
	
	/*
	* Your private IP address in local development network.
	*/
	public static String Private_DevIP = "";
	
	/**
	 * Logs at verbose level only when SHOW_DEBUG is true; otherwise the message is discarded.
	 */
	public static void showDebug(String tag, String message){

		if(SHOW_DEBUG){
			Log.v(tag, message );
		}
	}
	
	/*
	 * 
	 * Please change this value to true for open debug info
	 * 
	 */
	public static final boolean SHOW_DEBUG = false ;
		

}
