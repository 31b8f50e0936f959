package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;

import java.util.function.Consumer;

/** Loads the ad-source strategy groups from the server ({@link PositionRemoteSource}). */
public final class AdTaskScheduler {
    private static final AdTaskScheduler INSTANCE = new AdTaskScheduler();

    private AdTaskScheduler() {
    }

    public static AdTaskScheduler getInstance() {
        return INSTANCE;
    }

    public void execute(Consumer<BannerConfig> onSuccess, Consumer<VolleyError> onError) {
        new PositionRemoteSource(AdSettings.getAppContext()).loadStrategy(
                data -> onSuccess.accept(JSON.parseObject(data.toString(), BannerConfig.class)),
                onError::accept);
    }
}
