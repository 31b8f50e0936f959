/*
 * Keeps one login session in memory, fetching it through WxLoginApi or restoring it from an MMKV
 * cache, and stores user info and timestamps. fetchLoginResult queues callers' listeners in two
 * copy-on-write lists so that overlapping callers share one request. onLoginSuccess or
 * handleLoginError then settle the session through saveLoginResult, which notifies the queued
 * success listeners and clears both lists. A cached result saved within thirty minutes is used at
 * once and sets pendingRefresh, so that retryPendingRefresh can fetch fresh data later. Bind and
 * user-info replies are parsed into WxUserLoginResult with fastjson.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;
import com.xiang.yun.common.base.beans.wx.WxLoginResult;
import com.xiang.yun.common.base.beans.wx.WxUserLoginResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class UserSessionManager {

    public static final String KEY_MMKV_NAME = StringDecoder.decode("");
    public static final String KEY_CTIME = StringDecoder.decode("");
    public static final String KEY_TIMESTAMP = StringDecoder.decode("");
    public static final String KEY_USER_INFO = StringDecoder.decode("");
    public static final String KEY_LAST_LOGIN = StringDecoder.decode("");

    public final WxLoginApi api;
    /**
     * Listeners waiting on the login request in flight; a non-empty list means a request is
     * already running, and both lists are cleared once it settles.
     */
    public final List<Response.Listener<WxUserLoginResult>> successListeners;
    public final List<Response.ErrorListener> errorListeners;
    /**
     * Null until a login, cache load or bind reply sets it; both send methods refuse to send while
     * it is null.
     */
    public WxUserLoginResult loginResult;
    public boolean bindWeixinFlag;
    public boolean bindAliFlag;
    public long ctime;
    /**
     * getCachedCtime prefers this value and falls back to ctime while it is 0 or negative.
     */
    public long cachedCtime;
    /**
     * Set only when the session came from the recent cache, so retryPendingRefresh sends at most
     * one refresh per cache use.
     */
    public boolean pendingRefresh = false;

    public UserSessionManager(Context context) {
        api = new WxLoginApi(context);
        successListeners = new CopyOnWriteArrayList<>();
        errorListeners = new CopyOnWriteArrayList<>();
        // Both timestamps are restored from MMKV, where an absent key reads as 0.
        MMKV mmkv = MmkvProvider2.getMmkv(StringDecoder.decode(""));
        ctime = mmkv.decodeLong(StringDecoder.decode(""));
        cachedCtime = mmkv.decodeLong(StringDecoder.decode(""));
    }

    public void setCachedCtime(long timestamp) {
        // Zero is ignored, so a missing timestamp never overwrites the stored one.
        if (timestamp == 0) {
            return;
        }
        cachedCtime = timestamp;
        MmkvProvider2.getMmkv(KEY_MMKV_NAME).encode(KEY_TIMESTAMP, cachedCtime);
    }

    /**
     * Sends at most one login request for any number of overlapping callers; errorListener is
     * never called when a session already exists.
     */
    public void fetchLoginResult(
            Response.Listener<WxUserLoginResult> listener,
            Response.ErrorListener errorListener
    ) {
        if (loginResult != null) {
            // 已有登录结果，直接返回
            if (listener != null) listener.onResponse(loginResult);
            return;
        }

        // 若已有等待中的请求，追加回调并返回
        if (!successListeners.isEmpty() || !errorListeners.isEmpty()) {
            if (listener != null) successListeners.add(listener);
            if (errorListener != null) errorListeners.add(errorListener);
            StringDecoder.decode("");
            return;
        }

        // 第一次请求
        if (listener != null) successListeners.add(listener);
        if (errorListener != null) errorListeners.add(errorListener);

        // 优先尝试本地缓存
        WxUserLoginResult cached = loadCachedLogin();
        long lastLogin = MmkvProvider2.getMmkv(KEY_MMKV_NAME).decodeLong(KEY_LAST_LOGIN);
        // The window is 30*60*1000 = 1,800,000 ms: a login saved 20 minutes ago gives 1,200,000
        // and uses the cache, while 31 minutes gives 1,860,000 and goes to the network; an absent
        // last-login time reads as 0 and always fails.
        boolean hasRecentLogin = cached != null && (System.currentTimeMillis() - lastLogin) < 30 * 60 * 1000L;
        if (hasRecentLogin) {
            StringDecoder.decode("");
            // The flag is set before saveLoginResult, which with fromCache true notifies listeners
            // without writing the cached data back.
            pendingRefresh = true;
            saveLoginResult(cached, true);
            return;
        }

        // The queued listeners stay in place until onLoginSuccess or handleLoginError settles this
        // request.
        api.requestLogin(this::onLoginSuccess, this::handleLoginError);
    }

    /**
     * errorListener is called without a null check when no session exists, so it must not be null
     * then; the path travels as the only request parameter.
     */
    public void sendRequestChecked(
            String path,
            Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener
    ) {
        if (loginResult == null) {
            errorListener.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""), path);
        api.request(params, listener, errorListener);
    }

    /**
     * Performs the same session check and request as sendRequestChecked.
     */
    public void sendRequest(
            String path,
            Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener
    ) {
        if (loginResult == null) {
            errorListener.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""), path);
        api.request(params, listener, errorListener);
    }

    public WxUserLoginResult getLoginResult() {
        return loginResult;
    }

    /**
     * The parsed result is only passed to the listener; loginResult and stored data stay
     * unchanged.
     */
    public void fetchUserInfo(
            Response.Listener<WxUserLoginResult> listener,
            Response.ErrorListener errorListener
    ) {
        api.requestUserInfo(response -> {
            if (listener != null) {
                listener.onResponse(JSON.parseObject(response.toString(), WxUserLoginResult.class));
            }
        }, error -> {
            if (errorListener != null) {
                StringDecoder.decode("");
                String logMessage = StringDecoder.decode("") + error.getMessage();
                errorListener.onErrorResponse(error);
            }
        });
    }

    /**
     * A null wxLoginResult is reported as a VolleyError, and a missing UserInfo sends an empty
     * nickname and avatar; note that requestBind takes the avatar before the nickname.
     */
    public void loginWithWx(
            WxLoginResult wxLoginResult,
            Response.Listener<WxUserLoginResult> listener,
            Response.ErrorListener errorListener
    ) {
        if (wxLoginResult == null) {
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            }
            return;
        }
        WxLoginResult.UserInfo userInfo = wxLoginResult.getUserInfo();
        String nickname = userInfo != null ? userInfo.getNickName() : "";
        String avatarUrl = userInfo != null ? userInfo.getIconUrl() : "";
        api.requestBind(avatarUrl, nickname, wxLoginResult.getOpenId(), wxLoginResult.getUnionId(),
                response -> handleWxLoginResponse(listener, response),
                error -> {
                    StringDecoder.decode("");
                    String logMessage = StringDecoder.decode("") + error.getMessage();
                    if (errorListener != null) {
                        errorListener.onErrorResponse(error);
                    }
                });
    }

    /**
     * Replaces the session with the reply and stores it together with its ctime; bindWeixinFlag
     * can only be raised here, never cleared.
     */
    private void handleWxLoginResponse(Response.Listener<WxUserLoginResult> listener, JSONObject response) {
        StringDecoder.decode("");
        String logMessage = StringDecoder.decode("") + response;
        loginResult = JSON.parseObject(response.toString(), WxUserLoginResult.class);
        saveUserInfo(loginResult);
        saveCtime(loginResult.getCtime());
        if (loginResult != null && loginResult.isBindWeixinFlag()) {
            bindWeixinFlag = true;
        }
        if (listener != null) {
            listener.onResponse(loginResult);
        }
    }

    /**
     * Returns null when nothing is stored, when parsing throws, or when the stored device id is
     * set and differs from this device's.
     */
    public final WxUserLoginResult loadCachedLogin() {
        try {
            String json = MmkvProvider2.getMmkv(KEY_MMKV_NAME).decodeString(KEY_USER_INFO);
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            WxUserLoginResult result = JSON.parseObject(json, WxUserLoginResult.class);
            // 缓存只对保存它的设备有效
            if (TextUtils.isEmpty(result.getDeviceId()) ||
                    result.getDeviceId().equals(SdkInitializer.getDeviceId(SdkInitializer.getAppContext()))) {
                // The load time replaces the stored timestamp; cache callers pass fromCache true,
                // so it is not written back.
                result.setCurrentTimeStamp(System.currentTimeMillis());
                return result;
            }
        } catch (Exception ignore) {
        }
        return null;
    }

    /**
     * A null result notifies no one and only empties the queues; a cached result skips the
     * timestamp, ctime and user-info writes because they came from storage.
     */
    public final void saveLoginResult(WxUserLoginResult result, boolean fromCache) {
        this.loginResult = result;
        if (loginResult != null) {
            AppLaunchManager.getInstance().onLoginResult(true);
            bindWeixinFlag = loginResult.isBindWeixinFlag();
            bindAliFlag = loginResult.isBindAliFlag();
            if (!fromCache) {
                TimeUtils3.saveTimeStamp(loginResult.getCurrentTimeStamp());
                saveCtime(loginResult.getCtime());
                saveUserInfo(loginResult);
            }
            SyncManager.getInstance().sync();
            for (Response.Listener<WxUserLoginResult> listener : successListeners) {
                if (listener != null) {
                    listener.onResponse(loginResult);
                }
            }
        }
        // Emptying the queues ends the in-flight state, so the next fetchLoginResult either
        // returns loginResult or starts a new request.
        successListeners.clear();
        errorListeners.clear();
    }

    private void onLoginSuccess(JSONObject response) {
        WxUserLoginResult result = JSON.parseObject(response.toString(), WxUserLoginResult.class);
        saveLoginResult(result, false);
    }

    /**
     * Falls back to any cached session regardless of its age and without setting pendingRefresh;
     * only when no cache exists are AppLaunchManager and the queued error listeners told of the
     * failure.
     */
    private void handleLoginError(VolleyError error) {
        WxUserLoginResult cached = loadCachedLogin();
        if (cached != null) {
            saveLoginResult(cached, true);
        } else {
            AppLaunchManager.getInstance().onLoginResult(false);
            for (Response.ErrorListener listener : errorListeners) {
                if (listener != null) {
                    listener.onErrorResponse(error);
                }
            }
        }
        successListeners.clear();
        errorListeners.clear();
    }

    /**
     * Settles a bindAccount reply in the same way as handleWxLoginResponse, but has no listener to
     * notify.
     */
    private void handleBindAliResponse(JSONObject response) {
        StringDecoder.decode("");
        String logMessage = StringDecoder.decode("") + response;
        loginResult = JSON.parseObject(response.toString(), WxUserLoginResult.class);
        saveUserInfo(loginResult);
        saveCtime(loginResult.getCtime());
        if (loginResult != null && loginResult.isBindWeixinFlag()) {
            bindWeixinFlag = true;
        }
    }

    /**
     * The change lives only in memory and is ignored when the id is empty or no session exists.
     */
    public void bindAliUserId(String aliUserId) {
        if (!TextUtils.isEmpty(aliUserId) && loginResult != null) {
            loginResult.setAliUserId(aliUserId);
            loginResult.setBindAliFlag(true);
            bindAliFlag = true;
        }
    }

    /**
     * A null reply is ignored; a refreshed session replaces the current one and updates both flags
     * and the stored timestamp, but does not rewrite the user info or ctime.
     */
    private void handleRefreshResponse(JSONObject response) {
        WxUserLoginResult refreshed = JSON.parseObject(response.toString(), WxUserLoginResult.class);
        if (refreshed != null) {
            StringDecoder.decode("");
            String logMessage = StringDecoder.decode("") + refreshed.toString();
            this.loginResult = refreshed;
            this.bindWeixinFlag = refreshed.isBindWeixinFlag();
            this.bindAliFlag = loginResult.isBindAliFlag();
            TimeUtils3.saveTimeStamp(loginResult.getCurrentTimeStamp());
        }
    }

    public void retryPendingRefresh() {
        if (!pendingRefresh) return;
        // The flag is cleared before sending, and errors are swallowed, so a failed refresh is not
        // tried again by later calls.
        pendingRefresh = false;
        api.requestLogin(this::handleRefreshResponse, error -> {
        });
    }

    public final void saveUserInfo(WxUserLoginResult result) {
        // The device id is written into the passed object at once, and the storage writes are
        // handed to MainThreadExecutor to run later.
        result.setDeviceId(SdkInitializer.getDeviceId(SdkInitializer.getAppContext()));
        MainThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                MMKV mmkv = MmkvProvider2.getMmkv(StringDecoder.decode(""));
                mmkv.encode(StringDecoder.decode(""), JSON.toJSONString(result));
                mmkv.encode(StringDecoder.decode(""), System.currentTimeMillis());
            }
        });
    }

    public boolean isBindWeixin() {
        return bindWeixinFlag;
    }

    public boolean isBindAli() {
        return bindAliFlag;
    }

    public long getCtime() {
        return ctime;
    }

    /**
     * Zero is ignored; any other value updates both the field and MMKV.
     */
    public final void saveCtime(long ctime) {
        if (ctime == 0) {
            return;
        }
        this.ctime = ctime;
        MMKV mmkv = MmkvProvider2.getMmkv(KEY_MMKV_NAME);
        mmkv.encode(KEY_CTIME, this.ctime);
    }

    public long getCachedCtime() {
        // For example, with cachedCtime 0 and ctime 5000 this returns 5000.
        return cachedCtime > 0 ? cachedCtime : ctime;
    }

    /**
     * Does nothing once Weixin is bound; a successful reply goes to handleBindAliResponse, and
     * errors reach no caller.
     */
    public void bindAccount(String avatarUrl, String nickname, String openId, String unionId) {
        if (bindWeixinFlag) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        }
        api.requestBind(avatarUrl, nickname, openId, unionId, response -> handleBindAliResponse(response),
                error -> {
                    StringDecoder.decode("");
                    String logMessage = StringDecoder.decode("") + error.getMessage();
                });
    }
}
