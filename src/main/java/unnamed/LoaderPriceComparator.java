package unnamed;

import java.util.Comparator;

/** Orders the ads on offer by price, the highest first (the waterfall's order), then by priority. */
public class LoaderPriceComparator implements Comparator<AdItem> {
    @Override
    public int compare(AdItem a, AdItem b) {
        int byPrice = Double.compare(b.getEcpm(), a.getEcpm());
        return byPrice != 0 ? byPrice : Integer.compare(b.priority, a.priority);
    }
}
