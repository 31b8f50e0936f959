package unnamed;

/** The strategy of a waterfall of a plain config: see {@link AdLoadController}. */
public class DefaultStrategy extends AdLoadController {

    public DefaultStrategy(AdWaterfallManager host) {
        super(host);
    }
}
