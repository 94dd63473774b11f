package com.telmero.afinoslib.socket.object.chat;

/**
 * Builds the key=value strings for fetching a user's latest chats page by page.
 */
public class GetLastUserChat {

	private String accessKey, limit, offset;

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
	 * @return the limit
	 */
	public String getLimit() {
		// An unset limit becomes two quote characters, so the Limit= pair is still sent.
		if (this.limit == null) {
			this.limit = "\"\"";
		}
		return "Limit=" + this.limit;
	}

	/**
	 * @param limit
	 *            the limit to set
	 */
	public void setLimit(String limit) {
		this.limit = limit;
	}

	/**
	 * @return the offset
	 */
	public String getOffset() {
		if (this.offset == null) {
			this.offset = "\"\"";
		}
		return "Offset=" + this.offset;
	}

	/**
	 * @param offset
	 *            the offset to set
	 */
	public void setOffset(String offset) {
		this.offset = offset;
	}

	/**
	 * Limit comes before Offset here, unlike the other paging inputs.
	 */
	public String[] getData() {
		String[] data = { this.getAccessKey(), this.getLimit(),
				this.getOffset() };
		return data;
	}

}
