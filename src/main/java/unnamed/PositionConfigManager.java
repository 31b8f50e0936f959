/*
 * Fetches ad position configuration from a remote source and delivers it to a slot's target
 * callback. When the request fails, or when the server asks to reuse the previous strategy, it can
 * fall back to a locally stored config. requestPosition sends the server result to loadConfig and
 * a failure to handleLoadError. Both paths end in fetchConfig, which copies position and strategy
 * fields from the config onto each of its ad and bid items before handing the config on. Configs
 * that pass checkStrategy are saved by slot label; the rest go to cachePositionConfig. Separate
 * requests load product-to-position mappings, high-eCPM pool configs and preload settings, and
 * each reports through a BidCallback.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.xiang.yun.common.base.net.StarbabaServerError;
import com.xiang.yun.major.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.data.PreLoadBean;
import com.xiang.yun.major.adcore.ad.loader.config.AdProdID2PosAdIDBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PositionConfigManager {
    public static final String blankText = StringDecoder.decode("");

    /**
     * Lazily created singleton. It is volatile so that the double-checked locking in getInstance
     * publishes a fully constructed instance to other threads.
     */
    public static volatile PositionConfigManager instance;
    public final Context appContext;
    public final PositionRemoteSource repository;

    public PositionConfigManager(Context context) {
        // Keeps the application context rather than the caller's, so the long-lived singleton does
        // not hold on to a short-lived context.
        appContext = context.getApplicationContext();
        repository = new PositionRemoteSource(appContext);
    }

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static PositionConfigManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PositionConfigManager.class) {
                if (instance == null) {
                    instance = new PositionConfigManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Asynchronous and returns nothing. Results and errors reach the caller only through
     * slot.getTarget(), after loadConfig or handleLoadError has run.
     */
    public void requestPosition(final AdSlot4 slot) {
        repository.loadPosition(slot,
                config -> loadConfig(slot, config),
                error -> handleLoadError(slot, error)
        );
    }

    private void loadConfig(AdSlot4 slot, PositionConfigBean config) {
        // The label is marked as shown before anything else, even when the server returned a null
        // config.
        AdPositionCache.markPositionShown(slot.getLabel());

        PositionConfigBean configLocal = null;
        PositionConfigBean configServer = null;

        if (config != null) {
            configServer = config;
            configServer.setLocalCacheConfig(false);
            // A server config may ask to keep using the previously stored strategy
            if (config.isUsePreStg()) {
                StringDecoder.decode("");
                final String lastStg = StringDecoder.decode("") + slot.getLabel();
                // When usePreStg is set and a config is stored for this label, that stored config
                // replaces the server one for delivery. If nothing is stored, the server config is
                // used as it is.
                PositionConfigBean tmp = AdPositionCache.loadPositionConfig(slot.getLabel());
                if (tmp != null) {
                    configLocal = tmp;
                    if (SdkInitializer.isDebugMode()) {
                        StringDecoder.decode("");
                        final String content = StringDecoder.decode("") + JSON.toJSONString(configLocal);
                    }
                    configLocal.setUseLocalStgReason(StringDecoder.decode(""));
                }
            }
        }

        // This wrapper saves or caches whatever config is delivered, then forwards both outcomes
        // to the slot's target when one is set.
        fetchConfig(slot, new AdCallback() {
            @Override
            public void onError(int errorCode, String msg) {
                if (slot.getTarget() != null) {
                    slot.getTarget().onError(errorCode, msg);
                }
            }

            @Override
            public void onAdLoaded(PositionConfigBean config) {
                if (config != null) {
                    // Configs that pass checkStrategy are persisted with savePositionConfig.
                    // Configs that ask for the previous strategy, or that need bid extras the slot
                    // lacks, go to cachePositionConfig instead.
                    if (isUsable(PositionConfigManager.this, slot, config)) {
                        StringDecoder.decode("");
                        final String tag4Save = StringDecoder.decode("") + slot.getLabel() + StringDecoder.decode("");
                        AdPositionCache.savePositionConfig(slot.getLabel(), config);
                    } else {
                        AdPositionCache.cachePositionConfig(slot.getLabel(), config);
                    }
                }

                if (slot.getTarget() != null) {
                    slot.getTarget().onAdLoaded(config);
                }
            }
        }, (configLocal != null) ? configLocal : configServer);
    }

    /**
     * Static wrapper that only delegates to checkStrategy on the given instance.
     */
    public static boolean isUsable(PositionConfigManager positionConfigManager, AdSlot4 slot, PositionConfigBean config) {
        return positionConfigManager.checkStrategy(slot, config);
    }

    /**
     * Returns false when the config sets usePreStg, or when it is a bid strategy and the slot's
     * extras are null or empty; otherwise it returns true. For example, a bid config on a slot
     * whose extras have size 0 gives needOneKey true and a result of false.
     */
    public final boolean checkStrategy(AdSlot4 slot, PositionConfigBean config) {
        boolean result = true;

        boolean needOneKey = config.isBidStrategy() && (slot.getExtras() == null || slot.getExtras().size() == 0);
        boolean usePreStg = config.isUsePreStg();
        if (usePreStg || needOneKey) {
            result = false;
        }

        if (SdkInitializer.isDebugMode()) {
            if (!result) {
                if (usePreStg) {
                    StringDecoder.decode("");
                    final String msg = StringDecoder.decode("") + slot.getLabel() + StringDecoder.decode("");
                } else if (needOneKey) {
                    StringDecoder.decode("");
                    final String msg = StringDecoder.decode("") + slot.getLabel() + StringDecoder.decode("");
                }
            }
        }
        return result;
    }

    /**
     * Runs on request failure. Only a slot that is not ready tries the stored config; a ready slot
     * goes straight to error reporting.
     */
    private void handleLoadError(AdSlot4 slot, VolleyError err) {
        PositionConfigBean localStg = null;
        if (!slot.isReady()) {
            // Fall back to the locally stored config when the request fails
            localStg = AdPositionCache.loadPositionConfig(slot.getLabel());
            StringDecoder.decode("");
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
            final String msg = StringDecoder.decode("") + err;
        }
        // With no stored config, the error is mapped through describeError and passed to the
        // target, if there is one.
        if (localStg == null) {
            Pair<Integer, String> res = describeError(err);
            if (slot.getTarget() != null) {
                slot.getTarget().onError(res.first, res.second);
            }
        } else {
            // The stored config is flagged as coming from cache and its reason is set to the error
            // code joined with the error text. It then goes straight to the target, bypassing the
            // save-or-cache wrapper used on success.
            localStg.setLocalCacheConfig(true);
            Pair<Integer, String> res = describeError(err);
            localStg.setUseLocalStgReason(res.first + StringDecoder.decode("") + res.second);
            fetchConfig(slot, slot.getTarget(), localStg);
        }
    }

    /**
     * The algorithm-strategy reset happens before the callback null check, so it runs even when no
     * one receives the result.
     */
    public final void fetchConfig(AdSlot4 slot, final AdCallback callback, PositionConfigBean config) {
        if (config != null) {
            if (config.isAlgStrategy()) {
                AlgStrategyManager.getInstance().reset();
            }
        }

        if (callback == null) {
            return;
        }

        // A null or empty config is reported as error code -1 instead of being delivered.
        if (config == null || config.isEmpty()) {
            callback.onError(-1, StringDecoder.decode(""));
        } else {
            // A missing ip is filled from the current user token before propagation, so the items
            // receive that value too.
            if (TextUtils.isEmpty(config.getIp())) {
                config.setIp(AdConfig3.requesting().getUserToken());
            }

            // Items in both lists get the slot name as product id and the slot label as position
            // id.
            propagateToItems(slot.getName(), slot.getLabel(), config, config.getAdConfig());
            propagateToItems(slot.getName(), slot.getLabel(), config, config.getBidConfigs());
            callback.onAdLoaded(config);
        }
    }

    public void requestProdIdMapping(final BidCallback<List<AdProdID2PosAdIDBean>> callback) {
        repository.loadProdIdMapping(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A response without the expected array reports onError with a null message, just
                // as any network error does.
                final JSONArray array = response.optJSONArray(StringDecoder.decode(""));
                if (array == null) {
                    callback.onError(null);
                } else {
                    callback.onSuccess(JSON.parseArray(array.toString(), AdProdID2PosAdIDBean.class));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError(null);
            }
        });
    }

    public void requestHighEcpmConfig(final BidCallback<HighEcpmPositionConfigBean> callback) {
        repository.loadHighEcpm(
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        handleHighEcpmResponse(callback, response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onError(error.getMessage());
                    }
                }
        );
    }

    private void handleHighEcpmResponse(BidCallback<HighEcpmPositionConfigBean> callback, JSONObject response) {
        // A null parse result skips the pool setup but is still passed to onSuccess.
        HighEcpmPositionConfigBean highEcpmPositionConfigBean = JSON.parseObject(response.toString(), HighEcpmPositionConfigBean.class);
        if (highEcpmPositionConfigBean != null) {
            applyPoolConfigs(highEcpmPositionConfigBean.poolConfigs);
            applyPoolConfigs(highEcpmPositionConfigBean.errorPoolConfigs);
            applyPoolConfigs(highEcpmPositionConfigBean.bottomAdPoolConfigs);
            applyPoolConfigs(highEcpmPositionConfigBean.errorBottomAdPoolConfigs);
        }
        callback.onSuccess(highEcpmPositionConfigBean);
    }

    /**
     * Each pool id is written into both position-id fields, and each pool name into the position
     * name, before propagateToItems runs, so the items read these values. Items get a null product
     * id and the pool id as their position id. A null list is skipped.
     */
    public final void applyPoolConfigs(List<? extends PositionConfigBean> poolConfigs) {
        if (poolConfigs != null) {
            for (PositionConfigBean positionConfigBean : poolConfigs) {
                positionConfigBean.setCpAdPosId(positionConfigBean.getAdPoolId());
                positionConfigBean.setVAdPosId(positionConfigBean.getAdPoolId());
                positionConfigBean.setAdPosName(positionConfigBean.getAdPoolName());
                propagateToItems(null, positionConfigBean.getAdPoolId(), positionConfigBean, positionConfigBean.getAdConfig());
                propagateToItems(null, positionConfigBean.getAdPoolId(), positionConfigBean, positionConfigBean.getBidConfigs());
            }
        }
    }

    public void requestPreLoad(final BidCallback<PreLoadBean> callback) {
        repository.loadPreLoad(
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // A response that parses to null is reported through onError instead of
                        // onSuccess.
                        PreLoadBean preLoadBean = JSON.parseObject(response.toString(), PreLoadBean.class);
                        if (preLoadBean != null) {
                            callback.onSuccess(preLoadBean);
                        } else {
                            callback.onError(StringDecoder.decode(""));
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onError(error.getMessage());
                    }
                }
        );
    }

    /**
     * Maps a Volley error to a code and a message. Server errors keep their own code, parse errors
     * get -500 with the stack trace appended, and timeouts get 500 with fixed text replacing the
     * class-name message. Any other error gets -1 with its class name and message.
     */
    public final Pair<Integer, String> describeError(VolleyError err) {
        String text = "" + err.getClass().getSimpleName() + StringDecoder.decode("") + err.getMessage();

        int errorCode;
        if (err instanceof StarbabaServerError) {
            errorCode = ((StarbabaServerError) err).getErrorCode();
            text = StringDecoder.decode("") + text;
        } else if (err instanceof ParseError) {
            errorCode = -500;
            StringBuilder sb = new StringBuilder();
            // Each stack frame is appended after a separator, so the message can grow long for
            // deep traces.
            for (final StackTraceElement stackTraceElement : err.getStackTrace()) {
                sb.append(StringDecoder.decode(""));
                sb.append(stackTraceElement.toString());
            }
            text += sb.toString();
        } else if (err instanceof TimeoutError) {
            errorCode = 500;
            text = StringDecoder.decode("");
        } else {
            errorCode = -1;
        }
        return new Pair<Integer, String>(errorCode, text);
    }

    /**
     * Overwrites each item's position, strategy, crowd, module, limit, mute, ip and bid-type
     * fields with the parent config's values. Note that showLimit is stored as maxShowCount. A
     * null item list does nothing.
     */
    public final void propagateToItems(String productId, String positionId,
                                  PositionConfigBean config,
                                  ArrayList<PositionConfigBean.PositionConfigItem> cItems) {
        if (cItems == null) {
            return;
        }
        for (PositionConfigBean.PositionConfigItem ci : cItems) {
            ci.setVAdPosId(config.getVAdPosId());
            ci.setVadPosName(config.getVadPosName());
            ci.setAdProductID(productId);
            ci.setAdPositionID(positionId);
            ci.setStgId(config.getStgId());
            ci.setStgName(config.getStgName());
            ci.setCrowdId(config.getCrowdId());
            ci.setModuleId(config.getModuleId());
            ci.setModuleName(config.getModuleName());
            ci.setCpAdPosId(config.getCpAdPosId());
            ci.setAdPosName(config.getAdPosName());
            ci.setAdPositionType(config.getAdPositionType());
            ci.setAdPositionTypeName(config.getAdPositionTypeName());
            ci.setMaxShowCount(config.getShowLimit());
            ci.setEcpmLimit(config.getEcpmLimit());
            ci.setMuted(config.getMuted());
            ci.setAutoStrategyId(config.getAutoStrategyId());
            ci.setAutoStrategyType(config.getAutoStrategyType());
            ci.setIp(config.getIp());
            ci.setBidStrategyType(config.getBidStrategyType());
        }
    }
}
