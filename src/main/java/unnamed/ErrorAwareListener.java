package unnamed;

/** An ad listener that takes the error of a failed show and the reward of an extra task. */
public interface ErrorAwareListener extends AdEventListener2 {
    /** The user earned an extra reward (beside the video's own). */
    default void onRewardEarned(AdRewardPayload payload) {
        onRewardFinish();
    }
}
