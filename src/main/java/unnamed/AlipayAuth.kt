/*
 * Runs an Alipay login in three stages and reports each outcome through one ApiResult callback.
 * authorize first checks that the Alipay client resolves on the device. It then asks the server
 * for auth info and hands it to handleAuthResult on a background thread, where the SDK's blocking
 * authV2 runs. On success, the auth code goes to requestOrderInfo, which sends it to the server.
 * The codes are -1 when the client is missing, -2 for request failures or empty auth info, 0 for
 * server success, and otherwise the SDK's status as a number.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.alipay.sdk.app.AuthTask
import com.blizzard.tool.auth.bean.AuthResult
import com.blizzard.tool.network.response.IResponse
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils

/**
 * 支付宝登录的工具类
 */
object AlipayAuth {

    @JvmField
    val TAG = StringDecoder.decode("")

    /***********************************************支付宝登录系列操作  开始******************************/
    fun requestOrderInfo(authCode: String, resultHandler: (ApiResult) -> Unit) {
        // The auth code is sent as the only request parameter. Both outcomes dismiss the loading
        // dialog before calling back, and both messages embed authCode.
        HttpClient.newRequest(ReportParamsBuilder.withHost(StringDecoder.decode("")))
            .param(StringDecoder.decode(""), authCode)
            .execute(object : IResponse<Any> {
                // The response body is ignored; reaching success alone yields code 0.
                override fun onSuccess(data: Any?) {
                    LoadingDialogs.dismiss()
                    StringDecoder.decode("")
                    resultHandler(ApiResult(0, StringDecoder.decode("") + authCode + StringDecoder.decode("")))
                }

                override fun onFailure(errorCode: String?, msg: String) {
                    LoadingDialogs.dismiss()
                    StringDecoder.decode("")
                    // -2 is also what authorize reports for its own failures, so the code alone
                    // does not show which stage failed.
                    resultHandler(ApiResult(-2, StringDecoder.decode("") + msg + StringDecoder.decode("") + authCode + StringDecoder.decode("")))
                }
            })
    }

    // 判断设备是否安装支付宝客户端
    fun isAlipayInstalled(context: Context): Boolean {
        val uri = Uri.parse(StringDecoder.decode(""))
        val intent = Intent(StringDecoder.decode(""), uri)
        // This returns true only when some activity can handle the intent; nothing is launched.
        val componentName = intent.resolveActivity(context.packageManager)
        return componentName != null
    }

    /**
     * 支付宝登录流程如下
     *
     * 1、调用获取支付宝授权页面参数的接口，参数是字符串，这个字符串调用sdk就可以获得authinfo，
     * 2、向authinfo发起第三方登录，获取authCode
     * 3、用authCode向服务器请求登录
     */
    fun authorize(target: String, resultHandler: (ApiResult) -> Unit) {
        // 判断设备是否安装支付宝客户端
        val app = Utils.getApp()
        // The method exits here with -1 before any request is made or any AuthTask is built.
        if (!isAlipayInstalled(app)) {
            ToastUtils.showShort(StringDecoder.decode(""))
            resultHandler(ApiResult(-1, StringDecoder.decode("")))
            return
        }

        // The AuthTask binds to whichever activity is on top now, before the request is sent.
        val authTask = AuthTask(ActivityUtils.getTopActivity())
        // 请求授权参数
        HttpClient.newRequest(ReportParamsBuilder.withHost(StringDecoder.decode("")))
            .execute(object : IResponse<JSONObject> {
                override fun onSuccess(data: JSONObject?) {
                    if (null == data) return
                    val authInfo = data.getString(StringDecoder.decode(""))
                    // 获取到授权参数后，在后台线程发起授权
                    LoadingDialogs.dismiss()
                    StringDecoder.decode("") + authInfo
                    // Missing or empty auth info is reported as -2, and the SDK is never started.
                    if (authInfo == null || authInfo.isEmpty()) {
                        resultHandler(ApiResult(-2, StringDecoder.decode("")))
                        return
                    }
                    // authV2 blocks, so it runs off the caller's thread.
                    ThreadUtils2.runInBackground(Runnable { handleAuthResult(authTask, authInfo, resultHandler) })
                }

                override fun onFailure(errorCode: String?, msg: String) {
                    // If errorCode is null, string concatenation inserts the text "null".
                    resultHandler(ApiResult(-2, StringDecoder.decode("") + msg + StringDecoder.decode("") + errorCode + StringDecoder.decode("")))
                }
            })
    }

    /**
     * authV2（）是阻塞式的，调用后会直接在后台请求和发起登录相关认证操作，都会花费一些时间，最好在子线程中操作
     */
    private fun handleAuthResult(authTask: AuthTask, authInfo: String, resultHandler: (ApiResult) -> Unit) {
        //获取到调用结果，这个方法一定要放在异步线程调用。属于耗时操作
        val result = authTask.authV2(authInfo, true)
        val authResult = AuthResult(result, true)
        val resultStatus = authResult.resultStatus
        // 判断 resultStatus 与 result_code 是否表示授权成功
        if (TextUtils.equals(resultStatus, StringDecoder.decode("")) && TextUtils.equals(authResult.resultCode, StringDecoder.decode(""))) {
            // 用 authCode 向服务器请求登录
            val authCode = authResult.authCode
            // The status and the result code must both match; the auth code then goes to the
            // server.
            requestOrderInfo(authCode, resultHandler)
        } else {
            // The SDK's status string becomes the numeric code. This callback runs on the
            // background thread.
            resultHandler(ApiResult(resultStatus.toInt(), authResult.toString()))
        }
    }
}
