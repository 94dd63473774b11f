/*
 * Holds an access key and a presence id, and getData returns them as AccessKey and PresenceID
 * entries in that order. Both getters wrap the value in double quotes on every read and never
 * modify the fields, so null yields an empty quoted pair.
 */
package com.telmero.afinoslib.socket.object.profile;

public class ProfileUpdatePresenceInputData {

    private String accessKey                = null;
    private String presenceId               = null;

    public ProfileUpdatePresenceInputData() {
        super();
    }

    /**
     * The value is wrapped in quotes.
     */
    public String getAccessKey() {
        String quoted;
        if (this.accessKey == null) {
            quoted = "\"\"";
        } else {
            quoted = "\"" + this.accessKey + "\"";
        }
        return "AccessKey=" + quoted;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    /**
     * Presence 2 gives PresenceID="2"; the id is quoted even when numeric.
     */
    public String getPresenceId() {
        String quoted;
        if (this.presenceId == null) {
            quoted = "\"\"";
        } else {
            quoted = "\"" + this.presenceId + "\"";
        }
        return "PresenceID=" + quoted;
    }

    public void setPresenceId(String presenceId) {
        this.presenceId = presenceId;
    }

    public String[] getData() {
        String data[] = new String[] {

                this.getAccessKey(),
                this.getPresenceId()
        };
        return data;
    }

}
