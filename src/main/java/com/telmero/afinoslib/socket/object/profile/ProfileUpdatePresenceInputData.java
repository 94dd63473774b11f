package com.telmero.afinoslib.socket.object.profile;

/**
 * Both fields are quoted here, including AccessKey, unlike the other requests.
 */
public class ProfileUpdatePresenceInputData {

    private String accessKey                = null;
    private String presenceId               = null;

    public ProfileUpdatePresenceInputData() {
        super();
    }

    /**
     * Each call wraps the stored value again, so getData must run only once per instance.
     */
    public String getAccessKey() {
        if (this.accessKey == null) {
            this.accessKey = "\"\"";
        } else {
            this.accessKey = "\"" + this.accessKey + "\"";
        }
        return "AccessKey=" + this.accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public String getPresenceId() {
        if (this.presenceId == null) {
            this.presenceId = "\"\"";
        } else {
            this.presenceId = "\"" + this.presenceId + "\"";
        }
        return "PresenceID=" + this.presenceId;
    }

    public void setPresenceId(String presenceId) {
        this.presenceId = presenceId;
    }

    /**
     * Order is AccessKey, then PresenceID.
     */
    public String[] getData() {
        String data[] = new String[] {

                this.getAccessKey(),
                this.getPresenceId()
        };
        return data;
    }

}
