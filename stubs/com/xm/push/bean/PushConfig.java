package com.xm.push.bean;

/**
 * Stand-in for the push module's message config (com.xm.push, on no registry), as the app reads
 * it: the push id, where a click leads (jump config and tab), the notification style and its image.
 */
public class PushConfig {
    private int id;
    private String jumpConfig;
    private String tab;
    private String style;
    private String imageUrl;

    public int getId() { return id; }

    public void setId(int id) { this.id = id; }

    public String getJumpConfig() { return jumpConfig; }

    public void setJumpConfig(String jumpConfig) { this.jumpConfig = jumpConfig; }

    public String getTab() { return tab; }

    public void setTab(String tab) { this.tab = tab; }

    public String getStyle() { return style; }

    public void setStyle(String style) { this.style = style; }

    public String getImageUrl() { return imageUrl; }

    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
}
