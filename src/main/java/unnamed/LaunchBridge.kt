/*
 * Implements each LaunchCallbacks hook by forwarding it to a static service or initializer, and
 * keeps no state of its own. Arguments, nullable ones included, pass straight through, so null
 * handling is left to the callees. The class is abstract, so only a subclass can be created and
 * used.
 */
package unnamed

import android.app.Application
import android.content.Context

import com.alibaba.fastjson.JSONObject
import com.blizzard.tool.network.response.IResponse
import com.elravo.tool.launch.FiveServiceImpl
import com.elravo.tool.launch.PushServiceImpl

abstract class LaunchBridge : LaunchCallbacks {
    override fun onStart() = FiveServiceImpl.start()

    /**
     * The flag is forwarded unchanged to the delayed initializer.
     */
    override fun onConfigure(application: Application?, flag: Boolean) = 
        SdkInitializer3.initUmengDelayed(application, flag)

    override fun onInit(application: Application?) = 
        SdkInitializer3.initBuglyInBackground(application)

    override fun onAttach(application: Application?) = 
        SdkInitializer2.initSdk(application)

    override fun onContextReady(context: Context?) = 
        FiveServiceImpl.attach(context)

    /**
     * Both calls run on every invocation, with the no-op initializer first and the push service
     * start second.
     */
    override fun onPushReady(application: Application?) {
        SdkInitializer3.initNoop(application)
        PushServiceImpl.start()
    }

    override fun onResult(response: IResponse<Boolean>?) = 
        FiveServiceImpl.checkStatus(response)

    /**
     * All five arguments pass through in the same order and with the same types.
     */
    override fun onRequest(context: Context?, flag: Boolean, str: String?, flag2: Boolean, response: IResponse<Any>?) = 
        FiveServiceImpl.request(context, flag, str, flag2, response)

    override fun onQuery(context: Context?, response: IResponse<Boolean>?) = 
        FiveServiceImpl.query(context, response)

    /**
     * loadAdConfig(application) is evaluated before ResourceLoader.load runs, and its result
     * becomes the third argument after the original application and flag.
     */
    override fun onLoad(application: Application?, flag: Boolean) = 
        ResourceLoader.load(application, flag, loadAdConfig(application))

    override fun onReset() = FiveServiceImpl.reset()

    override fun onJsonResult(response: IResponse<JSONObject>?) = 
        FiveServiceImpl.requestJson(response)
}
