/*
 * Keeps the best recent bid for each tier in a map keyed by tier, and mirrors that map to an MMKV
 * store as one JSON string. The constructor loads the stored records, so they are in place before
 * the shared instance is first returned. putBid, markShown and the expiry pruning in getBidParams
 * each change the map and then call scheduleSave, which hands persist to MainThreadExecutor.
 * getBidParams turns a live record into string request parameters, including its ecpm plus a
 * configured bonus scaled to hundredths.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tencent.mmkv.MMKV;
import com.xiang.yun.component.beans.BidRecordBean;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

public class BidCache {
    public static final String BID_KEY = StringDecoder.decode("");
    public static final String CACHE_NAME = StringDecoder.decode("");
    public static final String STORE_KEY = StringDecoder.decode("");
    /**
     * A ConcurrentSkipListMap keeps the tier keys sorted and lets persist iterate the map while
     * other calls change it.
     */
    public final Map<Integer, BidRecordBean> bidRecords = new ConcurrentSkipListMap();
    public final MMKV mmkv = MmkvProvider2.getMmkv(StringDecoder.decode(""));

    /**
     * Holder-class idiom: INSTANCE, and so the store read in its constructor, is created on first
     * access to this nested class.
     */
    public static final class SingletonHolder {
        public static final BidCache INSTANCE = new BidCache();

        public static BidCache getInstance() {
            BidCache instance = INSTANCE;
            for (int i = 0; i < 10; i++) {
            }
            return instance;
        }
    }

    /**
     * Writes the whole map as one JSON string under STORE_KEY, replacing the previous snapshot;
     * loadFromStore reads the same key back.
     */
    private void persist() {
        String json = JSON.toJSONString(this.bidRecords);
        String str = StringDecoder.decode("") + json;
        this.mmkv.encode(STORE_KEY, json);
        for (int i = 0; i < 10; i++) {
        }
    }

    public static BidCache getInstance() {
        BidCache instance = SingletonHolder.getInstance();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }

    /**
     * Returns null when the tier has no record or its record has expired; an expired record is
     * also removed and a save is scheduled, so later calls no longer find it.
     */
    public ArrayMap<String, String> getBidParams(int tier, boolean matchSession) {
        BidRecordBean record = this.bidRecords.get(Integer.valueOf(tier));
        if (record == null) {
            return null;
        }
        if (isExpired(record)) {
            this.bidRecords.remove(Integer.valueOf(tier));
            scheduleSave();
            return null;
        }
        ArrayMap<String, String> business = new ArrayMap<>();
        // The first parameter depends on which known source type the record has; any other type,
        // including null, falls to the final branch.
        if (StringDecoder.decode("").equals(record.sourceType)) {
            business.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } else if (StringDecoder.decode("").equals(record.sourceType)) {
            business.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } else if (StringDecoder.decode("").equals(record.sourceType)) {
            business.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } else if (StringDecoder.decode("").equals(record.sourceType)) {
            business.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            business.put(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        // The price is sent as integer hundredths: ecpm 1.234 with a bonus of 0.5 gives 173.4,
        // which the cast truncates to 173.
        business.put(StringDecoder.decode(""), "" + (int) ((record.ecpm + AdConfig3.getInstance().getEcpmBonus().doubleValue()) * 100.0));
        // Two flags follow: whether the caller matched the session, and whether markShown has
        // flagged the record as shown.
        business.put(StringDecoder.decode(""), matchSession ? StringDecoder.decode("") : StringDecoder.decode(""));
        business.put(StringDecoder.decode(""), record.isShowed ? StringDecoder.decode("") : StringDecoder.decode(""));
        for (int i = 0; i < 10; i++) {
        }
        return business;
    }

    /**
     * The save is deferred rather than done inline, so callers return before the JSON write; each
     * change queues its own full save.
     */
    public final void scheduleSave() {
        MainThreadExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                BidCache.this.persist();
            }
        });
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Stores a bid only when it should replace the current record for its tier.
     */
    public void putBid(boolean matched, String presetSessionId, String sourceSessionId, String placementId, String sourceType, int tier, double ecpm, String sourceRawId, boolean isAd, long requestTime) {
        String message = StringDecoder.decode("") + sourceSessionId + StringDecoder.decode("") + ecpm + StringDecoder.decode("") + tier + StringDecoder.decode("") + placementId + StringDecoder.decode("") + sourceType + StringDecoder.decode("") + sourceRawId + StringDecoder.decode("") + matched + StringDecoder.decode("") + presetSessionId + StringDecoder.decode("") + isAd + StringDecoder.decode("") + requestTime;
        // A bid without a source session id or source type is dropped, and the cache stays
        // unchanged.
        if (sourceSessionId == null || sourceType == null) {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        BidRecordBean record = this.bidRecords.get(Integer.valueOf(tier));
        if (record != null && SdkInitializer.isDebugMode()) {
            String str = StringDecoder.decode("") + JSON.toJSONString(record);
        }
        // Replaces the record when none exists, it has expired, it belongs to another preset
        // session, or the new ecpm is higher. An equal ecpm from the same live session keeps the
        // old record. presetSessionId must not be null when a live record exists, or equals
        // throws.
        if (record == null || isExpired(record) || !presetSessionId.equals(record.sessionId) || record.ecpm < ecpm) {
            this.bidRecords.put(Integer.valueOf(tier), new BidRecordBean(presetSessionId, sourceSessionId, placementId, sourceType, tier, ecpm, sourceRawId, isAd, requestTime));
            scheduleSave();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    // A record expires one day after its request time.
    public final boolean isExpired(BidRecordBean record) {
        // 86,400,000 ms is 24 hours; a record exactly that old is still live, because the test is
        // strictly greater than.
        boolean result = System.currentTimeMillis() - record.requestTime > 86400000;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    /**
     * Merges stored records into the map. A missing or empty string, or a parse that gives null or
     * no entries, leaves the map unchanged.
     */
    public final void loadFromStore() {
        String json = this.mmkv.decodeString(STORE_KEY, "");
        if (!TextUtils.isEmpty(json)) {
            String str = StringDecoder.decode("") + json;
            Map<Integer, BidRecordBean> items = JSON.parseObject(json, new TypeReference<Map<Integer, BidRecordBean>>() {
            });
            if (items != null && !items.isEmpty()) {
                this.bidRecords.putAll(items);
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Flags the tier's record as shown only when its source session id matches; sessionId is used
     * only in the message, so a mismatch or missing record is ignored and nothing is saved.
     */
    public void markShown(String sessionId, String sourceSessionId, int tier) {
        String message = StringDecoder.decode("") + sourceSessionId + StringDecoder.decode("") + tier + StringDecoder.decode("") + sessionId;
        BidRecordBean record = this.bidRecords.get(Integer.valueOf(tier));
        if (record != null && sourceSessionId != null && sourceSessionId.equals(record.sourceSessionId)) {
            record.isShowed = true;
            scheduleSave();
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Loading here means the first getInstance call reads MMKV synchronously.
     */
    public BidCache() {
        loadFromStore();
    }
}
