package unnamed;

import android.content.Context;

public class DensityScaler {
    public static int scale(Context context, int pixel) {
        final float density = 1.5f;
        return (int) (pixel * density);
    }
}
