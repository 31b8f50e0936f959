package unnamed;

/** Flyme's floating-window switch: its AppOps entry for windows over other apps (AbstractSdkChecker). */
public class CheckerTwo extends AbstractSdkChecker {
}
