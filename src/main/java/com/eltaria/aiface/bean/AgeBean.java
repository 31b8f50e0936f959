/*
 * Serializable holder for one age option: age, drawable, display name, optional image URL and lock
 * flag. getList supplies the fixed preset options, where the first two are unlocked and the third
 * is locked. @Keep stops code shrinking from removing the class.
 */
package com.eltaria.aiface.bean;

import androidx.annotation.Keep;

import com.eltaria.aiface.R;

import java.io.Serializable;
import java.util.ArrayList;

import static unnamed.StringDecoder.decode;

@Keep
public class AgeBean implements Serializable {
    private String name;
    private int age;
    private int imgResId;
    /**
     * The constructor does not set this field, so it stays null until setImgUrl is called.
     */
    private String imgUrl;
    private boolean unlock = false;

    /**
     * Builds a new list of new objects on each call, so a change such as calling setUnlock(true)
     * on the age-70 entry does not carry over to the next getList result.
     */
    public static ArrayList<AgeBean> getList() {
        ArrayList<AgeBean> list = new ArrayList<>();
        // Age is -1 here rather than a real age, so callers comparing or showing ages must allow
        // for a negative value.
        list.add(new AgeBean(-1, R.drawable.change_age_upload_year_origin, decode(""), true));
        list.add(new AgeBean(6, R.drawable.change_age_upload_year_6, decode(""), true));
        list.add(new AgeBean(70, R.drawable.change_age_upload_year_70_locked, decode(""), false));
        return list;
    }

    public AgeBean(int age, int imgResId, String name, boolean unlock) {
        this.age = age;
        this.imgResId = imgResId;
        this.name = name;
        this.unlock = unlock;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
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
