package unnamed;

/** The fourth system's floating-window switch (RomUtils.isCheckerFour): its AppOps entry for windows over other apps. */
public class CheckerFour extends AbstractSdkChecker {
}
