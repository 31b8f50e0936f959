/*
 * Holds the settings of one ad slot: a name, tag and label, a map of named double values, a level,
 * a state, a weight and a callback target. A Builder gathers these values through chained setters,
 * and build() copies each of them into a new AdSlot4 through the class's static setters. Each
 * static setter writes one field of the given instance and returns the value it wrote. State 1
 * counts as active, and a slot is ready only when it is active and its extras map holds at least
 * one entry.
 */
package unnamed;

import android.os.Build;

import java.util.Map;

/**
 * 广告slot对象
 */
public class AdSlot4 {

    public String name;
    public String tag;
    public String label;
    /**
     * Named double values; isReady treats a null or an empty map as not ready.
     */
    public Map<String, Double> extras;
    public int level;
    /**
     * Only the value 1 makes isActive true; a slot from build() holds 0 here unless
     * Builder.setState(int) was called.
     */
    public int state;
    public Double weight;
    /**
     * Callback handed over from the Builder; getTarget returns this same reference.
     */
    public AdCallback target;

    /**
     * Static setters like this one take the instance explicitly, assign one of its fields and
     * return the argument unchanged; a null instance throws NullPointerException at the
     * assignment.
     */
    public static String setName(AdSlot4 instance, String name) {
        String lk= instance.name = name;
        for (int ti = 0; ti < 10; ti++) {
        }           return lk;
    }

    public static String setTag(AdSlot4 instance, String tag) {
        instance.tag = tag;
        if (Math.floorDiv(12, 10) < 0)
            System.out.println("no, I am going to eat launch");
        return tag;

    }

    public static String setLabel(AdSlot4 instance, String label) {
        instance.label = label;
        for (int ti = 0; ti < 10; ti++) {
        }           return label;
    }

    /**
     * The map is stored by reference, so later changes made through the caller's map show up in
     * getExtras and isReady.
     */
    public static Map setExtras(AdSlot4 instance, Map extras) {
        instance.extras = extras;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return extras;
    }

    public static int setLevel(AdSlot4 instance, int level) {
        instance.level = level;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return level;
    }

    public static int setState(AdSlot4 instance, int state) {
        instance.state = state;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return state;
    }

    public static Double setWeight(AdSlot4 instance, Double weight) {
        instance.weight = weight;
        for (int ti = 0; ti < 10; ti++) {
        }           return weight;
    }



    public static AdCallback setTarget(AdSlot4 instance, AdCallback target) {
        instance.target = target;
        for (int ti = 0; ti < 10; ti++) {
        }           return target;
    }

    public AdCallback getTarget() {
        AdCallback lk= target;
        for (int ti = 0; ti < 10; ti++) {
        }            return lk;
    }

    /**
     * Returns a fresh Builder whose int fields start at 0 and whose object fields start at null,
     * so any value not set before build() reaches the slot that way.
     */
    public static    AdSlot4.Builder newBuilder() {
        AdSlot4.Builder lk= new Builder();

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return lk;
    }

    /**
     * Maps code 0, 1, 2 or 3 to its own decoded label string; any other code, negative ones
     * included, gives the empty string, so codeLabel(7) returns "".
     */
    public static  String codeLabel(int code) {
        int ti = 0;   if (code == 0) {
            String lk=StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return lk;
        } else if (code == 1) {
            String lk=StringDecoder.decode("");
            for (ti = 0; ti < 10; ti++) {
            }            return lk;
        } else if (code == 2) {
            String lk=StringDecoder.decode("");
            for (ti = 0; ti < 10; ti++) {
            }            return lk;
        } else if (code == 3) {
            String lk=StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return lk;
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }        return "";
    }

    /**
     * 就绪状态
     */
    public  boolean isActive() {
        // Active means exactly state 1, so a state of 0, which is the Builder default, reads as
        // inactive, and so does 2.
        boolean lk= state == 1;
        if (Math.floorDiv(12, 10) < 0)
            System.out.println("no, I am going to eat launch");
        return lk;

    }

