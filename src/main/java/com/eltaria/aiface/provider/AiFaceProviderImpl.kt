package com.eltaria.aiface.provider

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.eltaria.aiface.oss.OssManager
import unnamed.AiFaceProvider

/** The AI face module's start, as the app starts it: it sets up the upload client that the module's screens use. */
@Route(path = "/aiface/AiFaceProvider")
class AiFaceProviderImpl : AiFaceProvider {

    override val isEnabled: Boolean
        get() = true

    override fun init(context: Context) {
        OssManager.initOss()
    }

    override val isReady: Boolean
        get() = OssManager.isReady
}
