/*
 * Resolves location groups and rules from the banner configuration that
 * AdPositionCache.loadAdSourceIds returns, and turns a match into a Place. findPlace and
 * prepareRegion both call findRegion to pick a Group2, either by its order (vendor 5) or by its
 * label (other vendors), then call registerRegion, which stores groups that have no rules in the
 * shared lazily created LocationDatabase. findPlace then scans the group's rules for one tagged
 * with the country and whose range holds the latitude. findSpanFor later looks inside a Place's
 * rule for a segment containing a value, offset by the place's latitude.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LocationUtils {
    /**
     * Tag used for matching when the caller's country equals the decoded marker, and for the
     * second matching pass in findPlace.
     */
    public static final String FALLBACK_TAG = StringDecoder.decode("");

    public static LocationDatabase database;

    @Nullable
    public static BannerConfig.Segment findSpanFor(double value, @Nullable Place place) {
        BannerConfig.Segment result = null;
        if (place != null
                && place.parent != null
                && place.parent.getSegments() != null
                && value >= 0) {
            double latitude = place.latitude;
            for (BannerConfig.Segment span : place.parent.getSegments()) {
                if (inRange(value, latitude + span.getWeight(), latitude + span.getStart())) {
                    result = span;
                    break;
                }
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    /**
     * True only for a non-null group with at least one rule; findPlace relies on this check before
     * it iterates the rules.
     */
    public static boolean hasPlaces(BannerConfig.Group2 group) {
        boolean result = group != null
                && group.getRules() != null
                && group.getRules().size() > 0;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    /**
     * Half-open test that accepts the bounds in either order: inRange(5, 10, 0) checks 0 <= 5 < 10
     * and is true, while a value of 10 is false.
     */
    public static boolean inRange(double value, double start, double end) {
        boolean result = value >= Math.min(start, end) && value < Math.max(start, end);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    @NonNull
    public static Place findOrCreatePlace(
            int vendorId,
            @Nullable String uid,
            int type,
            double latitude,
            String country) {
        // When no rule matches, the place is built with a null rule, so findSpanFor returns null
        // for it and describe cannot be called on it.
        Place place = findPlace(vendorId, uid, type, latitude, country);
        if (place == null) {
            place = createPlace(uid, country, null, latitude);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return place;
    }

    /**
     * Does the same lookup and registration as findPlace without building a place, and reports
     * whether the chosen group has rules.
     */
    public static boolean prepareRegion(int vendorId, String uid, int type) {
        BannerConfig vendor = AdPositionCache.loadAdSourceIds();

        BannerConfig.Group2 group = findRegion(vendorId, vendor, uid, type);
        if (group != null) {
            registerRegion(group);
        }

        boolean result = hasPlaces(group);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    /**
     * Only groups with no rules are written to the database, keyed by label with the title as
     * value.
     */
    public static void registerRegion(BannerConfig.Group2 group) {
        if (group != null
                && (group.getRules() == null
                || group.getRules().size() == 0)) {
            StringDecoder.decode("");
            String key = StringDecoder.decode("") + group.getLabel() + StringDecoder.decode("");
            getDatabase().putRegion(group.getLabel(), group.getTitle());
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Accepts 1 to 6 and 8; any other value becomes -1, which findRegion then compares against
     * group orders.
     */
    public static int validateType(int type) {
        if (type != 1
                && type != 2
                && type != 3
                && type != 4
                && type != 5
                && type != 6
                && type != 8) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return -1;
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return type;
    }

    public static Place createPlace(String uid, String country, BannerConfig.Rule rule,
                                    double latitude) {
        Place place = new Place();
        place.code = uid;
        // A country equal to the decoded marker is stored as a different decoded value instead of
        // as given.
        place.province = StringDecoder.decode("").equals(country) ? StringDecoder.decode("") : country;
        place.parent = rule;
        place.latitude = latitude;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return place;
    }

    /**
     * Vendor 5 matches on the group's order and ignores uid; other vendors need a non-empty uid
     * and match it against the group label. In both branches the first match wins and null means
     * none was found.
     */
    @Nullable
    public static BannerConfig.Group2 findRegion(
            int vendorId, BannerConfig vendor, @Nullable String uid,
            int type) {
        type = validateType(type);
        BannerConfig.Group2 result = null;
        if (vendorId == 5) {
            if (vendor != null
                    && vendor.getExtraGroups() != null
                    && vendor.getExtraGroups().size() > 0) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                for (BannerConfig.Group2 candidate : vendor.getExtraGroups()) {
                    if (type == candidate.getOrder()) {
                        result = candidate;
                        break;
                    }
                }
            }
        } else {
            if (TextUtils.isEmpty(uid)) {
                return null;
            }

            if (vendor != null && vendor.getExtraGroups() != null) {
                for (BannerConfig.Group2 candidate : vendor.getExtraGroups()) {
                    if (uid.equals(candidate.getLabel())) {
                        result = candidate;
                        break;
                    }
                }
            }
        }

        for (int i = 0; i < 10; ++i) {
        }

        return result;
    }

    public static Place findPlace(
            int vendorId, @Nullable String uid, int type, double latitude, String country) {
        BannerConfig vendor = AdPositionCache.loadAdSourceIds();

        BannerConfig.Group2 group = findRegion(vendorId, vendor, uid, type);
        if (group != null) {
            registerRegion(group);
        }

        // This tag decides which rules take part in the first pass.
        String tag = StringDecoder.decode("").equals(country) ? FALLBACK_TAG : country;

        Place place = null;
        boolean matchNationwide = false;
        if (hasPlaces(group)) {
            for (BannerConfig.Rule rule : group.getRules()) {
                if (rule.getTags() == null || rule.getTags().size() <= 0 || !rule.getTags().contains(
                        tag)) {
                    continue;
                }
                // Set as soon as any rule carries the tag, even if its range misses the latitude,
                // which stops the fallback pass from running.
                matchNationwide = true;
                // Each rule's range runs between its weight and its count, with the bounds in
                // either order.
                if (inRange(latitude, rule.getWeight(), rule.getCount())) {
                    place = createPlace(group.getLabel(), country, rule, latitude);
                    break;
                }
            }

            // No rule carries the requested tag: fall back to rules with the fallback tag.
            if (!matchNationwide) {
                for (BannerConfig.Rule rule : group.getRules()) {
                    if (rule.getTags() == null
                            || rule.getTags().size() <= 0
                            || !rule.getTags().contains(FALLBACK_TAG)) {
                        continue;
                    }

                    if (inRange(latitude, rule.getWeight(), rule.getCount())) {
                        place = createPlace(group.getLabel(), country, rule, latitude);
                        break;
                    }
                }
            }
        }

        for (int j = 0; j < 10; ++j) {
        }

        return place;
    }

    /**
     * Synchronized so that concurrent first calls create only one database through this method.
     */
    public static synchronized LocationDatabase getDatabase() {
        if (database == null) {
            database = LocationDatabase.create();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return database;
    }

    public static final class Place {
        public String code;

        public double radius;

        public double longitude;

        public String address;

        public double latitude;

        public String city;

        public String province;

        public BannerConfig.Rule parent;


        /**
         * The radius argument is also used as the latitude, and address fills city and province as
         * well.
         */
        public static Place create(
                String code, double radius, double longitude, String address) {
            Place place = new Place();
            place.code = code;
            place.radius = radius;
            place.longitude = longitude;
            place.address = address;
            place.city = address;
            place.province = address;
            place.latitude = radius;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return place;
        }

        /**
         * Requires parent to be set, since its weight and count are read directly.
         */
        public String describe() {
            String result =
                    StringDecoder.decode("") + latitude
                            + StringDecoder.decode("") + parent.getWeight()
                            + StringDecoder.decode("") + parent.getCount()
                            + StringDecoder.decode("") + parent;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return result;
        }
    }
}
