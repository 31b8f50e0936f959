/*
 * Coordinates loading of a startup profile. It restores saved channel settings from a preference
 * store, then waits until a user id, a permission and initialization have all been signaled before
 * uploading user info over Volley and applying the profile that comes back. There are two request
 * paths. loadConfig answers the single pendingCallback through applyDelayedConfig, while
 * requestRemoteConfig and fetchAdConfig answer the callbacks list through dispatchResult. The
 * flags requestInFlight, requesting and loadingRemote keep each path to one request at a time.
 * Each path retries once after an error and then reports status 500.
 */
package unnamed;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xiang.yun.common.base.beans.wx.WxUserLoginResult;
import com.xiang.yun.common.base.services.IUserService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AppLaunchManager {
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built instance.
     */
    public static volatile AppLaunchManager instance;

    public Profile currentConfig;
    /**
     * One-shot retry counters for requestRemoteConfig, loadConfig and fetchAdConfig respectively.
     * They are only ever incremented, so each path retries at most once for the life of the
     * process.
     */
    public int errorCount = 0, retryCount = 0, attemptCount = 0;
    public String channelId;
    public boolean hasAdConfig, firstLaunch;
    public int sourceType;
    public boolean configLoaded = false;
    public boolean requesting;
    public boolean pendingPermission = false;
    public boolean cacheValid;
    public long lastRequestTime;
    /**
     * Null means no value was stored; isChannelReady then falls back to hasAdConfig.
     */
    public Boolean cachedFlag;
    /**
     * Holds only one caller: a later loadWithCallback replaces an earlier one. It is set to null
     * after delivery so no caller is answered twice.
     */
    public ConfigCallback2 pendingCallback;
    public boolean usedFallback;
    public boolean loadingRemote;
    public boolean requestInFlight;
    public PermissionRecordStore prefStore;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean delayScheduled;
    public int randomDelayMinutes;
    /**
     * Created in the constructor as a CopyOnWriteArrayList, so dispatchResult iterates a snapshot
     * while new callbacks may be added.
     */
    public List<ResultCallback4> callbacks;
    /**
     * Set when a channel request arrives before the user id or initialization is available;
     * dispatchResult clears it.
     */
    public boolean needsReload;
    public boolean hasUserId = false;
    public boolean permissionGranted = false;
    public boolean initialized = false;

    /**
     * The permission is checked up front, so an already granted permission does not have to wait
     * for state 1 or 2. restoreSavedState must run after prefStore is created.
     */
    public AppLaunchManager() { if(ContextCompat.checkSelfPermission(SdkInitializer.getAppContext(), StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) permissionGranted = true;
        prefStore = new PermissionRecordStore(SdkInitializer.getAppContext(), StringDecoder.decode("")); callbacks = new CopyOnWriteArrayList<>(); restoreSavedState(); }

    public static AppLaunchManager getInstance() { if (instance == null) { synchronized (AppLaunchManager.class) { if (instance == null) instance = new AppLaunchManager(); } } return instance; }

    /**
     * The guard makes the store read happen only once, but the channel name is pushed to app
     * settings on every call. cachedFlag is read only when its key exists, so otherwise it stays
     * null.
     */
    public void restoreSavedState() { if (!configLoaded) { channelId = prefStore.getString(StringDecoder.decode(""));
            hasAdConfig = prefStore.getBoolean(StringDecoder.decode(""), true); sourceType = prefStore.getInt(StringDecoder.decode("")); firstLaunch = prefStore.getFlag(StringDecoder.decode(""));
            if (prefStore.contains(StringDecoder.decode(""))) cachedFlag = prefStore.getFlag(StringDecoder.decode("")); configLoaded = true; }
        if (!TextUtils.isEmpty(channelId) && SdkInitializer.getAppSettings() != null) SdkInitializer.getAppSettings().channelName = channelId; }
    /**
     * Formats both timestamps with the same pattern and compares the strings. A new formatter is
     * built on each call because SimpleDateFormat is not thread-safe.
     */
    public final boolean isSameDay(long time1, long time2) { SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode("")); return sdf.format(time1).equals(sdf.format(time2)); }

    // In the first ten minutes after midnight, loading is delayed by a device-specific number of minutes
    public void scheduleRefresh() { if (cacheValid && isSameDay(System.currentTimeMillis(), lastRequestTime)) return;
        // Only the window from 00:00 to 00:10 inclusive is delayed; any other hour falls through
        // to an immediate loadConfig.
        if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) == 0) { int currentMinute = Calendar.getInstance().get(Calendar.MINUTE);
        // Only one delayed load is posted per window; clearDelayAndLoad resets the flag.
        if (currentMinute <= 10) { if (delayScheduled) { StringDecoder.decode(""); StringDecoder.decode(""); return; }
            // The result is in the range 0 to 9. Zero is also the unset marker, so a device whose
            // value is 0 recomputes it each time and gets 0 again.
            if (randomDelayMinutes == 0) randomDelayMinutes = Math.abs(DeviceInfo2.getDeviceIdentifier(SdkInitializer.getAppContext()).hashCode() % 10);
            // For example, with randomDelayMinutes 7 at 00:03 the delay is (7-3)*60*1000 = 240000
            // ms. At 00:08, 7 is less than 8, so the delay is 0.
            int currentSecond = Calendar.getInstance().get(Calendar.SECOND); long delay = randomDelayMinutes < currentMinute ? 0 : (long)(randomDelayMinutes - currentMinute) * 60 * 1000;
            if (delay < 0) delay = 0; StringDecoder.decode(""); StringDecoder.decode(""); StringDecoder.decode(""); StringDecoder.decode(""); StringDecoder.decode(""); mainHandler.postDelayed(this::clearDelayAndLoad, delay); delayScheduled = true; return; } }
        loadConfig(); }

    /**
     * The flag is cleared before loading so a later scheduleRefresh can post again.
     */
    private void clearDelayAndLoad() { delayScheduled = false; loadConfig(); }

    public void markCacheValid() { cacheValid = true; lastRequestTime = System.currentTimeMillis(); }

    /**
     * The load needs hasUserId, permissionGranted and initialized together; otherwise nothing
     * happens. onLoginResult and handleState each call loadConfig again when their flag becomes
     * true, so whichever of the three arrives last starts the request. A cache from an earlier day
     * is invalidated rather than reused.
     */
    public void loadConfig() { StringDecoder.decode(""); StringDecoder.decode(""); if (requestInFlight) { return; }
        if (cacheValid) { if (isSameDay(System.currentTimeMillis(), lastRequestTime)) { return; } else cacheValid = false; } if (hasUserId && permissionGranted && initialized) {
        requestInFlight = true; UserInfoUploader uploader = new UserInfoUploader(SdkInitializer.getAppContext().getApplicationContext());
        // A non-empty page id forces shuffle to true before the profile is applied.
        // applyDelayedConfig is where requestInFlight is released on success.
        uploader.uploadUserInfo(new Response.Listener<JSONObject>() { @Override public void onResponse(JSONObject response) { StringDecoder.decode(""); StringDecoder.decode(""); currentConfig = JsonParser.parseProfile(response);
        currentConfig.statusCode = 200; reportConfig(StringDecoder.decode(""), currentConfig.name, currentConfig.shuffle, currentConfig.volume, currentConfig.muted);
        PageLoader.getInstance().fetch(SdkInitializer.getAppContext().getApplicationContext(), pageId -> { if (!TextUtils.isEmpty(pageId)) currentConfig.shuffle = true;
        if (SdkInitializer.getAppSettings().getConfigHandler() != null) SdkInitializer.getAppSettings().getConfigHandler().load(currentConfig, new TypeLiteralHolder.TypeCapture<Profile>() {}); else applyDelayedConfig(currentConfig, null);
        AdReporter2.logSlotInfo(currentConfig, pageId); }); } }, new Response.ErrorListener() { @Override public void onErrorResponse(VolleyError error) { StringDecoder.decode(""); StringDecoder.decode("");
        // requestInFlight is cleared before the retry, because otherwise the recursive loadConfig
        // would stop at its first guard. After the second failure, the caller receives an empty
        // Profile with statusCode 500.
        sendStat(StringDecoder.decode(""), error.getMessage()); requestInFlight = false; if (attemptCount == 0) { attemptCount++; StringDecoder.decode(""); StringDecoder.decode(""); loadConfig(); } else { if (pendingCallback != null) { Profile p = new Profile(); p.statusCode = 500; pendingCallback.onResult(p); pendingCallback = null; } } } }); } }

    /**
     * On failure, usedFallback makes later loadChannelConfig and loadWithCallback calls answer -2
     * immediately, and both waiting kinds of caller get -2 now.
     */
    public void onLoginResult(boolean success) { if (!success) { usedFallback = true; PlaybackSettings r = new PlaybackSettings(); r.repeatCount = -2; dispatchResult(r);
        Profile p = new Profile(); p.statusCode = -2; if (pendingCallback != null) { pendingCallback.onResult(p); pendingCallback = null; } return; }
        // A channel request deferred for lack of a user id is resumed here, but only once
        // initialization has also happened.
        hasUserId = true; if (needsReload && initialized) fetchAdConfig(); loadConfig(); }

    /**
     * handleState runs through MainThreadExecutor instead of inline in the caller.
     */
    public void postStateChange(int newState) {
        MainThreadExecutor.execute(() -> handleState(newState)); }

    /**
     * States 1 and 2 grant permission and states 3 and 4 mark initialization; any other value is
     * ignored. Each flag only ever goes from false to true, so repeated states have no further
     * effect.
     */
    private void handleState(int newState) {
        switch (newState) {
            case 1:
            case 2:
                if (!permissionGranted) { permissionGranted = true; loadConfig(); }
                break;
            case 3:
            case 4:
                if (!initialized) {
                    initialized = true;
                    if (needsReload) {
                        // With no user id, a deferred fetchAdConfig waits for onLoginResult
                        // instead.
                        if (AdManagerHolder.getInstance().isAdAllowed()) requestRemoteConfig();
                        else if (hasUserId) fetchAdConfig();
                    }
                    loadConfig();
                }
                break;
        }
    }

    /**
     * The checks run in order: saved channel, network, ad-allowed path, fallback, then the
     * user-info path.
     */
    public void loadChannelConfig(ResultCallback4 cb, boolean force) {
        // When not forced and a channel is saved, the answer is built from memory with status 200
        // and no network call.
        if (!force && !TextUtils.isEmpty(channelId)) { PlaybackSettings r = new PlaybackSettings(); r.repeatCount = 200; r.name = channelId; r.shuffle = hasAdConfig; r.volume = sourceType; r.muted = firstLaunch; cb.onResult(r);
            return; }

        if (!DeviceInfo2.isNetworkConnected(SdkInitializer.getAppContext().getApplicationContext())) { PlaybackSettings r = new PlaybackSettings(); r.repeatCount = -1; cb.onResult(r); return; }

        // The else binds to the inner if. When settings report enabled, the callback is queued
        // without a request being started here.
        if (AdManagerHolder.getInstance().isAdAllowed()) { addCallback(cb); if (!SdkInitializer.getAppSettings().isEnabled())
            if (!initialized && !AbTestConfig.Session.isActive()) needsReload = true;
            else requestRemoteConfig(); return; }

        if (usedFallback) { PlaybackSettings r = new PlaybackSettings(); r.repeatCount = -2; cb.onResult(r); return; }

        // Without both a user id and initialization, the request is deferred through needsReload.
        // The login listeners ignore the outcome here.
        addCallback(cb);
        if (hasUserId && initialized) {
            fetchAdConfig();
        } else {
            needsReload = true;
            if (!hasUserId) {
                ServiceLocator.get(IUserService.class).loginByAdHead(new Response.Listener<WxUserLoginResult>() {
                    @Override public void onResponse(WxUserLoginResult r) {}
                }, new Response.ErrorListener() { @Override public void onErrorResponse(VolleyError e) {} });
            }
        }
    }

    /**
     * A valid cache returns currentConfig without checking which day it was loaded.
     */
    public void loadWithCallback(int state, ConfigCallback2 callback) {
        if (cacheValid) { callback.onResult(currentConfig); return; }
        if (!DeviceInfo2.isNetworkConnected(SdkInitializer.getAppContext().getApplicationContext())) { Profile p = new Profile(); p.statusCode = -1; callback.onResult(p); return; }
        if (usedFallback) { Profile p = new Profile(); p.statusCode = -2; callback.onResult(p); return; }
        // The callback is stored before the state is posted, so the load that the state change
        // triggers can answer it.
        pendingCallback = callback; postStateChange(state);
    }

    /**
     * For example, with cachedFlag null and hasAdConfig true, this returns true.
     */
    public boolean isChannelReady() { return cachedFlag != null ? cachedFlag : hasAdConfig; }
    public void fetchConfig(final int cmd, final String str) { Application ctx = SdkInitializer.getAppContext(); if (ctx == null) return;
        // A non-empty blockedCodes acts as an allow list. For example, with codes ["3","5"], cmd 4
        // is reported through reportError while cmd 5 is fetched. A null or empty list lets every
        // cmd through.
        if (currentConfig != null && currentConfig.blockedCodes != null && !currentConfig.blockedCodes.isEmpty() && !currentConfig.blockedCodes.contains(String.valueOf(cmd))) {
            StringDecoder.decode(""); StringDecoder.decode(""); StringDecoder.decode("");
            AdReporter2.reportError(cmd, str, true, false); return; }
        new ConfigFetcher(ctx).fetch(cmd, str); }

    public String getChannelId() { return channelId; }
    public Profile getCurrentConfig() { return currentConfig; }
    public final void markInitialized() { prefStore.putBoolean(StringDecoder.decode(""), true); }
    /**
     * Marking the cache valid first makes further loadConfig calls on the same day return early.
     * This path always persists via storeConfig with reportToServer true.
     */
    public final void applyDelayedConfig(Profile profile, Boolean cachedFlag) { AppLaunchManager.getInstance().markCacheValid(); AppStorage.getInstance().saveProfile(profile); storeConfig(profile.name, profile.shuffle, profile.volume, profile.muted,
            true, cachedFlag); markInitialized(); IUserService us = ServiceLocator.get(IUserService.class); if (us != null && profile.attribution != null) us.saveUserSecondAttributionTime(profile.attribution.secondAttributionTime);
        // The effective flag is cachedFlag when it is given, otherwise profile.shuffle.
        if (pendingCallback != null) { pendingCallback.onResult(profile); pendingCallback = null; } requestInFlight = false; if (!(cachedFlag != null ? cachedFlag : profile.shuffle)) { SdkInitializer.legacyNoop(); }
        LaunchTracker.getInstance().recordSource(profile.launchType); loadIfPermitted(); reportStartup(); }
    public final void loadIfPermitted() { if (isChannelReady()) return; Application appContext = SdkInitializer.getAppContext(); if (!SdkInitializer.isMainProcess(appContext)) { } }
    /**
     * Ad sources are initialized only when isChannelReady, which reads the cachedFlag and
     * hasAdConfig just set by storeConfig, is false.
     */
    public final void reportStartup() { if (isChannelReady()) return; if (SdkInitializer.getAppSettings() != null) AdSourceManager.getInstance(SdkInitializer.getAppSettings()).initializeAll(); }
    /**
     * Duplicates are not filtered, so a callback added twice is called twice.
     */
    public final void addCallback(ResultCallback4 cb) { if (cb == null) return; if (callbacks == null) callbacks = new ArrayList<>(); callbacks.add(cb); }

    public final void requestRemoteConfig() {
        // The requesting flag is released in applyRemoteResult or in the error handler.
        if (requesting) return; requesting = true;
        ConfigFetcher fetcher = new ConfigFetcher(SdkInitializer.getAppContext().getApplicationContext());
        fetcher.requestRemote(new Response.Listener<JSONObject>() { @Override public void onResponse(JSONObject json) { StringDecoder.decode(""); StringDecoder.decode("");
            PlaybackSettings result = JsonParser.parseSettings(json); result.repeatCount = 200;
            reportConfig(StringDecoder.decode(""), result.name, result.shuffle,
                    result.volume, result.muted);
            // When the test session is enabled, the page lookup is skipped and shuffle stays as
            // parsed.
            if (AbTestConfig.Session.isEnabled()) dispatchConfig(result);
            else PageLoader.getInstance().fetch(SdkInitializer.getAppContext().getApplicationContext(), pageId -> {
                if (!TextUtils.isEmpty(pageId)) result.shuffle = true; dispatchConfig(result); }); } },
        new Response.ErrorListener() { @Override public void onErrorResponse(VolleyError error) { StringDecoder.decode(""); StringDecoder.decode("");
            // requesting is reset before the retry so the recursive call passes its guard. After
            // the second failure, the callbacks list receives status 500.
            sendStat(StringDecoder.decode(""), error.getMessage()); if (errorCount == 0) { errorCount++; StringDecoder.decode(""); StringDecoder.decode(""); requesting = false; requestRemoteConfig(); }
            else { PlaybackSettings r = new PlaybackSettings(); r.repeatCount = 500; dispatchResult(r); requesting = false; } } });
    }

    public boolean checkPermission() { return prefStore.getBoolean(StringDecoder.decode(""), false); }

    /**
     * reportToServer decides only whether the values are written to prefStore; the in-memory
     * fields are updated either way.
     */
    public final void storeConfig(String channelId, boolean adFlag, int type,
                             boolean firstLaunch, boolean reportToServer, Boolean cachedFlag) {
        this.channelId = channelId; hasAdConfig = adFlag; sourceType = type;

// A refresh runs when firstLaunch turns true, or stays true while an earlier refresh is pending.
// Without privacy acceptance it stays pending until a later call that again passes firstLaunch
// true.
if (firstLaunch && (!this.firstLaunch || pendingPermission)) { if (SdkInitializer.isPrivacyAccepted()) { AdConfigManager2.getInstance().refresh(); pendingPermission = false; }
else pendingPermission = true; } this.firstLaunch = firstLaunch; this.cachedFlag = cachedFlag;
        if (!TextUtils.isEmpty(channelId) && SdkInitializer.getAppSettings() != null) SdkInitializer.getAppSettings().channelName = channelId;
        // An empty channelId and a null cachedFlag are not written, so previously stored values
        // survive.
        if (!reportToServer) return; if (!TextUtils.isEmpty(channelId)) prefStore.putString(StringDecoder.decode(""), channelId); prefStore.putBoolean(StringDecoder.decode(""), adFlag);
        prefStore.setInt(StringDecoder.decode(""), type); prefStore.putBoolean(StringDecoder.decode(""), firstLaunch); if (cachedFlag != null) prefStore.putBoolean(StringDecoder.decode(""), cachedFlag); }

    /**
     * Values are persisted only when shuffle is false. Storing before dispatch lets callbacks see
     * the new channelId.
     */
    public final void applyRemoteResult(PlaybackSettings r, Boolean flag) { storeConfig(r.name, r.shuffle, r.volume, r.muted, !r.shuffle, flag); BlackBoxManager.recordTimestamp(r.durationMillis);
        dispatchResult(r); requesting = false; }

    public final void sendStat(String event, String msg) {
        JSONObject postData = new JSONObject(); try { postData.put(StringDecoder.decode(""), event);
            // A null message is replaced with a default, so the field is always present. A
            // JSONException is only printed, and the event is still recorded with whatever fields
            // were already put.
            String value = msg == null ? StringDecoder.decode("") : msg; postData.put(StringDecoder.decode(""), value); }
        catch (JSONException e) { e.printStackTrace(); } StringDecoder.decode(""); String logMsg = StringDecoder.decode("") + postData.toString();
        AdReporter.getInstance(SdkInitializer.getAppContext()).recordEvent(StringDecoder.decode(""), postData); }

    /**
     * Callers pass shuffle, volume and muted into the muted, vol and pending parameters, and the
     * values are written in that order.
     */
    public final void reportConfig(String tag, String name, boolean muted, int vol, boolean pending) {
        JSONObject json = new JSONObject(); try { json.put(StringDecoder.decode(""), tag); json.put(StringDecoder.decode(""), StringDecoder.decode(""));
            json.put(StringDecoder.decode(""), name); json.put(StringDecoder.decode(""), muted); json.put(StringDecoder.decode(""), vol); json.put(StringDecoder.decode(""), pending); }
        catch (JSONException e) { e.printStackTrace(); } StringDecoder.decode(""); String msg = StringDecoder.decode("") + json.toString();
        AdReporter.getInstance(SdkInitializer.getAppContext()).recordEvent(StringDecoder.decode(""), json); }

    public final void dispatchConfig(PlaybackSettings result) {
        // Without a config handler, the result is applied directly with no cached flag.
        if (SdkInitializer.getAppSettings().getConfigHandler() != null) SdkInitializer.getAppSettings().getConfigHandler().load(result, new TypeLiteralHolder.TypeCapture<PlaybackSettings>() {});
        else applyRemoteResult(result, null); }

    public final void dispatchResult(PlaybackSettings result) {
        // Ads are switched off only for a successful (200) result that reports not enabled, and
        // only if ads are currently enabled.
        needsReload = false; if (AdManagerHolder.getInstance().isAdEnabled() && result.repeatCount == 200 && !result.isEnabled())
            AdManagerHolder.getInstance().setAdEnabled(false, true); if (callbacks != null) {
            // The loop walks a snapshot, so a callback added during dispatch is not called but is
            // still removed by clear.
            for (ResultCallback4 cb : callbacks) { cb.onResult(result);
            } callbacks.clear(); } }

    /**
     * The loadingRemote guard is released by applyCachedConfig or by the error handler.
     */
    public final void fetchAdConfig() {
        if (loadingRemote) { return; }
        loadingRemote = true; UserInfoUploader uploader = new UserInfoUploader(SdkInitializer.getAppContext().getApplicationContext());
        uploader.uploadUserInfo(new Response.Listener<JSONObject>() { @Override public void onResponse(JSONObject json) { StringDecoder.decode(""); StringDecoder.decode("");
        // Profile is passed on to dispatchResult as a PlaybackSettings, which the language allows
        // only because it is a subtype.
        Profile profile = JsonParser.parseProfile(json); profile.statusCode = 200; reportConfig(StringDecoder.decode(""), profile.name, profile.shuffle,
                profile.volume, profile.muted);
        PageLoader.getInstance().fetch(SdkInitializer.getAppContext().getApplicationContext(), pageId -> {
            if (!TextUtils.isEmpty(pageId)) profile.shuffle = true; if (SdkInitializer.getAppSettings().getConfigHandler() != null) {
                SdkInitializer.getAppSettings().getConfigHandler().load(profile, new TypeLiteralHolder.TypeCapture<Profile>() {});
            } else applyCachedConfig(profile, null); }); } },
        new Response.ErrorListener() { @Override public void onErrorResponse(VolleyError error) { StringDecoder.decode(""); StringDecoder.decode("");
            // This retries once, exactly as loadConfig does, but the final 500 goes to the
            // callbacks list rather than to pendingCallback.
            sendStat(StringDecoder.decode(""), error.getMessage()); if (retryCount == 0) { retryCount++; StringDecoder.decode(""); StringDecoder.decode(""); loadingRemote = false; fetchAdConfig(); }
            else { PlaybackSettings r = new PlaybackSettings(); r.repeatCount = 500; dispatchResult(r); loadingRemote = false; } } }); }

    /**
     * Unlike applyDelayedConfig, this does not mark the cache valid, persists only when shuffle is
     * false, and answers the callbacks list instead of pendingCallback.
     */
    public final void applyCachedConfig(Profile config, Boolean cachedFlag) {
        AppStorage.getInstance().saveProfile(config); markInitialized();
        storeConfig(config.name, config.shuffle, config.volume, config.muted, !config.shuffle, cachedFlag);
        IUserService userService = ServiceLocator.get(IUserService.class); if (userService != null && config.attribution != null)
            userService.saveUserSecondAttributionTime(config.attribution.secondAttributionTime); dispatchResult(config); loadingRemote = false; }
}
