package unnamed;

/**
 * The systems that guard the floating window their own way before Android 6 (OpsPermissionHelper's checkers):
 * MIUI, Flyme, EMUI and the fourth one the ROM guide knows, told apart by its system-property check (RomDetector2).
 */
public final class RomUtils {
    private RomUtils() {
    }

    public static boolean isCheckerOne() {
        return RomDetector2.isMiui();
    }

    public static boolean isCheckerTwo() {
        return RomDetector2.isFlyme();
    }

    public static boolean isCheckerThree() {
        return RomDetector2.isEmui();
    }

    public static boolean isCheckerFour() {
        return RomDetector2.isOtherRomD();
    }
}
