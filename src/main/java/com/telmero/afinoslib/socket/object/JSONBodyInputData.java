/*
 * Collects a body's ID, object type, action and a string array, renders each as Key="value" text,
 * then passes the pieces to the inherited jsonFormat. Each getter adds the quotes on every call
 * and never changes its field.
 */
package com.telmero.afinoslib.socket.object;

import com.telmero.afinoslib.socket.function.JSONConvertor;

public class JSONBodyInputData extends JSONConvertor{
	private String id;
	private String objType;
	private String action;
	private String[] data;

	public String getId(){
		String id;
		// A null id yields ID="" while an id of 42 yields ID="42"; the stored field stays
		// untouched either way.
		if (this.id == null) id = "\"\"";
		else id = "\"" + this.id + "\"";

		return "ID=" + id;
	}

	public void setId(String id){
		this.id = id;
	}

	public String getObjType(){
		String objType;
		if (this.objType == null) objType = "\"\"";
		else objType = "\"" + this.objType + "\"";

		return "ObjectType=" + objType;
	}

	public void setObjType(String mobType){
		this.objType = mobType;
	}

	public String getDataResult(){
		return "Data=" + jsonFormat(this.data);
	}

	public void setDataResult(String[] data){
		this.data = data;
	}

	public String getAction(){
		String action;
		if (this.action == null) action = "\"\"";
		else action = "\"" + this.action + "\"";

		return "Action=" + action;
	}

	public void setAction(String action){
		this.action = action;
	}

	public String getData(){
		String[] data = {getId(),getObjType(), getAction(),getDataResult()};

		return jsonFormat(data);
	}
}
