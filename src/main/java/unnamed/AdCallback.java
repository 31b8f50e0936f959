package unnamed;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

/** The answer to a position config request. */
public interface AdCallback {
    void onAdLoaded(PositionConfigBean config);

    void onError(int code, String msg);
}
