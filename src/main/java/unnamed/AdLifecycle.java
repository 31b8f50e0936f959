package unnamed;

/** An ad's life in the old API (it declares nothing). */
public interface AdLifecycle {
}
