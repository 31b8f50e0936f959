package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/** The loads of one kind of ad that may run at the same time. */
public interface AdChannel {
    String getChannelName();

    /** Whether the loader may start now (it is counted as running if so). */
    boolean matches(AdLoader loader);

    /** A running loader ended. */
    void onLoaded(AdLoader loader, boolean fromReadyCallback);
}
