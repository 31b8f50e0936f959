/*
 * Call-ended ad view that inflates view_callended_ad through BaseView and exposes the ad container
 * for callers to fill; setOnClick only stores the Runnable in clickAction.
 */
package com.eltaria.callmodule.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.eltaria.callmodule.R;

/**
 * 通话结束页广告View
 * 只显示广告容器，无其他内容
 */
public class AdView extends BaseView {
    public static final String TAG = AdView.class.getSimpleName();
    public FrameLayout adContainer;
    public Runnable clickAction;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_callended_ad;
    }

    @Override
    public void init() {
        // Runs from the BaseView constructor before this class's field initializers; adContainer
        // has no initializer, so the value assigned here is kept.
        adContainer = findViewById(R.id.dialog_ad);
    }

    public void setOnClick(Runnable runnable) {
        this.clickAction = runnable;
    }

    private void setCSAppSceneAdResult(boolean success) {}
}
