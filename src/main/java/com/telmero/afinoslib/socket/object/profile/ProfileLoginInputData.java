/*
 * Holds a user name, password and access key for logging in, and getData returns them as three
 * Key=value entries. User name and password are wrapped in quotes on every read without altering
 * the fields. The access key is appended raw, and reading it while null stores two quote
 * characters in the field.
 */
package com.telmero.afinoslib.socket.object.profile;

public class ProfileLoginInputData {

    private String userName                 = null;
    private String password                 = null;
    private String accessKey                = null;

    public ProfileLoginInputData() {
        super();
    }

    /**
     * A null name yields UserName="" rather than a missing entry, so getData always has three
     * elements.
     */
    public String getUserName() {
        String quoted;
        if (this.userName == null) {
            quoted = "\"\"";
        } else {
            quoted = "\"" + this.userName + "\"";
        }
        return "UserName=" + quoted;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * The value is wrapped in a pair of quotes, so secret is sent as "secret".
     */
    public String getPassword() {
        String quoted;
        if (this.password == null) {
            quoted = "\"\"";
        } else {
            quoted = "\"" + this.password + "\"";
        }
        return "Password=" + quoted;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Key k gives AccessKey=k, with no quotes added.
     */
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
     * Order is UserName, Password, AccessKey.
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
