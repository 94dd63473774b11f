package com.telmero.afinoslib.socket.function;

import com.telmero.afinoslib.socket.OnPeldaNorCallbackListener;
import com.telmero.afinoslib.socket.object.JSONBodyInputData;
import com.telmero.afinoslib.socket.object.JSONHeaderInputData;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @getDesc JSON format converter,
 *          Json format generator
 */
public class JSONConvertor {

	/**
	 * @getDesc 
	 * 				JSON format generator,
	 * 				Return string json(String between {} - brackets)
	 * @param data json data entries
	 * @return string json data
	 */
	protected String jsonFormat(String... data)
	{
		String returnValue = "";

		// Joins the entries with commas and wraps them in braces, e.g. ("a", "b", "c") gives
		// "{a,b,c}". An empty array returns "", and a single entry takes the else branch.
		if(data.length != 1)
		{
			for(int i = 0; i < data.length; i++)
			{
				if(i == 0)
				{
					returnValue = "{" + data[i];
				}
				else if(i == data.length - 1)
				{
					returnValue = returnValue + "," + data[i] + "}";
				}
				else
				{
					returnValue = returnValue + "," + data[i];
				}
			}
			return returnValue;
		}
		else
		{
			// A single entry is only wrapped, e.g. ("a") gives "{a}".
			returnValue = "{" + data[0] + "}";
			return returnValue;
		}

	}
	
	/**
	 * True when a value of the request, at any depth, is null or the text "null"; such a request
	 * is not sent. A value that only contains those four letters, such as "nullify", is sent.
	 */
	protected static boolean hasNullValue(Object value)
	{
		if(value == null || "null".equals(value.toString()))
		{
			return true;
		}
		if(value instanceof JSONObject)
		{
			JSONObject object = (JSONObject) value;
			Iterator<String> keys = object.keys();
			while(keys.hasNext())
			{
				if(hasNullValue(object.opt(keys.next())))
				{
					return true;
				}
			}
		}
		else if(value instanceof JSONArray)
		{
			JSONArray array = (JSONArray) value;
			for(int i = 0; i < array.length(); i++)
			{
				if(hasNullValue(array.opt(i)))
				{
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Tells the caller that its request was not sent, with a failure message shaped like the
	 * server's ("code" and "description").
	 */
	protected static void notSent(OnPeldaNorCallbackListener callback)
	{
		if(callback == null) return;
		try {
			callback.isFail(new JSONObject().put("code", 0).put("description", "The request was not sent"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * @getDesc 
	 * 			Get the json format, no need string input format (header - data)
	 * @param data : Json string data
	 * @return : Json string data
	 */
	protected String inputDataOnly(String... data)
	{
		JSONHeaderInputData jsonHeaderInputData = new JSONHeaderInputData();
		JSONBodyInputData jsonBodyInputData = new JSONBodyInputData();
		// The result must be set before getData is read below, so the body text includes the data.
		jsonBodyInputData.setDataResult(data);
		
		String jsonHead = jsonHeaderInputData.getData();
		String jsonBody = jsonBodyInputData.getData();

		// The keys are joined to their values with "=", e.g. "{Header=...,Body=...}".
		return jsonFormat("Header=" + jsonHead, 
						  "Body=" + jsonBody);
	}
	
	/**
	 * @getDesc 
	 * 			Save and generate inputdata to json string
	 * 			accept data header, data body, and data result
	 * 
	 * @return : Json string (header-body)
	 */
	protected String inputJSONData(JSONHeaderInputData jsonHeaderInputData, JSONBodyInputData jsonBodyInputData, String[] jsonInputResult)
	{
		jsonBodyInputData.setDataResult(jsonInputResult);
		String jsonHead = jsonHeaderInputData.getData();
		String jsonBody = jsonBodyInputData.getData();
		return jsonFormat("Header=" + jsonHead, 
						  "Body=" + jsonBody);
	}
	/**
	 * @getDesc 
	 * 			Generate inputdata to json string
	 * 			accept data body, with a new default header
	 * 
	 * @return : Json string (header-body)
	 */
	protected String inputJSONBody(JSONBodyInputData jsonBodyInputData)
	{
		JSONHeaderInputData jsonHeaderInputData = new JSONHeaderInputData();
		String jsonHead = jsonHeaderInputData.getData();
		String jsonBody = jsonBodyInputData.getData();

		return jsonFormat("Header=" + jsonHead, 
						  "Body=" + jsonBody);
	}
	
}
