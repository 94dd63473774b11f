/*
 * Sends a POST to a URL fixed at construction, with a UTF-8 form-encoded body. It returns either
 * the full HttpResponse or, through BasicResponseHandler, the body as a string. setParamaters must
 * run before executing for the body to be attached.
 */
package com.telmero.afinoslib.util;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class ServerPost 
{
	private HttpPost httppost;
	private HttpClient httpclient = new DefaultHttpClient();
	
	public ServerPost(String url){
		this.httppost = new HttpPost(url);
	}
	
	public void setParamaters(ArrayList<BasicNameValuePair> data) throws UnsupportedEncodingException{
		List<NameValuePair> datas = new ArrayList<NameValuePair>();
		// Copies each pair into a List<NameValuePair>, the type UrlEncodedFormEntity accepts. Each
		// call replaces any earlier entity on the request.
		for(int i=0;i<data.size();i++){
			datas.add(data.get(i));
		}
		this.httppost.setEntity(new UrlEncodedFormEntity(datas, "UTF-8"));
	}
	
	public HttpResponse executeRequest() throws ClientProtocolException, IOException{
        return this.httpclient.execute(this.httppost);        
	}
	
	public String executeGetStringRequest() throws ClientProtocolException, IOException{
		// BasicResponseHandler throws HttpResponseException for status codes of 300 or above, so
		// non-success replies arrive as exceptions rather than text.
		return this.httpclient.execute(this.httppost, new BasicResponseHandler());
	}
}
