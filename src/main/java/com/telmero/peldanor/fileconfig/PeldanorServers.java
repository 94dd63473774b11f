/*
 * Holds fixed endpoint strings for a production and a development setup, each a base path plus a
 * script address.
 */
package com.telmero.peldanor.fileconfig;

public class PeldanorServers {	

	
	/**
	 * Non-static inner class, yet its compile-time string constants are reachable as
	 * PeldanorServers.Server.NAME without any instance.
	 */
	public class Server {

		/*****************************************
		 * 
		 * Host name for production server
		 * 
		 *****************************************/
		
		public static final String SERVER_WS_pro = "http://ws.example/app/";
		public static final String SERVER_PELDANOR_Pro = "http://backend.example/server.php";
	
		/*****************************************
		 * 
		 * Host name for development server
		 * 
		 *****************************************/
		
		public static final String SERVER_WS_dev =  "http://ws.example/app-development/";
		public static final String SERVER_PELDANOR_dev = "http://backend.example/server-development.php";

	}
}
