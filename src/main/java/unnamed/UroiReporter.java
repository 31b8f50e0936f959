package unnamed;

/** Sends the UROI statistics' ad events through the SDK's event pipe. */
public final class UroiReporter {
    private UroiReporter() {
    }

    public static void report(UroiEventFactory event) {
        EventBridge.getInstance(SdkInitializer.getAppContext()).sendEvent(StatsEvent.fromAd(event).toJson());
    }
}
