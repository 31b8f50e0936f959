package unnamed;

/** The source of a shown ad, as the ad SDK hands it out after a show. */
public class EventSource {
}
