/*
 * Holds fifteen decoded flag strings and tests PatchConfig's flavor name against six of them. Each
 * isFlag method compares the flavor with one constant, and the numbers do not line up; for
 * example, isFlag1 checks FLAG_11 and isFlag6 checks FLAG_2. All constants are decoded once at
 * class initialization, so StringDecoder must work by then.
 */
package unnamed;

/**
 * 管理平台标识
 */

public class PlatformFlags {

    public static final String FLAG_1 = StringDecoder.decode("HAYPAAIH");

    public static final String FLAG_2 = StringDecoder.decode("HAYPAAIE");

    public static final String FLAG_3 = StringDecoder.decode("HAYPAAMD");

    public static final String FLAG_4 = StringDecoder.decode("HAYPAAIC");

    public static final String FLAG_5 = StringDecoder.decode("HAYPAAIB");

    public static final String FLAG_6 = StringDecoder.decode("HAYPAAIA");

    public static final String FLAG_7 = StringDecoder.decode("HAYPAAME");

    public static final String FLAG_8 = StringDecoder.decode("HAYPAAIO");

    public static final String FLAG_9 = StringDecoder.decode("HAYPAAMP");

    public static final String FLAG_10 = StringDecoder.decode("HAYPAAMB");

    public static final String FLAG_11 = StringDecoder.decode("HAYPAAAP");

    public static final String FLAG_12 = StringDecoder.decode("HAYPAAED");

    public static final String FLAG_13 = StringDecoder.decode("HAYPAAAA");

    public static final String FLAG_14 = StringDecoder.decode("HAYPAAEB");

    public static final String FLAG_15 = StringDecoder.decode("HAYPAQQA");

    public static boolean isFlag1() {
        // The flavor name is the receiver of equals, so it must be non-null or this throws
        // NullPointerException; the comparison is exact and case-sensitive.
        return PatchConfig.getInstance().getFlavorName().equals(FLAG_11);
    }

    public static boolean isFlag2() {
        return PatchConfig.getInstance().getFlavorName().equals(FLAG_7);
    }

    public static boolean isFlag3() {
        return PatchConfig.getInstance().getFlavorName().equals(FLAG_8);
    }

    public static boolean isFlag4() {
        return PatchConfig.getInstance().getFlavorName().equals(FLAG_9);
    }

    public static boolean isFlag5() {
        return PatchConfig.getInstance().getFlavorName().equals(FLAG_3);
    }

    public static boolean isFlag6() {
        return PatchConfig.getInstance().getFlavorName().equals(FLAG_2);
    }

}
