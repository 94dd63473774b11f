/*
 * Holds the four inputs of a Vimeo video search as strings and renders each one as a Name=value
 * pair. getData collects the four pairs in a fixed order: access key, text, page, per page.
 */
package com.telmero.afinoslib.socket.object.socialplaylist;

public class VimeoSearchVideoInputData {
	private String accessKey;
	private String text;
	private String page;
	private String perPage;
	
	public String getAccessKey() {
		if(accessKey == null){
			// A null key is replaced in the field itself by two quote characters, so this and
			// later calls return AccessKey="". A non-null key is appended without surrounding
			// quotes, unlike the other three values.
			accessKey = "\"\"";
		}
		return "AccessKey="+accessKey;
	}
	public void setAccessKey(String accessKey) {
		this.accessKey = accessKey;
	}
	public String getText() {
		String quoted;
		if(text == null){
			quoted = "\"\"";
		}else{
			// The value is quoted: "cats" gives Text="cats".
			quoted = "\""+text+"\"";
		}
		return "Text="+quoted;
	}

	public void setText(String text) {
		this.text = text;
	}
	public String getPage() {
		String quoted;
		if(page == null){
			quoted = "\"\"";
		}else{
			quoted = "\""+page+"\"";
		}
		return "Page="+quoted;
	}

	public void setPage(String page) {
		this.page = page;
	}
	public String getPerPage() {
		String quoted;
		if(perPage == null){
			quoted = "\"\"";
		}else{
			quoted = "\""+perPage+"\"";
		}
		// The emitted name is Per_page, with an underscore; a null value gives Per_page="".
		return "Per_page="+quoted;
	}

	public void setPerPage(String perPage) {
		this.perPage = perPage;
	}




	public String[] getData(){
		String[] data = {getAccessKey(),getText(),getPage(),getPerPage()};
		return data;
	}
}
