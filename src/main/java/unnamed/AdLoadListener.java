package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

public interface AdLoadListener {
    void onAdLoaded(AdPositionConfig config, AdLoader loader);
}
