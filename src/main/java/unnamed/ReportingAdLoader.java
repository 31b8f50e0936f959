/*
 * Extends AdLoader with reporting helpers. It turns a price string into a ratio with sentinel
 * states and maps the winning loader's eCPM and source type into a report map. It also attaches
 * cached bid parameters to the ad SDK's request options. After a load, it copies fields read by
 * reflection from the SDK response into AdTracker. Subclasses supply that response through
 * fetchResponse. getRatioText only reflects a parsed price after parseRatio has run; until then
 * ratio keeps its initial sentinel.
 */
package unnamed;

import android.content.Context;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.HashMap;

public abstract class ReportingAdLoader extends AdLoader {

    /**
     * Double.MIN_VALUE, the smallest positive double, marks a price not yet parsed. parseRatio
     * then stores -1 for a missing price, -2 for an unparsable one, or the parsed value divided by
     * 100.
     */
    public double ratio = Double.MIN_VALUE;

    public ReportingAdLoader(Context context, AdSourceInfo loaderInfo,
                      PositionConfigBean.PositionConfigItem positionConfigItem, AdCallback2 callBack, AdContainer adContainer, String genCode) {
        super(context, loaderInfo, positionConfigItem, callBack, adContainer, genCode);
    }

    public final String getRatioText() {
        // Exact comparisons work because the sentinels are assigned literally. -2 and every parsed
        // ratio fall through to the last branch, and only the unparsed case checks the custom
        // type.
        if (ratio == -1) {
            return StringDecoder.decode("");
        } else if (ratio == Double.MIN_VALUE) {
            if (isCustomType()) {
                return StringDecoder.decode("");
            }
            return StringDecoder.decode("");
        }
        return StringDecoder.decode("");
    }

    public HashMap<String, Object> buildReportMap(AdLoader topLoader) {
        HashMap<String, Object> pathMap = new HashMap<>();
        if (topLoader != null) {
            // eCPM is scaled by 100 and truncated to int, so 2.5 becomes 250.
            pathMap.put(StringDecoder.decode(""), (int)(topLoader.getEcpm() * 100.0));
            String tempSourceType = topLoader.getSource().getSourceType();
            // Source types are tested in order and the first match wins. They map to codes 1 to 5,
            // then 9, and 10 for any other type. With a null topLoader the map comes back empty.
            if (StringDecoder.decode("").equals(tempSourceType)) {
                pathMap.put(StringDecoder.decode(""), 1);
            } else if (StringDecoder.decode("").equals(tempSourceType)) {
                pathMap.put(StringDecoder.decode(""), 2);
            } else if (StringDecoder.decode("").equals(tempSourceType)) {
                pathMap.put(StringDecoder.decode(""), 3);
            } else if (StringDecoder.decode("").equals(tempSourceType)) {
                pathMap.put(StringDecoder.decode(""), 4);
            } else if (StringDecoder.decode("").equals(tempSourceType)) {
                pathMap.put(StringDecoder.decode(""), 5);
            } else if (StringDecoder.decode("").equals(tempSourceType)) {
                pathMap.put(StringDecoder.decode(""), 9);
            } else {
                pathMap.put(StringDecoder.decode(""), 10);
            }
        }
        return pathMap;
    }

    @Override
    public boolean isReportEnabled() {
        return true;
    }

    public final boolean isCustomType() {
        // Custom means adType equals 5. The flag selects the bid parameter set and one branch of
        // getRatioText.
        return adType == 5;
    }

