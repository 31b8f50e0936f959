/*
 * Serializable holder that pairs a string produced by decode with a drawable resource id. getList
 * returns the three fixed banner entries and builds them again on each call. The constructor and
 * the accessors cover only the string and the drawable id.
 */
package com.eltaria.aiface.bean;

import androidx.annotation.Keep;

import com.eltaria.aiface.R;

import java.io.Serializable;
import java.util.ArrayList;

import static unnamed.StringDecoder.decode;

@Keep
public class BannerBean implements Serializable {
    /**
     * This field holds a String even though its name suggests a raw resource id; getList fills it
     * with the output of decode, not with an R.raw integer.
     */
    private String bannerGifRawId;
    private int imgResId;
    private boolean unlock = false;

    public static ArrayList<BannerBean> getList() {
        ArrayList<BannerBean> list = new ArrayList<>();
        // The string for each entry is decoded from its encoded literal while getList runs, so
        // every call to getList repeats the decoding and builds new objects.
        list.add(new BannerBean(decode("RUFMQEENGxlVV15BUEVLXkBZXFoDX1FUW1ZaUlpXQxtbXh1AUVRsRVlUTFlRaFVFQFNZRhdRXFNGWVpSbEVIHwMBAwYDBQJHWx1HR1hZUlIABA8ACwIHBAQPFA0BAB8FBBlRV0NbXUJtU1tDUVpIakhVXUdYUx1RRFM="), R.drawable.index_banner_pic1));
        list.add(new BannerBean(decode("RUFMQEENGxlVV15BUEVLXkBZXFoDX1FUW1ZaUlpXQxtbXh1AUVRsRVlUTFlRaFVFQFNZRhdRXFNGWVpSbEVIHwMBAwYDBQJHWx1HR1hZUlIABA8ACwIHBAQPFA0BAB8FBhlRV0NbXUJtR11VR0NfUGdDXVlTGFRfSw=="), R.drawable.index_banner_pic2));
        list.add(new BannerBean(decode("RUFMQEENGxlVV15BUEVLXkBZXFoDX1FUW1ZaUlpXQxtbXh1AUVRsRVlUTFlRaFVFQFNZRhdRXFNGWVpSbEVIHwMBAwYDBQJHWx1HR1hZUlIABA8ACwIHBAQPFA0BAB8FBRlRV0NbXUJtUV1ObEZEVkxFQFIaUVpQ"), R.drawable.index_banner_pic3));
        return list;
    }

    public BannerBean(String bannerGifRawId, int imgResId) {
        this.bannerGifRawId = bannerGifRawId;
        this.imgResId = imgResId;
    }

    public String getBannerGifRawId() {
        return bannerGifRawId;
    }

    public void setBannerGifRawId(String bannerGifRawId) {
        this.bannerGifRawId = bannerGifRawId;
    }

    public int getImgResId() {
        return imgResId;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }
}
