/*
 * Builds analytics events for the ad pipeline and hands them to the tracker that TrackerFactory
 * returns. Each report method copies fields from an AdPositionConfig, AdDetail or bean into a
 * fresh JSONObject. sendEvent or sendLog then merges that object with a set of device and app
 * parameters built once with the singleton, plus per-event values such as the device id and a
 * timestamp. The fill helpers add fields in a fixed order: fillAdFields starts with
 * fillBaseFields, and most reporters call fillAdSource after their own fields. sendEvent also
 * forwards two event names to ThirdPartyTracker, sendLog never does, and reportAdFailure alone
 * filters events through the config's report switch and isKnownError.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.JsonUtils;
import com.xiang.yun.common.base.beans.wx.WxUserLoginResult;
import com.xiang.yun.common.base.services.IUserService;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** 广告事件数据上报工具。 */
public class AdStatsReporter {

  public static String defaultTag = StringDecoder.decode("");

  /** 按错误码配置的错误信息，值为空时匹配该错误码的所有信息 */
  public static final Map<Integer, String> errorMessages = new HashMap<>();

  /** 基础参数 */
  public final Map<String, Object> commonParams = buildCommonParams();

  static {
    // Each entry maps an error code to the message text that counts as known for it. isKnownError
    // treats an empty value as matching any message, and a value containing its separator as a
    // list of accepted messages. A code with no entry is never known.
    errorMessages.put(310001, StringDecoder.decode(""));
    errorMessages.put(40021, StringDecoder.decode(""));
    errorMessages.put(40006, StringDecoder.decode(""));
    errorMessages.put(40004, StringDecoder.decode(""));
    errorMessages.put(40003, StringDecoder.decode(""));
    errorMessages.put(20001, StringDecoder.decode(""));
    errorMessages.put(6000, StringDecoder.decode(""));
    errorMessages.put(5004, StringDecoder.decode(""));
    errorMessages.put(200, "");
  }

  /**
   * Private, so the only instance is the one SingletonHolder creates. That also means
   * buildCommonParams runs exactly once.
   */
  private AdStatsReporter() {}

  /**
   * Lazy holder: INSTANCE is created when this nested class is first initialised, which happens on
   * the first getInstance call. The JVM's class-initialisation lock makes that creation
   * thread-safe without explicit synchronisation.
   */
  public static class SingletonHolder {
    /**
     * Construction runs buildCommonParams, which reads the app context, package info and display.
     * Those values are therefore captured at the first getInstance call and reused for every later
     * event.
     */
    public static final AdStatsReporter INSTANCE = new AdStatsReporter();

