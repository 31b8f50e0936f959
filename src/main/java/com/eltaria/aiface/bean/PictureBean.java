/*
 * Serializable holder for an image option identified by a numeric id, with drawable, display name,
 * optional image URL and lock flag. getList and getList4Beauty each return a new list holding the
 * same two unlocked entries, ids 100 and 101. The entries are separate objects, so a change made
 * to one list does not show up in the other.
 */
package com.eltaria.aiface.bean;

import androidx.annotation.Keep;

import com.eltaria.aiface.R;

import java.io.Serializable;
import java.util.ArrayList;

import static unnamed.StringDecoder.decode;

@Keep
public class PictureBean implements Serializable {
    private int id;
    private String name;
    private int imgResId;
    /**
     * The constructor does not set this field, so it stays null until setImgUrl is called.
     */
    private String imgUrl;
    private boolean unlock = false;

    public static ArrayList<PictureBean> getList() {
        ArrayList<PictureBean> list = new ArrayList<>();
        // Ids 100 and 101 are the values getId returns for these entries; they are separate from
        // the imgResId drawable values.
        list.add(new PictureBean(100, R.drawable.fix_picture_origin_image, decode(""), true));
        list.add(new PictureBean(101, R.drawable.fix_picture_after_image, decode(""), true));
        return list;
    }
	
	public static ArrayList<PictureBean> getList4Beauty() {
        ArrayList<PictureBean> list = new ArrayList<>();
        list.add(new PictureBean(100, R.drawable.fix_picture_origin_image, decode(""), true));
        list.add(new PictureBean(101, R.drawable.fix_picture_after_image, decode(""), true));
        return list;
    }
	
	/**
	 * The parameters come in the order id, drawable, name, unlock. Because the first two are both
	 * ints, swapping them still compiles but silently mixes up the id and the image.
	 */
	public PictureBean(int id, int imgResId, String name, boolean unlock) {
        this.id = id;
        this.imgResId = imgResId;
        this.name = name;
        this.unlock = unlock;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getImgResId() {
        return imgResId;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getUnlock() {
        return unlock;
    }

    public void setUnlock(boolean unlock) {
        this.unlock = unlock;
    }
}
