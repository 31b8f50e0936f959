package unnamed;

/** Tells the SDK's start whether the user has agreed to the privacy terms. */
public interface ConsentChecker {
    boolean isConsented();
}
