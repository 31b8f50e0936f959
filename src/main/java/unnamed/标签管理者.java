package unnamed;

/** A chain that keeps the best price segment its children found. */
public abstract class 标签管理者 extends AdChainManager {
    public LocationUtils.Place bestPlace;

    public 标签管理者(AdSlotConfig2 config) {
        super(config);
    }
}
