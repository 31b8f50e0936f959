package unnamed;

import android.text.TextUtils;

import com.xiang.yun.major.adcore.ad.loader.config.AdSourceIDConfig;

/**
 * The data a Kuaishou S2S bid request carries when it is sent as HTTP (the secret the server's config gives the
 * app's Kuaishou keys); without it the bid goes as protobuf.
 */
public final class BidDataConfig {
    private static final BidDataConfig INSTANCE = new BidDataConfig();

    private BidDataConfig() {
    }

    public static BidDataConfig getInstance() {
        return INSTANCE;
    }

    public String getBidData() {
        AdSourceIDConfig keys = AdSourceRepo.getInstance().getConfig("KUAISHOU");
        return keys != null ? keys.appSecret : null;
    }

    public boolean hasBidData() {
        return !TextUtils.isEmpty(getBidData());
    }
}
