package com.eltaria.aiface.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.StringDecoder

class `BeautyUploadActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as BeautyUploadActivity

    substitute.uploadedUrl = substitute.intent.extras?.getString(StringDecoder.decode(""), substitute.uploadedUrl) ?: substitute.uploadedUrl
    substitute.sourceId = substitute.intent.extras?.getString(StringDecoder.decode(""), substitute.sourceId) ?: substitute.sourceId
  }
}
