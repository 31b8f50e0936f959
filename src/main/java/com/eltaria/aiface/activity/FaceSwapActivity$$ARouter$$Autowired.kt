/*
 * Injector that ARouter calls to fill FaceSwapActivity's @Autowired fields from the launching
 * intent, reading each extra by a decoded key.
 */
package com.eltaria.aiface.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.eltaria.aiface.bean.AIFaceTemplatePreview
import unnamed.StringDecoder

class `FaceSwapActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val activity = target as FaceSwapActivity
        val bundle = activity.intent.extras
        // With no extras bundle imagePath keeps its current value, and a missing key also returns
        // that value.
        activity.imagePath = if (bundle == null) activity.imagePath else bundle.getString(StringDecoder.decode(""), activity.imagePath)
        // A missing key leaves imagePaths and template null because of the nullable casts.
        activity.imagePaths = activity.intent.getSerializableExtra(StringDecoder.decode("")) as ArrayList<String>?
        activity.template = activity.intent.getSerializableExtra(StringDecoder.decode("")) as AIFaceTemplatePreview?
        activity.source = activity.intent.getIntExtra(StringDecoder.decode(""), activity.source)
    }
}
