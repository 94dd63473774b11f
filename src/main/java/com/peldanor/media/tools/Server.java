/*
 * Holds a server address as protocol, domain and optional port, filled from arguments or from a
 * server JSON object, and renders it as a base URL string. A caller can append a path directly to
 * what toString returns.
 */
package com.peldanor.media.tools;

import org.json.JSONException;
import org.json.JSONObject;

public class Server {
	private String Protocol = "";
	private String Domain = "";
	private String Port = "";

	public Server(String protocol, String domain) {
		Protocol = protocol;
		Domain = domain;
	}

	/**
	 * The two-argument constructor leaves Port empty, which is what makes toString leave out the
	 * colon and port.
	 */
	public Server(String protocol, String domain, String port) {
		Protocol = protocol;
		Domain = domain;
		Port = port;
	}

	/**
	 * Get server data from peldanor media server json request
	 * 
	 * @param peldanorServerJs
	 * @throws JSONException
	 */
	public Server(JSONObject peldanorServerJs) throws JSONException {
		// The JSON key for the domain is "ip"; org.json getString throws JSONException when any of
		// the three keys is absent, so the object is not built.
		Protocol = peldanorServerJs.getString("protocol");
		Domain = peldanorServerJs.getString("ip");
		Port = peldanorServerJs.getString("port");
	}

	public String getProtocol() {
		return Protocol;
	}

	public String getDomain() {
		return Domain;
	}
	public String getPort() {
		return Port;
	}	
	
	public String toString() {
		if (this.getPort().equals("")) {
			return (this.getProtocol() + "://" + this.getDomain());
		} else {
			return (this.getProtocol() + "://" + this.getDomain() + ":"
					+ this.getPort());
		}
	}
}
