/*
 * Downloads the model's theme video to its per-theme video path and passes each emitted result to
 * a DownRingCollector; it does nothing when there is no theme.
 */
package com.eltaria.callmodule.vm

import unnamed.VideoFileHelper

class DownRingAction(
    private val model: ThemeShowViewModel
) {
    suspend operator fun invoke() {
        if (model.theme == null) return
        model.repository.download(
            model.theme.videoUrl,
            VideoFileHelper.getVideoPath(model.theme.id)
        ).collect(DownRingCollector(model))
    }
}
