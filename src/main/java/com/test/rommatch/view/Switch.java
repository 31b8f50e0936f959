package com.test.rommatch.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * The switch the permission guides draw to show which setting to turn on: a rounded track with a round
 * thumb, in the colours the guide sets for the system it imitates.
 */
public class Switch extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private int checkedTrackColor = 0xFF2F80ED;
    private int uncheckedTrackColor = 0xFFCCCCCC;
    private int checkedThumbColor = 0xFFFFFFFF;
    private int uncheckedThumbColor = 0xFFFFFFFF;
    private boolean checked;

    public Switch(Context context) {
        super(context);
    }

    public Switch(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** Track and thumb colours, checked and unchecked. */
    public void setColors(int checkedTrack, int uncheckedTrack, int checkedThumb, int uncheckedThumb) {
        checkedTrackColor = checkedTrack;
        uncheckedTrackColor = uncheckedTrack;
        checkedThumbColor = checkedThumb;
        uncheckedThumbColor = uncheckedThumb;
        invalidate();
    }

    /** The guide's style: track colours off and on, thumb colours on and off. */
    public void setStateStyle(int uncheckedTrack, int checkedTrack, int checkedThumb, int uncheckedThumb) {
        setColors(checkedTrack, uncheckedTrack, checkedThumb, uncheckedThumb);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = getHeight();
        float radius = h / 2f;
        track.set(0, 0, getWidth(), h);
        paint.setColor(checked ? checkedTrackColor : uncheckedTrackColor);
        canvas.drawRoundRect(track, radius, radius, paint);
        paint.setColor(checked ? checkedThumbColor : uncheckedThumbColor);
        float cx = checked ? getWidth() - radius : radius;
        canvas.drawCircle(cx, radius, radius * 0.8f, paint);
    }
}
