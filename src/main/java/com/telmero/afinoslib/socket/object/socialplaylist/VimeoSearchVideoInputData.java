package com.telmero.afinoslib.socket.object.socialplaylist;

/**
 * Each getter returns a "Name=value" string and getData returns all four in a fixed order:
 * AccessKey, Text, Page, Per_page.
 */
public class VimeoSearchVideoInputData {
	private String accessKey;
	private String text;
	private String page;
	private String perPage;
	
	public String getAccessKey() {
		if(accessKey == null){
			accessKey = "\"\"";
		}
		return "AccessKey="+accessKey;
	}
	public void setAccessKey(String accessKey) {
		this.accessKey = accessKey;
	}
	public String getText() {
		if(text == null){
			text = "\"\"";
		}else{
			// The quoted value is stored back into the field, so a second call wraps it again:
			// "cats" gives Text="cats", then Text=""cats"".
			text = "\""+text+"\"";
		}
		return "Text="+text;
	}

	public void setText(String text) {
		this.text = text;
	}
	public String getPage() {
		if(page == null){
			page = "\"\"";
		}else{
			page = "\""+page+"\"";
		}
		return "Page="+page;
	}

	public void setPage(String page) {
		this.page = page;
	}
	public String getPerPage() {
		if(perPage == null){
			perPage = "\"\"";
		}else{
			perPage = "\""+perPage+"\"";
		}
		return "Per_page="+perPage;
	}

	public void setPerPage(String perPage) {
		this.perPage = perPage;
	}




	public String[] getData(){
		String[] data = {getAccessKey(),getText(),getPage(),getPerPage()};
		return data;
	}
}
