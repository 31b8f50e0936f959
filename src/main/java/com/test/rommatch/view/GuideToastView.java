/*
 * Inflates a guide layout with three alternative panels, normal, vivo and hw, and fills them with
 * the app's own name and icon plus caller-supplied text and logo. switchLayout picks between
 * normal and vivo and resets the hw step counter. showHwGuide shows the hw panel: the first call
 * after a reset builds its contents, and later calls alternate two groups inside it. Setters
 * return this for chaining.
 */
package com.test.rommatch.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.test.rommatch.R;

import unnamed.PackageHelper;
import unnamed.ResourceMapper;
import unnamed.RomPermissionManager;
import unnamed.StringDecoder;

public class GuideToastView extends FrameLayout {
    public View normalLayout;
    public View vivoLayout;
    public View hwLayout;

    public TextView contentView;
    public ImageView logoView;
    public ImageView logoTipsView;

    public TextView appNameTipsView;
    public TextView appNameView;
    public TextView permissionNameTipsView;
    public TextView permissionNameView;

    public GuideToastView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * The same text goes into three views; the tips copy is wrapped between two decoded strings.
     */
    public GuideToastView setContent(CharSequence content) {
        contentView.setText(content);

        permissionNameTipsView.setText(StringDecoder.decode("") + content + StringDecoder.decode(""));
        permissionNameView.setText(content);

        return this;
    }

    /**
     * One drawable is shared by the main logo and the tips logo.
     */
    public GuideToastView setLogo(Drawable drawable) {
        logoView.setImageDrawable(drawable);
        logoTipsView.setImageDrawable(drawable);
        return this;
    }

    /**
     * Resetting state to 0 makes the next showHwGuide rebuild the hw panel contents.
     */
    public GuideToastView switchLayout(boolean vivo) {
        state = 0;
        hwLayout.setVisibility(GONE);
        if (vivo) {
            normalLayout.setVisibility(GONE);
            vivoLayout.setVisibility(VISIBLE);
        } else {
            normalLayout.setVisibility(VISIBLE);
            vivoLayout.setVisibility(GONE);
        }
        return this;
    }
    /**
     * 0 means the hw panel is not built yet, 2 means group1 is showing and 1 means group2 is
     * showing. Trace: reset, then showHwGuide gives group1 (2), the next call gives group2 (1),
     * and the one after that returns to group1 (2).
     */
    public int state = 0;
    public GuideToastView showHwGuide() {
        normalLayout.setVisibility(GONE);
        vivoLayout.setVisibility(GONE);
        hwLayout.setVisibility(VISIBLE);
        if (state == 0) {
            // Name and icon are looked up for this app's own package.
            String str = PackageHelper.getAppName(getContext(), getContext().getPackageName());
            Drawable drawable = PackageHelper.getAppIcon(getContext(), getContext().getPackageName());

            TextView tipsText1 = findViewById(R.id.tips_tv1);
            String realText1 = StringDecoder.decode("") + str + StringDecoder.decode("");
            // If either decoded marker is missing, plain text is shown. Otherwise the span colors
            // from one character after the start marker up to, but not including, the end marker.
            // Example: markers at 3 and 10 color indices 4 through 9. The color comes from
            // ResourceMapper, keyed by the permission manager's config code.
            int fStart = realText1.indexOf(StringDecoder.decode(""));
            int fEnd = realText1.indexOf(StringDecoder.decode(""));
            if (fStart < 0 || fEnd < 0) {
                tipsText1.setText(realText1);
            } else {
                SpannableString modifyText1 = new SpannableString(realText1);
                modifyText1.setSpan(new ForegroundColorSpan(ResourceMapper.getColor(RomPermissionManager.getInstance().getConfigCode())), fStart + 1, fEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tipsText1.setText(modifyText1);
            }

            String realText2 = StringDecoder.decode("");
            TextView tipsText2 = findViewById(R.id.tips_tv2);
            SpannableString modifyText2 = new SpannableString(realText2);
            // The fixed range 8 to 9 colors exactly the character at index 8; realText2 must be at
            // least 9 characters long, or setSpan throws IndexOutOfBoundsException.
            modifyText2.setSpan(new ForegroundColorSpan(ResourceMapper.getColor(RomPermissionManager.getInstance().getConfigCode())), 8, 9, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tipsText2.setText(modifyText2);

            TextView appName = findViewById(R.id.tv_app_name);
            ImageView iconView = findViewById(R.id.iv_app_icon);
            appName.setText(str);
            iconView.setImageDrawable(drawable);

            ((Switch) findViewById(R.id.switch_btn_1)).setChecked(false);
            ((Switch) findViewById(R.id.switch_btn_2)).setChecked(true);
            ((Switch) findViewById(R.id.switch_btn_3)).setChecked(true);
            ((Switch) findViewById(R.id.switch_btn_4)).setChecked(true);
            ((Switch) findViewById(R.id.switch_btn_1)).setColors(
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")));
            ((Switch) findViewById(R.id.switch_btn_2)).setColors(
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")));
            ((Switch) findViewById(R.id.switch_btn_3)).setColors(
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")));
            ((Switch) findViewById(R.id.switch_btn_4)).setColors(
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")));
            // After building, the panel starts on group1 and state becomes 2, so the next call
            // shows group2.
            hwLayout.findViewById(R.id.group1).setVisibility(View.VISIBLE);
            hwLayout.findViewById(R.id.group2).setVisibility(View.GONE);
            state = 2;
        } else if (state == 1) {
            hwLayout.findViewById(R.id.group1).setVisibility(View.VISIBLE);
            hwLayout.findViewById(R.id.group2).setVisibility(View.GONE);
            state = 2;
        } else if (state == 2) {
            hwLayout.findViewById(R.id.group1).setVisibility(View.GONE);
            hwLayout.findViewById(R.id.group2).setVisibility(View.VISIBLE);
            state = 1;
        }

        return this;
    }

    public GuideToastView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflating with attachToRoot true makes the layout's views children of this view, so the
     * findViewById calls below resolve. The setters dereference these fields without null checks,
     * so every id must exist in the layout.
     */
    public GuideToastView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.permissionsdk_guide_toast_view, this, true);

        normalLayout = findViewById(R.id.normalLayout);
        vivoLayout = findViewById(R.id.vivoLayout);
        hwLayout = findViewById(R.id.hwLayout);

        contentView = findViewById(R.id.content);
        logoView = findViewById(R.id.logo);
        logoTipsView = findViewById(R.id.logo_tips);

        appNameTipsView = findViewById(R.id.appNameTips);
        appNameView = findViewById(R.id.appName);
        permissionNameTipsView = findViewById(R.id.permissionNameTips);
        permissionNameView = findViewById(R.id.permissionName);

        // The app name is set once here, in both the tips text (between two decoded strings) and
        // the plain name view.
        String str = PackageHelper.getAppName(context, context.getPackageName());
        appNameTipsView.setText(StringDecoder.decode("") + str + StringDecoder.decode(""));
        appNameView.setText(str);

    }

}
