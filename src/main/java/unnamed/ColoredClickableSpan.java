/*
 * A clickable text span whose text color, background color and underline follow a pressed flag set
 * through ITouchableSpan. Subclasses supply onSpanClick. The final onClick forwards to it only
 * while the widget is attached to a window, and then reports the click to Sensors analytics.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.core.view.ViewCompat;

import com.qmuiteam.qmui.link.ITouchableSpan;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class ColoredClickableSpan extends ClickableSpan implements ITouchableSpan {
    /**
     * Chooses which color pair updateDrawState applies. The color fields stay 0, meaning
     * transparent, until set.
     */
    public boolean pressed;
    @ColorInt
    public int normalTextColor;
    @ColorInt
    public int pressedTextColor;
    @ColorInt
    public int normalBgColor;
    @ColorInt
    public int pressedBgColor;
    public boolean underlined;

    @Override
    @SensorsDataInstrumented
    public final void onClick(View widget) {
        // A click on a widget that is no longer attached to a window is not forwarded to the
        // subclass.
        if (ViewCompat.isAttachedToWindow(widget)) {
            onSpanClick(widget);
        }
        // Tracking runs whether or not the click was forwarded.
        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
    }

    public abstract void onSpanClick(View widget);

    @Override
    public void updateDrawState(TextPaint ds) {
        // Every redraw reads the current pressed flag, so the colors reflect the state at draw
        // time.
        ds.setColor(pressed ? pressedTextColor : normalTextColor);
        ds.bgColor = pressed ? pressedBgColor : normalBgColor;
        ds.setUnderlineText(underlined);
    }

    @Override
    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    public int getPressedTextColor() {
        return pressedTextColor;
    }

    public int getNormalTextColor() {
        return normalTextColor;
    }

    public int getPressedBgColor() {
        return pressedBgColor;
    }

    public int getNormalBgColor() {
        return normalBgColor;
    }

    public boolean isPressed() {
        return pressed;
    }

}
