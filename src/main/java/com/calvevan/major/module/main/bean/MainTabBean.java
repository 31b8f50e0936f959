package com.calvevan.major.module.main.bean;

/** One tab of the launcher as the server sends it. */
public class MainTabBean {
    /** The tab's id; some ids name a page of their own (the mine page, ...). */
    private int id;
    /** Its place in the tab bar, ascending. */
    private int index;
    /** 1: a page of the app chosen by id; 2: a web page or a route, by url; 4: a page opened over the launcher. */
    private int type;
    private String title;
    private String url;
    /** For type 4: the address of the page to open. */
    private String style;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }
}
