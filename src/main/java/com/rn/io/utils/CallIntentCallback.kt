/*
 * Turns a JSON reply into a yes/no result. A null reply is reported as false and false is passed
 * on. Otherwise a boolean field sets EventReporter2's enabled state, is reported, and is passed to
 * callbackHandler.
 */
package com.rn.io.utils

import com.alibaba.fastjson.JSONObject
import unnamed.EventReporter2
import unnamed.StringDecoder

class CallIntentCallback(private val callbackHandler: (Boolean)->Unit):(JSONObject?)->Unit {
    override fun invoke(jsonObject: JSONObject?) {
        if(jsonObject == null) {
            EventReporter2.sendEvent(false,StringDecoder.decode(""))
            callbackHandler(false)
            return
        }
        val isApply = jsonObject!!.getBoolean(StringDecoder.decode(""))
       EventReporter2.setEnabled(isApply)
        EventReporter2.sendEvent(isApply,StringDecoder.decode(""))
        callbackHandler(isApply)
    }
}
