/*
 * Stand-in for the Facebook SDK 3.x (com.facebook.model): the Graph object of a user ("me").
 */
package com.facebook.model;

import org.json.JSONObject;

/**
 * A class here, while the SDK's GraphUser is an interface.
 */
public class GraphUser extends GraphObject {

	public GraphUser(JSONObject json) {
		super(json);
	}

	public String getId() {
		return (String) getProperty("id");
	}

	public String getFirstName() {
		return (String) getProperty("first_name");
	}

	public String getLastName() {
		return (String) getProperty("last_name");
	}
}
