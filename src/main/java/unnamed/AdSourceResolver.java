/*
 * Holds a fixed two-level lookup table, built once when the class loads, from a source key and an
 * integer ad type to an AdSourceType. resolveSourceType reads the loader's source info and ad
 * type, then walks the two maps. It falls back to OTHER when the source is absent, is a
 * PlaceholderAdSource, has no table, or has no entry for the type. The shown code only reads the
 * table after the static block finishes.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps an ad source and an ad type to the {@link AdSourceType} it is shown as.
 */
public class AdSourceResolver {

    /**
     * The outer key is a source key from StringDecoder.decode, and the inner key is the ad type
     * number as returned by AdLoader.getAdType. Several type numbers can share one AdSourceType.
     */
    public static final Map<String, Map<Integer, AdSourceType>> sourceTypeMap = new HashMap<>();

    static {

        // One local variable is reused for every block: a fresh HashMap is registered under its
        // source key first and filled afterwards. This works because the outer map holds the
        // reference to the inner map, not a copy.
        Map<Integer, AdSourceType> map = new HashMap<>();
        // HashMap.put replaces any earlier value under an equal key, so if two blocks register
        // equal keys, the later block's map wins and the earlier one can no longer be reached.
        sourceTypeMap.put(StringDecoder.decode(""), map);
        // For this source, ad type 6 resolves to REWARD_VIDEO, while type 4 has no entry here and
        // resolves to OTHER.
        map.put(3, AdSourceType.FEED);
        map.put(5, AdSourceType.FEED);
        map.put(6, AdSourceType.REWARD_VIDEO);
        map.put(7, AdSourceType.FEED);
        map.put(8, AdSourceType.SPLASH);
        map.put(9, AdSourceType.INTERACTION);
        map.put(10, AdSourceType.BANNER);
        map.put(11, AdSourceType.INTERACTION);
        map.put(12, AdSourceType.FULL_VIDEO);

        map = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), map);
        // Keys need not be contiguous: this block skips 3, 9 to 11, 13 and 14, among others, and
        // each skipped number resolves to OTHER.
        map.put(1, AdSourceType.INTERACTION);
        map.put(2, AdSourceType.REWARD_VIDEO);
        map.put(4, AdSourceType.FEED);
        map.put(5, AdSourceType.FULL_VIDEO);
        map.put(6, AdSourceType.INTERACTION);
        map.put(7, AdSourceType.SPLASH);
        map.put(8, AdSourceType.FEED);
        map.put(12, AdSourceType.INTERACTION);
        map.put(15, AdSourceType.INTERACTION);
        map.put(16, AdSourceType.FEED);
        map.put(17, AdSourceType.FEED);
        map.put(20, AdSourceType.BANNER);
        map.put(21, AdSourceType.BANNER);
        map.put(23, AdSourceType.BANNER);

        map = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), map);
        map.put(2, AdSourceType.SPLASH);
        map.put(3, AdSourceType.FEED);
        // Insertion order inside an inner map has no effect on lookups; putting 9 before 4 here
        // changes no result.
        map.put(9, AdSourceType.FEED);
        map.put(4, AdSourceType.FEED);
        map.put(5, AdSourceType.FEED);
        map.put(6, AdSourceType.REWARD_VIDEO);
        map.put(7, AdSourceType.BANNER);
        map.put(8, AdSourceType.INTERACTION);
        map.put(10, AdSourceType.INTERACTION);

        map = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), map);
        map.put(1, AdSourceType.REWARD_VIDEO);
        map.put(2, AdSourceType.FEED);
        map.put(3, AdSourceType.INTERACTION);
        map.put(4, AdSourceType.BANNER);
        map.put(5, AdSourceType.FULL_VIDEO);
        map.put(6, AdSourceType.SPLASH);
        map.put(7, AdSourceType.INTERACTION);

        map = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), map);
        map.put(1, AdSourceType.FEED);

        map = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), map);
        map.put(1, AdSourceType.SPLASH);
        map.put(2, AdSourceType.FEED);
        map.put(3, AdSourceType.INTERACTION);
        map.put(4, AdSourceType.REWARD_VIDEO);
        map.put(5, AdSourceType.FULL_VIDEO);

        map = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), map);
        map.put(1, AdSourceType.BANNER);
        map.put(2, AdSourceType.FEED);

        map = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), map);
        map.put(1, AdSourceType.REWARD_VIDEO);
        // OTHER is also stored explicitly for some types, and a caller cannot tell that result
        // apart from the fallback for an unknown type.
        map.put(2, AdSourceType.OTHER);
        map.put(3, AdSourceType.FEED);

        map = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), map);
        map.put(1, AdSourceType.REWARD_VIDEO);
        map.put(2, AdSourceType.OTHER);
        map.put(3, AdSourceType.FEED);
        map.put(4, AdSourceType.INTERACTION);
        map.put(5, AdSourceType.OTHER);
        map.put(6, AdSourceType.REWARD_VIDEO);

        map = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), map);
        map.put(1, AdSourceType.FEED);
        map.put(2, AdSourceType.INTERACTION);
        map.put(3, AdSourceType.FEED);
        map.put(4, AdSourceType.SPLASH);
        map.put(5, AdSourceType.REWARD_VIDEO);
        map.put(6, AdSourceType.FULL_VIDEO);

        map = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), map);
        map.put(1, AdSourceType.REWARD_VIDEO);
        map.put(2, AdSourceType.FEED);
        map.put(3, AdSourceType.INTERACTION);
        // Different type numbers may share a result: here 1 and 4 both give REWARD_VIDEO.
        map.put(4, AdSourceType.REWARD_VIDEO);
        map.put(5, AdSourceType.FEED);
        map.put(7, AdSourceType.BANNER);
        map.put(6, AdSourceType.SPLASH);

        map = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), map);
        map.put(1, AdSourceType.REWARD_VIDEO);
        map.put(2, AdSourceType.FULL_VIDEO);
        map.put(3, AdSourceType.FEED);
        map.put(4, AdSourceType.FEED);
        map.put(5, AdSourceType.FEED);
        map.put(6, AdSourceType.OTHER);
        map.put(7, AdSourceType.SPLASH);

        map = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), map);
        map.put(1, AdSourceType.REWARD_VIDEO);
        map.put(2, AdSourceType.INTERACTION);
        map.put(3, AdSourceType.FEED);
        map.put(4, AdSourceType.INTERACTION);

        map = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), map);
        map.put(1, AdSourceType.BANNER);
        map.put(2, AdSourceType.SPLASH);
        map.put(3, AdSourceType.INTERACTION);
        map.put(4, AdSourceType.FEED);
        map.put(5, AdSourceType.REWARD_VIDEO);
        map.put(6, AdSourceType.FULL_VIDEO);

        map = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), map);
        map.put(1, AdSourceType.SPLASH);
        map.put(2, AdSourceType.REWARD_VIDEO);
        map.put(4, AdSourceType.INTERACTION);
        map.put(3, AdSourceType.FEED);

        map = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), map);
        map.put(1, AdSourceType.SPLASH);
        map.put(2, AdSourceType.REWARD_VIDEO);
        map.put(3, AdSourceType.FULL_VIDEO);

        map = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), map);
        map.put(1, AdSourceType.FEED);
        map.put(2, AdSourceType.REWARD_VIDEO);
        map.put(3, AdSourceType.INTERACTION);
        map.put(4, AdSourceType.SPLASH);

        map = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), map);
        map.put(1, AdSourceType.REWARD_VIDEO);

        map = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), map);
        map.put(1, AdSourceType.SPLASH);

        map = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), map);
        map.put(1, AdSourceType.SPLASH);
        map.put(2, AdSourceType.REWARD_VIDEO);
        map.put(3, AdSourceType.FULL_VIDEO);
        map.put(4, AdSourceType.INTERACTION);
        map.put(5, AdSourceType.BANNER);
        map.put(6, AdSourceType.FEED);
        map.put(7, AdSourceType.INTERACTION);

        map = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), map);
        map.put(1, AdSourceType.REWARD_VIDEO);
        map.put(8, AdSourceType.FEED);
        map.put(6, AdSourceType.FEED);

        map = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), map);
        map.put(1, AdSourceType.SPLASH);
        map.put(2, AdSourceType.REWARD_VIDEO);
        map.put(4, AdSourceType.INTERACTION);
        map.put(5, AdSourceType.BANNER);
        map.put(8, AdSourceType.FEED);

        map = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), map);
        map.put(1, AdSourceType.SPLASH);
        map.put(2, AdSourceType.REWARD_VIDEO);
        map.put(4, AdSourceType.INTERACTION);
        map.put(8, AdSourceType.FEED);
        map.put(9, AdSourceType.FEED);
        map.put(12, AdSourceType.INTERACTION);

        map = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), map);
        map.put(2, AdSourceType.REWARD_VIDEO);
        map.put(4, AdSourceType.INTERACTION);
        map.put(1, AdSourceType.SPLASH);

        // This last source gets an empty map, so every ad type under it resolves to OTHER, the
        // same as an unregistered source, even though the inner map found for it is non-null.
        map = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), map);
    }

    /**
     * Returns the AdSourceType for the loader's source and ad type, never null. A null adLoader
     * throws NullPointerException at the first call.
     */
    public static AdSourceType resolveSourceType(AdLoader adLoader) {

        AdSourceType adSourceType = null;

        Object sourceInfo = adLoader.getSourceInfo();
        // A missing source info or a PlaceholderAdSource skips the lookup, leaving the result null
        // so that it becomes OTHER below.
        if (sourceInfo != null && !(sourceInfo instanceof PlaceholderAdSource)) {
            // getSourceType of the source info supplies the outer key; a key with no table gives
            // null and ends the lookup.
            Map<Integer, AdSourceType> sub = sourceTypeMap.get(adLoader.getSourceInfo().getSourceType());
            if (sub != null) {
                // Example: with the table that maps 2 to FEED, ad type 2 gives FEED, while ad type
                // 99 gives null here.
                adSourceType = sub.get(adLoader.getAdType());
            }
        }

        // This single fallback covers every miss above, and it is what keeps the return value
        // non-null.
        if (adSourceType == null) {
            adSourceType = AdSourceType.OTHER;
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return adSourceType;
    }
}
