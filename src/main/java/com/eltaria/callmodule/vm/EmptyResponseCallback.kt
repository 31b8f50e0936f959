/*
 * Callback that ignores both success and failure responses, doing nothing.
 */
package com.eltaria.callmodule.vm

import com.blizzard.tool.network.response.IResponse

class EmptyResponseCallback : IResponse<Any> {
    override fun onSuccess(t: Any?) {

    }

    override fun onFailure(code: String?, msg: String?) {

    }
}
