package unnamed;

/** An element a list consumer walks over. */
public interface Element {
}
