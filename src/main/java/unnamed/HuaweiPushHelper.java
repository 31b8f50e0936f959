/*
 * Connects to Huawei push services and requests a push token, all through static methods and one
 * shared HuaweiApiClient. initPush builds the client with the push API, registers connection
 * callbacks, starts connecting and enables normal message delivery. fetchToken runs on a new
 * thread: if the client is not connected it only calls connect, and the token is requested later
 * from onConnected via requestToken. The token result callback reads the token and return code
 * from the response.
 */
package unnamed;

import android.content.Context;

import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.entity.push.TokenResp;
import com.huawei.hms.support.api.push.HuaweiPush;
import com.huawei.hms.support.api.push.TokenResult;

/**
 * 华为推送帮助类
 */

public class HuaweiPushHelper {

    /**
     * Set only by initPush and read through getApiClient, so initPush has to run before fetchToken
     * can do anything with a live client.
     */
    public static HuaweiApiClient apiClient;

    /**
     * Entry point used by the onConnected callback; it simply starts the threaded fetch.
     */
    public static void requestToken() {
        fetchToken();
    }


    /**
     * 初始化华为推送连接
     */
    public static void initPush(Context context) {
        //初始化连接配置
        apiClient = new HuaweiApiClient.Builder(context)
                .addApi(HuaweiPush.PUSH_API)//使用华为推送api
                .build();
        //连接回调
        apiClient.setConnectionCallbacks(new HuaweiApiClient.ConnectionCallbacks() {
            // Requesting the token here closes the loop that fetchToken starts when it finds the
            // client disconnected: connect first, then ask for the token once the connection is
            // up.
            @Override
            public void onConnected() {
                //连接后获取token
                HuaweiPushHelper.requestToken();
            }

            @Override
            public void onConnectionSuspended(int v) {
            }
        });
        //连接失败回调
        apiClient.setConnectionFailedListener(new HuaweiApiClient.OnConnectionFailedListener() {
            @Override
            public void onConnectionFailed(ConnectionResult result) {
                String tip = "推送初始化 错误信息" + result.getErrorCode();

            }
        });
        //建立连接
        apiClient.connect();
        //开启普通消息接收
        HuaweiPush.HuaweiPushApi.enableReceiveNormalMsg(apiClient, true);
    }


    /**
     * 在新线程中建立连接或申请token
     */
    public static void fetchToken() {
        // The connection and token calls run on a fresh thread, so the caller never waits on them.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //未连接时先建立连接
                if (getApiClient() != null && !getApiClient().isConnected()) {
                    getApiClient().connect(); //建立连接
                } else {//连接后获取token
                    //申请token
                    HuaweiPush.HuaweiPushApi.getToken(getApiClient())
                            .setResultCallback(new ResultCallback<TokenResult>() {//监听token请求结果
                                @Override
                                public void onResult(TokenResult result) {
                                    // Both the result and its TokenResp are null-checked before
                                    // the token and return code are read, so an empty result is
                                    // ignored.
                                    if (result != null) {
                                        TokenResp tokenRes = result.getTokenRes();
                                        if (tokenRes != null) {
                                            String getToken = tokenRes.getToken();
                                            String getRetCode = tokenRes.getRetCode();
                                            String s = "推送初始化 getToken=" + getToken + " getRetCode=" + getRetCode;
                                        }
                                    }
                                }
                            });
                }
            }
        }).start();
    }

    public static HuaweiApiClient getApiClient() {
        return apiClient;
    }
}
