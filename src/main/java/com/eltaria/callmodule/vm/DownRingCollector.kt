/*
 * Takes a theme video download result and converts the downloaded video into a ring file named
 * from the app package name, a dash and the theme title. It reports the outcome through
 * setRingLiveData.
 */
package com.eltaria.callmodule.vm

import java.io.File
import kotlinx.coroutines.flow.FlowCollector as CoroutineContinuation
import unnamed.ConfigCenter2
import unnamed.RingtoneSetter
import unnamed.RingtoneUriResolver
import unnamed.VideoFileHelper

class DownRingCollector(
    private val model: ThemeShowViewModel
) : CoroutineContinuation<File?> {
    override suspend fun emit(value: File?) {
        if (value != null) {
            val videoPath = VideoFileHelper.getRingPathByName(
                ConfigCenter2.getApp().packageName + "-" + model.theme.title
            )
            RingtoneUriResolver.preparePath(videoPath)
            // The source is the same per-theme video path that DownRingAction downloads to. Only a
            // successful conversion stores the ring path in model.videoId.
            val success = RingtoneSetter.convert(
                VideoFileHelper.getVideoPath(model.theme.id),
                videoPath,
                ""
            )
            if (success) {
                model.videoId = videoPath
                model.setRingLiveData.postValue(true)
            } else {
                model.setRingLiveData.postValue(false)
            }
        } else {
            model.setRingLiveData.postValue(false)
        }
    }
}
