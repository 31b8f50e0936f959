package unnamed;

import android.os.Build;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The names the phone gives its maker (brand and manufacturer, lower case), to ask whether it is of a brand. */
public final class BrandList {
    private BrandList() {
    }

    public static List<String> getBrands() {
        List<String> brands = new ArrayList<>();
        brands.add(Build.BRAND.toLowerCase(Locale.ROOT));
        brands.add(Build.MANUFACTURER.toLowerCase(Locale.ROOT));
        return brands;
    }
}
