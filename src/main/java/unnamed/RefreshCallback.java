package unnamed;

/** Told to load a page's data again (after a sign-in changed). */
public interface RefreshCallback {
    void onRefresh();
}
