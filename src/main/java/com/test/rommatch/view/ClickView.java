/*
 * Draws a filled, anti-aliased circle centred in the view, with a diameter equal to the shorter
 * side and a color parsed from a decoded string. Every constructor calls initPaint, so paint is
 * set before onDraw runs.
 */
package com.test.rommatch.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import unnamed.StringDecoder;

public class ClickView extends View {
    public Paint paint;

    public ClickView(Context context) {
        super(context);
        initPaint();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Example: 300x200 gives radius 100 at centre (150, 100), touching the top and bottom
        // edges; integer division drops odd halves.
        int r = width < height ? width / 2 : height / 2;
        canvas.drawCircle(width / 2, height / 2, r, paint);
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, which
        // would fail construction.
        paint.setColor(Color.parseColor(StringDecoder.decode("")));
    }

    public ClickView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ClickView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }
}
