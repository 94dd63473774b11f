/*
 * Builds a GET URL from a base address plus name/value pairs and sends it with one Apache
 * HttpClient. It returns either the raw response or its body as text. Spaces are encoded when the
 * object is constructed and again after parameters are appended, and setParamaters must run before
 * execute for the query to be sent.
 */
package com.telmero.afinoslib.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ServerGet
{
	private String url;
	private HttpGet httpget;
	private HttpClient httpclient = new DefaultHttpClient();
	
	public ServerGet(String url){
		this.url = clearSpace(url);
	}
	
	public void setParamaters(List<String> name, List<String> value){
		// Every pair but the last gets a trailing &. For example, names [q,page] and values
		// [cats,2] append q=cats&page=2. No ? is inserted, so the base URL supplies any separator.
		// With an empty name list, name.size()-1 is -1 and the get below throws.
		for(int i=0;i<name.size()-1;i++){
			url = url + name.get(i) + "=" + value.get(i) + "&";
		}
		url = url + name.get(name.size()-1) + "=" + value.get(name.size()-1);
		
		url = clearSpace(url);
	}
	
	private String clearSpace(String url){
		// Each pair of adjacent spaces is halved once, then every remaining space becomes %20. For
		// example, three spaces become two and end as %20%20. No other characters are encoded.
		url = url.trim().replaceAll("  ", " ").replaceAll(" ", "%20");
		return url;
	}
	
	public String getURL(){
		return this.url;
	}
	
	public String execute() throws ClientProtocolException, IOException{
		this.httpget = new HttpGet(url);
		HttpResponse data = httpclient.execute(httpget);
		return HttpResponseToString(data);
	}
	
	public HttpResponse executeReturnHttpResponse() throws ClientProtocolException, IOException{
		this.httpget = new HttpGet(url);
		HttpResponse data = httpclient.execute(httpget);
		return data;
	}
	
	public String HttpResponseToString(HttpResponse data) throws IllegalStateException, IOException{		
		StringBuilder stringBuilder = new StringBuilder();		 
        InputStream inputStream = data.getEntity().getContent();
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
        
        String datas;
        // readLine drops line breaks, so a multi-line body comes back joined into one line.
        while ((datas = bufferedReader.readLine()) != null) {
            stringBuilder.append(datas);
        }
        
        return stringBuilder.toString();
	}
}
