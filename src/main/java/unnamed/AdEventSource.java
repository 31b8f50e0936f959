package unnamed;

/** The source of an ad's events (the old API's part; it declares nothing). */
public interface AdEventSource {
}
