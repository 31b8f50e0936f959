/*
 * Builds analytics events as JSON. fromAd collects ad fields and merged extras from a
 * UroiEventFactory and hands them to create. The constructor stamps the current time and debug
 * info, and toJson serialises every field plus app info. toAdJson also reports its object to
 * StatsReporter, so each fromAd call reports once. JSON errors are swallowed, which leaves partly
 * filled objects.
 */
package unnamed;

import java.util.Map;

import org.json.JSONObject;

public final class StatsEvent {

    public String eventIdCp;
    public String eventType;
    public String eventTime;
    public JSONObject eventInfo;
    public JSONObject eventExt;
    public JSONObject userInfo;
    public JSONObject debugInfo;

    /**
     * eventTime is the epoch milliseconds as a string; for example, 12345 becomes "12345".
     */
    public StatsEvent() {
        this.eventTime = "" + System.currentTimeMillis();
        this.debugInfo = debugJson();
    }

    public static StatsEvent fromAd(UroiEventFactory factory) {
        return create(factory.getEventIdCp(), "ad", toAdJson(factory), extrasToJson(factory), null);
    }

    /**
     * Null operate, adn, union type and first channel become empty strings. ifPrice maps true to
     * 1, false to 0 and null to an empty string. Other getters are stored as returned, and
     * org.json drops a key whose value is null.
     */
    public static JSONObject toAdJson(UroiEventFactory factory) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("statisticssdk_ad_id", factory.getAdId());
            obj.put("ad_placement_id", factory.getPlacementId());
            obj.put("ad_operate", factory.getOperate() == null ? "" : factory.getOperate());
            obj.put("ad_type", factory.getAdType());
            obj.put("ad_resource_type", factory.getResourceType());
            obj.put("ad_adn", factory.getAdn() == null ? "" : factory.getAdn());
            obj.put("if_price", factory.getIfPrice() == null ? "" : (factory.getIfPrice() ? 1 : 0));
            obj.put("ad_price", factory.getPrice());
            obj.put("ad_union_type", factory.getUnionType() == null ? "" : factory.getUnionType());
            obj.put("ad_third_sdk_version", factory.getThirdSdkVersion());
            obj.put("statisticssdk_first_channel", factory.getFirstChannel() != null ? factory.getFirstChannel() : "");
            obj.put("statisticssdk_second_channel", factory.getSecondChannel());
        } catch (Exception e) {
            // ignore
        }
        // Runs even after a failed put, so a partly filled object can be reported.
        StatsReporter.report("UROIStatsSdk", "onAdEvent", obj);
        return obj;
    }

    /**
     * Copies the factory's extras first and the global extras second, so a global key overwrites a
     * factory key of the same name. Each loop has its own try, so an error in the first loop still
     * lets the globals through, though the failing loop stops at its first error.
     */
    public static JSONObject extrasToJson(UroiEventFactory factory) {
        Map<String, Object> objectMap = factory.getExtras();
        Map<String, Object> globalMap = GlobalExtras.getExtras();
        JSONObject obj = new JSONObject();
        try {
            if (objectMap != null && objectMap.size() > 0) {
                for (Map.Entry<String, Object> entry : objectMap.entrySet()) {
                    obj.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (Throwable e) {
            //ignored
        }

        try {
            if (globalMap != null && globalMap.size() > 0) {
                for (Map.Entry<String, Object> entry : globalMap.entrySet()) {
                    obj.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (Throwable e) {
            //ignored
        }
        return obj;
    }

    /**
     * Sets the five caller-supplied fields on a new event. Time and debug info come from the
     * constructor, so they reflect the moment create is called.
     */
    public static StatsEvent create(String eventIdCp,
                                    String eventType,
                                    JSONObject eventInfo,
                                    JSONObject eventExt,
                                    JSONObject userInfo) {
        StatsEvent event = new StatsEvent();
        event.eventIdCp = eventIdCp;
        event.eventType = eventType;
        event.eventInfo = eventInfo;
        event.eventExt = eventExt;
        event.userInfo = userInfo;
        return event;
    }

    /**
     * is_debug is 1 or 0 from DebugConfig, and both aid values are read each time this runs.
     */
    public final JSONObject debugJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("is_debug", DebugConfig.isDebug() ? 1 : 0);
            obj.put("self_aid", StringHolder.value);
            obj.put("host_aid", HostAidHolder.getValue());
        } catch (Throwable e) {
            // ignore
        }
        return obj;
    }

    /**
     * Nested objects are stored by reference, so later changes to them show in the result. A null
     * field, such as userInfo from fromAd, leaves its key out, and app_info is fetched again on
     * each call.
     */
    public JSONObject toJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("event_id_cp", eventIdCp);
            obj.put("event_type", eventType);
            obj.put("event_info", eventInfo);
            obj.put("event_ext", eventExt);
            obj.put("user_info", userInfo);
            obj.put("event_time", eventTime);
            obj.put("debug_info", debugInfo);
            obj.put("app_info", AdConfigJson.getJson());
        } catch (Throwable e) {
            // ignore
        }
        return obj;
    }
}
