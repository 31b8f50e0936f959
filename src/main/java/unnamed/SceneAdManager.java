package unnamed;

import android.content.Context;

/** The ad SDK's scene service: asks the server about the user's risk with the device's risk token (black box). */
public class SceneAdManager {
    private final Context context;

    public SceneAdManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Sends the risk token: a fresh one when {@code fresh}, else the one kept from the last start. */
    public void queryUserRiskInfo(boolean fresh) {
        if (fresh) {
            BlackBoxManager.fetchBlackBox(blackBox -> new ApiRequest(context).requestWithParam(blackBox, null, null));
        } else {
            new ApiRequest(context).requestWithParam(PreferenceStore.getToken(), null, null);
        }
    }
}
