package unnamed;

import com.xiang.yun.major.adcore.ad.adsources.hudong_ad.data.HdAdData;

public interface HdAdListener {

    /**
     * 广告请求成功
     *
     * @param adData 广告数据
     */
    void onAdLoaded(HdAdData adData);

    /**
     * 广告请求失败
     *
     * @param msg 错误信息
     */
    void onError(String msg);

    /**
     * 广告点击回调
     */
    void onAdClick();

    /**
     * 关闭回调
     */
    void onClose();
}
