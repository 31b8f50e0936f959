package unnamed

import android.app.Application
import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.blizzard.tool.network.response.IResponse

/** The start-up steps the Application calls, one per SDK or service it brings up (implemented by LaunchBridge). */
interface LaunchCallbacks {
    fun onStart()
    fun onConfigure(application: Application?, flag: Boolean)
    fun onInit(application: Application?)
    fun onAttach(application: Application?)
    fun onContextReady(context: Context?)
    fun onPushReady(application: Application?)
    fun onResult(response: IResponse<Boolean>?)
    fun onRequest(context: Context?, flag: Boolean, str: String?, flag2: Boolean, response: IResponse<Any>?)
    fun onQuery(context: Context?, response: IResponse<Boolean>?)
    fun onLoad(application: Application?, flag: Boolean)
    fun onReset()
    fun onJsonResult(response: IResponse<JSONObject>?)
}
