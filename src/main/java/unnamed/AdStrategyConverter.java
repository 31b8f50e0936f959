/*
 * Converts a protobuf AdAutoStrategy message into BannerConfig objects in three levels.
 * convertStrategy builds a Group2 and hands the strategy's tables to convertTables. convertTables
 * turns each table into a Rule and hands that table's details to convertDetails, which turns each
 * detail into a Segment. A null or empty list at either level yields null rather than an empty
 * list, so holders of the resulting Group2 must accept null rules and null segments. Values are
 * copied into setters whose names differ from the proto getters, and several numeric values are
 * narrowed with int casts.
 */
package unnamed;

import com.xiang.yun.component.beans.pb.AdAutoStrategyProto;

import java.util.ArrayList;
import java.util.List;

public class AdStrategyConverter {

    /**
     * The mapping is ecpmGapHigh to start, ecpmGapLow to weight, ordinate to end and probability
     * to ratio. The (int) casts narrow the proto values before they are stored.
     */
    public static ArrayList<BannerConfig.Segment> convertDetails(List<AdAutoStrategyProto.AdAutoStrategyDetail> details) {
        ArrayList<BannerConfig.Segment> segments = null;
        if (details != null && details.size() > 0) {
            segments = new ArrayList<BannerConfig.Segment>();
            for (AdAutoStrategyProto.AdAutoStrategyDetail detail : details) {
                BannerConfig.Segment segment = new BannerConfig.Segment();
                segment.setStart((int) detail.getEcpmGapHigh());
                segment.setWeight((int) detail.getEcpmGapLow());
                segment.setEnd(detail.getOrdinate());
                segment.setRatio(detail.getProbability());
                segments.add(segment);
            }
        }
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return segments;
    }

    /**
     * Each table becomes one Rule, in input order. abscissa becomes level, bidPriceHigh becomes
     * count, bidPriceLow becomes weight, and the platform list becomes tags.
     */
    public static ArrayList<BannerConfig.Rule> convertTables(List<AdAutoStrategyProto.AdAutoStrategyTable> tables) {
        ArrayList<BannerConfig.Rule> rules = null;
        if (tables != null && tables.size() > 0) {
            rules = new ArrayList<>();
            for (AdAutoStrategyProto.AdAutoStrategyTable table : tables) {
                BannerConfig.Rule rule = new BannerConfig.Rule();
                rule.setLevel(table.getAbscissa());
                rule.setCount((int) table.getBidPriceHigh());
                rule.setWeight((int) table.getBidPriceLow());
                // A table with no details gets a rule whose segments are null, because
                // convertDetails returns null for an empty list.
                rule.setSegments(AdStrategyConverter.convertDetails(table.getAutoStrategyDetailsList()));
                rule.setTags(table.getAdPlatformsList());
                rules.add(rule);
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return rules;
    }


    /**
     * Requires a non-null strategy: its id becomes the group label and its position type the group
     * order. Rules stay null when the strategy has no tables.
     */
    public static BannerConfig.Group2 convertStrategy(AdAutoStrategyProto.AdAutoStrategy strategy) {
        BannerConfig.Group2 group = new BannerConfig.Group2();
        group.setLabel(strategy.getAutoStrategyId());
        group.setOrder(strategy.getAdPositionType());
        group.setRules(AdStrategyConverter.convertTables(strategy.getAdAutoStrategyTablesList()));
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return group;
    }
}
