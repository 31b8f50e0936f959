/*
 * Callbacks a lifecycle owner fires when it starts, stops or is destroyed.
 */
package unnamed;

public interface ActivityLifecycleListener {
    void onStart();
    void onStop();
    void onDestroy();
}
