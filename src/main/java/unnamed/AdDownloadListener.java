package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/** Writes the download of an ad's app (CSJ's app-download events) into the ad's statistics. */
public class AdDownloadListener implements TTAppDownloadListener {
    private final AdLoader loader;

    public AdDownloadListener(AdLoader loader) {
        this.loader = loader;
    }

    private void record(String fileName, String appName) {
        AdPositionConfig statistics = loader.getStatisticsAdBean();
        statistics.setPackageName(fileName);
        statistics.setAppName(appName);
    }

    @Override
    public void onIdle() {
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        record(fileName, appName);
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        record(fileName, appName);
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        record(fileName, appName);
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        record(fileName, appName);
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        record(fileName, appName);
    }
}