    public RequestParameters.Builder buildRequestParameters() {
        RequestParameters.Builder builder = new RequestParameters.Builder();
        // Bid parameters come from the shared BidCache, keyed by this position and the custom
        // flag. When there are none, the builder is returned without custom extras.
        ArrayMap<String, String> param = BidCache.getInstance().getBidParams(getAdPositionId(), isCustomType());
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(""))
                .append(positionId)
                .append(StringDecoder.decode(""))
                .append(isCustomType())
                .append(StringDecoder.decode(""))
                .append(adId)
                .append(StringDecoder.decode(""))
                .append(param != null ? param.toString() : "");
        if (param != null) {
            // Four cached values are copied into custom extension entries, and the whole map is
            // then passed to AdTracker.
            builder.addCustExt(StringDecoder.decode(""), param.get(StringDecoder.decode("")))
                    .addCustExt(StringDecoder.decode(""), param.get(StringDecoder.decode("")))
                    .addCustExt(StringDecoder.decode(""), param.get(StringDecoder.decode("")))
                    .addCustExt(StringDecoder.decode(""), param.get(StringDecoder.decode("")));
            AdTracker.recordBidParams(param.toString());
        }
        return builder;
    }

    public final double parseRatio(@Nullable String cpe) {
        double ratio;
        // Null and empty both count as missing. For example, "250" stores 2.5, while "abc" throws,
        // the exception is caught, and -2 is stored.
        if (cpe != null && !cpe.isEmpty()) {
            try {
                ratio = Double.parseDouble(cpe);
                this.ratio = ratio / 100;
            } catch (Exception e) {
                ratio = -2;
                this.ratio = ratio;
            }
        } else {
            this.ratio = -1;
        }
        // Returns the stored field, so callers get the same value or sentinel that getRatioText
        // later reads.
        return this.ratio;
    }

    public void onLoadFailed(int code, String msg) {
        final AdCallback2 l = adListener;
        if (l != null) {
            // Only an AdEventListener2 receives the code and message, wrapped in AdError2. A plain
            // AdCallback2 only learns that the load failed, and a null listener is not told
            // anything.
            if (l instanceof AdEventListener2) {
                ((AdEventListener2)l).onLoadError(new AdError2(code, msg));
            } else {
                l.onAdFailed();
            }
        }
    }

    @Override
    public void reportResult() {
        Object object = null;
        // Any Throwable from fetchResponse is swallowed, which leaves object null.
        try {
            object = fetchResponse();
        } catch (Throwable e) {
            StringDecoder.decode("");
        }
        String ni = null, host = null;
        String requestId = null, slotId = null, source = null;
        if (object != null) {
            // Six fields are read by name through reflection. A value is kept only if it is a
            // String; anything else leaves its variable null.
            ReflectUtils reflect = ReflectUtils.reflect(object);
            Object cn = reflect.field(StringDecoder.decode("")).get();
            Object dc = reflect.field(StringDecoder.decode("")).get();
            Object ai = reflect.field(StringDecoder.decode("")).get();
            Object di = reflect.field(StringDecoder.decode("")).get();
            Object ri = reflect.field(StringDecoder.decode("")).get();
            Object il = reflect.field(StringDecoder.decode("")).get();
            if (cn instanceof String) {
                ni = (String) cn;
            }
            if (dc instanceof String) {
                host = (String) dc;
            }
            if (ai instanceof String) {
                requestId = (String) ai;
            }
            if (di instanceof String) {
                slotId = (String) di;
            }

            if (ri instanceof String) {
                source = (String) ri;
            }
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(""))
                    .append(adId)
                    .append(StringDecoder.decode("")).append(ni)
                    .append(StringDecoder.decode("")).append(host)
                    .append(StringDecoder.decode("")).append(requestId)
                    .append(StringDecoder.decode("")).append(slotId)
                    .append(StringDecoder.decode("")).append(source)
                    .append(StringDecoder.decode("")).append(il);
        }
        // These setters run even when no response was fetched, in which case AdTracker receives
        // null for every value.
        AdTracker.setRequestId(requestId);
        AdTracker.setSource(source);
        AdTracker.setSlotId(slotId);
        AdTracker.setHost(host);
        AdTracker.setNi(ni);
    }

    /**
     * Subclasses return the SDK response object whose fields reportResult reads. This method may
     * throw.
     */
    public abstract Object fetchResponse() throws Throwable;

}
