package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

/** Wallpaper bitmaps sized to the screen. */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    public static int getDesiredWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDesiredHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The bitmap scaled to cover the screen, aspect ratio kept. */
    public static Bitmap scaleBitmap(Context context, Bitmap bitmap) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float scale = Math.max(metrics.widthPixels / (float) bitmap.getWidth(),
                metrics.heightPixels / (float) bitmap.getHeight());
        int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return w == bitmap.getWidth() && h == bitmap.getHeight() ? bitmap : Bitmap.createScaledBitmap(bitmap, w, h, true);
    }
}
