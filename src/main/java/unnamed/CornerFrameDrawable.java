/*
 * Draws a thin white rectangle with thicker white corner marks, like a scan or crop frame.
 * setBounds widens the given rect by half the corner size on each side, and draw insets the bounds
 * by the same half, so the rectangle falls on the caller's rect while the corner strokes can
 * extend past it. All geometry is recomputed from cornerSize and screen density on each draw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

// 四角边框图形
public class CornerFrameDrawable extends Drawable {

    /**
     * Size in dp; with density 2 it becomes 100 px, and half of that, 50 px, is the margin added
     * by setBounds and removed in draw.
     */
    public int cornerSize = 50; // 边角大小
    public Paint borderPaint = new Paint();
    public Paint cornerPaint = new Paint();
    public Context context;

    public CornerFrameDrawable(Context context) {
        // 初始化边框线画笔（细线，白色）
        borderPaint.setARGB(200, 50, 50, 50);
        borderPaint.setStrokeWidth(1);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        // Overrides the colour from setARGB above, so the line ends up opaque white.
        borderPaint.setColor(0xFFFFFFFF);

        // 初始化四角线条画笔（粗线，白色）
        cornerPaint.setARGB(200, 50, 50, 50);
        // The 3.5f offsets in draw are half this width; they lengthen one stroke of each mark so
        // it covers the outer corner where the two strokes meet.
        cornerPaint.setStrokeWidth(7);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setAntiAlias(true);
        cornerPaint.setColor(0xFFFFFFFF);
        this.context = context;
    }

    @Override
    public void draw(Canvas canvas) {
        // With density 2, the top-left mark runs from left+46.5 to left+92 across and 30 px down;
        // the 8 and 30 offsets are raw pixels, so the marks do not scale with density.
        int left = getBounds().left;
        int top = getBounds().top;
        int right = getBounds().right;
        int bottom = getBounds().bottom;

        // 绘制边框线（完整矩形）
        canvas.drawRect(new Rect(left + dpToPx(context, cornerSize) / 2, top + dpToPx(context, cornerSize) / 2, right - dpToPx(context, cornerSize) / 2, bottom - dpToPx(context, cornerSize) / 2), borderPaint);
        // 绘制四角边角线（顶层粗线）
        // 左上角：水平线 + 垂直线
        canvas.drawLine(left + dpToPx(context, cornerSize) / 2 - 3.5f, top + dpToPx(context, cornerSize) / 2, left + dpToPx(context, cornerSize) - 8, top + dpToPx(context, cornerSize) / 2, cornerPaint);
        canvas.drawLine(left + dpToPx(context, cornerSize) / 2, top + dpToPx(context, cornerSize) / 2, left + dpToPx(context, cornerSize) / 2, top + dpToPx(context, cornerSize) / 2 + 30, cornerPaint);
        // 右上角：水平线 + 垂直线
        canvas.drawLine(right - dpToPx(context, cornerSize) + 8, top + dpToPx(context, cornerSize) / 2, right - dpToPx(context, cornerSize) / 2, top + dpToPx(context, cornerSize) / 2, cornerPaint);
        canvas.drawLine(right - dpToPx(context, cornerSize) / 2, top + dpToPx(context, cornerSize) / 2 - 3.5f, right - dpToPx(context, cornerSize) / 2, top + dpToPx(context, cornerSize) / 2 + 30, cornerPaint);
        // 左下角：水平线 + 垂直线
        canvas.drawLine(left + dpToPx(context, cornerSize) / 2 - 3.5f, bottom - dpToPx(context, cornerSize) / 2, left + dpToPx(context, cornerSize) - 8, bottom - dpToPx(context, cornerSize) / 2, cornerPaint);
        canvas.drawLine(left + dpToPx(context, cornerSize) / 2, bottom - dpToPx(context, cornerSize) / 2, left + dpToPx(context, cornerSize) / 2, bottom - dpToPx(context, cornerSize) / 2 - 30f, cornerPaint);
        // 右下角：水平线 + 垂直线
        canvas.drawLine(right - dpToPx(context, cornerSize) + 8, bottom - dpToPx(context, cornerSize) / 2, right - dpToPx(context, cornerSize) / 2, bottom - dpToPx(context, cornerSize) / 2, cornerPaint);
        canvas.drawLine(right - dpToPx(context, cornerSize) / 2, bottom - dpToPx(context, cornerSize) / 2 - 30f, right - dpToPx(context, cornerSize) / 2, bottom - dpToPx(context, cornerSize) / 2 + 3.5f, cornerPaint);
    }

    @Override
    public void setBounds(Rect r) {
        // Only this Rect overload is widened; callers using the four-int setBounds get bounds
        // without the margin.
        super.setBounds(new Rect(r.left - dpToPx(context, cornerSize) / 2, r.top - dpToPx(context, cornerSize) / 2, r.right + dpToPx(context, cornerSize) / 2, r.bottom + dpToPx(context, cornerSize) / 2));
    }

    @Override
    public void setAlpha(int alpha) {}

    @Override
    public void setColorFilter(ColorFilter colorFilter) {}

    /**
     * Zero is PixelFormat.UNKNOWN, and the alpha and colour-filter setters above ignore their
     * arguments.
     */
    @Override
    public int getOpacity() { return 0; }

    /**
     * Rounds to the nearest pixel: density 2.75 times 50 dp is 137.5, plus 0.5 truncates to 138.
     */
    public int dpToPx(Context context, float dp) {
        //context 是android上下文
        return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5f);
    }

    public int getCornerPixels() {
        return dpToPx(context, cornerSize);
    }

    /**
     * Returns the same value as getCornerPixels.
     */
    public int getCornerSizePx() {
        return dpToPx(context, cornerSize);
    }
}
