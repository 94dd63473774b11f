package com.telmero.afinoslib.socket.object.profile;

/**
 * UserName and Password are quoted, while AccessKey is sent as given.
 */
public class ProfileLoginInputData {

    private String userName                 = null;
    private String password                 = null;
    private String accessKey                = null;

    public ProfileLoginInputData() {
        super();
    }

    public String getUserName() {
        if (this.userName == null) {
            this.userName = "\"\"";
        } else {
            this.userName = "\"" + this.userName + "\"";
        }
        return "UserName=" + this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Each call adds another pair of quotes to the stored value, so a second call sends
     * ""secret"".
     */
    public String getPassword() {
        if (this.password == null) {
            this.password = "\"\"";
        } else {
            this.password = "\"" + this.password + "\"";
        }
        return "Password=" + this.password;
    }

    public void setPassword(String password) {
        this.password = password;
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
     * Order is UserName, Password, AccessKey. Call this only once per instance.
     */
    public String[] getData() {
        String data[] = new String[] {

                this.getUserName(),
                this.getPassword(),
                this.getAccessKey()
        };
        return data;
    }

}
