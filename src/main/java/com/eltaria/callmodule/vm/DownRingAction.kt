package com.eltaria.callmodule.vm

import unnamed.VideoFileHelper

class DownRingAction(
    private val model: ThemeShowViewModel
) {
    suspend operator fun invoke() {
        if (model.theme == null) return
        model.getRepository().download(
            model.getTheme().videoUrl,
            VideoFileHelper.getVideoPath(model.getTheme().id)
        ).collect(DownRingCollector(model))
    }
}
