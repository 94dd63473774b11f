package com.telmero.afinoslib.socket.object.cosyncbrowser;

/**
 * Builds the key=value strings for a shared browser URL in a room.
 */
public class CosyncBrowserInputData {

	private String accessKey, url, roomId;

	public CosyncBrowserInputData() {

	}

	/**
	 * @return the accesskey
	 */
	public String getAccessKey() {
		if (this.accessKey == null) {
			this.accessKey = "\"\"";
		}
		return "AccessKey=" + this.accessKey;
	}

	/**
	 * @param accesskey
	 *            the accesskey to set
	 */
	public void setAccessKey(String accesskey) {
		this.accessKey = accesskey;
	}

	/**
	 * @return the url
	 */
	public String getUrl() {
		// The URL is quoted, so a/b gives Url="a/b".
		String quoted;
		if (this.url == null) {
			quoted = "\"\"";
		} else {
			quoted = "\"" + this.url + "\"";
		}
		return "Url=" + quoted;
	}

	/**
	 * @param url
	 *            the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * @return the roomId
	 */
	public String getRoomId() {
		if (this.roomId == null) {
			this.roomId = "\"\"";
		}
		return "RoomID=" + this.roomId;
	}

	/**
	 * @param roomId
	 *            the roomId to set
	 */
	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}

	/**
	 * Order is AccessKey, Url, RoomID.
	 */
	public String[] getData() {
		String[] data = { getAccessKey(), getUrl(), getRoomId() };
		return data;
	}
}
