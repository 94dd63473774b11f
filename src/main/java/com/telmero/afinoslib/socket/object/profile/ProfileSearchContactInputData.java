/*
 * Holds a contact search term, paging offset and limit, and an access key, and getData returns
 * them as four Key=value entries in that order. Only the friend name is quoted, freshly on each
 * read; offset, limit and access key are appended raw, and a null one is replaced in its field by
 * two quote characters when read.
 */
package com.telmero.afinoslib.socket.object.profile;

public class ProfileSearchContactInputData {

    private String friendName               = null;
    private String offset                   = null;
    private String limit                    = null;
    private String accesskey                = null;

    public ProfileSearchContactInputData() {
        super();
    }

    /**
     * The value is wrapped in a pair of quotes.
     */
    public String getFriendName() {
        String quoted;
        if (this.friendName == null) {
            quoted = "\"\"";
        } else {
            quoted = "\"" + this.friendName + "\"";
        }
        return "FriendName=" + quoted;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    /**
     * Offset and limit are strings, passed through without numeric checks: offset 20 gives
     * Offset=20.
     */
    public String getOffset() {
        if (this.offset == null) {
            this.offset = "\"\"";
        }
        return "Offset=" + this.offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public String getLimit() {
        if (this.limit == null) {
            this.limit = "\"\"";
        }
        return "Limit=" + this.limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    /**
     * Emits AccessKey with a capital K even though the field and accessors use accesskey.
     */
    public String getAccesskey() {
        if (this.accesskey == null) {
            this.accesskey = "\"\"";
        }
        return "AccessKey=" + this.accesskey;
    }

    public void setAccesskey(String accesskey) {
        this.accesskey = accesskey;
    }

    public String[] getData() {
        String data[] = new String[] {

                this.getFriendName(),
                this.getOffset(),
                this.getLimit(),
                this.getAccesskey()
        };
        return data;
    }

}
