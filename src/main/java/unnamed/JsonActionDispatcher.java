/*
 * Routes one JSON command to one app-side effect. dispatch reads a required action name and an
 * optional params object, then walks a single if-else chain of decoded action names until one
 * matches. Most matching branches do one of four things: start a screen (an explicit Intent to the
 * web activity or an ARouter route), post an event object on the default EventBus, send a reply
 * through JsBridge or SdkInitializer, or call a static helper such as MediaController,
 * ShakeDetector or PreferenceUtils. Keys and route paths are produced by StringDecoder.decode at
 * call time. Any Exception raised inside a branch is caught at the end of dispatch and printed,
 * and navigate is the route helper used by the first branch.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvevan.major.base.utils.CommonApp;
import com.calvevan.major.business.web.fake.FakeCommonWebActivity;
import com.xiang.yun.common.base.common.ad.XYAdPath;

import org.greenrobot.eventbus.EventBus;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonActionDispatcher {
    public static final String ACTION_PREFIX = StringDecoder.decode(  "");

    /**
     * Entry point for one command object; it returns nothing and reports no outcome, so a caller
     * cannot tell whether a branch ran or which one.
     */
    public static void dispatch(Context context, JSONObject actionju) {
        try {
            // optString yields the empty default when the key is absent, and the isEmpty check
            // then returns before any branch runs, so a command without a name is silently
            // ignored.
            String action = actionju.optString(StringDecoder.decode(  ""), "");// 必传
            if (TextUtils.isEmpty(action)) {
                return;
            }
            String prefixedAction = StringDecoder.decode(  "")+action;
            // optJSONObject returns null when the key is absent or does not hold an object; only
            // some branches test params for null before reading from it, so a command sent without
            // params reaches the outer catch in the others.
            JSONObject params = actionju.optJSONObject(StringDecoder.decode(  ""));

            // The chain is checked top to bottom and stops at the first equal name, so adding a
            // branch means keeping its name distinct from every earlier comparison.
            if (action.equals(StringDecoder.decode(  ""))) {//1
                String path = params.optString(StringDecoder.decode(  ""), "");
                navigate(context, path);
            } else if (!TextUtils.isEmpty(action) && action.equals(StringDecoder.decode(  "")) && (params != null)){//2

                int windowStyles = params.optInt(StringDecoder.decode(  ""));// 非必传
                // Each params value is copied into an extra with a fallback: missing booleans
                // become false except the three that default to true, and missing strings become
                // empty.
                Intent intent = new Intent();
                intent.putExtra(StringDecoder.decode(  ""), windowStyles);
                intent.putExtra(StringDecoder.decode(  ""), params.optString(StringDecoder.decode(  "")));// 非必传
                String url = params.optString(StringDecoder.decode(  ""));
                intent.putExtra(StringDecoder.decode(  ""), url);
                intent.putExtra(StringDecoder.decode(  ""), params.optBoolean(StringDecoder.decode(  ""), true));// 非必传
                intent.putExtra(StringDecoder.decode(  ""), params.optBoolean(StringDecoder.decode(  ""), false));// 非必传
                intent.putExtra(StringDecoder.decode(  ""), params.optBoolean(StringDecoder.decode(  ""), false));// 非必传
                intent.putExtra(StringDecoder.decode(  ""), params.optString(StringDecoder.decode(  ""), ""));// 非必传
                intent.putExtra(StringDecoder.decode(  ""), params.optBoolean(StringDecoder.decode(  ""), false));// 非必传
                intent.putExtra(StringDecoder.decode(  ""), params.optBoolean(StringDecoder.decode(  ""), false));// 非必传
                intent.putExtra(StringDecoder.decode(  ""), params.optBoolean(StringDecoder.decode(  ""), false));// 非必传
                intent.putExtra(StringDecoder.decode(  ""), params.optBoolean(StringDecoder.decode(  ""), false));// 非必传
                intent.putExtra(StringDecoder.decode(  ""), params.optString(StringDecoder.decode(  ""), ""));// 非必传
                intent.putExtra(StringDecoder.decode(  ""), params.optBoolean(StringDecoder.decode(  ""), false));// 非必传
                intent.putExtra(StringDecoder.decode(  ""), params.optString(StringDecoder.decode(  ""), ""));// 非必传
                intent.putExtra(StringDecoder.decode(  ""), params.optString(StringDecoder.decode(  ""), ""));// 非必传
                intent.putExtra(StringDecoder.decode(  ""), params.optString(StringDecoder.decode(  ""), ""));// 非必传
                intent.putExtra(StringDecoder.decode(  ""), params.optString(StringDecoder.decode(  ""), ""));// 非必传
                intent.putExtra(StringDecoder.decode(  ""), params.optString(StringDecoder.decode(  ""), ""));// 非必传
                intent.putExtra(StringDecoder.decode(  ""), params.optString(StringDecoder.decode(  ""), ""));// 非必传
                intent.putExtra(StringDecoder.decode(  ""), params.optBoolean(StringDecoder.decode(  ""), true));// 非必传
                intent.putExtra(StringDecoder.decode(  ""), params.optBoolean(StringDecoder.decode(  ""), true));// 非必传
                String adPostion = params.optString(StringDecoder.decode(  ""), "");
                String backUpAdPostion = params.optString(StringDecoder.decode(  ""), "");
                intent.putExtra(StringDecoder.decode(  ""), adPostion);
                intent.putExtra(StringDecoder.decode(  ""), backUpAdPostion);
                // The ad url is derived from the page url plus the primary and backup ad positions
                // read just above, and is stored as its own extra beside the plain url.
                String adUrl = AdUrlBuilder.build(url, new XYAdPath(adPostion, backUpAdPostion));
                intent.putExtra(StringDecoder.decode(  ""), adUrl);

                // The context passed in need not be an Activity, and Android refuses startActivity
                // from a non-Activity context unless the new-task flag is set.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(StringDecoder.decode(  ""), params.optBoolean(StringDecoder.decode(  ""), false));// 非必传

                //以下为公共方法

                BrowserLauncher.applyExtras(intent, params);
                BrowserLauncher.putParam(intent, StringDecoder.decode(  ""), url); // 公共方法默认都需要的

                // setClass makes the Intent explicit, so it opens FakeCommonWebActivity directly
                // instead of resolving through intent filters.
                intent.setClass(context, FakeCommonWebActivity.class);
                context.startActivity(intent);

            } else if (action.equals(StringDecoder.decode(  ""))) {//3
                ARouter.getInstance().build(StringDecoder.decode(  "")).navigation();
            } else if (action.equals(StringDecoder.decode(  ""))) {//4
                // optInt gives 0 when the key is missing or not numeric, so a command without a
                // value posts a ProgressEvent of 0.
                int progress = params.optInt(StringDecoder.decode(  ""));
                ProgressEvent event = new ProgressEvent(progress);
                EventBus.getDefault().post(event);
            } else if (action.equals(StringDecoder.decode(  "")) && params != null) {//5
                // Each route extra falls back on its own: missing ints become 0, the boolean
                // becomes false and the string becomes empty, so the route always receives all six
                // extras.
                ARouter.getInstance().build(StringDecoder.decode(  ""))
                        .withInt(StringDecoder.decode(  ""), params.optInt(StringDecoder.decode(  "")))
                        .withInt(StringDecoder.decode(  ""), params.optInt(StringDecoder.decode(  "")))
                        .withInt(StringDecoder.decode(  ""), params.optInt(StringDecoder.decode(  "")))
                        .withInt(StringDecoder.decode(  ""), params.optInt(StringDecoder.decode(  "")))
                        .withBoolean(StringDecoder.decode(  ""), params.optBoolean(StringDecoder.decode(  "")))
                        .withString(StringDecoder.decode(  ""), params.optString(StringDecoder.decode(  "")))
                        .navigation();
            } else if (action.equals(StringDecoder.decode(  ""))) {//6
                // When the id key is absent the route receives Integer.MAX_VALUE rather than 0,
                // and a missing ad string is passed on as null.
                int id = params.optInt(StringDecoder.decode(  ""), Integer.MAX_VALUE);
                String ad = params.optString(StringDecoder.decode(  ""), null);
                ARouter.getInstance().build(StringDecoder.decode(  ""))
                        .withInt(StringDecoder.decode(  ""), id)
                        .withString(StringDecoder.decode(  ""), ad)
                        .navigation();
            } else if (action.equals(StringDecoder.decode(  ""))) {//7
                StartupInitializer.init(true);
            } else if (action.equals(StringDecoder.decode(  ""))
                    && params != null) {//8
                boolean flag = params.optBoolean(StringDecoder.decode(  ""));
                FeedHideEvent event = new FeedHideEvent();
                // The posted value is the inverse of the flag read from params: true sends false,
                // and false (also the default when the key is missing) sends true.
                event.setValue(!flag);
                EventBus.getDefault().post(event);
            } else if (action.equals(StringDecoder.decode(  ""))) {//9
                // refresh defaults to true, so a command without the key still refreshes; active
                // is cleared in both cases, after any refresh.
                boolean refresh = params.optBoolean(StringDecoder.decode(  ""), true);
                if (refresh) {
                    AppStateHolder.refresh();
                }
                AppStateHolder.active = false;
            } else if (action.equals(StringDecoder.decode(  ""))) {//10
                // The posted holder carries the action name itself as its message and the raw
                // params object, which may be null, as its payload.
                ResponseHolder holder = new ResponseHolder();
                holder.setMsg(action);
                holder.setPayload(params);
                EventBus.getDefault().post(holder);
            } else if (action.equals(StringDecoder.decode(  ""))) {//11
                ARouter.getInstance()
                        .build(StringDecoder.decode(  ""))
                        .withString(StringDecoder.decode(  ""), params.optString(StringDecoder.decode(  ""), ""))
                        .navigation();
            } else if (action.equals(StringDecoder.decode(  ""))) {//12
            } else if (action.equals(StringDecoder.decode(  ""))) {//13
            } else if (action.equals(StringDecoder.decode(  ""))) {//14
            } else if (action.equals(StringDecoder.decode(  ""))) {
            } else if (action.equals(StringDecoder.decode(  ""))) {//15
                // The count defaults to 0, and only a strictly positive count is posted; 0 or a
                // negative number produces no event.
                int notificationCount = params.optInt(StringDecoder.decode(  ""), 0);
                if (notificationCount > 0) {
                    IntHolder2 holder = new IntHolder2();
                    holder.setValue(notificationCount);
                    EventBus.getDefault().post(holder);
                }
            } else if (action.equals(StringDecoder.decode(  ""))) {//16
                EventBus.getDefault().post(new TabEvent(1));
            } else if (action.equals(StringDecoder.decode(  ""))) { //17
                String cbk_id = params.optString(StringDecoder.decode(  ""), "");
                // Without a callback id nothing is sent back; with one, the nested string must
                // parse as a JSON object, otherwise the JSONException from new JSONObject (an
                // empty string included) ends in the outer catch and no reply goes out.
                if (!TextUtils.isEmpty(cbk_id)) {
                    String jsonstr = params.optString(StringDecoder.decode(  ""));
                    JSONObject res = new JSONObject(jsonstr);
                    JsBridge.send(cbk_id, res);
                }
            } else if (action.equals(StringDecoder.decode(  ""))) {//18
                String cbk_id = params.optString(StringDecoder.decode(  ""), "");
                if (!TextUtils.isEmpty(cbk_id)) {
                    String jsonstr = params.optString(StringDecoder.decode(  ""));
                    JSONObject json = new JSONObject(jsonstr);
                    // The time field is rewritten only when the reply already contains it; when
                    // the server time is unknown (0) the field is set to 0.
                    if (json.has(StringDecoder.decode(  ""))) {
                        long serverTime = TimeUtils3.getServerTime();
                        if (serverTime == 0L) {
                            json.put(StringDecoder.decode(  ""), 0L);
                        } else {
                            // difference to the server time, in seconds
                            long diffTime = Math.abs(json.getLong(StringDecoder.decode(  "")) - serverTime) / 1000L;
                            json.put(StringDecoder.decode(  ""), diffTime);
                        }
                    }
                    JsBridge.send(cbk_id, json);
                }
            }  else if (action.equals(StringDecoder.decode(  ""))) {//19

                ThemeHelper.setDarkMode(true);

            } else if (action.equals(StringDecoder.decode(  ""))) {//20

                EventBus.getDefault().post(new RefreshEvent());

            } else if (action.equals(StringDecoder.decode(  ""))) {//21

                EventBus.getDefault().post(new AdCacheStub());
            } else if (action.equals(StringDecoder.decode(  ""))) {//22
            } else if (action.equals(StringDecoder.decode(  ""))) {//23

                ShareHelper.share();

            }  else if (action.equals(StringDecoder.decode(  ""))) {//24

            } else if (action.equals(StringDecoder.decode(  ""))) {//25

                // A missing duration is sent as 0, and the int extra is always 1 for this branch.
                long duration = params.optLong(StringDecoder.decode(  ""), 0);// 非必传
                ARouter.getInstance()
                        .build(StringDecoder.decode(  ""))
                        .withInt(StringDecoder.decode(  ""), 1)
                        .withLong(StringDecoder.decode(  ""), duration)
                        .navigation();

            } else if (action.equals(StringDecoder.decode(  ""))) {//26
                // getInt throws when the key is missing or not numeric, so in that case nothing is
                // added; otherwise the stored counter grows by the value, e.g. 3 stored plus 2
                // received stores 5.
                int times = params.getInt(StringDecoder.decode(  ""));
                int saved_tt_times = PreferenceUtils.getInt3(StringDecoder.decode(  ""), 0) + times;
                PreferenceUtils.putInt3(StringDecoder.decode(  ""), saved_tt_times);
                String msg = StringDecoder.decode(  "") + times;

            } else if (action.equals(StringDecoder.decode(  ""))) {//27

                // Reads the same counter that the previous branch accumulates, defaulting to 0
                // when nothing was ever stored, and sends it as a one-field JSON request.
                int saved_tt_times = PreferenceUtils.getInt3(StringDecoder.decode(  ""), 0);
                JSONObject sockData = new JSONObject();
                sockData.put(StringDecoder.decode(  ""), saved_tt_times);
                SdkInitializer.sendRequest(StringDecoder.decode(  ""), sockData.toString());
                String msg = StringDecoder.decode(  "") + saved_tt_times;

            } else if (action.equals(StringDecoder.decode(  ""))) {//28

                // Both keys are read with get*, so a missing url or flag throws before
                // MediaController is reached.
                String audioUrl = params.getString(StringDecoder.decode(  ""));
                boolean common = params.getBoolean(StringDecoder.decode(  ""));

                MediaController.play(audioUrl, common);

            }  else if (action.equals(StringDecoder.decode(  ""))) {//29

                String url = params.getString(StringDecoder.decode(  ""));
                // The boolean is read only when the key exists; true prepares the url again with
                // the second argument set to true, while false or absence stops it.
                boolean autoResume = false; //默认为不需要自动恢复
                if(params.has(StringDecoder.decode(  ""))) {
                    autoResume = params.getBoolean(StringDecoder.decode(  ""));
                }
                if(autoResume) {
                    MediaController.prepare(url, true);
                } else {
                    MediaController.stop(url);
                }
            } else if (action.equals(StringDecoder.decode(  ""))) {//30

                // A missing url throws here, so pause is never called with a null url.
                String audioUrl = params.getString(StringDecoder.decode(  ""));

                MediaController.pause(audioUrl);


            }  else if (action.equals(StringDecoder.decode(  ""))) {//31

                String audioUrl = params.getString(StringDecoder.decode(  ""));

                MediaController.resume(audioUrl);


            }  else if (action.equals(StringDecoder.decode(  ""))) {//32
                ARouter.getInstance().build(StringDecoder.decode(  "")).withInt(StringDecoder.decode(  ""), 23).navigation();

            } else if (action.equals(StringDecoder.decode(  ""))) {//33

                // A missing flag passes false.
                ShakeDetector.updateUsage(params.optBoolean(StringDecoder.decode(  ""), false));

            } else if (action.equals(StringDecoder.decode(  ""))) {//34

                // A missing threshold passes 0.
                ShakeDetector.setThreshold(params.optInt(StringDecoder.decode(  ""), 0));

            } else if (action.equals(StringDecoder.decode(  ""))) {//35

                JSONObject sockData = new JSONObject();
                // Packs the two DeviceInfo6 values under separate keys into one request.
                sockData.put(StringDecoder.decode(  ""), DeviceInfo6.getFirst());

                sockData.put(StringDecoder.decode(  ""), DeviceInfo6.getSecond());

                SdkInitializer.sendRequest(StringDecoder.decode(  ""), sockData.toString());

            } else if (action.equals(StringDecoder.decode(  ""))) {//36
                String url = params.getString(StringDecoder.decode(  ""));
                // The optional slot and ad method fall back to empty strings only when their keys
                // are absent; a present non-string value is converted by getString.
                String slot = params.has(StringDecoder.decode(  "")) ? params.getString(StringDecoder.decode(  "")) : "";
                String adMethod = params.has(StringDecoder.decode(  "")) ? params.getString(StringDecoder.decode(  "")) : "";

                ARouter.getInstance()
                        .build(StringDecoder.decode(  ""))
                        .withString(StringDecoder.decode(  ""), StringDecoder.decode(  ""))
                        .withString(StringDecoder.decode(  ""), url)
                        .withString(StringDecoder.decode(  ""), slot)
                        .withString(StringDecoder.decode(  ""), adMethod)
                        .navigation();
            } else if (action.equals(StringDecoder.decode(  ""))) {//37

                // The reply is sent from the callback rather than here, and both outcomes go to
                // the same SdkInitializer.sendRequest call, the error case as a small JSON object
                // carrying the error text.
                PermissionRequester3.request(new ResultCallback6<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        SdkInitializer.sendRequest(StringDecoder.decode(  ""), data.toString());
                    }

                    @Override
                    public void onError(String error) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put(StringDecoder.decode(  ""), StringDecoder.decode(  ""));
                            jsonObject.put(StringDecoder.decode(  ""), error);
                            SdkInitializer.sendRequest(StringDecoder.decode(  ""), jsonObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

            } else if (action.equals(StringDecoder.decode(  ""))) {//38
                // Uses the application context rather than the one passed in; requireNonNull
                // throws when it is null, and that exception ends in the outer catch.
                Context appContext = CommonApp.getInstance().getContext();
                boolean canHandle = AppUtils2.canHandleIntent(Objects.requireNonNull(appContext));
                JSONObject jsonObject = new JSONObject();
                try {
                    // The same key receives one of two decoded values depending on whether the
                    // intent can be handled, and a single request carries the result.
                    if(canHandle) {
                        jsonObject.put(StringDecoder.decode(  ""), StringDecoder.decode(  ""));
                    }
                    else {
                        jsonObject.put(StringDecoder.decode(  ""), StringDecoder.decode(  ""));
                    }
                    SdkInitializer.sendRequest(StringDecoder.decode(  ""), jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            else if (action.equals(StringDecoder.decode(  ""))) {//39
                EventBus.getDefault().post(new EmptyMarker3());
            }

        } catch (Exception e) {
            // Catches every Exception from any branch, including JSONException from the get* reads
            // and parse calls, so dispatch never passes one to its caller; Errors still propagate.
            e.printStackTrace();
            String message = StringDecoder.decode(  "") + e.toString();
        }
    }

    /**
     * Public helper that opens one fixed route and passes the given path as a string extra.
     */
    public static void navigate(Context context, String path) {
        // A null path is turned into an empty string, so the route always receives a non-null
        // value.
        path = TextUtils.isEmpty(path) ? "" : path;

        ARouter.getInstance().build(StringDecoder.decode(  ""))
                .withString(StringDecoder.decode(  ""), path)
                .navigation();
    }
}
