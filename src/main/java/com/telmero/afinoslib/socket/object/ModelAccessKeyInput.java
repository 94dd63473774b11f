/*
 * Wraps an access key as a one-element array holding AccessKey=value; a null key is replaced by a
 * pair of quotes that stays.
 */
package com.telmero.afinoslib.socket.object;

public class ModelAccessKeyInput {
	private String accessKey;

	public String getAccessKey(){
		if (this.accessKey == null) this.accessKey = "\"\"";

		return "AccessKey=" + this.accessKey;
	}

	public void setAccessKey(String accessKey){
		this.accessKey = accessKey;
	}

	public String[] getData(){
		String[] data = {getAccessKey()};

		return data;
	}
}
