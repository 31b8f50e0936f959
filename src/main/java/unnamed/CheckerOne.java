package unnamed;

/** MIUI's floating-window switch: its AppOps entry for windows over other apps (AbstractSdkChecker). */
public class CheckerOne extends AbstractSdkChecker {
}
