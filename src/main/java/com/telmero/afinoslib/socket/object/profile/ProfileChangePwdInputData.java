package com.telmero.afinoslib.socket.object.profile;

/**
 * Both password fields are quoted, while UserID and AccessKey are sent raw.
 */
public class ProfileChangePwdInputData {

    private String userId                   = null;
    private String currentPwd               = null;
    private String newPwd                   = null;
    private String accessKey                = null;

    public ProfileChangePwdInputData() {
        super();
    }

    public String getUserId() {
        if (this.userId == null) {
            this.userId = "\"\"";
        }
        return "UserID=" + this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Each call wraps the stored value again. For example, pw gives "pw" on the first call and
     * ""pw"" on the second.
     */
    public String getCurrentPwd() {
        if (this.currentPwd == null) {
            this.currentPwd = "\"\"";
        } else {
            this.currentPwd = "\"" + this.currentPwd + "\"";
        }
        return "CurrentPassword=" + this.currentPwd;
    }

    public void setCurrentPwd(String currentPwd) {
        this.currentPwd = currentPwd;
    }

    public String getNewPwd() {
        if (this.newPwd == null) {
            this.newPwd = "\"\"";
        } else {
            this.newPwd = "\"" + this.newPwd + "\"";
        }
        return "NewPassword=" + this.newPwd;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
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

    /**
     * Order is UserID, CurrentPassword, NewPassword, AccessKey. Build this array only once per
     * instance.
     */
    public String[] getData() {
        String data[] = new String[] {

                this.getUserId(),
                this.getCurrentPwd(),
                this.getNewPwd(),
                this.getAccessKey()
        };
        return data;
    }

}
