/*
 * In-call floating view that inflates view_incall_float into itself and exposes timeText so its
 * owner can update the label; nothing here sets that text.
 */
package com.eltaria.callmodule.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.eltaria.callmodule.R;

public class InCallFloatView extends FrameLayout {

    public TextView timeText;

    /**
     * All constructors funnel into the three-argument one, which does the inflation.
     */
    public InCallFloatView(Context context) {
        this(context, null);
    }

    public InCallFloatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InCallFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.view_incall_float, this, true);
        timeText = findViewById(R.id.incall_time_tv);

    }
}
