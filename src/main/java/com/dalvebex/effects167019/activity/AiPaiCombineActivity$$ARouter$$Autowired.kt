/*
 * Copies the integer "type" extra from the launch intent into AiPaiCombineActivity when ARouter
 * injection runs, and keeps the field's current value if that extra is absent.
 */
package com.dalvebex.effects167019.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AiPaiCombineActivity$$ARouter$$Autowired`: ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute:AiPaiCombineActivity = target as AiPaiCombineActivity

        val intentExtras = substitute.intent.extras
        // With no extras bundle at all, type stays untouched, so it keeps its declared 0.
        if (intentExtras != null) {
            var value: Any?
            value = intentExtras.getInt("type", substitute.type)
            substitute.type = value
        }

    }
}
