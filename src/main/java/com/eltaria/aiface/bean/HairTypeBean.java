/*
 * Serializable holder for a selectable style option: a type key, drawable, display name, optional
 * image URL and lock flag. getList returns nine hair options, and only the first one is unlocked.
 * getList4Beauty reuses the same class for five beauty options, all of them unlocked. Both methods
 * build new lists and objects on every call, so a caller can change the lock state of an entry
 * without affecting later lists.
 */
package com.eltaria.aiface.bean;

import androidx.annotation.Keep;

import com.eltaria.aiface.R;

import java.io.Serializable;
import java.util.ArrayList;

import static unnamed.StringDecoder.decode;

@Keep
public class HairTypeBean implements Serializable {
    private String hairType;
    private String name;
    private int imgResId;
    /**
     * The constructor does not set this field, so it stays null until setImgUrl is called.
     */
    private String imgUrl;
    private boolean unlock = false;

    public static ArrayList<HairTypeBean> getList() {
        ArrayList<HairTypeBean> list = new ArrayList<>();
        // Index 0 goes with the origin image and is the only unlocked entry in this list; the
        // eight entries after it start locked.
        list.add(new HairTypeBean(decode(""), R.drawable.hair_type_origin_image, decode(""), true));
        list.add(new HairTypeBean(decode(""), R.drawable.hair_type_liu_hai_image, decode(""), false));
        list.add(new HairTypeBean(decode(""), R.drawable.hair_type_chang_fa_image, decode(""), false));
        list.add(new HairTypeBean(decode(""), R.drawable.hair_type_liu_hai_chang_fa_image, decode(""), false));
        list.add(new HairTypeBean(decode(""), R.drawable.hair_type_zhong_cheng_du_zeng_fa_image, decode(""), false));
        list.add(new HairTypeBean(decode(""), R.drawable.hair_type_zhong_cheng_du_juan_fa_image, decode(""), false));
        list.add(new HairTypeBean(decode(""), R.drawable.hair_type_duan_fa_image, decode(""), false));
        list.add(new HairTypeBean(decode(""), R.drawable.hair_type_jin_fa_image, decode(""), false));
        list.add(new HairTypeBean(decode(""), R.drawable.hair_type_zhi_fa_image, decode(""), false));
        return list;
    }
	
	/**
	 * This uses the same constructor as getList, but every entry passes true for unlock, so none
	 * of the beauty options needs unlocking.
	 */
	public static ArrayList<HairTypeBean> getList4Beauty() {
        ArrayList<HairTypeBean> list = new ArrayList<>();
        list.add(new HairTypeBean(decode(""), R.drawable.beauty_mei_bai, decode(""), true));
        list.add(new HairTypeBean(decode(""), R.drawable.beauty_big_eye, decode(""), true));
        list.add(new HairTypeBean(decode(""), R.drawable.beauty_mo_pi, decode(""), true));
        list.add(new HairTypeBean(decode(""), R.drawable.beauty_kou_hong, decode(""), true));
        list.add(new HairTypeBean(decode(""), R.drawable.beauty_shai_hong, decode(""), true));
        return list;
    }

    /**
     * The parameter order differs from the field order: hairType, drawable id, name, then unlock.
     * Swapping the two String arguments would still compile but would mislabel the option.
     */
    public HairTypeBean(String hairType, int imgResId, String name, boolean unlock) {
        this.hairType = hairType;
        this.imgResId = imgResId;
        this.name = name;
        this.unlock = unlock;
    }

    public String getHairType() {
        return hairType;
    }

    public void setHairType(String hairType) {
        this.hairType = hairType;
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
