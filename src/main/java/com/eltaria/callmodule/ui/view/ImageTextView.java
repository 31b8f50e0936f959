/*
 * Left-icon, right-text button view whose methods restyle the same three cached children. Each
 * setter picks a background and text from a boolean; setThemeResource also picks the icon from the
 * device id, while setWechatResource always shows the WeChat icon.
 */
package com.eltaria.callmodule.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltaria.callmodule.R;

import unnamed.DeviceIdProvider;
import unnamed.StringDecoder;

/**
 * 图文组件,左图右文
 */
public class ImageTextView extends LinearLayout {
    public LinearLayout btnContainer;
    public ImageView leftIcon;
    public TextView contentText;

    public ImageTextView(Context context) {
        this(context, null);
    }


    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The service key comes from StringDecoder; inflate with a non-null root attaches
        // view_image_text directly to this LinearLayout.
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(StringDecoder.decode("")); // 获取系统服务来加载布局
        layoutInflater.inflate(R.layout.view_image_text, this);
        btnContainer = findViewById(R.id.ll_btn_container);
        leftIcon = findViewById(R.id.iv_left_icon);
        contentText = findViewById(R.id.tv_content);

    }

    /**
     * 根据是否已设置切换按钮背景、文字和左侧图标
     */
    public void setThemeResource(boolean isSetRing) {
        // true selects the bg_btn_setted look and false the gradient trial background; the text
        // comes from decoded strings in both cases.
        if (isSetRing) {
            btnContainer.setBackgroundResource(R.drawable.bg_btn_setted);
            contentText.setText(StringDecoder.decode(""));
        } else {
            btnContainer.setBackgroundResource(R.drawable.bg_btn_gradient_trial_horizontal);
            contentText.setText(StringDecoder.decode(""));
        }
        // The icon choice ignores isSetRing and depends only on whether the device id equals a
        // decoded constant.
        if (StringDecoder.decode("").equals(DeviceIdProvider.getDeviceId(getContext()))) {
            leftIcon.setImageResource(R.mipmap.icon_reward_ad_label);
        } else {
            leftIcon.setImageResource(R.drawable.icon_phone_black_24);
        }
    }

    /**
     * 根据是否已设置切换微信样式的按钮背景和文字，并显示微信图标
     */
    public void setWechatResource(boolean isSetRing) {
        if (isSetRing) {
            btnContainer.setBackgroundResource(R.drawable.bg_btn_setted);
            contentText.setText(StringDecoder.decode(""));
        } else {
            btnContainer.setBackgroundResource(R.drawable.bg_btn_wx_call_gradient_trial_horizontal);
            contentText.setText(StringDecoder.decode(""));
        }
        leftIcon.setImageResource(R.drawable.icon_wechat_black_24);
    }


    /**
     * 设置默认背景
     */
    public void setDefaultBackground() {
        // Changes only the background; the text and icon keep whatever an earlier setter gave
        // them.
        btnContainer.setBackgroundResource(R.drawable.bg_btn_gradient_trial_horizontal);
    }

    /**
     * 隐藏图标并更新文字
     */
    public void hideIcon() {
        // Nothing here makes the icon visible again, so later setter calls change its image while
        // it stays hidden.
        leftIcon.setVisibility(GONE);
        contentText.setText(StringDecoder.decode(""));
    }

}
