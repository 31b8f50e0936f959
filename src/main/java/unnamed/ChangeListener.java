package unnamed;

/** Told that the watched data changed: which watch (its id and key). */
public interface ChangeListener {
    void onChanged(int id, String key);
}
