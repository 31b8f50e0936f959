/*
 * Fills the autowired fields of `FakeWebThemeDetailActivity` from the intent that launched it.
 * Each field keeps its current value when its extra is absent. `themeId` and the two paddings are
 * read straight from the intent. The four strings are read only when the extras bundle exists.
 */
package com.eltaria.callmodule.fakepage.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.StringDecoder

class `FakeWebThemeDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as FakeWebThemeDetailActivity

        substitute.themeId = substitute.intent.getLongExtra(StringDecoder.decode(""), substitute.themeId)
        // The extras null check runs before the `!!`, so a launch with no extras leaves `title`
        // unchanged instead of throwing.
        substitute.title = if (substitute.intent.extras == null) substitute.title else substitute.intent.extras!!.getString(StringDecoder.decode(""), substitute.title)
        substitute.videoUrl = if (substitute.intent.extras == null) substitute.videoUrl else substitute.intent.extras!!.getString(StringDecoder.decode(""), substitute.videoUrl)
        substitute.coverUrl = if (substitute.intent.extras == null) substitute.coverUrl else substitute.intent.extras!!.getString(StringDecoder.decode(""), substitute.coverUrl)
        substitute.sourcePage = if (substitute.intent.extras == null) substitute.sourcePage else substitute.intent.extras!!.getString(StringDecoder.decode(""), substitute.sourcePage)
        // Falls back to the field's own default, so without this extra `contentTopPadding` stays
        // 264.
        substitute.contentTopPadding = substitute.intent.getIntExtra(StringDecoder.decode(""), substitute.contentTopPadding)
        substitute.contentBottomPadding = substitute.intent.getIntExtra(StringDecoder.decode(""), substitute.contentBottomPadding)
    }
}
