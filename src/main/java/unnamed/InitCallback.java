package unnamed;

/** Told how the SDK's start went: whether it ran, the remote config's code (-1 when none came) and its message. */
public interface InitCallback {
    void onResult(boolean success, int code, String message);
}
