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
     * The text, page and per-page getters wrap the value in quotes; for example, page "2" becomes
     * "\"2\"".
     */
    public String getText() {
        String quoted;
        if (text == null) {
            quoted = "\"\"";
        } else {
            quoted = "\"" + text + "\"";
        }
        return "Text=" + quoted;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getPage() {
        String quoted;
        if (page == null) {
            quoted = "\"\"";
        } else {
            quoted = "\"" + page + "\"";
        }
        return "Page=" + quoted;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPerPage() {
        String quoted;
        if (perPage == null) {
            quoted = "\"\"";
        } else {
            quoted = "\"" + perPage + "\"";
        }
        return "Per_page=" + quoted;
    }

    public void setPerPage(String perPage) {
        this.perPage = perPage;
    }

    /**
     * The text, page and per-page values are quoted, while the access key is never quoted.
     */
    public String[] getData(){

        String data[] = {getAccessKey(), getText(), getPage(), getPerPage()};

        return data;
    }
}