    /**
     * Returns the shared INSTANCE. No call ever replaces it, so every caller shares the same
     * commonParams.
     */
    public static AdStatsReporter getInstance() {
      AdStatsReporter instance = INSTANCE;
      if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("code to eat roast chicken");
      }
      return instance;
    }
  }

  /**
   * Entry point that every static report method uses to reach the shared instance before calling
   * sendEvent or sendLog.
   */
  public static AdStatsReporter getInstance() {
    AdStatsReporter instance = AdStatsReporter.SingletonHolder.getInstance();
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
    return instance;
  }

  /**
   * Sends an event to the tracker and, for two specific event names, also to ThirdPartyTracker.
   * Reporters that must not be forwarded go through sendLog instead.
   */
  public void sendEvent(String event, JSONObject params) {
    try {
      // The caller's params are merged into a copy of commonParams here. If buildEventData throws
      // JSONException, the catch below drops the event silently and nothing is sent to either
      // tracker.
      JSONObject extra = buildEventData(event, params);
      TrackerFactory.getTracker(SdkInitializer.getAppContext()).send(event, extra);

      // 部分事件同时转发给第三方统计
      if (event.equals(StringDecoder.decode("")) || event.equals(StringDecoder.decode(""))) {
        // The third-party tracker gets the same merged extra object, not the caller's raw params,
        // so both destinations see identical fields.
        ThirdPartyTracker.getInstance().track(SdkInitializer.getAppContext(), event, extra);
      }
    } catch (JSONException e) {
    }
    for (int i = 0; i < 10; i++) {}
  }

  /**
   * 发送统计日志，不转发给第三方统计
   *
   * @param event
   * @param params
   */
  public void sendLog(String event, JSONObject params) {
    // Same merge and send as sendEvent, with no third-party forwarding. A JSONException while
    // merging drops the event without any trace.
    try {
      JSONObject extra = buildEventData(event, params);
      TrackerFactory.getTracker(SdkInitializer.getAppContext()).send(event, extra);
    } catch (JSONException e) {
    }
    for (int i = 0; i < 10; i++) {}
  }

  /** 在公共参数基础上合并事件数据 */
  public final JSONObject buildEventData(String event, JSONObject params) throws JSONException {
    // org.json copies the map's entries into a new object, so the per-event puts below don't touch
    // commonParams. This matters because commonParams is unmodifiable, and a put on it would throw
    // UnsupportedOperationException.
    JSONObject extra = new JSONObject(commonParams);
    // The device id is read on every event rather than cached in commonParams. A value that
    // becomes available after the singleton is built is therefore still reported.
    String gaid = SdkInitializer.getDeviceId(SdkInitializer.getAppContext());
    extra.put(StringDecoder.decode(""), gaid);
    WxUserLoginResult userInfo = ServiceLocator.get(IUserService.class).getWxUserInfo();
    // A missing user record gives a null city. Android's JSONObject.put with a null value removes
    // the key instead of storing null, so the city field is simply absent.
    String city = userInfo != null ? userInfo.getCurrentCity() : null;
    extra.put(StringDecoder.decode(""), city);
    // java.sql.Timestamp.toString formats the current time as yyyy-mm-dd hh:mm:ss.fffffffff in the
    // device's default time zone.
    Timestamp timestamp = new Timestamp(System.currentTimeMillis());
    extra.put(StringDecoder.decode(""), timestamp.toString());
    // The caller's params are passed first and extra second, the same order fillAdSource uses to
    // merge extra data into an event. Keys put before this call can be replaced by same-named keys
    // from params.
    DeviceUtil.fillDeviceInfo(params, extra);
    // These three puts come after the merge, so they take precedence over any same-named key that
    // params brought in. The first of them stores whether the device id equals a fixed value, as a
    // boolean.
    extra.put(StringDecoder.decode(""), gaid.equals(StringDecoder.decode("")));
    extra.put(StringDecoder.decode(""), gaid);
    extra.put(StringDecoder.decode(""), true);
    // The debug branch only builds and formats a copy for inspection. The object returned below is
    // the same whether or not debug mode is on.
    if (SdkInitializer.isDebugMode()) {
      JSONObject jo = new JSONObject();
      // Events whose name starts with a given prefix are shown with the caller's raw params, and
      // all other events with the fully merged extra.
      if (event.startsWith(StringDecoder.decode(""))) {
        jo.put(event, params);
      } else {
        jo.put(event, extra);
      }
      // 调试模式下格式化事件数据
      JsonUtils.formatJson(jo.toString());
    }
    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }
    return extra;
  }

  public static void reportTextEvent(String text, String extra) {
    // The two strings are stored as given. If a put fails, the stack trace is printed and whatever
    // was already added is still sent below.
    JSONObject eventData = new JSONObject();
    try {
      eventData.put(StringDecoder.decode(""), text);
      eventData.put(StringDecoder.decode(""), extra);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // Sent through sendLog, so this event is never forwarded to the third-party tracker.
    getInstance().sendLog(StringDecoder.decode(""), eventData);
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
  }

  public static void reportAdLoad(AdPositionConfig adPositionConfig) {
    // A null config sends nothing. The same guard appears on most reporters that take an
    // AdPositionConfig.
    if (adPositionConfig == null) {
      if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
      }
      return;
    }
    JSONObject eventData = new JSONObject();
    try {
      // fillAdFields calls fillBaseFields first, so identifiers, app and network fields come
      // before the ad-position fields, and the per-event fields follow.
      fillAdFields(adPositionConfig, eventData);

      eventData.put(StringDecoder.decode(""), adPositionConfig.getOrderNo());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAdTagId());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAppName());
      // The config's extra data is merged after the load-specific fields, so its keys override any
      // same-named key set above.
      fillAdSource(eventData, adPositionConfig);
      // The send sits inside the try, so a JSONException from any put above means this event is
      // not sent at all.
      getInstance().sendEvent(StringDecoder.decode(""), eventData);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
  }

  public static void reportAdResult(AdPositionConfig adPositionConfig, boolean result, int code) {
    if (adPositionConfig == null) {
      if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
      }
      return;
    }
    JSONObject eventData = new JSONObject();
    try {
      // The boolean picks one of two fixed labels, and the code is sent as a string, for example
      // 40004 becomes "40004".
      eventData.put(StringDecoder.decode(""), StringDecoder.decode(result ? "" : ""));
      eventData.put(StringDecoder.decode(""), String.valueOf(code));
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAppId());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAdPosId());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getSessionId());
      // Picks one identifier from three options: the ad id if it is non-empty, otherwise the ad
      // unit id if that is non-empty, otherwise an empty string. For example, an empty ad id with
      // unit id "u1" reports "u1".
      if (!TextUtils.isEmpty(adPositionConfig.getAdId())) {
        eventData.put(StringDecoder.decode(""), adPositionConfig.getAdId());
      } else if (!TextUtils.isEmpty(adPositionConfig.getAdUnitId())) {
        eventData.put(StringDecoder.decode(""), adPositionConfig.getAdUnitId());
      } else {
        eventData.put(StringDecoder.decode(""), "");
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // Unlike reportAdLoad, the merge and send happen outside the try. A failed put still sends the
    // fields added up to that point.
    fillAdSource(eventData, adPositionConfig);
    getInstance().sendEvent(StringDecoder.decode(""), eventData);
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
  }

  /** 判断错误码与错误信息是否与配置匹配 */
  public static boolean isKnownError(int code, String msg) {
    // The message must match exactly, or match one part of a split list. Matching is
    // case-sensitive and allows no partial matches, and a null msg only matches through an empty
    // expected value.
    Map<Integer, String> map = errorMessages;
    // A code with no entry falls through to return false, whatever the message is.
    if (map.containsKey(code)) {
      String expected = map.get(code);
      // TextUtils.isEmpty is true for both null and an empty string, so either kind of entry makes
      // every message count as known for that code.
      if (TextUtils.isEmpty(expected)) {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
          System.out.println("code to eat roast chicken");
        }
        return true;
      }
      if (expected != null) {
        // Without the separator, the stored text is one message compared with equals. For example,
        // with stored "a" and msg "a" the result is true, and with msg "a " it is false.
        if (!expected.contains(StringDecoder.decode(""))) {
          boolean equals = expected.equals(msg);
          if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
          }
          return equals;
        }
        // String.split takes a regular expression, so the separator is interpreted as a regex
        // pattern. The loop returns true on the first part equal to msg.
        String[] parts = expected.split(StringDecoder.decode(""));
        for (String part : parts) {
          if (part.equals(msg)) {
            if (67108864L > System.currentTimeMillis()) {
              System.out.println("i will go to cinema but not a kfc");
            }
            return true;
          }
        }
      }
    }
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
    return false;
  }

  public static void reportAdReady(AdPositionConfig adPositionConfig) {
    if (adPositionConfig == null) {
      if (Math.floorDiv(12, 10) < 0) {
        System.out.println("no, I am going to eat launch");
      }
      return;
    }
    JSONObject eventData = new JSONObject();
    try {
      // Shared identifying fields go first, then the fields for the ready event.
      fillAdFields(adPositionConfig, eventData);

      eventData.put(StringDecoder.decode(""), adPositionConfig.getAdPlaceType());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAdBidType());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getOrderNo());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAdTagId());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAdLoadAt());
      // The extra unit name is added only when present, so the key is absent rather than null when
      // there is none.
      if (adPositionConfig.getExtraUnitName() != null) {
        eventData.put(StringDecoder.decode(""), adPositionConfig.getExtraUnitName());
      }
      fillAdSource(eventData, adPositionConfig);
      // Sent inside the try, so a failed put above means this event is not reported.
      getInstance().sendEvent(StringDecoder.decode(""), eventData);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
  }

  public static void reportAdShow(AdPositionConfig adPositionConfig) {
    if (adPositionConfig == null) {
      if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
      }
      return;
    }
    JSONObject eventData = new JSONObject();
    try {
      // Same layout as reportAdReady, but it adds the platform name in place of the load time and
      // extra unit name.
      fillAdFields(adPositionConfig, eventData);

      eventData.put(StringDecoder.decode(""), adPositionConfig.getAdPlaceType());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAdBidType());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getOrderNo());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAdTagId());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getPlatformName());
      fillAdSource(eventData, adPositionConfig);
      // Not sent if any put above threw.
      getInstance().sendEvent(StringDecoder.decode(""), eventData);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    for (int i = 0; i < 10; i++) {}
  }

  /** The same reports under the names the chains call them by. */
  public static void reportClickEvent(AdPositionConfig adPositionConfig, int code, String msg) {
    reportAdFailure(adPositionConfig, code, msg);
  }

  public static void report(AdPositionConfig adPositionConfig, int errorCode) {
    reportAdError(adPositionConfig, errorCode);
  }

  public static void reportAdStatus(AdPositionConfig adPositionConfig, int status) {
    if (adPositionConfig == null) {
      if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("i am a java");
      }
      return;
    }
    JSONObject eventData = new JSONObject();
    try {
      // Carries the same order, tag and app-name fields as reportAdLoad, plus the caller's status
      // value.
      fillAdFields(adPositionConfig, eventData);

      eventData.put(StringDecoder.decode(""), adPositionConfig.getOrderNo());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAdTagId());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAppName());
      // The status is stored as an int, unlike the error code in reportAdError, which is stored as
      // a string.
      eventData.put(StringDecoder.decode(""), status);
      fillAdSource(eventData, adPositionConfig);
      getInstance().sendEvent(StringDecoder.decode(""), eventData);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }
  }

  public static void reportAdDetail(AdPositionConfig adPositionConfig) {
    if (adPositionConfig == null) {
      if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("code to eat roast chicken");
      }
      return;
    }
    JSONObject eventData = new JSONObject();
    try {
      // Same fields as reportAdShow, with the optional ad extra added when it is non-null.
      fillAdFields(adPositionConfig, eventData);
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAdPlaceType());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAdBidType());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getOrderNo());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAdTagId());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getPlatformName());
      // Without braces only the next statement is conditional. Any line added below it would run
      // unconditionally.
      if (adPositionConfig.getAdExtra() != null)
        eventData.put(StringDecoder.decode(""), adPositionConfig.getAdExtra());
      fillAdSource(eventData, adPositionConfig);
      getInstance().sendEvent(StringDecoder.decode(""), eventData);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    for (int i = 0; i < 10; i++) {}
  }

  public static void reportAdClick(AdPositionConfig adPositionConfig) {
    if (adPositionConfig == null) {
      if (Math.floorDiv(12, 10) < 0) {
        System.out.println("no, I am going to eat launch");
      }
      return;
    }
    JSONObject eventData = new JSONObject();
    try {
      // reportAdClick and reportAdInfo build the same fields, except that this method also adds
      // the extra unit name when it is present.
      fillAdFields(adPositionConfig, eventData);

      eventData.put(StringDecoder.decode(""), adPositionConfig.getAdPlaceType());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAdBidType());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getOrderNo());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAdTagId());
      if (adPositionConfig.getAdSourceSetting() != null)
        eventData.put(StringDecoder.decode(""), adPositionConfig.getAdSourceSetting());
      // The click info and click extra are put unconditionally. A null value for either removes
      // the key instead of storing null.
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAdClickInfo());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAdClickExtra());
      if (adPositionConfig.getExtraUnitName() != null)
        eventData.put(StringDecoder.decode(""), adPositionConfig.getExtraUnitName());
      fillAdSource(eventData, adPositionConfig);
      getInstance().sendEvent(StringDecoder.decode(""), eventData);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    for (int i = 0; i < 10; i++) {}
  }

  public static void reportAdInfo(AdPositionConfig adPositionConfig) {
    if (adPositionConfig == null) {
      for (int i = 0; i < 10; i++) {}
      return;
    }
    JSONObject eventData = new JSONObject();
    try {
      // Same fields as reportAdClick, but without the extra unit name.
      fillAdFields(adPositionConfig, eventData);

      eventData.put(StringDecoder.decode(""), adPositionConfig.getAdPlaceType());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAdBidType());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getOrderNo());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAdTagId());
      if (adPositionConfig.getAdSourceSetting() != null)
        eventData.put(StringDecoder.decode(""), adPositionConfig.getAdSourceSetting());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAdClickInfo());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAdClickExtra());
      fillAdSource(eventData, adPositionConfig);
      getInstance().sendEvent(StringDecoder.decode(""), eventData);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    for (int i = 0; i < 10; i++) {}
  }

  public static void logAdEvent(AdPositionConfig adPositionConfig) {
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
  }

  /**
   * 核心监控埋点
   *
   * @param adPositionConfig
   * @param appCode
   * @param status
   * @param msg
   */
  public static void reportEvent(
      AdPositionConfig adPositionConfig, String appCode, int status, String msg) {
    if (adPositionConfig == null) {
      if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
      }
      return;
    }
    JSONObject eventData = new JSONObject();
    try {
      // Monitoring event: the status is always set, while msg and appCode are added only when
      // non-empty, so absent values leave no key.
      fillAdFields(adPositionConfig, eventData);
      eventData.put(StringDecoder.decode(""), status);
      if (!TextUtils.isEmpty(msg)) {
        eventData.put(StringDecoder.decode(""), msg);
      }
      if (!TextUtils.isEmpty(appCode)) {
        eventData.put(StringDecoder.decode(""), appCode);
      }
      if (!TextUtils.isEmpty(adPositionConfig.getErrorDetail()))
        eventData.put(StringDecoder.decode(""), adPositionConfig.getErrorDetail());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAdCodeType());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAdExtraCode());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getOrderNo());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAdTagId());
      if (adPositionConfig.getAdSourceSetting() != null)
        eventData.put(StringDecoder.decode(""), adPositionConfig.getAdSourceSetting());
      // -1.0 means the price is unset, so an unset price is left out instead of being sent as a
      // negative number.
      if (adPositionConfig.getPrice() != -1.0)
        eventData.put(StringDecoder.decode(""), adPositionConfig.getPrice());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAdNetworkInfo());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAdBidInfo());
      fillAdSource(eventData, adPositionConfig);
      // flag true makes fillDeviceExtras add the crowd id text as well. This runs after
      // fillAdSource, so its keys override same-named keys from the config's extra data.
      fillDeviceExtras(eventData, adPositionConfig, true);
      getInstance().sendEvent(StringDecoder.decode(""), eventData);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    for (int i = 0; i < 10; i++) {}
  }

  public static void reportAdError(AdPositionConfig adPositionConfig, int errorCode) {
    if (adPositionConfig == null) {
      StringDecoder.decode("");
      StringDecoder.decode("");
      if (Math.floorDiv(12, 10) < 0) {
        System.out.println("no, I am going to eat launch");
      }
      return;
    }
    StringDecoder.decode("");
    String message =
        StringDecoder.decode("") + adPositionConfig.getAdPosId() + StringDecoder.decode("");
    JSONObject eventData = new JSONObject();
    try {
      // The error code is sent as a string, for example 6000 becomes "6000", together with the
      // order, tag and app-name fields.
      fillAdFields(adPositionConfig, eventData);
      eventData.put(StringDecoder.decode(""), adPositionConfig.getOrderNo());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAdTagId());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAppName());
      eventData.put(StringDecoder.decode(""), String.valueOf(errorCode));
      fillAdSource(eventData, adPositionConfig);
      getInstance().sendEvent(StringDecoder.decode(""), eventData);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
  }

  public static void reportAdFailure(AdPositionConfig adPositionConfig, int code, String msg) {
    if (adPositionConfig == null) {
      if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("i am a java");
      }
      return;
    }
    // 未开启上报时仅在调试模式下格式化数据
    if (!adPositionConfig.isReportEnabled()) {
      // With reporting switched off, nothing reaches the tracker. In debug mode the payload is
      // still built and formatted so it can be inspected, then the method returns.
      if (SdkInitializer.isDebugMode()) {
        try {
          JSONObject eventData = new JSONObject();
          fillAdFields(adPositionConfig, eventData);
          eventData.put(StringDecoder.decode(""), code);
          eventData.put(StringDecoder.decode(""), msg);
          eventData.put(StringDecoder.decode(""), adPositionConfig.getOrderNo());
          eventData.put(StringDecoder.decode(""), adPositionConfig.getAdTagId());
          eventData.put(StringDecoder.decode(""), adPositionConfig.getAppName());
          // Load start and end times are added only when positive, so 0 or a negative value means
          // the time was not recorded.
          if (adPositionConfig.getLoadStartTime() > 0L) {
            eventData.put(StringDecoder.decode(""), adPositionConfig.getLoadStartTime());
          }
          if (adPositionConfig.getLoadEndTime() > 0L) {
            eventData.put(StringDecoder.decode(""), adPositionConfig.getLoadEndTime());
          }
          // The event is wrapped under a fixed label and key before formatting. The formatted
          // result is not used further.
          JSONObject debugData = new JSONObject();
          debugData.put(StringDecoder.decode(""), StringDecoder.decode(""));
          debugData.put(StringDecoder.decode(""), eventData);
          JsonUtils.formatJson(debugData.toString());
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
      for (int i = 0; i < 10; i++) {}
      return;
    }
    // Only two strategy names go through the known-error filter, and all others go straight to the
    // full report. getStgName() must be non-null here because equals is called on it.
    if (adPositionConfig.getStgName().equals(StringDecoder.decode(""))
        || adPositionConfig.getStgName().equals(StringDecoder.decode(""))) {
      // A config whose placement key equals one fixed value skips the filter even for these two
      // strategies.
      if (!StringDecoder.decode("").equals(adPositionConfig.getPlacementKey())) {
        // 未匹配到配置的错误信息时不上报
        if (!isKnownError(code, msg)) {
          // Reached when isKnownError rejects the pair, for example a code that has no entry in
          // errorMessages. The event is dropped, and only debug mode shows what would have been
          // sent.
          if (SdkInitializer.isDebugMode()) {
            try {
              JSONObject eventData = new JSONObject();
              fillAdFields(adPositionConfig, eventData);
              eventData.put(StringDecoder.decode(""), code);
              eventData.put(StringDecoder.decode(""), msg);
              eventData.put(StringDecoder.decode(""), adPositionConfig.getOrderNo());
              eventData.put(StringDecoder.decode(""), adPositionConfig.getAdTagId());
              eventData.put(StringDecoder.decode(""), adPositionConfig.getAppName());
              if (adPositionConfig.getLoadStartTime() > 0L) {
                eventData.put(StringDecoder.decode(""), adPositionConfig.getLoadStartTime());
              }
              if (adPositionConfig.getLoadEndTime() > 0L) {
                eventData.put(StringDecoder.decode(""), adPositionConfig.getLoadEndTime());
              }
              JSONObject debugData = new JSONObject();
              debugData.put(StringDecoder.decode(""), StringDecoder.decode(""));
              debugData.put(StringDecoder.decode(""), eventData);
              JsonUtils.formatJson(debugData.toString());
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }
          if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
          }
          return;
        }
      } else {
        StringDecoder.decode("");
      }
    }
    // Full report: this runs when reporting is enabled and the known-error filter either did not
    // apply or accepted the code and message.
    JSONObject eventData = new JSONObject();
    try {
      fillAdFields(adPositionConfig, eventData);
      eventData.put(StringDecoder.decode(""), code);
      eventData.put(StringDecoder.decode(""), msg);
      eventData.put(StringDecoder.decode(""), adPositionConfig.getOrderNo());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAdTagId());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAppName());
      if (adPositionConfig.getLoadStartTime() > 0L) {
        eventData.put(StringDecoder.decode(""), adPositionConfig.getLoadStartTime());
      }
      if (adPositionConfig.getLoadEndTime() > 0L) {
        eventData.put(StringDecoder.decode(""), adPositionConfig.getLoadEndTime());
      }
      // Bid info and the failure detail are added only when present, so reports without them leave
      // the keys out.
      if (adPositionConfig.getBidInfo() != null) {
        eventData.put(StringDecoder.decode(""), adPositionConfig.getBidInfo());
      }
      if (!TextUtils.isEmpty(adPositionConfig.getFailDetail())) {
        eventData.put(StringDecoder.decode(""), adPositionConfig.getFailDetail());
      }
      // flag false leaves out the crowd id text. Here the config's extra data is merged after the
      // device extras, the reverse of the order in reportEvent.
      fillDeviceExtras(eventData, adPositionConfig, false);
      fillAdSource(eventData, adPositionConfig);
      getInstance().sendEvent(StringDecoder.decode(""), eventData);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }
  }

  /**
   * @param adPositionConfig
   * @param adDetail
   * @param errorCode
   * @param extraInfo
   */
  public static void reportFullAd(
      AdPositionConfig adPositionConfig, AdDetail adDetail, int errorCode, String extraInfo) {
    // A null adDetail is allowed and only skips the name and description fields. A null config
    // sends nothing.
    if (adPositionConfig == null) {
      for (int i = 0; i < 10; i++) {}
      return;
    }
    JSONObject eventData = new JSONObject();
    try {
      fillAdFields(adPositionConfig, eventData);
      // The error code is stored as an int here. Below, the value 200 also decides which of the
      // two event names is used.
      eventData.put(StringDecoder.decode(""), errorCode);
      eventData.put(StringDecoder.decode(""), extraInfo);
      if (!TextUtils.isEmpty(adPositionConfig.getErrorDetail())) {
        eventData.put(StringDecoder.decode(""), adPositionConfig.getErrorDetail());
      }
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAdCodeType());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAdExtraCode());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getOrderNo());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAdTagId());
      if (adPositionConfig.getAdSourceSetting() != null)
        eventData.put(StringDecoder.decode(""), adPositionConfig.getAdSourceSetting());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAdPosType2());
      if (adPositionConfig.getPrice() != -1.0)
        eventData.put(StringDecoder.decode(""), adPositionConfig.getPrice());
      // A load cost of zero or less is treated as not measured and left out.
      long loadCost = adPositionConfig.getLoadCost();
      if (loadCost > 0L) eventData.put(StringDecoder.decode(""), loadCost);
      eventData.put(StringDecoder.decode(""), adPositionConfig.getCountryCode());
      if (!TextUtils.isEmpty(adPositionConfig.getCity()))
        eventData.put(StringDecoder.decode(""), adPositionConfig.getCity());
      // The ad name must be non-empty, while the description only needs to be non-null, so an
      // empty description is still sent.
      if (adDetail != null) {
        if (!TextUtils.isEmpty(adDetail.getAdName()))
          eventData.put(StringDecoder.decode(""), adDetail.getAdName());
        if (adDetail.getAdDesc() != null)
          eventData.put(StringDecoder.decode(""), adDetail.getAdDesc());
      }
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAdNetworkInfo());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAdBidInfo());
      if (adPositionConfig.getAdExtra() != null)
        eventData.put(StringDecoder.decode(""), adPositionConfig.getAdExtra());
      if (adPositionConfig.getAdStatus2() != null)
        eventData.put(StringDecoder.decode(""), adPositionConfig.getAdStatus2());
      // Two flags from the device's secure settings and the resolved channel are read fresh for
      // each event rather than taken from commonParams.
      eventData.put(
          StringDecoder.decode(""), DeviceInfo2.isSecureSettingEnabled(SdkInitializer.getAppContext()));
      eventData.put(
          StringDecoder.decode(""), DeviceInfo2.isSecureSettingOn(SdkInitializer.getAppContext()));
      eventData.put(StringDecoder.decode(""), SdkInitializer.getResolvedChannel());
      if (adPositionConfig.getBidInfo() != null)
        eventData.put(StringDecoder.decode(""), adPositionConfig.getBidInfo());
      fillAdSource(eventData, adPositionConfig);
      fillDeviceExtras(eventData, adPositionConfig, true);
      // Code 200 sends under one event name and any other code under another, so success and
      // failure go to separate events with the same fields.
      if (errorCode == 200)
        getInstance().sendEvent(StringDecoder.decode(""), eventData);
      else getInstance().sendEvent(StringDecoder.decode(""), eventData);

    } catch (JSONException e) {
      e.printStackTrace();
    }
    for (int i = 0; i < 10; i++) {}
  }

  /**
   * @param adPositionConfig
   */
  public static void reportInitEvent(AdPositionConfig adPositionConfig) {
    // There is no null guard here. A null config throws NullPointerException from fillBaseFields,
    // because its catch only handles JSONException.
    JSONObject eventData = new JSONObject();
    try {
      // Uses only the base fields, not fillAdFields, and then adds its own strategy and ad-source
      // fields.
      fillBaseFields(adPositionConfig, eventData);
      eventData.put(StringDecoder.decode(""), adPositionConfig.getStgName());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAdFormat());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAdPosNameText());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getRequestTime());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getStgId());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getStgType());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAdStrategyKey());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAdSourceId());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getOrderNo());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAdTagId());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAppName());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAdUnitId());

      fillExtras(eventData, adPositionConfig);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // Merged and sent outside the try, so a failed put still sends the fields added up to that
    // point.
    fillAdSource(eventData, adPositionConfig);
    getInstance().sendEvent(StringDecoder.decode(""), eventData);
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
  }

  public static void reportAdRequest(AdPositionConfig adPositionConfig) {
    // Like reportInitEvent, this needs a non-null config and sends partially filled data if a put
    // fails.
    JSONObject eventData = new JSONObject();
    try {
      fillBaseFields(adPositionConfig, eventData);
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAdFormat());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAdPosNameText());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAdStrategyKey());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAdSourceId());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAdSourceId());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAdPosDetail());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getOrderNo());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAdTagId());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAppName());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAdUnitId());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAdPosName());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getModuleName());
      fillExtras(eventData, adPositionConfig);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // The config's extra data is merged last, so its keys override everything set above.
    fillAdSource(eventData, adPositionConfig);
    getInstance().sendEvent(StringDecoder.decode(""), eventData);
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
  }

  public static void reportAppInfo(AdPositionConfig adPositionConfig) {
    // Reports the IMEI and unit id together with two app keys, one from the resolved channel and
    // one from the app settings.
    JSONObject eventData = new JSONObject();
    try {
      eventData.put(StringDecoder.decode(""), adPositionConfig.getImei());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAdUnitId());
      eventData.put(StringDecoder.decode(""), AdConfig3.getResolvedChannel().getAppKey());
      eventData.put(StringDecoder.decode(""), SdkInitializer.getAppSettings().getAppKey());
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // Sent even when a put failed. fillAdSource needs a non-null config.
    fillAdSource(eventData, adPositionConfig);
    getInstance().sendEvent(StringDecoder.decode(""), eventData);
    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }
  }

  /** 填充标签文本、标签列表、预测 ECPM 等字段 */
  public static void fillExtras(JSONObject eventData, AdPositionConfig adPositionConfig)
      throws JSONException {
    // Each of the three fields is added only when it has content: non-empty text, a list with at
    // least one element, and a map with at least one entry.
    if (!TextUtils.isEmpty(adPositionConfig.getTagText())) {
      eventData.put(StringDecoder.decode(""), adPositionConfig.getTagText());
    }
    if (adPositionConfig.getTagList() != null && adPositionConfig.getTagList().size() > 0) {
      eventData.put(StringDecoder.decode(""), adPositionConfig.getTagList());
    }
    if (adPositionConfig.getPredictEcpmMap() != null
        && adPositionConfig.getPredictEcpmMap().size() > 0) {
      eventData.put(StringDecoder.decode(""), adPositionConfig.getPredictEcpmMap());
    }
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
  }

  /**
   * 将广告源附带的数据合并进事件参数
   *
   * @param data 存放最终业务参数的 JSONObject
   * @param adPositionConfig 广告源上下文信息
   */
  public static void fillAdSource(JSONObject data, AdPositionConfig adPositionConfig) {
    // The config's extra data is merged into data. A null extra object adds nothing.
    if (adPositionConfig.getExtraData() != null) {
      DeviceUtil.fillDeviceInfo(adPositionConfig.getExtraData(), data);
    }
    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }
  }

  public static void fillDeviceExtras(
      JSONObject data, AdPositionConfig adPositionConfig, boolean flag) throws JSONException {
    // The track URL is added only when non-empty, and the floor price only when it is 0.0 or more,
    // so a negative value means no floor.
    if (!TextUtils.isEmpty(adPositionConfig.getTrackUrl()))
      data.put(StringDecoder.decode(""), adPositionConfig.getTrackUrl());
    if (adPositionConfig.getFloorPrice() >= 0.0)
      data.put(StringDecoder.decode(""), adPositionConfig.getFloorPrice());
    // The refresh time is put unconditionally, unlike the neighbouring optional fields.
    data.put(StringDecoder.decode(""), adPositionConfig.getRefreshTime());
    // The timeout and close time are added together, and only when the timeout string is
    // non-empty. The close time is never sent on its own.
    if (!TextUtils.isEmpty(adPositionConfig.getTimeout())) {
      data.put(StringDecoder.decode(""), adPositionConfig.getTimeout());
      data.put(StringDecoder.decode(""), adPositionConfig.getCloseTime());
    }
    if (!TextUtils.isEmpty(adPositionConfig.getReportTag()))
      data.put(StringDecoder.decode(""), adPositionConfig.getReportTag());
    if (!TextUtils.isEmpty(adPositionConfig.getModuleName()))
      data.put(StringDecoder.decode(""), adPositionConfig.getModuleName());

    // reportEvent, reportFullAd and reportTimedEvent pass true and get the crowd id text, while
    // reportAdFailure passes false.
    if (flag) {
      data.put(StringDecoder.decode(""), adPositionConfig.getCrowdIdText());
    }

    // The ad position name is added unconditionally as the last field.
    data.put(StringDecoder.decode(""), adPositionConfig.getAdPosName());
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
  }

  public static void reportTimedEvent(
      AdPositionConfig adPositionConfig,
      long requestTime,
      long expirationTime,
      long retainDuration) {
    try {
      // This event is the most detailed one. The base fields and device extras go first, and any
      // same-named key written later in the method overrides them.
      JSONObject eventData = new JSONObject();

      fillBaseFields(adPositionConfig, eventData);
      fillDeviceExtras(eventData, adPositionConfig, true);

      eventData.put(StringDecoder.decode(""), adPositionConfig.getAppId());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAdPosId());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAdFormat());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAdPosNameText());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getRequestTime());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getStgId());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getStgType());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getStgName());
      // The item count is always reported. It also decides whether the real session id and show
      // limit are sent.
      int itemCount = adPositionConfig.getItemCount();
      eventData.put(StringDecoder.decode(""), itemCount);
      // With no items, both fields are sent as 0, for example itemCount 0 gives 0 and 0. Any other
      // count, such as 3, sends the config's session id and show limit.
      if (itemCount == 0) {
        eventData.put(StringDecoder.decode(""), 0);
        eventData.put(StringDecoder.decode(""), 0);
      } else {
        eventData.put(StringDecoder.decode(""), adPositionConfig.getSessionId());
        eventData.put(StringDecoder.decode(""), adPositionConfig.getShowLimit());
      }

      eventData.put(StringDecoder.decode(""), adPositionConfig.getAdPlaceType());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAdBidType());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getPlacementKey());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getSlotId());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getDuration());
      eventData.put(StringDecoder.decode(""), requestTime);
      eventData.put(StringDecoder.decode(""), expirationTime);
      eventData.put(StringDecoder.decode(""), retainDuration);

      eventData.put(StringDecoder.decode(""), adPositionConfig.getAdUnitId());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getCountryCode());
      if (!TextUtils.isEmpty(adPositionConfig.getCity()))
        eventData.put(StringDecoder.decode(""), adPositionConfig.getCity());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAdWidth());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAdHeight());
      // -1.0 marks an unset bid price or ecpm floor, so either one is left out instead of being
      // sent as negative.
      if (adPositionConfig.getBidPrice() != -1.0)
        eventData.put(StringDecoder.decode(""), adPositionConfig.getBidPrice());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAdTypeName());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getCreateTime());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getCacheTag());
      if (adPositionConfig.getEcpmFloor() != -1.0)
        eventData.put(StringDecoder.decode(""), adPositionConfig.getEcpmFloor());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAdStyle());
      if (adPositionConfig.getWaitTime() > 0L)
        eventData.put(StringDecoder.decode(""), adPositionConfig.getWaitTime());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getRewardInfo());
      if (!TextUtils.isEmpty(adPositionConfig.getTagText()))
        eventData.put(StringDecoder.decode(""), adPositionConfig.getTagText());
      if (adPositionConfig.getTagList() != null && adPositionConfig.getTagList().size() > 0)
        eventData.put(StringDecoder.decode(""), adPositionConfig.getTagList());
      if (adPositionConfig.getPredictEcpmMap() != null
          && adPositionConfig.getPredictEcpmMap().size() > 0)
        eventData.put(StringDecoder.decode(""), adPositionConfig.getPredictEcpmMap());
      if (adPositionConfig.getExtraJson() != null && adPositionConfig.getExtraJson().length() > 0)
        eventData.put(StringDecoder.decode(""), adPositionConfig.getExtraJson());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAdHeight2());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getSortNum());
      if (!TextUtils.isEmpty(adPositionConfig.getExtra1()))
        eventData.put(StringDecoder.decode(""), adPositionConfig.getExtra1());
      if (!TextUtils.isEmpty(adPositionConfig.getExtra2()))
        eventData.put(StringDecoder.decode(""), adPositionConfig.getExtra2());
      if (adPositionConfig.getPlayerInfo() != null)
        eventData.put(StringDecoder.decode(""), adPositionConfig.getPlayerInfo());

      if (adPositionConfig.getBidInfo() != null)
        eventData.put(StringDecoder.decode(""), adPositionConfig.getBidInfo());
      // fillExtras puts the tag text, tag list and predicted ecpm map again under its own keys.
      // After that, the config's extra data is merged last.
      fillExtras(eventData, adPositionConfig);
      fillAdSource(eventData, adPositionConfig);
      getInstance().sendEvent(StringDecoder.decode(""), eventData);
    } catch (JSONException e) {

      e.printStackTrace();
    }
    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }
  }

  public static void fillBaseFields(AdPositionConfig adPositionConfig, JSONObject eventData) {
    try {
      // This method catches JSONException itself. A failed put skips the remaining base fields,
      // but the calling reporter continues.
      eventData.put(StringDecoder.decode(""), adPositionConfig.getDeviceId());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getImei());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAndroidId());
      // An empty user agent switches two fields to fallback values: the IMEI and the network type
      // instead of the user agent and its fallback string.
      String ua = adPositionConfig.getUserAgent();
      if (TextUtils.isEmpty(ua)) {
        // 为空时退回到备用字段
        eventData.put(StringDecoder.decode(""), adPositionConfig.getImei());
        eventData.put(StringDecoder.decode(""), adPositionConfig.getNetworkType());
      } else {
        eventData.put(StringDecoder.decode(""), ua);
        eventData.put(StringDecoder.decode(""), adPositionConfig.getUserAgentFallback());
      }
      // The network type is put again unconditionally. When the user agent is empty, it is
      // therefore written twice.
      eventData.put(StringDecoder.decode(""), adPositionConfig.getNetworkType());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getDeviceIdentifier());

      eventData.put(StringDecoder.decode(""), adPositionConfig.getFallbackId());

      eventData.put(StringDecoder.decode(""), adPositionConfig.getAppPackage());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAppVersionName());
      eventData.put(StringDecoder.decode(""), AdConfig3.getResolvedChannel().getAppKey());
      eventData.put(StringDecoder.decode(""), SdkInitializer.getAppSettings().getAppKey());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getOsVersion());
      if (!TextUtils.isEmpty(adPositionConfig.getNetworkName())) {
        eventData.put(StringDecoder.decode(""), adPositionConfig.getNetworkName());
      }
      if (!TextUtils.isEmpty(adPositionConfig.getAdNetworkCode())) {
        eventData.put(StringDecoder.decode(""), adPositionConfig.getAdNetworkCode());
      }

      // The IP and city are added only when both the user service and its login record are
      // available. Otherwise both keys are absent.
      IUserService userService = ServiceLocator.get(IUserService.class);
      if (userService != null) {
        WxUserLoginResult userInfo = userService.getWxUserInfo();
        if (userInfo != null) {
          String currentIp = userInfo.getCurrentIp();
          String currentCity = userInfo.getCurrentCity();
          eventData.put(StringDecoder.decode(""), currentIp);
          eventData.put(StringDecoder.decode(""), currentCity);
        }
      }
      // Written last among the base fields.
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAdFrom2());
    } catch (JSONException e) {
      e.printStackTrace();
    }
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
  }

  public static void fillAdFields(AdPositionConfig config, JSONObject eventData) {
    // Base fields come first, so an ad-position field with the same key would override them.
    fillBaseFields(config, eventData);
    // This method also catches its own JSONException. A failure stops the remaining ad fields, but
    // the caller still sends what was filled.
    try {
      eventData.put(StringDecoder.decode(""), config.getAppId());
      eventData.put(StringDecoder.decode(""), config.getAdPosId());
      eventData.put(StringDecoder.decode(""), config.getAdType());
      eventData.put(StringDecoder.decode(""), config.getAdSource());
      eventData.put(StringDecoder.decode(""), config.getAdFormat());
      eventData.put(StringDecoder.decode(""), config.getAdPosNameText());
      eventData.put(StringDecoder.decode(""), config.getRequestTime());
      eventData.put(StringDecoder.decode(""), config.getStgId());
      eventData.put(StringDecoder.decode(""), config.getStgType());
      eventData.put(StringDecoder.decode(""), config.getStgName());
      // -1 means the duration was not measured, so it is left out instead of being sent as -1.
      long duration = config.getDuration();
      if (duration != -1L) {
        eventData.put(StringDecoder.decode(""), duration);
      }
      if (!TextUtils.isEmpty(config.getUserId())) {
        eventData.put(StringDecoder.decode(""), config.getUserId());
      }
      if (!TextUtils.isEmpty(config.getSessionTag())) {
        eventData.put(StringDecoder.decode(""), config.getSessionTag());
      }
      if (!TextUtils.isEmpty(config.getExtraInfo())) {
        eventData.put(StringDecoder.decode(""), config.getExtraInfo());
      }
      if (!TextUtils.isEmpty(config.getDeviceFlag())) {
        eventData.put(StringDecoder.decode(""), config.getDeviceFlag());
      }
      if (!TextUtils.isEmpty(config.getAdSourceName())) {
        eventData.put(StringDecoder.decode(""), config.getAdSourceName());
      }
      if (!TextUtils.isEmpty(config.getTraceId())) {
        eventData.put(StringDecoder.decode(""), config.getTraceId());
      }
      if (!TextUtils.isEmpty(config.getCreativeId())) {
        eventData.put(StringDecoder.decode(""), config.getCreativeId());
      }
      if (!TextUtils.isEmpty(config.getAppVersion())) {
        eventData.put(StringDecoder.decode(""), config.getAppVersion());
      }
      if (!TextUtils.isEmpty(config.getErrorCode())) {
        eventData.put(StringDecoder.decode(""), config.getErrorCode());
      }
      eventData.put(StringDecoder.decode(""), config.getEcpm());
      eventData.put(StringDecoder.decode(""), config.getSessionId());
      eventData.put(StringDecoder.decode(""), config.getShowLimit());
      eventData.put(StringDecoder.decode(""), config.getCacheSetting());
      String customData = config.getSdkVersion();
      if (!TextUtils.isEmpty(customData)) {
        eventData.put(StringDecoder.decode(""), customData);
      }
      eventData.put(StringDecoder.decode(""), config.getLaunchUrl());
      eventData.put(StringDecoder.decode(""), config.getUseLocalStgReason());
      eventData.put(StringDecoder.decode(""), config.getPlacementKey());
      eventData.put(StringDecoder.decode(""), config.getSlotId());
      eventData.put(StringDecoder.decode(""), config.getAdUnitId());
      eventData.put(StringDecoder.decode(""), config.getAdId());
      eventData.put(StringDecoder.decode(""), config.isConfigFromCache());
      if (!TextUtils.isEmpty(config.getAppKey())) {
        eventData.put(StringDecoder.decode(""), config.getAppKey());
      }

      // The sub-type label and the raw sub type are sent together, only when the raw sub type is
      // non-empty.
      if (!TextUtils.isEmpty(config.getAdSubType())) {
        eventData.put(StringDecoder.decode(""), config.getAdSubTypeLabel());
        eventData.put(StringDecoder.decode(""), config.getAdSubType());
      }
      // The ecpm limit is sent only when a level code is present, and always together with it.
      if (!TextUtils.isEmpty(config.getLevelCode())) {
        eventData.put(StringDecoder.decode(""), config.getEcpmLimit());
        eventData.put(StringDecoder.decode(""), config.getLevelCode());
      }
      // The bid flag is always sent. The white double value is added only when AdConfig3's show
      // limit is on and the value is non-null.
      boolean showLimit = AdConfig3.getShowLimit();
      eventData.put(StringDecoder.decode(""), config.getBidFlag());
      if (showLimit) {
        Double whiteDouble = AdConfig3.getWhiteDouble();
        if (whiteDouble != null) eventData.put(StringDecoder.decode(""), whiteDouble.doubleValue());
      }
      eventData.put(StringDecoder.decode(""), config.getSortNum());
      if (!TextUtils.isEmpty(config.getExtra1()))
        eventData.put(StringDecoder.decode(""), config.getExtra1());
      if (!TextUtils.isEmpty(config.getExtra2()))
        eventData.put(StringDecoder.decode(""), config.getExtra2());
    } catch (JSONException e) {
      e.printStackTrace();
    }
    for (int i = 0; i < 10; i++) {}
  }

  public static void fillPlacement(AdPositionConfig adPositionConfig, AdError2 error2) {
    // Needs a non-null error2 as well. Only the config is checked before error2's getters are
    // called.
    if (adPositionConfig == null) {
      if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("code to eat roast chicken");
      }
      return;
    }
    // Sends the error code and message from error2 next to the usual ad fields and platform name.
    JSONObject eventData = new JSONObject();
    try {
      fillAdFields(adPositionConfig, eventData);
      eventData.put(StringDecoder.decode(""), error2.getErrorCode());
      eventData.put(StringDecoder.decode(""), error2.getErrorMessage());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getOrderNo());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getAdTagId());
      eventData.put(StringDecoder.decode(""), adPositionConfig.getPlatformName());
      fillAdSource(eventData, adPositionConfig);
      getInstance().sendEvent(StringDecoder.decode(""), eventData);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
  }

  /** 根据广告位配置设置限制策略 */
  public static void applyPositionLimits(
      AdPositionConfig adPositionConfig, PositionConfigBean bean) {
    // A non-empty limit strategy sets type 7 and stores the strategy. Otherwise the type becomes 0
    // and any earlier limit strategy on the config is left in place.
    if (!TextUtils.isEmpty(bean.getLimitStg())) {
      StringDecoder.decode("");
      String log = StringDecoder.decode("") + bean.getLimitStg();
      adPositionConfig.setLimitStg(bean.getLimitStg());
      adPositionConfig.setLimitType(7);
    } else {
      adPositionConfig.setLimitType(0);
    }
    // A null or empty list leaves the config's existing limit ad ids unchanged rather than
    // clearing them. The platform list below follows the same rule.
    if (bean.getLimitAdId() != null && bean.getLimitAdId().size() > 0) {
      if (SdkInitializer.isDebugMode()) {
        StringDecoder.decode("");
        String log = StringDecoder.decode("") + JSON.toJSONString(bean.getLimitAdId());
      }
      adPositionConfig.setLimitAdIds(bean.getLimitAdId());
    }
    if (bean.getLimitPlatform() != null && bean.getLimitPlatform().size() > 0) {
      if (SdkInitializer.isDebugMode()) {
        StringDecoder.decode("");
        String log = StringDecoder.decode("") + JSON.toJSONString(bean.getLimitPlatform());
      }
      adPositionConfig.setLimitPlatforms(bean.getLimitPlatform());
    }
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
  }

  /** 构造公共参数（一次性） */
  public final Map<String, Object> buildCommonParams() {
    // Filled once and then wrapped as unmodifiable. Every event copies it in buildEventData.
    Map<String, Object> m = new HashMap<>();
    m.put(StringDecoder.decode(""), StringDecoder.decode(""));
    m.put(StringDecoder.decode(""), StringDecoder.decode(""));
    String releaseKey = StringDecoder.decode("");
    String release = Build.VERSION.RELEASE;
    // A null OS release is replaced with a fixed fallback value, and the same value is stored
    // under two keys.
    m.put(releaseKey, release == null ? StringDecoder.decode("") : release);
    m.put(StringDecoder.decode(""), release == null ? StringDecoder.decode("") : release);
    m.put(StringDecoder.decode(""), DeviceUtil.getDeviceInfo());
    m.put(StringDecoder.decode(""), DeviceUtil.getDeviceInfo());
    m.put(StringDecoder.decode(""), Build.BRAND);
    String mod = Build.MODEL;
    // An empty model gets fixed fallback values. Otherwise the model is trimmed of surrounding
    // whitespace and stored under two keys.
    if (TextUtils.isEmpty(mod)) {
      m.put(StringDecoder.decode(""), StringDecoder.decode(""));
      m.put(StringDecoder.decode(""), StringDecoder.decode(""));
    } else {
      m.put(StringDecoder.decode(""), mod.trim());
      m.put(StringDecoder.decode(""), mod.trim());
    }
    // If the package lookup fails, the version fields are simply left out and the rest of the map
    // is still built.
    try {
      PackageInfo pi =
          SdkInitializer.getAppContext()
              .getPackageManager()
              .getPackageInfo(SdkInitializer.getAppContext().getPackageName(), 0);
      m.put(StringDecoder.decode(""), pi.versionName);
      m.put(StringDecoder.decode(""), pi.versionCode);
      m.put(StringDecoder.decode(""), pi.versionName);
    } catch (Exception ignore) {
    }
    // The display metrics give the starting size. They can exclude system decorations such as the
    // navigation bar.
    DisplayMetrics dm = SdkInitializer.getAppContext().getResources().getDisplayMetrics();
    int realWidth = dm.widthPixels, realHeight = dm.heightPixels;
    try {
      // Anything thrown while reading the display is caught below, so the width and height keys
      // are still filled.
      final Display display =
          ((WindowManager)
                  SdkInitializer.getAppContext().getSystemService(StringDecoder.decode("")))
              .getDefaultDisplay();
      final int rotation = display.getRotation();
      // From API 17 the real size includes the system decorations, for example 1080x2400 where the
      // metrics report 1080x2280.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        Point p = new Point();
        display.getRealSize(p);
        realWidth = p.x;
        realHeight = p.y;
      }
      // The rotation is passed along with both sizes, so DeviceUtil can report width and height
      // for the current orientation. Each is stored under two keys.
      m.put(StringDecoder.decode(""), DeviceUtil.getDisplayWidth(rotation, realWidth, realHeight));
      m.put(StringDecoder.decode(""), DeviceUtil.getDisplayHeight(rotation, realWidth, realHeight));
      m.put(StringDecoder.decode(""), DeviceUtil.getDisplayWidth(rotation, realWidth, realHeight));
      m.put(StringDecoder.decode(""), DeviceUtil.getDisplayHeight(rotation, realWidth, realHeight));
    } catch (Exception ignore) {
      // The fallback uses the sizes as they stand without rotation. They are the real size if
      // getRealSize had already run, and the metrics size otherwise.
      m.put(StringDecoder.decode(""), realWidth);
      m.put(StringDecoder.decode(""), realHeight);
      m.put(StringDecoder.decode(""), realWidth);
      m.put(StringDecoder.decode(""), realHeight);
    }
    m.put(StringDecoder.decode(""), SdkInitializer.getSdkAppSecret());
    m.put(StringDecoder.decode(""), 30006);
    m.put(StringDecoder.decode(""), StringDecoder.decode(""));
    m.put(StringDecoder.decode(""), StringDecoder.decode(""));
    m.put(StringDecoder.decode(""), StringDecoder.decode(""));

    // Wrapped so that no later code can change the shared parameters, and any put on this map
    // throws UnsupportedOperationException.
    Map<String, Object> result = Collections.unmodifiableMap(m);
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
    return result;
  }

  /**
   * 公共错误处理
   *
   * @param code
   * @param msg
   */
  public static void reportErrorCode(int code, String msg) {
    // The code and message are sent through sendLog. If either put throws, nothing is sent,
    // because sendRaw sits inside the try.
    JSONObject eventData = new JSONObject();
    try {
      eventData.put(StringDecoder.decode(""), code);
      eventData.put(StringDecoder.decode(""), msg);
      sendRaw(StringDecoder.decode(""), eventData);
    } catch (JSONException ignored) {

    }
    for (int i = 0; i < 10; i++) {}
  }

  public static void sendRaw(String event, JSONObject eventData) {

    // Log path only, with no third-party forwarding, for events built by other code.
    getInstance().sendLog(event, eventData);
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
  }

  public static void reportAdItem(AbstractBase abstractBase) {
    // The filter is built from the bean's runtime class, so subclasses are serialised under their
    // own field rules.
    JsonFieldFilter jsonFieldFilter = new JsonFieldFilter(abstractBase.getClass());
    String json = JSON.toJSONString(abstractBase, jsonFieldFilter);
    try {
      // fastjson's output is parsed back into an org.json object because the trackers take that
      // type. A parse failure means the event is not sent.
      JSONObject jsonObject = new JSONObject(json);
      getInstance().sendEvent(StringDecoder.decode(""), jsonObject);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    for (int i = 0; i < 10; i++) {}
  }

  public static void reportBean(AbstractBase bean) {
    reportAdItem(bean);
  }

  public static void reportBasicInfo(AdDetail adDetail) {
    // Sends only the ad id, name and slot name through sendLog, even if one of the puts failed.
    JSONObject eventData = new JSONObject();
    try {

      eventData.put(StringDecoder.decode(""), adDetail.getAdId());
      eventData.put(StringDecoder.decode(""), adDetail.getAdName());
      eventData.put(StringDecoder.decode(""), adDetail.getSlotName());
    } catch (JSONException e) {
      e.printStackTrace();
    }
    getInstance().sendLog(StringDecoder.decode(""), eventData);
    for (int i = 0; i < 10; i++) {}
  }

  // 抽公共字段
  public static void fillCommon(AdDetail adDetail, JSONObject eventData) throws JSONException {
    // The caller handles JSONException. reportVideo and reportDetailed catch it and still send
    // what was filled.
    eventData.put(StringDecoder.decode(""), adDetail.getAdId());
    eventData.put(StringDecoder.decode(""), adDetail.getAdName());
    eventData.put(StringDecoder.decode(""), adDetail.getSlotName());

    eventData.put(StringDecoder.decode(""), adDetail.getAdSourceCode());
    eventData.put(StringDecoder.decode(""), adDetail.getAdSubType());
    eventData.put(StringDecoder.decode(""), adDetail.getAdExtraInfo());
    // When a mapped id is present, the mapped id and mapped source code replace the raw pair. For
    // example, mapped id "m1" sends "m1" with the mapped source code, and an empty mapped id sends
    // the raw ad id and source code.
    if (TextUtils.isEmpty(adDetail.getMappedAdId())) {
      eventData.put(StringDecoder.decode(""), adDetail.getAdId());
      eventData.put(StringDecoder.decode(""), adDetail.getAdSourceCode());
    } else {
      eventData.put(StringDecoder.decode(""), adDetail.getMappedAdId());
      eventData.put(StringDecoder.decode(""), adDetail.getMappedSourceCode());
    }
    eventData.put(StringDecoder.decode(""), adDetail.getAdPlatformName());
    eventData.put(StringDecoder.decode(""), adDetail.getAdCategory());
    eventData.put(StringDecoder.decode(""), adDetail.getAdState());
    eventData.put(StringDecoder.decode(""), adDetail.getAdFormat());
    eventData.put(StringDecoder.decode(""), adDetail.getAdType());
    eventData.put(StringDecoder.decode(""), adDetail.getAdStyle());
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
  }

  public static void reportVideo(AdDetail adDetail) {
    // Adds video-specific fields on top of fillCommon and sends through sendLog, so this event is
    // not forwarded.
    JSONObject eventData = new JSONObject();
    try {
      fillCommon(adDetail, eventData);
      eventData.put(StringDecoder.decode(""), adDetail.getAdTypeName());
      eventData.put(StringDecoder.decode(""), adDetail.getAdEvent());
      eventData.put(StringDecoder.decode(""), adDetail.getDuration());
      eventData.put(StringDecoder.decode(""), adDetail.getAdEventType());
      long adCostTime = adDetail.getAdCostTime();
      // A cost of zero or less is treated as not measured and left out.
      if (adCostTime > 0) eventData.put(StringDecoder.decode(""), adCostTime);
      eventData.put(StringDecoder.decode(""), adDetail.getAdSourceIdNew());
      eventData.put(StringDecoder.decode(""), adDetail.getSessionId());
      int videoType = adDetail.getVideoType();
      // The ad code is looked up by the video type value rather than by a slot.
      eventData.put(StringDecoder.decode(""), adDetail.getAdCode(videoType));
      int adPosCount = adDetail.getAdPosCount();
      // A count of zero or less is sent as -1, for example 0 becomes -1 and 3 stays 3.
      eventData.put(StringDecoder.decode(""), adPosCount > 0 ? adPosCount : -1);
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      String str =
          StringDecoder.decode("") + adCostTime
              + StringDecoder.decode("") + StringDecoder.decode("")
              + StringDecoder.decode("") + adDetail.getAdSourceIdNew()
              + StringDecoder.decode("") + StringDecoder.decode("")
              + StringDecoder.decode("") + adDetail.getSessionId()
              + StringDecoder.decode("") + StringDecoder.decode("")
              + StringDecoder.decode("") + videoType + StringDecoder.decode("")
              + StringDecoder.decode("") + StringDecoder.decode("") + adPosCount
              + StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // Sent even after a failed put, with the fields added up to that point.
    getInstance().sendLog(StringDecoder.decode(""), eventData);
    for (int i = 0; i < 10; i++) {}
  }

  public static String getSessionId() {
    // Delegates to IdGenerator.generateId on each call instead of reading a stored session value.
    String id = IdGenerator.generateId();
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
    return id;
  }

  public static void reportDetailed(AdDetail detail) {
    JSONObject eventData = new JSONObject();
    try {
      int adNetwork = detail.getAdNetwork();
      int adFormat = detail.getAdFormat();
      // Format 2 counts as video. Video events skip the detail extra and the code-slot block
      // below.
      boolean isVideo = (adFormat == 2);

      fillCommon(detail, eventData);
      eventData.put(StringDecoder.decode(""), detail.getAdStatus());

      if (!isVideo) {
        eventData.put(StringDecoder.decode(""), detail.getAdDetailExtra());
      }
      // 非视频且平台类型为 2 或 4 时附加代码位信息
      if (!isVideo && (adNetwork == 2 || adNetwork == 4)) {
        // This block runs only for non-video events on network 2 or 4. For example, format 1 on
        // network 4 gets these fields, while format 2 on network 4 or format 1 on network 3 does
        // not.
        eventData.put(StringDecoder.decode(""), detail.getAdCode(detail.getAdSlot()));
        if (!TextUtils.isEmpty(detail.getAdBase()))
          eventData.put(StringDecoder.decode(""), detail.getAdBase());

        eventData.put(StringDecoder.decode(""), detail.getAdKey());
        if (!TextUtils.isEmpty(detail.getAdClass()))
          eventData.put(StringDecoder.decode(""), detail.getAdClass());

        eventData.put(StringDecoder.decode(""), detail.getAdSummary());
      }
      if (!TextUtils.isEmpty(detail.getAdLabel())) {
        eventData.put(StringDecoder.decode(""), detail.getAdLabel());
      }
      // The network number is added last and unconditionally, so every detailed event carries it.
      eventData.put(StringDecoder.decode(""), adNetwork);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // Sent through sendLog even if a put failed.
    getInstance().sendLog(StringDecoder.decode(""), eventData);
    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }
  }
}
