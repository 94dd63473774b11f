/*
 * Holds a SIP user name and an access key and returns them from getData as SIPUser and AccessKey
 * entries, in that order. Neither value is quoted; a null field is replaced with two quote
 * characters on its first read, so sip1 gives SIPUser=sip1 and an unset user gives SIPUser="".
 */
package com.telmero.afinoslib.socket.object.profile;

public class ProfileGetProfileSIPInputData {

    private String sipUser                  = null;
    private String accessKey                = null;

    public ProfileGetProfileSIPInputData() {
        super();
    }

    public String getSipUser() {
        if (this.sipUser == null) {
            this.sipUser = "\"\"";
        }
        return "SIPUser=" + this.sipUser;
    }

    public void setSipUser(String sipUser) {
        this.sipUser = sipUser;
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

                this.getSipUser(),
                this.getAccessKey()
        };
        return data;
    }

}
