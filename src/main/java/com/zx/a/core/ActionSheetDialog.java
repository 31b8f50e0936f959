/*
 * Builds a bottom-anchored dialog whose whole view tree is made in code in onCreate: a rounded
 * panel with a tip line that includes the device name, a right-aligned tappable text under it, and
 * two centred tappable texts below. The three public listener fields are read only once, at the
 * end of onCreate, so they must be assigned before the dialog is first created; assigning them
 * later does not reach the views. The dialog is not cancelable, so closing it depends on what
 * those listeners do.
 */
package com.zx.a.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.StringDecoder;

public class ActionSheetDialog extends Dialog {

    public View.OnClickListener bottomClickListener;
    public View.OnClickListener middleClickListener;
    public View.OnClickListener topClickListener;


    public ActionSheetDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which happens at the end of
        // this method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        // Anchors the window to the bottom of the screen so the panel reads as a sheet.
        getWindow().setGravity(Gravity.BOTTOM);

        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.setOrientation(LinearLayout.VERTICAL);
        // Only 30dp of top padding on the panel; each child supplies its own side margins or
        // padding.
        layout.setPadding(0, DensityUtil.dpToPx(context, 30.0F), 0, 0);
        GradientDrawable shape = new GradientDrawable();
        // One GradientDrawable gives both the fill colour and the 8dp rounding on all four
        // corners.
        shape.setColor(Color.parseColor(StringDecoder.decode("")));
        shape.setCornerRadius(DensityUtil.dpToPx(context, 8.0F));
        layout.setBackground(shape);

        LinearLayout topLayout = new LinearLayout(context);
        // Side margins of 16dp on each side; width wraps content, so the right-aligned child below
        // lines up with the widest child, not the screen edge.
        LinearLayout.LayoutParams topLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        topLayoutParams.setMargins(DensityUtil.dpToPx(context, 16.0F), 0, DensityUtil.dpToPx(context, 16.0F), 0);
        topLayout.setLayoutParams(topLayoutParams);
        topLayout.setOrientation(LinearLayout.VERTICAL);
        TextView textTip = new TextView(context);
        textTip.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textTip.setGravity(Gravity.CENTER_HORIZONTAL);
        textTip.setTextColor(Color.parseColor(StringDecoder.decode("")));
        textTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // The tip is a decoded prefix, then the device name from DeviceInfo, then a decoded
        // suffix.
        textTip.setText(StringDecoder.decode("") + DeviceInfo.getDeviceName(context) + StringDecoder.decode(""));
        TextView textDevice = new TextView(context);
        LinearLayout.LayoutParams textDeviceParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // In a vertical LinearLayout this gravity moves the view horizontally, to the right edge
        // of topLayout.
        textDeviceParams.gravity = Gravity.RIGHT;
        textDevice.setLayoutParams(textDeviceParams);
        // 12dp padding on every side enlarges the tap area without changing the text size.
        int padding = DensityUtil.dpToPx(context, 12.0F);
        textDevice.setPadding(padding, padding, padding, padding);
        textDevice.setTextColor(Color.parseColor(StringDecoder.decode("")));
        textDevice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        textDevice.setText(StringDecoder.decode(""));
        topLayout.addView(textTip);
        topLayout.addView(textDevice);
        layout.addView(topLayout);
        TextView unInstall = new TextView(context);
        LinearLayout.LayoutParams unInstallParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        unInstall.setLayoutParams(unInstallParams);
        // Setting gravity after setLayoutParams still applies, because the view keeps this same
        // params object and layout happens later.
        unInstallParams.gravity = Gravity.CENTER_HORIZONTAL;
        unInstall.setTextColor(Color.parseColor(StringDecoder.decode("")));
        unInstall.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        int padding1 = DensityUtil.dpToPx(context, 10.0F);
        unInstall.setPadding(padding1, padding1, padding1, padding1);
        unInstall.setText(StringDecoder.decode(""));

        TextView cancel = new TextView(context);
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        cancel.setLayoutParams(cancelParams);
        cancelParams.gravity = Gravity.CENTER_HORIZONTAL;
        int padding2 = DensityUtil.dpToPx(context, 12.0F);
        // 12dp margins above and below cancel, on top of its own 10dp padding, separate it from
        // the item above and the sheet's bottom.
        cancelParams.setMargins(0, padding2, 0, padding2);
        cancel.setTextColor(Color.parseColor(StringDecoder.decode("")));
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        int padding3 = DensityUtil.dpToPx(context, 10.0F);
        cancel.setPadding(padding3, padding3, padding3, padding3);
        cancel.setText(StringDecoder.decode(""));

        layout.addView(unInstall);
        layout.addView(cancel);
        setContentView(layout);
        // Listeners map by position: bottom goes to cancel, middle to unInstall, top to
        // textDevice; a field still null here leaves that view doing nothing on tap.
        cancel.setOnClickListener(bottomClickListener);
        unInstall.setOnClickListener(middleClickListener);
        textDevice.setOnClickListener(topClickListener);
        // Back presses and outside taps do not dismiss the dialog.
        this.setCancelable(false);
    }

}
