/*
 * Stand-in for the Facebook SDK 3.x (com.facebook.model): a Graph object, read by property name.
 */
package com.facebook.model;

import org.json.JSONObject;

/**
 * A class here, while the SDK's GraphObject is an interface made through GraphObject.Factory.
 */
public class GraphObject {

	private final JSONObject json;

	public GraphObject(JSONObject json) {
		this.json = json;
	}

	/** The property's JSON value (String, JSONObject, JSONArray, ...), or null when absent. */
	public Object getProperty(String propertyName) {
		return json.opt(propertyName);
	}

	public JSONObject getInnerJSONObject() {
		return json;
	}
}
