/*
 * Holds a banner configuration as a tree of plain data: the config keeps two lists of Group2, each
 * Group2 keeps a list of Rule, and each Rule keeps a list of Segment plus string tags. Each class
 * exposes public fields with getters and setters, and its equals, hashCode and toString read the
 * fields through those getters. As a result, comparing or hashing a config walks down to every
 * nested element. BannerConfig and Segment are not final, so their equals also asks the other
 * object's canEqual; the final Rule and Group2 rely on the instanceof check alone.
 */
package unnamed;

import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class BannerConfig {
    /**
     * Either list may be null, and equals and hashCode treat null as its own value, so a null list
     * never equals an empty one.
     */
    public ArrayList<Group2> groups;
    public ArrayList<Group2> extraGroups;

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BannerConfig)) {
            return false;
        }
        BannerConfig other = (BannerConfig) o;
        // Calling canEqual on the other object, not on this one, keeps equals symmetric if a
        // subclass overrides canEqual to reject plain BannerConfig instances.
        if (!other.canEqual(this)) {
            return false;
        }
        ArrayList<Group2> thisGroups = getGroups();
        ArrayList<Group2> otherGroups = other.getGroups();
        // Two null lists match, and a null list against a non-null one fails. Otherwise
        // ArrayList.equals compares element by element through Group2.equals, so the same groups
        // in a different order are unequal.
        if (thisGroups == null ? otherGroups != null : !thisGroups.equals(otherGroups)) {
            return false;
        }
        ArrayList<Group2> thisExtraGroups = getExtraGroups();
        ArrayList<Group2> otherExtraGroups = other.getExtraGroups();
        if (thisExtraGroups == null ? otherExtraGroups != null : !thisExtraGroups.equals(otherExtraGroups)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        ArrayList<Group2> groups = getGroups();
        // Folds the fields with multiplier 59 and uses 43 for a null list, so with both lists null
        // the result is (43 + 59) * 59 + 43 = 6061. It hashes the same fields equals compares, so
        // equal configs get equal hashes.
        int result = (groups == null ? 43 : groups.hashCode()) + 59;
        ArrayList<Group2> extraGroups = getExtraGroups();
        return result * 59 + (extraGroups != null ? extraGroups.hashCode() : 43);
    }

    @Override
    public String toString() {
        // Puts decoded fragments around the groups and then the extra groups. The lists print
        // through ArrayList.toString, which calls each element's toString, so the text nests the
        // whole tree.
        return StringDecoder.decode("") + getGroups()
                + StringDecoder.decode("") + getExtraGroups()
                + StringDecoder.decode("");
    }

    /**
     * equals calls this on the other object, and it accepts any BannerConfig, including
     * subclasses.
     */
    public boolean canEqual(Object o) {
        boolean result = o instanceof BannerConfig;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Accepts any List but stores it through a cast, so the argument must be an ArrayList or null,
     * or a ClassCastException is thrown before anything is stored.
     */
    public void setExtraGroups(java.util.List<Group2> list) {
        extraGroups = (ArrayList<Group2>) list;
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Stores the caller's reference itself, so later changes to that list show up in this config,
     * in its equality and in its hashCode.
     */
    public void setGroups(ArrayList<Group2> list) {
        groups = list;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public ArrayList<Group2> getExtraGroups() {
        ArrayList<Group2> list = extraGroups;
        for (int i = 0; i < 10; i++) {}
        return list;
    }

    public ArrayList<Group2> getGroups() {
        ArrayList<Group2> list = groups;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return list;
    }

    /**
     * Non-final value class compared on start, end, ratio and weight, with the same canEqual
     * handshake as BannerConfig.
     */
    public static class Segment {
        public int start;
        public int weight;
        public double ratio;
        public int end;

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof Segment)) {
                return false;
            }
            Segment other = (Segment) o;
            if (!other.canEqual(this)) {
                return false;
            }
            if (getStart() != other.getStart()) {
                return false;
            }
            if (getEnd() != other.getEnd()) {
                return false;
            }
            // Double.compare makes NaN equal to NaN and 0.0 unequal to -0.0, which matches the bit
            // patterns hashCode folds in, so equal segments always hash alike.
            if (Double.compare(getRatio(), other.getRatio()) != 0) {
                return false;
            }
            return getWeight() == other.getWeight();
        }

        @Override
        public int hashCode() {
            // Example with start 1, end 2, ratio 0.0 and weight 3: (1 + 59) * 59 + 2 = 3542, the
            // ratio bits are 0, 3542 * 59 = 208978, 208978 * 59 = 12329702, and 12329702 + 3 =
            // 12329705.
            int result = (getStart() + 59) * 59 + getEnd();
            // Folds the 64-bit pattern of ratio into an int by XORing its high and low halves, the
            // same way Double.hashCode does.
            long ratioBits = Double.doubleToLongBits(getRatio());
            return (result * 59 + (int) (ratioBits ^ ratioBits >>> 32)) * 59 + getWeight();
        }

        @Override
        public String toString() {
            return StringDecoder.decode("")
                    + getStart() + StringDecoder.decode("") + getEnd()
                    + StringDecoder.decode("") + getRatio()
                    + StringDecoder.decode("") + getWeight() + StringDecoder.decode("");
        }

        public boolean canEqual(Object o) {
            boolean result = o instanceof Segment;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return result;
        }

        public void setRatio(double value) {
            ratio = value;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        public double getRatio() {
            double value = ratio;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return value;
        }

        public void setStart(int value) {
            start = value;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        public int getWeight() {
            int value = weight;
            for (int i = 0; i < 10; i++) {}
            return value;
        }

        public int getEnd() {
            int value = end;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return value;
        }

        public void setWeight(int value) {
            weight = value;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        public void setEnd(int value) {
            end = value;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        public int getStart() {
            int value = start;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return value;
        }
    }

    /**
     * Final, so equals skips canEqual: instanceof already rules out subclasses.
     */
    public static final class Rule {
        public int level;
        public int count;
        public int weight;
        public ArrayList<Segment> segments;
        public List<String> tags;

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof Rule)) {
                return false;
            }
            Rule other = (Rule) o;
            if (getLevel() != other.getLevel()) {
                return false;
            }
            if (getCount() != other.getCount()) {
                return false;
            }
            if (getWeight() != other.getWeight()) {
                return false;
            }
            ArrayList<Segment> thisSegments = getSegments();
            ArrayList<Segment> otherSegments = other.getSegments();
            // Segments compare in list order through Segment.equals, so reordering the segments
            // makes two rules unequal.
            if (thisSegments == null ? otherSegments != null : !thisSegments.equals(otherSegments)) {
                return false;
            }
            List<String> thisTags = getTags();
            List<String> otherTags = other.getTags();
            if (thisTags == null ? otherTags != null : !thisTags.equals(otherTags)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Example with level 1, count 0 and weight 0: ((1 + 59) * 59 + 0) * 59 + 0 = 208860.
            // With segments and tags both null, 208860 * 59 + 43 = 12322783, and 12322783 * 59 +
            // 43 = 727044240.
            int result = ((getLevel() + 59) * 59 + getCount()) * 59 + getWeight();
            ArrayList<Segment> segments = getSegments();
            int withSegments = result * 59 + (segments == null ? 43 : segments.hashCode());
            List<String> tags = getTags();
            return withSegments * 59 + (tags != null ? tags.hashCode() : 43);
        }

        @Override
        public String toString() {
            return StringDecoder.decode("")
                    + getLevel() + StringDecoder.decode("") + getCount()
                    + StringDecoder.decode("") + getWeight()
                    + StringDecoder.decode("") + getSegments()
                    + StringDecoder.decode("") + getTags()
                    + StringDecoder.decode("");
        }

        public int getLevel() {
            int value = level;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return value;
        }

        public void setCount(int value) {
            count = value;
            for (int i = 0; i < 10; i++) {}
        }

        public int getWeight() {
            int value = weight;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return value;
        }

        public void setLevel(int value) {
            level = value;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        public int getCount() {
            int value = count;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return value;
        }

        public ArrayList<Segment> getSegments() {
            ArrayList<Segment> list = segments;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return list;
        }

        public void setWeight(int value) {
            weight = value;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        public void setSegments(ArrayList<Segment> list) {
            segments = list;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        public void setTags(List<String> list) {
            tags = list;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        public List<String> getTags() {
            List<String> list = tags;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return list;
        }
    }

    /**
     * Final, and equality covers order, rules, title and label, where a null string matches only
     * another null.
     */
    public static final class Group2 {
        public ArrayList<Rule> rules;
        public String label;
        public int order;
        public String title;

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof Group2)) {
                return false;
            }
            Group2 other = (Group2) o;
            if (getOrder() != other.getOrder()) {
                return false;
            }
            ArrayList<Rule> thisRules = getRules();
            ArrayList<Rule> otherRules = other.getRules();
            // Rules compare in order through Rule.equals, which in turn compares segments, so one
            // differing Segment anywhere below makes two groups unequal.
            if (thisRules == null ? otherRules != null : !thisRules.equals(otherRules)) {
                return false;
            }
            String thisTitle = getTitle();
            String otherTitle = other.getTitle();
            if (thisTitle == null ? otherTitle != null : !thisTitle.equals(otherTitle)) {
                return false;
            }
            String thisLabel = getLabel();
            String otherLabel = other.getLabel();
            if (thisLabel == null ? otherLabel != null : !thisLabel.equals(otherLabel)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Hashes in the same field order equals checks: order, rules, title, label, with 43
            // for each null.
            int result = getOrder() + 59;
            ArrayList<Rule> rules = getRules();
            int withRules = result * 59 + (rules == null ? 43 : rules.hashCode());
            String title = getTitle();
            int withTitle = withRules * 59 + (title == null ? 43 : title.hashCode());
            String label = getLabel();
            return withTitle * 59 + (label != null ? label.hashCode() : 43);
        }

        @Override
        public String toString() {
            return StringDecoder.decode("")
                    + getRules() + StringDecoder.decode("") + getTitle()
                    + StringDecoder.decode("") + getOrder()
                    + StringDecoder.decode("") + getLabel() + StringDecoder.decode("");
        }

        public ArrayList<Rule> getRules() {
            ArrayList<Rule> list = rules;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return list;
        }

        /**
         * Keeps the caller's list reference, so edits to it afterwards change this group's
         * equality and hash.
         */
        public void setRules(ArrayList<Rule> list) {
            rules = list;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        public void setOrder(int value) {
            order = value;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        public String getLabel() {
            String value = label;
            for (int i = 0; i < 10; i++) {}
            return value;
        }

        public String getTitle() {
            String value = title;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return value;
        }

        public void setLabel(String value) {
            label = value;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        public void setTitle(String value) {
            title = value;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        public int getOrder() {
            int value = order;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return value;
        }
    }
}
