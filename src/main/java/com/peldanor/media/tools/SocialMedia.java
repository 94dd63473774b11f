/*
 * Holds the description of one social media source (name, icon, key, numeric type, API base URL
 * and supported sort options), filled from a server JSON object by setData or by setters. setData
 * reads each field independently and keeps running counts of reads that worked and reads that
 * failed, which toString reports for diagnosis.
 */
package com.peldanor.media.tools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SocialMedia { 
	private int socialMedaiType; 
	private String name = ""; 
	private String icon = "";
	private String baseApiUrl = "";
	private String key = "";
	/**
	 * Stays null until setData finds supportFeatures.sort or setSort is called.
	 */
	private JSONArray sort;

  
	/**
	 * Number of fields read successfully
	 */
    private int success=0;

    /**
     * Number of fields that could not be read
     */
	private int fail=0;
	
	/**
	 * Set social media data from peldanor media server json request
	 * @param peldanorMediaTypeJson
	 */
	public  void setData(JSONObject peldanorMediaTypeJson){
		// Each read sits in its own try so a missing key only counts a failure and leaves that
		// field at its previous value. Every call adds exactly six to success plus fail, and the
		// counters are never reset, so two calls on one object report totals of twelve.
		try {
			this.name=peldanorMediaTypeJson.getString("name");
			success++;
		} catch (JSONException e) {
			fail++;
		}
		try {
			this.icon=peldanorMediaTypeJson.getString("icon");
			success++;
		} catch (JSONException e) {
			fail++;
		}
		try {
			this.key=peldanorMediaTypeJson.getString("key");
			success++;
		} catch (JSONException e) {
			fail++;
		}
		try {
			// The key is spelled "socialMedaiType" and must match the server JSON exactly; when it
			// is absent the type keeps 0 or its earlier value.
			this.socialMedaiType=peldanorMediaTypeJson.getInt("socialMedaiType");
			success++;
		} catch (JSONException e) {
			fail++;
		} 
		try {
			this.baseApiUrl=peldanorMediaTypeJson.getString("baseApiUrl");
			success++;
		} catch (JSONException e) {
			fail++;
		}
		try { 
			// A missing supportFeatures object and a missing sort array both count as the same
			// single failure.
			JSONObject supportFeatures=peldanorMediaTypeJson.getJSONObject("supportFeatures");
			this.sort=supportFeatures.getJSONArray("sort");
			success++;
		} catch (JSONException e) {
			fail++;
		}
		 

	}

	public String getName() {
		return name;
	}

	public String getIcon() {
		return icon;
	}

	public String getBaseApiUrl() {
		return baseApiUrl;
	}

	public String getKey() {
		return key;
	}  

	public int getSocialMedaiType() {
		return socialMedaiType;
	} 

	public JSONArray getSort() {
		return sort;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setBaseApiUrl(String baseApiUrl) {
		this.baseApiUrl = baseApiUrl;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setSocialMedaiType(int socialMedaiType) {
		this.socialMedaiType = socialMedaiType;
	}
 
	public void setSort(JSONArray sort) {
		this.sort = sort;
	}
	public String toString(){
		// Example output: "news,nw(success:5, fail:1)" for a source whose JSON lacked one field.
		return (this.getName()+","+this.getKey()+"(success:"+this.success+", fail:"+this.fail+")");
	}
}
