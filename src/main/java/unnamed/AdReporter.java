/*
 * Builds JSON parameter objects for app, SDK, user and ad events and routes them to their sinks.
 * Most events go through recordEvent, which hands them to an AdJsHandler for async handling or,
 * while the ad service reports Android ID as disabled, keeps them in pendingEvents.
 * flushEvents(false) replays that buffer and then flushes the EventBridge. Ad request, response,
 * error and exposure calls are passed straight to AdRequestManager, and revenue reports are built
 * with UroiEventFactory and sent through UroiReporter only once the service reports its SDK as
 * initialised. One shared instance is created lazily by getInstance.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.common.base.services.IModuleSceneAdService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

// 统一上报中心
public class AdReporter {

    /**
     * Shared instance set by getInstance; once it exists, contexts passed to later getInstance
     * calls are ignored.
     */
    public static AdReporter instance;
    public AdJsHandler eventStore;
    public Context context;
    /**
     * Events held back while Android ID is disabled; null until the first one is added, then
     * replayed in insertion order and cleared by flushEvents.
     */
    public List<PendingEvent> pendingEvents;

    /**
     * Pairs an event name with its parameters so a buffered event can be replayed unchanged.
     */
    public class PendingEvent {
        public String eventName;
        public JSONObject params;
        public PendingEvent(String name, JSONObject p) { eventName = name; params = p; }
    }

    public AdReporter(Context context) {
        // Keeps the application context so the long-lived singleton does not hold on to a
        // shorter-lived context such as an Activity.
        this.context = context.getApplicationContext();
        this.eventStore = new AdJsHandler(this.context);
    }

    public static AdReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (AdReporter.class) {
                if (instance == null) {
                    instance = new AdReporter(context);
                }
            }
        }
        return instance;
    }

    /**
     * A user ID attached to the next reportAppEvent call only; that call clears it, so later app
     * events go without it unless it is set again.
     */
    public static volatile String pendingUserId;

    public static void setPendingUserId(String userId) {
        pendingUserId = userId;
    }

    public final void addPendingEvent(String eventName, JSONObject params) {
        if (pendingEvents == null) {
            pendingEvents = new ArrayList<>();
        }
        pendingEvents.add(new PendingEvent(eventName, params));
    }

    /**
     * Sent straight to the EventBridge, so it bypasses the Android-ID check in recordEvent and is
     * never buffered.
     */
    public void reportDeviceInfo() {
        JSONObject params = DeviceInfoHelper.buildDeviceInfo(context);
        EventBridge.getInstance(context).sendEvent(params);
    }

    /**
     * If a put throws, neither recordEvent nor the third-party tracker is called, and the
     * exception is only printed.
     */
    public void reportAppEvent(String eventName) {
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(""), eventName);
            if (!TextUtils.isEmpty(pendingUserId)) {
                params.put(StringDecoder.decode(""), pendingUserId);
                // Cleared before the event is recorded, so the ID is used once even if recording
                // later fails.
                pendingUserId = null;
            }
            recordEvent(StringDecoder.decode(""), params);
            ThirdPartyTracker.getInstance().track(context, StringDecoder.decode(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * This and the other ad request, error, exposure and response methods add nothing; they
     * forward their arguments to AdRequestManager unchanged.
     */
    public void reportAdRequest(XYAdRequest request, String adSlotId, String source, int adCount, @Nullable Map<String, Object> extraParams, Map<String, Object> adExtraParams) {
        AdRequestManager.getInstance(context).recordRequest(request, adSlotId, source, adCount, extraParams, adExtraParams);
    }

    public void reportAdError(String adSlotId, String source, String errorMsg, int errorCode, @Nullable Map<String, Object> extraParams) {
        AdRequestManager.getInstance(context).recordError(adSlotId, source, errorMsg, errorCode, extraParams);
    }

    public void reportEventMap(String eventName, Map<?, ?> params) {
        try {
            // A null map records the event with null params; a failure while converting the map is
            // caught and the event is dropped.
            JSONObject data = params == null ? null : new JSONObject(params);
            recordEvent(eventName, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares adn against three fixed keys by equality; a null or unmatched value returns
     * ADN.other.
     */
    public final UROIAdEnum.ADN toAdnType(String adn) {
        if (StringDecoder.decode("").equals(adn)) {
            return UROIAdEnum.ADN.bytedance_pangle;
        } else if (StringDecoder.decode("").equals(adn)) {
            return UROIAdEnum.ADN.gdt;
        } else if (StringDecoder.decode("").equals(adn)) {
            return UROIAdEnum.ADN.baidu;
        } else {
            return UROIAdEnum.ADN.other;
        }
    }

    public void reportSdkInfo(String sdkName, String sdkVersion) {
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), sdkName);
            params.put(StringDecoder.decode(""), sdkVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Recorded even if a put failed, so the event may carry only some of its fields; both SDK
        // tracker calls receive the same version string.
        recordEvent(StringDecoder.decode(""), params);
        SdkTracker.getInstance().trackVersion(sdkVersion);
        SdkTracker.getInstance().trackInit(sdkVersion);
    }

    public void reportAdExposure(int adType, String adSlotId, String source, String adEventId, String param1) {
        AdRequestManager.getInstance(context).recordExposure(adType, adSlotId, source, adEventId, param1);
    }

    public void reportAdResponse(XYAdRequest request, String adSlotId, String source, int adCount, @Nullable Map<String, Object> extralMap, Map<String, Object> map) {
        AdRequestManager.getInstance(context).recordResponse(request, adSlotId, source, adCount, extralMap, map);
    }

    public void reportSimpleEvent(String eventName) {
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(""), eventName);
            recordEvent(StringDecoder.decode(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportAdRevenue(String uroiScene, @NonNull String posId, @NonNull UROIAdEnum.Operate operate, @NonNull String adn, @Nullable Double cpm, @Nullable String extra) {
        IModuleSceneAdService abTest = ServiceLocator.get(IModuleSceneAdService.class);
        // Without the SDK initialised the report is dropped silently, not buffered.
        if (!abTest.hasCsjUroiSdkInit()) {
            return;
        } else {
            UroiEventFactory.AdConfig adConfig = new UroiEventFactory.AdConfig()
                    .setSlot(posId)
                    .setOperate(operate)
                    .setAdnType(toAdnType(adn))
                    .setShow(UROIAdEnum.Operate.ad_show == operate)
                    .setAdId(uroiScene)
                    .setSdkVersion(String.valueOf(abTest.getSDKVersionCode()));
            if (!TextUtils.isEmpty(extra)) {
                adConfig.setExtra(TextEncoder.encode(extra));
            }
            // Only clicks and shows get a union type; a cpm of 12.5 gives waterfall_target with
            // price "12.5", while null or 0.0 gives unknown_price and no price; other operations
            // set neither.
            if (operate == UROIAdEnum.Operate.ad_click || operate == UROIAdEnum.Operate.ad_show) {
                if (cpm != null && cpm != 0.0) {
                    adConfig.setUnionType(UROIAdEnum.UnionType.waterfall_target);
                    adConfig.setPrice(String.valueOf(cpm));
                } else {
                    adConfig.setUnionType(UROIAdEnum.UnionType.unknown_price);
                }
            }
            UroiReporter.report(adConfig.build());
        }
    }

    public void reportStartup() {
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent directly through the service, so this event is not held back while Android ID is
        // disabled.
        ServiceLocator.get(IModuleSceneAdService.class)
                .trackEvent(StringDecoder.decode(""), params);
    }

    /**
     * The Android-ID flag is read on every call, so buffering starts and stops with the service's
     * current state.
     */
    public void recordEvent(String eventName, JSONObject params) {
        IModuleSceneAdService abTest = ServiceLocator.get(IModuleSceneAdService.class);
        if (abTest.isDisableAndroidId()) {
            addPendingEvent(eventName, params);
            return;
        }
        eventStore.handleAdAsync(eventName, params);
    }

    public void reportUserEvent(String eventType, String scene, String operation) {
        // An empty or null scene drops the event; operation and eventType are added only when
        // non-empty.
        if (TextUtils.isEmpty(scene)) {
            return;
        }
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(""), scene);
            if (!TextUtils.isEmpty(operation)) {
                params.put(StringDecoder.decode(""), operation);
            }
            if (!TextUtils.isEmpty(eventType)) {
                params.put(StringDecoder.decode(""), eventType);
            }
            recordEvent(StringDecoder.decode(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A true argument does nothing, so buffered events wait for a later call with false.
     */
    public void flushEvents(boolean isDisableAndroidId) {
        if (!isDisableAndroidId) {
            if (pendingEvents != null) {
                // Replays each buffered event in insertion order through recordEvent, which checks
                // the service flag again.
                for (PendingEvent config : pendingEvents) {
                    recordEvent(config.eventName, config.params);
                }
                pendingEvents.clear();
            }
            EventBridge.getInstance(context).flush();
        }
    }
}
