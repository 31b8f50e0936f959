package com.eltaria.aiface.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.eltaria.aiface.bean.AIFaceTemplatePreview

// ARouter looks this class up by name to inject the @Autowired fields (the extras are named after the fields)
class `SwapSuccessDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as SwapSuccessDetailActivity

        substitute.templatePreview = substitute.intent.getSerializableExtra("templatePreview") as AIFaceTemplatePreview?

        substitute.sourceType = substitute.intent.getIntExtra("sourceType", substitute.sourceType)
    }
}
