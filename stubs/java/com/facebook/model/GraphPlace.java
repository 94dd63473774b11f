/*
 * Stand-in for the Facebook SDK 3.x (com.facebook.model): the Graph object of a place.
 */
package com.facebook.model;

import org.json.JSONObject;

/**
 * An interface in the SDK.
 */
public class GraphPlace extends GraphObject {

	public GraphPlace(JSONObject json) {
		super(json);
	}
}
