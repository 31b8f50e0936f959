/*
 * Fills a WallpaperDetailActivity's route fields from the intent that launched it. inject casts
 * the target, then reads a boolean, a long and three strings, each time passing the field's
 * current value as the default, so a missing key keeps the value set in the activity.
 */
package com.eltaria.callmodule.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.StringDecoder

// Copies the route extras from the launching intent into the activity's @Autowired fields.
class `WallpaperDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(inj: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws if the target is null or not a WallpaperDetailActivity, before any field is set.
        val it = inj as WallpaperDetailActivity
        it.isVideo = it.getIntent().getBooleanExtra(
            StringDecoder.decode(""),
            it.isVideo
        )
        it.themeId = it.getIntent().getLongExtra(
            StringDecoder.decode(""),
            it.themeId
        )
        // The strings are read from the extras Bundle, which can be null, so it is checked first.
        // The boolean and long reads above go through the Intent, which returns the default when
        // there are no extras.
        it.title = if (it.getIntent().getExtras() == null) it.title else it.getIntent()
            .getExtras()!!.getString(
                StringDecoder.decode(""),
                it.title
            )
        it.mediaUrl = if (it.getIntent().getExtras() == null) it.mediaUrl else it.getIntent()
            .getExtras()!!.getString(
                StringDecoder.decode(""),
                it.mediaUrl
            )
        it.coverUrl = if (it.getIntent().getExtras() == null) it.coverUrl else it.getIntent()
            .getExtras()!!.getString(
                StringDecoder.decode(""),
                it.coverUrl
            )
    }
}
