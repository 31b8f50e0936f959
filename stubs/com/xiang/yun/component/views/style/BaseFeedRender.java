package com.xiang.yun.component.views.style;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xiang.yun.component.views.banner_render.AdvancedBannerRender;

/**
 * Stand-in for the in-house ad SDK's base of native-ad renders (com.xiang.yun, on no registry): it
 * inflates the subclass's layout and names its parts. The stand-in SDK serves no native ad, so nothing
 * fills them.
 */
public abstract class BaseFeedRender implements INativeAdRender {
    private final Context context;
    protected ViewGroup mAdContainer;
    private AdvancedBannerRender bannerRender;

    public BaseFeedRender(Context context, ViewGroup parent) {
        this.context = context;
        mAdContainer = (ViewGroup) LayoutInflater.from(context).inflate(getAdContainerLayout(), parent, false);
    }

    public Context getContext() {
        return context;
    }

    public AdvancedBannerRender getBannerRender() {
        return bannerRender;
    }

    public void setBannerRender(AdvancedBannerRender bannerRender) {
        this.bannerRender = bannerRender;
    }

    public abstract int getAdContainerLayout();

    public abstract ViewGroup getBannerContainer();

    public abstract View getClickView();

    public abstract View getCloseBtn();

    public abstract ImageView getIconIV();

    public abstract ImageView getBannerIV();

    public abstract ImageView getAdTagIV();

    public abstract TextView getAdTitleTV();

    public abstract TextView getDesTV();

    public abstract TextView getBtnTV();

    public abstract void initBannerRender();
}
