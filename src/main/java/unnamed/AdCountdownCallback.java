package unnamed;

/** Told of a shake while a reward video plays: the shakes so far, the seconds it played, and all the counts. */
public interface AdCountdownCallback {
    void onCountdown(int currentSeconds, int totalSeconds, int totalCounts);
}
