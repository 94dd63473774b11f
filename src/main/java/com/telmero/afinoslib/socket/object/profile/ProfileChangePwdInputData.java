/*
 * Holds the user id, current and new password and access key for a password change, emitted by
 * getData as four Key=value entries. Both passwords are quoted on each read and left unchanged in
 * their fields, so null becomes an empty quoted pair. UserID and AccessKey are appended raw, and
 * reading either while null stores two quote characters in the field.
 */
package com.telmero.afinoslib.socket.object.profile;

public class ProfileChangePwdInputData {

    private String userId                   = null;
    private String currentPwd               = null;
    private String newPwd                   = null;
    private String accessKey                = null;

    public ProfileChangePwdInputData() {
        super();
    }

    /**
     * Id 42 gives UserID=42 with no quotes around it.
     */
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
     * The value is wrapped in quotes. For example, pw gives "pw".
     */
    public String getCurrentPwd() {
        String quoted;
        if (this.currentPwd == null) {
            quoted = "\"\"";
        } else {
            quoted = "\"" + this.currentPwd + "\"";
        }
        return "CurrentPassword=" + quoted;
    }

    public void setCurrentPwd(String currentPwd) {
        this.currentPwd = currentPwd;
    }

    /**
     * The key is NewPassword, not the field name; x gives NewPassword="x", and null gives
     * NewPassword="" without changing the field.
     */
    public String getNewPwd() {
        String quoted;
        if (this.newPwd == null) {
            quoted = "\"\"";
        } else {
            quoted = "\"" + this.newPwd + "\"";
        }
        return "NewPassword=" + quoted;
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
     * Order is UserID, CurrentPassword, NewPassword, AccessKey.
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
