package com.eltaria.aiface.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.StringDecoder

class `FIxPictureUploadActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as FIxPictureUploadActivity
        substitute.imagePath =
            if (null == substitute.intent.extras) substitute.imagePath else substitute.intent.extras!!
                .getString(StringDecoder.decode(""), substitute.imagePath)
        substitute.sourceId =
            if (null == substitute.intent.extras) substitute.sourceId else substitute.intent.extras!!
                .getString(StringDecoder.decode(""), substitute.sourceId)
    }
}
