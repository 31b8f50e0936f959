/*
 * Supplies default engine, camera, preview, session, gesture and filter options, plus a size read
 * from SizeConfig. Each public getter first checks option; when it is null, the getter calls the
 * matching final create method, which builds a new default object on every call.
 */
package unnamed;

public class ComponentFactory {
    // Custom options are unsupported: any set option makes the getters throw a NullPointerException.
    public FactoryOption option;

    public Engine.Option getDefaultOption() {
        if (this.option != null) {
            throw null;
        }
        return createDefaultOption();
    }

    public final Engine.CameraOptions createCameraOptions() {
        return new DefaultCameraOptions.Provider();
    }

    public final Engine.PreviewOptions createPreviewOptions() {
        return new DefaultPreviewOptions.Provider();
    }

    /**
     * The gesture options are a DefaultDownloadDatabase, returned under the DownloadDatabase type.
     */
    public final DownloadDatabase createGestureOptions() {
        return new DefaultDownloadDatabase();
    }

    public Engine.SessionOptions getSessionOptions() {
        if (this.option != null) {
            throw null;
        }
        return createSessionOptions();
    }

    public final int getDefaultSize() {
        // Read from the SizeConfig singleton on each call, so later changes there show up here.
        return SizeConfig.getInstance().defaultSize;
    }

    public int getSize() {
        if (this.option != null) {
            throw null;
        }
        return getDefaultSize();
    }

    public final Engine.Option createDefaultOption() {
        return new DefaultOption();
    }

    public DownloadDatabase getGestureOptions() {
        if (this.option != null) {
            throw null;
        }
        return createGestureOptions();
    }

    public FilterOptions getFilterOptions() {
        if (this.option != null) {
            throw null;
        }
        return createFilterOptions();
    }

    public final Engine.SessionOptions createSessionOptions() {
        return new DefaultSessionOptions();
    }

    public Engine.CameraOptions getCameraOptions() {
        if (this.option != null) {
            throw null;
        }
        return createCameraOptions();
    }

    public final FilterOptions createFilterOptions() {
        // The default filter options come with filtering enabled.
        return new FilterOptions.Builder().setEnabled(true).build();
    }

    public Engine.PreviewOptions getPreviewOptions() {
        if (this.option != null) {
            throw null;
        }
        return createPreviewOptions();
    }

    /**
     * Holds no data; the getters only check whether an instance is set in option.
     */
    public static class FactoryOption {
    }
}
