package com.telmero.afinoslib.socket.object;

import com.telmero.afinoslib.socket.function.JSONConvertor;

public class JSONBodyInputData extends JSONConvertor{
	private String id;
	private String objType;
	private String action;
	private String[] data;

	/**
	 * A null id becomes an empty quoted string; any other value is wrapped in double quotes before
	 * the "ID=" label.
	 */
	public String getId(){
		if (this.id == null) this.id = "\"\"";
		else this.id = "\"" + this.id + "\"";

		return "ID=" + this.id;
	}

	public void setId(String id){
		this.id = id;
	}

	public String getObjType(){
		if (this.objType == null) this.objType = "\"\"";
		else this.objType = "\"" + this.objType + "\"";

		return "ObjectType=" + this.objType;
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
		if (this.action == null) this.action = "\"\"";
		else this.action = "\"" + this.action + "\"";

		return "Action=" + this.action;
	}

	public void setAction(String action){
		this.action = action;
	}

	/**
	 * Builds the body from four labelled parts in a fixed order: ID, ObjectType, Action, then Data
	 * made from the string array.
	 */
	public String getData(){
		String[] data = {getId(),getObjType(), getAction(),getDataResult()};

		return jsonFormat(data);
	}
}
