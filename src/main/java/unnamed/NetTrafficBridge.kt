/*
 * Exposes native features to JavaScript in a WebView through dsbridge: network traffic and speed
 * figures from NetStatsManager, stored daily and monthly traffic limits, usage-permission checks,
 * page navigation, and saving images into the DCIM folder. Methods that return data build a
 * JSONObject and pass its string form to the CompletionHandler, while methods without a handler
 * act only through side effects. Speed and traffic requests are handed to ThreadUtils2.execute and
 * answered by the private query helpers at the bottom. The URL image download shares the
 * downloading flag with the Glide listener in downloadImageFile, which clears it on success or
 * failure so a later request can start.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import android.webkit.JavascriptInterface
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.xiang.yun.encode.EncodeUtils
import com.xm.netstat.NetStatsManager
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException
import org.json.JSONObject
import wendu.dsbridge.CompletionHandler

class NetTrafficBridge(val context: Context) {
    // guards against starting a second image download while one is running
    private val downloading = AtomicBoolean(false)

    /**
     * The parameter is ignored; queryCurrentSpeed builds the reply and completes the handler from
     * inside the ThreadUtils2.execute block.
     */
    @JavascriptInterface
    fun getCurrentNetSpeed(parameter: JSONObject, handle: CompletionHandler) {
        ThreadUtils2.execute {
            queryCurrentSpeed(handle)
        }
    }

    /**
     * With a parameter, the source string is decrypted by EncodeUtils.decryptByPublic and the
     * handler gets that plain result directly, not wrapped in JSON. A JSONException raised while
     * building the object is caught and only printed.
     */
    @JavascriptInterface
    fun decryptPublicAes(parameter: JSONObject?, handler: CompletionHandler) {
        StringDecoder.decode("")
        StringDecoder.decode("")

        val returnObj = JSONObject()
        try {
            if(parameter == null){
                returnObj.put(StringDecoder.decode(""), 0)
            }else{
                val sourceData = parameter.optString(StringDecoder.decode(""))
                val deData  = EncodeUtils.decryptByPublic(sourceData)
                handler.complete(deData)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * A stored limit of 0 is reported as -1, for example a day limit of 0 and a month limit of 500
     * reply as -1 and 500. Both values are read straight from TrafficLimitStore without a
     * background thread.
     */
    @JavascriptInterface
    fun getMobileTrafficLimit(parameter: JSONObject, handle: CompletionHandler) {
        //构造返回参数
        val returnObj = JSONObject()
        val dayTrafficLimit = TrafficLimitStore.getDayTrafficLimit(context)
        val monthTrafficLimit = TrafficLimitStore.getMonthTrafficLimit(context)
        val dayLimit = if (dayTrafficLimit == 0L) -1L else dayTrafficLimit
        val monthLimit = if (monthTrafficLimit == 0L) -1L else monthTrafficLimit
        returnObj.put(StringDecoder.decode(""), dayLimit)
        returnObj.put(StringDecoder.decode(""), monthLimit)
        handle.complete(returnObj.toString())
    }

    @JavascriptInterface
    fun checkHasUsagePermission(parameter: JSONObject, handle: CompletionHandler) {
        //构造返回参数
        val returnObj = JSONObject()
        // The reply carries a single boolean from NetStatsManager.hasUsagePermission.
        returnObj.put(StringDecoder.decode(""), NetStatsManager.hasUsagePermission(context))
        handle.complete(returnObj.toString())
    }

    /**
     * Both limits are read with getLong before either is written, so a missing or non-numeric key
     * throws JSONException and neither limit is stored.
     */
    @JavascriptInterface
    fun recordMobileTrafficLimit(parameter: JSONObject) {
        val dayLimit = parameter.getLong(StringDecoder.decode(""))
        val monthLimit = parameter.getLong(StringDecoder.decode(""))
        TrafficLimitStore.setDayTrafficLimit(context, dayLimit)
        TrafficLimitStore.setMonthTrafficLimit(context, monthLimit)
    }

    @JavascriptInterface
    fun userFeedback(parameter: JSONObject) {
        // The parameter is not read; the feedback page opens with a fixed decoded argument.
        Navigator.openFeedback(context, StringDecoder.decode(""))
    }

    @JavascriptInterface
    fun jumpWallPaperDetail(parameter: JSONObject?, handler: CompletionHandler?) {
        StringDecoder.decode("")
        StringDecoder.decode("")
        val returnObj = JSONObject()
        if (parameter == null) {
            try {
                returnObj.put(StringDecoder.decode(""), 0)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return
        }
        parameter.optString(StringDecoder.decode(""))
        parameter.optInt(StringDecoder.decode(""))
        parameter.optInt(StringDecoder.decode(""))
        parameter.optInt(StringDecoder.decode(""))
        parameter.optInt(StringDecoder.decode(""))
        // getLong, getString and getInt throw JSONException on a missing key, so every one of
        // these fields must be present before any navigation happens.
        val activityID = parameter.getLong(StringDecoder.decode(""))
        val title = parameter.getString(StringDecoder.decode(""))
        val subtitle = parameter.getString(StringDecoder.decode(""))
        val imgBigUrl = parameter.getString(StringDecoder.decode(""))
        parameter.getInt(StringDecoder.decode(""))
        parameter.getInt(StringDecoder.decode(""))
        parameter.getString(StringDecoder.decode(""))
        val imgThumbUrl = parameter.getString(StringDecoder.decode(""))
        val wallPaperType = parameter.getInt(StringDecoder.decode(""))
        val wallpaperId = parameter.getInt(StringDecoder.decode(""))
        val type = parameter.getInt(StringDecoder.decode(""))
        // Type 1 sends the type, activity id, title, subtitle and large image; type 3 drops the
        // type and adds the thumbnail, wallpaper type and wallpaper id. Any other type navigates
        // nowhere.
        when (type) {
            1 -> {
                EventTracker.navigate(
                        StringDecoder.decode(""),
                        StringDecoder.decode("") to type,
                        StringDecoder.decode("") to activityID,
                        StringDecoder.decode("") to title,
                        StringDecoder.decode("") to subtitle,
                        StringDecoder.decode("") to imgBigUrl
                )
            }
            3 -> {
                EventTracker.navigate(
                        StringDecoder.decode(""),
                        StringDecoder.decode("") to activityID,
                        StringDecoder.decode("") to title,
                        StringDecoder.decode("") to subtitle,
                        StringDecoder.decode("") to imgBigUrl,
                        StringDecoder.decode("") to imgThumbUrl,
                        StringDecoder.decode("") to wallPaperType,
                        StringDecoder.decode("") to wallpaperId
                )
            }
        }
    }

    @JavascriptInterface
    fun downloadImageInPhoto(jsonObject: JSONObject?) {
        // All work happens in onGranted; no onDenied is overridden here, and since the flag is not
        // yet set a denial leaves nothing to reset.
        PermissionHelper2.requestPermissionsQuietly(context, StringDecoder.decode(""), object : PermissionHelper2.PermissionCallback2() {
            override fun onGranted() {
                // compareAndSet succeeds only when no download is running, so two quick calls
                // start one download and the second gets the busy toast.
                if (downloading.compareAndSet(false, true)) {
                    val url = jsonObject?.optString(StringDecoder.decode("")) ?: ""
                    // No Glide request starts on this branch, so the flag must be cleared here or
                    // every later call would be refused.
                    if (TextUtils.isEmpty(url)) {
                        downloading.set(false)
                        ToastUtils.showLong(StringDecoder.decode(""))
                    } else {
                        // A URL already carrying the decoded prefix is used as is; any other URL
                        // gets the prefix put in front once.
                        if (url.startsWith(StringDecoder.decode(""))) {
                            downloadImageFile(url)
                        } else {
                            downloadImageFile(StringDecoder.decode("") + url)
                        }
                    }
                } else {
                    ToastUtils.showLong(StringDecoder.decode(""))
                }
            }
        })
    }

    @JavascriptInterface
    fun downloadImageInPhotoByBase64(jsonObject: JSONObject?, handle: CompletionHandler) {
        // The permission request and the file write both run inside the ThreadUtils2.execute
        // block.
        ThreadUtils2.execute {
            val result = JSONObject()
            PermissionHelper2.requestPermissionsQuietly(context, StringDecoder.decode(""), object : PermissionHelper2.PermissionCallback2() {
                override fun onGranted() {
                    // A null jsonObject gives an empty string, but a present object lacking the
                    // key makes getString throw.
                    val base64Image = jsonObject?.getString(StringDecoder.decode("")) ?: ""
                    if (TextUtils.isEmpty(base64Image)) {
                        result.put(StringDecoder.decode(""), StringDecoder.decode(""))
                        result.put(StringDecoder.decode(""), StringDecoder.decode(""))
                        handle.complete(result.toString())
                    } else {
                        // The file name is a decoded prefix, the current millisecond timestamp and
                        // a decoded suffix, so saves made in different milliseconds never share a
                        // name.
                        val dir = File(PathUtils.getExternalDcimPath(), StringDecoder.decode("") + System.currentTimeMillis() + StringDecoder.decode(""))
                        
                        val fos = FileOutputStream(dir)
                        try {
                            // The input is split and only the second segment is decoded; input
                            // without the separator throws at index 1 and is caught below as a
                            // failure.
                            val b = Base64.decode(base64Image.split(StringDecoder.decode(""))[1], Base64.DEFAULT)
                            fos.write(b)
                            // After the bytes are written, an intent is broadcast with a Uri built
                            // from the saved file's absolute path.
                            context.sendBroadcast(Intent(StringDecoder.decode(""), Uri.parse(StringDecoder.decode("") + dir.absolutePath)))
                            result.put(StringDecoder.decode(""), StringDecoder.decode(""))
                            result.put(StringDecoder.decode(""), StringDecoder.decode(""))
                        } catch (e: Exception) {
                            result.put(StringDecoder.decode(""), StringDecoder.decode(""))
                            result.put(StringDecoder.decode(""), StringDecoder.decode(""))
                        } finally {
                            // Running in finally means the handler is answered exactly once
                            // whether the write succeeded or failed, before the stream is closed.
                            handle.complete(result.toString())
                            fos.close()
                        }
                    }
                }

                // A denial still answers the handler, so the JavaScript side is not left waiting.
                override fun onDenied() {
                    super.onDenied()
                    result.put(StringDecoder.decode(""), StringDecoder.decode(""))
                    result.put(StringDecoder.decode(""), StringDecoder.decode(""))
                    handle.complete(result.toString())
                }
            })
        }
    }

    @JavascriptInterface
    fun requestUsagePermission(parameter: JSONObject) {
        NetStatsManager.requestUsagePermission()
    }

    @JavascriptInterface
    fun getMobileTrafficByTimestamp(parameter: JSONObject?, handle: CompletionHandler) {
        // The parameter goes through unchanged; queryMobileTraffic deals with a null value.
        ThreadUtils2.execute {
            queryMobileTraffic(parameter, handle)
        }
    }

    @JavascriptInterface
    fun getAppTrafficByTimestamp(parameter: JSONObject?, handle: CompletionHandler) {
        // The parameter goes through unchanged; queryAppTraffic deals with a null value.
        ThreadUtils2.execute {
            queryAppTraffic(parameter, handle)
        }
    }

    @JavascriptInterface
    fun openPrivacySecurityPage(parameter: JSONObject) {
        Navigator.openPrivacySecurityPage(context)
    }

    @JavascriptInterface
    fun openUserAgreement(parameter: JSONObject?, handler: CompletionHandler?) {
        PrivacyPageLauncher.openAgreement(context)
    }

    @JavascriptInterface
    fun openPrivacyPage(parameter: JSONObject?, handler: CompletionHandler?) {
        PrivacyPageLauncher.openPolicy(context)
    }

    @JavascriptInterface
    fun openAboutUs(parameter: JSONObject) {
        Navigator.openAboutUs()
    }

    /**
     * asFile has Glide fetch the image into a local file; submit starts the request without a view
     * target. Each callback clears the flag first, and returning false lets Glide carry on with
     * its normal handling.
     */
    private fun downloadImageFile(url: String) {
        ImageLoader.with(context).asFile().load(url).listener(object : RequestListener<File> {
            override fun onResourceReady(resource: File?, model: Any?, target: Target<File>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                downloading.set(false)
                val path = resource?.absolutePath ?: ""
                // An empty path means no usable file, so a toast is shown instead of copying.
                if (TextUtils.isEmpty(path)) {
                    ToastUtils.showLong(StringDecoder.decode(""))
                } else {
                    copyFileToAlbum(path)
                }
                return false
            }

            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<File>?, isFirstResource: Boolean): Boolean {
                downloading.set(false)
                ToastUtils.showLong(StringDecoder.decode(""))
                return false
            }
        }).submit()
    }

    /**
     * The cached file is copied into DCIM under a timestamped name, and the broadcast and success
     * toast only follow when FileUtils.copy returns true.
     */
    private fun copyFileToAlbum(path: String) {
        val dirName = PathUtils.getExternalDcimPath()
        val dir = File(dirName, StringDecoder.decode("") + System.currentTimeMillis() + StringDecoder.decode(""))
        if (FileUtils.copy(path, dir.absolutePath)) {
            context.sendBroadcast(Intent(StringDecoder.decode(""), Uri.parse(StringDecoder.decode("") + dir.absolutePath)))
            ToastUtils.showShort(StringDecoder.decode(""))
        } else {
            ToastUtils.showShort(StringDecoder.decode(""))
        }
    }

    /**
     * The list is serialized with fastjson into a string and stored as one field, so JavaScript
     * receives a JSON string nested inside the reply. A null parameter replies with an empty
     * string in that field.
     */
    private fun queryAppTraffic(parameter: JSONObject?, handle: CompletionHandler) {
        val returnObj = JSONObject()
        if (parameter != null) {
            val startTime = parameter.getLong(StringDecoder.decode(""))
            val endTime = parameter.getLong(StringDecoder.decode(""))
            val appTrafficList = NetStatsManager.getAppTrafficList(context, startTime, endTime)
            returnObj.put(StringDecoder.decode(""), JSON.toJSONString(appTrafficList))
        } else {
            returnObj.put(StringDecoder.decode(""), "")
        }
        handle.complete(returnObj.toString())
    }

    /**
     * The total mobile bytes between the two timestamps go into one field; a null parameter
     * replies with 0 instead.
     */
    private fun queryMobileTraffic(parameter: JSONObject?, handle: CompletionHandler) {
        val returnObj = JSONObject()
        if (parameter != null) {
            val startTime = parameter.getLong(StringDecoder.decode(""))
            val endTime = parameter.getLong(StringDecoder.decode(""))
            val totalDataBytes = NetStatsManager.getMobileTraffic(context, startTime, endTime)
            returnObj.put(StringDecoder.decode(""), totalDataBytes)
        } else {
            returnObj.put(StringDecoder.decode(""), 0)
        }
        handle.complete(returnObj.toString())
    }

    /**
     * The reply holds the transmit and receive values of the current speed sample under two
     * decoded keys.
     */
    private fun queryCurrentSpeed(handle: CompletionHandler) {
        val returnObj = JSONObject()
        val speed = NetStatsManager.getCurrentNetSpeed()
        returnObj.put(StringDecoder.decode(""), speed.tx)
        returnObj.put(StringDecoder.decode(""), speed.rx)
        handle.complete(returnObj.toString())
    }

}
