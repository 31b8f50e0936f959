package unnamed;

/** The statistics of one ad under the name some loaders give them: see {@link AdPositionConfig}. */
public class AdTracker extends AdPositionConfig {
}
