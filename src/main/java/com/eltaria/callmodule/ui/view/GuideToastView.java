/*
 * Guide toast content view that inflates guide_toast_view into itself and caches its child views
 * in public fields for callers to adjust. The constructor looks up the host app's display name
 * once and writes it into two labels: appName gets it alone, and appNameTips gets it between two
 * decoded strings. The other fields, including normalLayout and vivoLayout, are only looked up
 * here; any switching between them is left to callers.
 */
package com.eltaria.callmodule.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eltaria.callmodule.R;

import unnamed.PackageHelper;
import unnamed.StringDecoder;

public class GuideToastView extends FrameLayout {
    public ImageView logo;
    public ImageView logoTips;
    public TextView appNameTips;
    public TextView appName;
    public TextView permissionNameTips;
    public TextView permissionName;
    public TextView content;
    public View normalLayout;
    public View vivoLayout;

    public GuideToastView(@NonNull Context context) {
        this(context, null);
    }

    public GuideToastView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideToastView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.guide_toast_view, this, true);
        normalLayout = findViewById(R.id.normalLayout);
        vivoLayout = findViewById(R.id.vivoLayout);
        content = findViewById(R.id.content);
        logo = findViewById(R.id.logo);
        logoTips = findViewById(R.id.logo_tips);
        appNameTips = findViewById(R.id.appNameTips);
        appName = findViewById(R.id.appName);
        permissionNameTips = findViewById(R.id.permissionNameTips);
        permissionName = findViewById(R.id.permissionName);
        // Queries the name of the context's own package, so the labels show whichever app hosts
        // this view.
        String applicationName = PackageHelper.getAppName(context, context.getPackageName());

        appNameTips.setText(StringDecoder.decode("") + applicationName + StringDecoder.decode(""));
        appName.setText(applicationName);
    }
}