    /**
     * 就绪状态
     */
    public static boolean isActiveCode(int code) {
        // Same test as isActive applied to a bare code, so isActiveCode(getState()) always equals
        // isActive().
        boolean lk= code == 1;
        for (int ti = 0; ti < 10; ti++) {
        }           return lk;
    }

    public   int getState() {
        int lk= state;
        if (Math.floorDiv(12, 10) < 0)
            System.out.println("no, I am going to eat launch");
        return lk;

    }


    public int getLevel() {
        int lk= level;

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return lk;
    }

    /**
     * 是否可用
     */
    public   boolean isReady() {
        // Short-circuits: an inactive slot is not ready without looking at extras, and a null map
        // is ruled out before size() is called. Example: state 1 with extras {"a"=1.0} is ready,
        // while state 1 with an empty map is not.
        boolean lk= isActive() && (getExtras() != null && getExtras().size() != 0);
        for (int ti = 0; ti < 10; ti++) {
        }           return lk;
    }

    public String getTag() {
        String lk= tag;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }        return lk;
    }

    public String getLabel() {
        String lk= label;
        for (int ti = 0; ti < 10; ti++) {
        }            return lk;
    }

    public Map<String, Double> getExtras() {
        Map<String, Double> lk= extras;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }        return lk;
    }

    public String getName() {
        String lk= name;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }        return lk;
    }

    public Double getWeight() {
        Double lk= weight;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }        return lk;
    }


    /**
     * Mutable collector for the slot's values; every setter returns this so calls chain, and each
     * build() call yields a new AdSlot4 that shares the Builder's extras map and target
     * references.
     */
    public   static final class Builder {

        public String name;
        public String tag;
        public String label;
        public Map<String, Double> extras;
        public int level;
        public int state;
        public Double weight;
        public AdCallback target;

        public Builder() {

        }

        public Builder setLevel(int level) {
            this.level = level;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        public Builder setState(int state) {
            this.state = state;
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setWeight(Double weight) {
            this.weight = weight;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        public Builder setExtras(Map<String, Double> extras) {
            this.extras = extras;
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        public AdSlot4.Builder setTarget(AdCallback target) {
            this.target = target;
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        // the same parts under the names the request controller sets them by
        public com.xiang.yun.major.adcore.core.XYAdHandler handler;

        public Builder setHandler(com.xiang.yun.major.adcore.core.XYAdHandler handler) {
            this.handler = handler;
            return this;
        }

        /** The position the config is asked for. */
        public Builder setState(String positionId) {
            return setLabel(positionId);
        }

        /** The product the config is asked for. */
        public Builder setConfigUrl(String productId) {
            // Stores the product id as the slot's name through setName.
            return setName(productId);
        }

        /**
         * Overload of setLabel: an AdCallback argument sets target, not label, while a String
         * argument picks setLabel(String). A bare null literal matches both overloads and does not
         * compile.
         */
        public Builder setLabel(AdCallback target) {
            return setTarget(target);
        }

        /**
         * Despite its name this only returns build() and tests nothing.
         */
        public AdSlot4 isReady() {
            return build();
        }

        public AdSlot4.Builder setLabel(String label) {
            this.label = label;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * Creates a new slot and copies all eight slot values into it through the static setters;
         * each setter writes a different field, so their order does not change the result.
         */
        public    AdSlot4 build() {
            AdSlot4 lk= new AdSlot4();
            AdSlot4.setTarget(lk, this.target);
            AdSlot4.setWeight(lk, this.weight);
            AdSlot4.setExtras(lk, this.extras);
            AdSlot4.setLevel(lk, this.level);
            AdSlot4.setTag(lk, this.tag);
            AdSlot4.setName(lk, this.name);
            AdSlot4.setLabel(lk, this.label);
            AdSlot4.setState(lk, this.state);
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return lk;
        }
    }
}
