package unnamed;

/** What the SDK does with a config it got: registers the networks the config names, and sets them up. */
public class AdConfigHandler implements Runnable {
    private final AdConfigResponse response;

    public AdConfigHandler(AdConfigResponse response) {
        this.response = response;
    }

    @Override
    public void run() {
        if (response == null || SdkInitializer.getAppSettings() == null) {
            return;
        }
        AdSourceManager manager = AdSourceManager.getInstance(SdkInitializer.getAppSettings());
        manager.loadFromConfig();
        manager.initializeAll();
    }
}
