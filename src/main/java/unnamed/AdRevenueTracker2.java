/*
 * Keeps a running per-device count of ad shows and a summed eCPM, saved as JSON in an MMKV store
 * so the totals survive restarts. Each loaded ad goes from onAdLoaded through trackAdRevenue to
 * AdRevenueTracker. trackAdRevenue skips users attributed more than 24 hours ago.
 * AdRevenueTracker's callback then hands a BigDecimal to recordRevenue, which updates the totals
 * under a write lock, derives a scaled accumulated value, notifies the PriceCallback when that
 * value changes, and writes the record back. The constructor restores the last saved record and
 * defaults both totals to zero.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.xiang.yun.common.base.services.IUserService;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdRevenueTracker2 implements AdListener2 {

    public static final String blankText = StringDecoder.decode("");
    public static final String storageKey = StringDecoder.decode("");
    public final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Shared MMKV instance: the constructor reads the saved record from it and recordRevenue
     * writes the updated record to it.
     */
    public final MMKV store = MmkvProvider.open(StringDecoder.decode(""));
    /**
     * After construction, showCount, accumulatedArpu and accumulatedEcpm change only inside
     * recordRevenue while the write lock is held.
     */
    public int showCount = 0;
    public BigDecimal accumulatedArpu;
    public BigDecimal accumulatedEcpm;

    public AdRevenueTracker2() {
        // A missing or empty stored string leaves both totals null here; the checks below then set
        // them to zero.
        String json = store.decodeString(StringDecoder.decode(""), null);
        if (!TextUtils.isEmpty(json)) {
            RevenueRecord record = JSON.parseObject(json, RevenueRecord.class);
            if (record != null) {
                showCount = record.showCount;
                // The stored strings must parse as decimals, because the BigDecimal string
                // constructor throws NumberFormatException on malformed text.
                accumulatedArpu = new BigDecimal(record.arpu);
                accumulatedEcpm = new BigDecimal(record.ecpm);
            }
        }
        if (accumulatedArpu == null) {
            accumulatedArpu = new BigDecimal(0);
        }
        if (accumulatedEcpm == null) {
            accumulatedEcpm = new BigDecimal(0);
        }
    }

    @Override
    public int getSourceCode() {
        return 10029;
    }

    public final void trackAdRevenue(final String adId, final double ecpm, final PriceCallback priceCallback) {
        final IUserService userService = ServiceLocator.get(IUserService.class);
        if (userService != null) {
            // With no user service the age check is skipped, and every ad is passed on.
            long userFirstLaunchTime = userService.getUserAttributionTime();
            // only users attributed within the last 24 hours are tracked
            if (System.currentTimeMillis() - userFirstLaunchTime > 86400000L) {
                StringDecoder.decode("");
                return;
            }
        }
        AdRevenueTracker tracker = AdRevenueTracker.getInstance();
        // recordRevenue receives the value that AdRevenueTracker hands to this callback, not the
        // raw ecpm argument.
        tracker.addRevenue(ecpm, revenue -> recordRevenue(adId, userService, priceCallback, revenue));
    }

    private void recordRevenue(final String adId, IUserService userService, final PriceCallback priceCallback, final BigDecimal ecpm) {
        // The write lock keeps the read-modify-write of the three totals, and the JSON built from
        // them, consistent when callbacks arrive on several threads.
        lock.writeLock().lock();
        try {
            final String originalAdId = StringDecoder.decode("") + adId;
            final String originalEcpm = StringDecoder.decode("") + ecpm;
            final String originalShowCount = StringDecoder.decode("") + showCount;
            final String originalAccumulatedArpu = StringDecoder.decode("") + accumulatedArpu.toString();
            final String originalAccumulatedEcpm = StringDecoder.decode("") + accumulatedEcpm.toString();

            showCount++;
            accumulatedArpu = accumulatedArpu.add(ecpm);

            final String updatedShowCount = StringDecoder.decode("") + showCount;
            final String updatedAccumulatedArpu = StringDecoder.decode("") + accumulatedArpu.toString();

            // The sum is multiplied by 100 and divided by 1000, which is the same as dividing by
            // 10, then kept to three decimals rounded away from zero. For example, a total of
            // 12.3456 gives 1234.56 / 1000 = 1.23456, which becomes 1.235.
            BigDecimal ecpmNew = accumulatedArpu.multiply(BigDecimal.valueOf(100L))
                .divide(BigDecimal.valueOf(1000L), 3, RoundingMode.UP);
            final String accuEcpm = StringDecoder.decode("") + ecpmNew.toString();
            if (userService != null) {
                long userFirstLaunchTime = userService.getUserAttributionTime();
                // The attribution age is checked again at record time, and only users still inside
                // the 24-hour window get a callback.
                if (System.currentTimeMillis() - userFirstLaunchTime <= 86400000L) {
                    // compareTo ignores scale, so 1.20 and 1.2 count as equal; the callback fires
                    // only when the derived value actually differs from the previous one.
                    if (ecpmNew.compareTo(accumulatedEcpm) != 0) {
                        StringDecoder.decode("");
                        if (priceCallback != null) {
                            priceCallback.onPriceUpdate(ecpmNew.toString());
                        }
                    }
                } else {
                    StringDecoder.decode("");
                }
            }
            StringDecoder.decode("");
            // The new value is stored even when no callback was made, so the next comparison is
            // made against the latest total.
            accumulatedEcpm = ecpmNew;
            // The record is rebuilt and written after every ad, inside the lock, so the store and
            // the in-memory totals are updated together.
            String json = RevenueRecord.toJson(showCount, accumulatedArpu.toString(), accumulatedEcpm.toString());

            store.encode(storageKey, json);
        } finally {
            lock.writeLock().unlock();
        }
    }

    @Override
    public void onAdLoaded(AdLoader adLoader, PriceCallback priceCallback) {
        // The loader's id and price are forwarded unchanged, and the PriceCallback passed in here
        // is the one notified later.
        String adId = adLoader.getAdId();
        double ecpm = adLoader.getEcpm();
        trackAdRevenue(adId, ecpm, priceCallback);
    }

    @Override
    public void onRevenueRecord(PriceCallback priceCallback) {
    }

    /**
     * Defines the JSON shape of the saved totals. The stored key names come from the JSONField
     * annotations, so changing an annotation name stops old records from being read into that
     * field.
     */
    public static class RevenueRecord {
        @JSONField(name = "currentAdShowCount")
        public int showCount;
        @JSONField(name = "accumulativeARPU")
        public String ecpm;
        @JSONField(name = "accumulativeEcpm")
        public String arpu;

        /**
         * Arguments come in (count, arpu, ecpm) order, and each is copied to the field of the same
         * name.
         */
        public static String toJson(int showCount, String arpu, String ecpm) {
            RevenueRecord record = new RevenueRecord();
            record.showCount = showCount;
            record.arpu = arpu;
            record.ecpm = ecpm;
            return JSON.toJSONString(record);
        }
    }
}
