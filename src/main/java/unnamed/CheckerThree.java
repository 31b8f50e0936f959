package unnamed;

/** EMUI's floating-window switch: its AppOps entry for windows over other apps (AbstractSdkChecker). */
public class CheckerThree extends AbstractSdkChecker {
}
