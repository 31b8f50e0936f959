/*
 * Copies extras from the launching Intent into the @Autowired fields of a FaceUploadActivity. Each
 * read falls back to the field's current value when the extra is missing. ARouter calls inject
 * with the activity instance.
 */
package com.eltaria.aiface.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.eltaria.aiface.bean.AIFaceTemplatePreview
import unnamed.StringDecoder

// ARouter looks this class up by name to inject the @Autowired fields
class `FaceUploadActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as FaceUploadActivity

        // fromPage is read only when the Intent carries an extras bundle; otherwise it keeps its
        // default.
        substitute.fromPage =  if (substitute.intent.extras == null) substitute.fromPage else substitute.intent.extras!!.getString(StringDecoder.decode(""), substitute.fromPage)

        // A missing extra yields null here, which leaves templatePreview null.
        substitute.templatePreview = substitute.intent.getSerializableExtra(StringDecoder.decode("")) as AIFaceTemplatePreview?

        substitute.showUpload =  substitute.intent.getBooleanExtra(StringDecoder.decode(""), substitute.showUpload)

        substitute.templateType =  substitute.intent.getIntExtra(StringDecoder.decode(""), substitute.templateType)
    }
}
