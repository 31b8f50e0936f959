/*
 * Serializable holder for one wallpaper category's fields, which are private and reached only
 * through plain getters and setters. toString joins the labelled field values into one string.
 */
package com.eltaria.callmodule.data.model;

import java.io.Serializable;

import unnamed.StringDecoder;

public class WallPaperCategoryBean implements Serializable {

    private int id;
    private int type;
    private String categoryId;
    private String backgroundUrl;
    /**
     * These three fields are typed Object, so they take any value and return it as given, with no
     * conversion.
     */
    private Object introduce;
    private Object beforeIcon;
    private Object afterIcon;
    private String name;
    private String desc;
    private int orders;
    /**
     * Read by isSelect() and written by setSelect(), so the accessor names drop the "is" prefix on
     * the setter side.
     */
    private boolean isSelect;

    public Object getAfterIcon() {
        return afterIcon;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public Object getBeforeIcon() {
        return beforeIcon;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getDesc() {
        return desc;
    }

    public int getId() {
        return id;
    }

    public Object getIntroduce() {
        return introduce;
    }

    public String getName() {
        return name;
    }

    public int getOrders() {
        return orders;
    }

    public int getType() {
        return type;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setAfterIcon(Object afterIcon) {
        this.afterIcon = afterIcon;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public void setBeforeIcon(Object beforeIcon) {
        this.beforeIcon = beforeIcon;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntroduce(Object introduce) {
        this.introduce = introduce;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrders(int orders) {
        this.orders = orders;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Each label comes from StringDecoder.decode on every call. The string fields categoryId,
     * backgroundUrl, name and desc are each followed by a single quote. Any null field prints as
     * null through string concatenation, and a closing brace ends the text.
     */
    @Override
    public String toString() {
        return StringDecoder.decode("") + id +
                StringDecoder.decode("") + type +
                StringDecoder.decode("") + categoryId + "'" +
                StringDecoder.decode("") + backgroundUrl + "'" +
                StringDecoder.decode("") + introduce +
                StringDecoder.decode("") + beforeIcon +
                StringDecoder.decode("") + afterIcon +
                StringDecoder.decode("") + name + "'" +
                StringDecoder.decode("") + desc + "'" +
                StringDecoder.decode("") + orders +
                StringDecoder.decode("") + isSelect +
                "}";
    }
}
