package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Keeps the app's presenters (ContextPresenter), one registry for the app. */
public class ProviderRegistry {
    private static ProviderRegistry instance;
    private final List<ContextPresenter> presenters = new ArrayList<>();

    public static synchronized ProviderRegistry getInstance(Context context) {
        if (instance == null) {
            instance = new ProviderRegistry();
        }
        return instance;
    }

    public void register(ContextPresenter presenter) {
        presenters.add(presenter);
    }
}
