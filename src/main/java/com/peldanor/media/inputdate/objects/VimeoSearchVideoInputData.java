package com.peldanor.media.inputdate.objects;

/**
 * Attributes of "VimeoSearchVideo" service
 */
public class VimeoSearchVideoInputData {

    private String accessKey;
    private String text;
    private String page;
    private String perPage;

    public String getAccessKey() {
        if (accessKey == null) {
            this.accessKey = "\"\"";
        }
        return "AccessKey=" + accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    /**
     * The text, page and per-page getters store the quoted value back into the field, so each
     * further call nests the quotes again; for example, page "2" becomes "\"2\"" and then
     * "\"\"2\"\"".
     */
    public String getText() {
        if (text == null) {
            this.text = "\"\"";
        } else {
            this.text = "\"" + text + "\"";
        }
        return "Text=" + text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getPage() {
        if (page == null) {
            this.page = "\"\"";
        } else {
            this.page = "\"" + page + "\"";
        }
        return "Page=" + page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPerPage() {
        if (perPage == null) {
            this.perPage = "\"\"";
        } else {
            this.perPage = "\"" + perPage + "\"";
        }
        return "Per_page=" + perPage;
    }

    public void setPerPage(String perPage) {
        this.perPage = perPage;
    }

    /**
     * Calling getData more than once quotes the text, page and per-page values again, while the
     * access key is never quoted.
     */
    public String[] getData(){

        String data[] = {getAccessKey(), getText(), getPage(), getPerPage()};

        return data;
    }
}
