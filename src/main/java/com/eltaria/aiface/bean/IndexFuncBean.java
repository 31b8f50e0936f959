package com.eltaria.aiface.bean;

import androidx.annotation.Keep;

import com.eltaria.aiface.R;

import java.io.Serializable;
import java.util.ArrayList;

/** A cell of the AI-face home's feature grid: templates, hairstyle, age, beauty, old-photo fix. */
@Keep
public class IndexFuncBean implements Serializable {
    private int imgResId;

    public static ArrayList<IndexFuncBean> getList() {
        ArrayList<IndexFuncBean> list = new ArrayList<>();
        list.add(new IndexFuncBean(R.drawable.index_func_template));
        list.add(new IndexFuncBean(R.drawable.index_func_hair));
        list.add(new IndexFuncBean(R.drawable.index_func_age));
        list.add(new IndexFuncBean(R.drawable.index_func_beauty));
        list.add(new IndexFuncBean(R.drawable.index_func_fix));
        return list;
    }

    public IndexFuncBean(int imgResId) {
        this.imgResId = imgResId;
    }

    public int getImgResId() {
        return imgResId;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }
}
