/*
 * Base class for ad loaders that take part in a bid: updateBidData stores the bid fields and this
 * loader's eCPM, and the auction later calls onWin or onLose with the winning loader. Both
 * callbacks return early for non-bidding ads. Otherwise they set bid and show status codes, derive
 * an integer price (computePrice on a win, convertPrice of the winner's eCPM on a loss), and call
 * the subclass hook reportWin or reportLose. They then send the price to AdStatsReporter only when
 * the matching bid field is non-empty. reportAndLoad always runs prepareLoad before the subclass's
 * loadAd.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;

public abstract class AdLoaderBase extends AdLoader {

    /**
     * Set in onLose to the loader that won the auction this loader lost.
     */
    public AdLoader lastLoader;
    public String sourceId;
    public Double ecpm;
    public String placementId;
    public String extraData;
    /**
     * Set in onWin to the winning loader; computePrice caps the price by its eCPM and uses this
     * loader's own eCPM when it is null.
     */
    public AdLoader upstreamLoader;

    // 是否为获胜广告
    @Deprecated
    public boolean isWinner;

    // 最终胜者的价格
    public int price;
    // 竞价失败时换算后的价格
    public int convertedPrice;

    public AdLoaderBase(Context context, AdSourceInfo sourceInfo, PositionConfigBean.PositionConfigItem item, AdCallback2 callback, AdContainer container, String positionId) {
        super(context, sourceInfo, item, callback, container, positionId);
    }

    public abstract void loadAd();

    /**
     * 加载广告
     */
    public void reportAndLoad() {
        String sb = StringDecoder.decode("") +
                getAdSource().getSourceType() +
                StringDecoder.decode("") +
                AdSettings +
                StringDecoder.decode("");
        // prepareLoad must finish before the subclass starts its own loading in loadAd.
        prepareLoad();
        loadAd();
    }

    /**
     * 获胜广告的回调
     */
    @Override
    public void onWin(AdLoader winnerAdLoader) {
        super.onWin(winnerAdLoader);
        // Non-bidding ads stop after the superclass handling, so bid status, price and reports are
        // left unchanged.
        if (!isBiddingAd()) {
            return;
        }
        isWinner = true;
        setBidStatus(4);
        setShowStatus(8);
        // Must be assigned before computePrice, which reads this loader's eCPM.
        upstreamLoader = winnerAdLoader;
        // 最终胜者的价格
        price = computePrice();

        String sb = StringDecoder.decode("") +
                getAdSource().getSourceType() +
                StringDecoder.decode("") +
                price +
                StringDecoder.decode("");
        reportWin();

        String sb2 = StringDecoder.decode("") +
                getAdSource().getSourceType() +
                StringDecoder.decode("") +
                AdSettings +
                StringDecoder.decode("") +
                price;
        // The win result is reported only when updateBidData supplied a non-empty placementId.
        if (TextUtils.isEmpty(placementId)) {
            return;
        }
        // 上报获胜价格
        AdStatsReporter.reportAdResult(AdTracker, true, price);
    }


    /**
     * 失败广告的回调
     */
    @Override
    public void onLose(AdLoader winnerAdLoader) {
        super.onLose(winnerAdLoader);
        if (!isBiddingAd()) {
            return;
        }
        isWinner = false;
        setBidStatus(8);
        setShowStatus(4);
        lastLoader = winnerAdLoader;
        // 失败广告的竞价价格
        convertedPrice = convertPrice(winnerAdLoader.getEcpm());

        String sb = StringDecoder.decode("") +
                lastLoader.getEcpm() +
                StringDecoder.decode("") +
                convertedPrice +
                StringDecoder.decode("");

        String sb2 = StringDecoder.decode("") +
                getAdSource().getSourceType() +
                StringDecoder.decode("") +
                convertedPrice +
                StringDecoder.decode("");
        reportLose();

        String sb3 = StringDecoder.decode("") +
                getAdSource().getSourceType() +
                StringDecoder.decode("") +
                AdSettings +
                StringDecoder.decode("") +
                convertedPrice;

        // When lose bidding is disabled in AdConfig3, a reason is recorded but the loss still
        // reaches the check below.
        if (!AdConfig3.getInstance().isLoseBidEnabled()) {
            recordReason(StringDecoder.decode(""));
        }
        // Unlike onWin, the loss report depends on extraData rather than placementId.
        if (TextUtils.isEmpty(extraData)) {
            return;
        }
        // 上报失败时的价格
        AdStatsReporter.reportAdResult(AdTracker, false, convertedPrice);


    }

    /**
     * 设置竞价数据
     */
    public void updateBidData(String sourceId, Double ecpm, String placementId, String extraData) {

        // The fields are stored first, then setEcpm and onBidPriceSet run, the load time is
        // stamped with uptimeMillis, and onBidDataReady is called last.
        this.sourceId = sourceId;
        this.ecpm = ecpm;
        this.placementId = placementId;
        this.extraData = extraData;

        setEcpm(ecpm);
        onBidPriceSet();

        AdTracker.setLoadTime(SystemClock.uptimeMillis());

        String sb = StringDecoder.decode("") +
                getAdSource().getSourceType() +
                StringDecoder.decode("") +
                AdSettings +
                StringDecoder.decode("") +
                ecpm;
        onBidDataReady();
    }

    @Override
    public boolean isBiddingEnabled() {
        // Both overrides return true for every subclass.
        return true;
    }

    @Override
    public boolean isPriceEnabled() {
        return true;
    }

    /**
     * 竞价胜出时的处理
     */
    public abstract void reportWin();


    /**
     * 竞价失败时的处理
     */
    public abstract void reportLose();


    /**
     * Adds the configured lose offset, truncates toward zero, then multiplies by 100, so the
     * result is always a multiple of 100. For example, an eCPM of 12.8 with an offset of 0.5 gives
     * 13.3, then 13, then 1300. A sum of -0.3 truncates to 0.
     */
    public int convertPrice(double ecpm) {

        BigDecimal feijingjia = AdConfig3.getInstance().getLosePriceOffset();
        return BigDecimal.valueOf(ecpm)
                .add(feijingjia)
                .setScale(0, RoundingMode.DOWN)
                .multiply(BigDecimal.valueOf(100))
                .intValue();
    }


    /**
     * 广告竞价的最终价格
     */
    public int computePrice() {
        BigDecimal ziduibi = AdConfig3.getInstance().getWinPriceOffset();

        // percent is a whole number from 1 to 5, because Math.random() is in [0, 1).
        double percent = Math.floor(Math.random() * 5 + 1);
        // 胜利者的固定自竞价
        double winnerPrice = Math.min(getEcpm() - percent * 0.01,
                (upstreamLoader != null ? upstreamLoader.getEcpm() : getEcpm()) + ziduibi.doubleValue());

        // Takes the smaller of own eCPM minus 0.01 to 0.05 and the winner's eCPM plus the win
        // offset, scaled by 100 and truncated. For example, own 10, winner 9 and offset 0.5 with
        // percent 3 give min(9.97, 9.5) = 9.5, so 950. A negative result is clamped to 0.
        return Math.max(0, BigDecimal.valueOf(winnerPrice)
                .multiply(BigDecimal.valueOf(100))
                .intValue());
    }




}
