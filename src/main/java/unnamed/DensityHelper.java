package unnamed;

/**
 * dp to pixels, the form the vivo guide calls; {@link DimensionHelper} converts.
 */
public class DensityHelper {

    public static float toPx(float dp) {
        return DimensionHelper.toPx(dp);
    }
}
