/*
 * Holds the id of a user to flag plus an access key and returns them from getData as FlagedUserID
 * and AccessKey entries, both appended raw.
 */
package com.telmero.afinoslib.socket.object.profile;

public class ProfileFlagUserInputData {

    private String flagUserId               = null;
    private String accessKey                = null;

    public ProfileFlagUserInputData() {
        super();
    }

    /**
     * Reads flagUserId under the key FlagedUserID; a null field is first set to two quote
     * characters, so 9 gives FlagedUserID=9.
     */
    public String getUserId() {
        if (this.flagUserId == null) {
            this.flagUserId = "\"\"";
        }
        return "FlagedUserID=" + this.flagUserId;
    }

    public void setUserId(String userId) {
        this.flagUserId = userId;
    }

    public String getAccessKey() {
        if (this.accessKey == null) {
            this.accessKey = "\"\"";
        }
        return "AccessKey=" + this.accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public String[] getData() {
        String data[] = new String[] {

                this.getUserId(),
                this.getAccessKey()
        };
        return data;
    }

}
