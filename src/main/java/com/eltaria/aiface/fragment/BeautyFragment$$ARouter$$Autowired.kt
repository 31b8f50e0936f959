/*
 * Copies the sourceName argument into a BeautyFragment's field when ARouter injects it, and keeps
 * the current value when the argument is missing.
 */
package com.eltaria.aiface.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.StringDecoder

/**
 * Injects the ARouter @Autowired fields of [BeautyFragment] from its arguments.
 */
class `BeautyFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as BeautyFragment
        // The field's own value is the fallback for getString, and arguments!! throws if the
        // fragment has no arguments.
        substitute.sourceName = substitute.arguments!!.getString(StringDecoder.decode(""), substitute.sourceName)
    }
}
