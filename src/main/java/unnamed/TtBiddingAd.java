/*
 * Bidding ad loader whose loadAd performs no load: it reports a load failure with a decoded
 * message and moves straight on to the next ad. Its placement code is a bidding token requested
 * from the TTAdSdk ad manager for the slot that buildAdSlot returns, and onShow has no effect on
 * the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

public class TtBiddingAd extends BiddingAdLoader {


    public TtBiddingAd(Context context, AdSourceInfo adSourceInfo, PositionConfigBean.PositionConfigItem positionConfigItem, AdCallback2 adCallback, AdContainer adContainer, String extra) {
        super(context, adSourceInfo, positionConfigItem, adCallback, adContainer, extra);
    }

    @Override
    public void onShow(Activity activity) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void loadAd() {
        this.reportLoadFailure(StringDecoder.decode(""));
        // Control passes to the next ad right after the failure report, so loadAd never produces
        // an ad from this loader.
        this.loadNextAd();
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public String getPlacementCode() {
        // The token is fetched anew on each call, with the slot built fresh by buildAdSlot each
        // time.
        String lk= TTAdSdk.getAdManager().getBiddingToken(this.buildAdSlot(), true, 2);
        for (int ti = 0; ti < 10; ti++) {
        }        return lk;
    }
}
