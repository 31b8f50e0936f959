/*
 * A network callback that reads two integer fields from a JSON response and stores each one in
 * KeyValueStore2; failures are ignored.
 */
package com.eltaria.callmodule.vm

import com.alibaba.fastjson.JSONObject
import com.blizzard.tool.network.response.IResponse
import unnamed.KeyValueStore2
import unnamed.StringDecoder

class ThemeShowResponse : IResponse<JSONObject> {

    override fun onSuccess(response: JSONObject?) {
        // With a null response both counts are null, and they are still passed to putInt.
        val firstCount = response?.getInteger(StringDecoder.decode(""))
        val secondCount = response?.getInteger(StringDecoder.decode(""))
        KeyValueStore2.putInt(StringDecoder.decode(""), secondCount)
        KeyValueStore2.putInt(StringDecoder.decode(""), firstCount)
    }

    override fun onFailure(code: String?, msg: String?) {
        // 静默处理
    }

}
