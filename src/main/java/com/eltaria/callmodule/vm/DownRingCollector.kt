package com.eltaria.callmodule.vm

import java.io.File
import unnamed.CoroutineContinuation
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
                ConfigCenter2.getApp().packageName + "-" + model.getTheme().title
            )
            RingtoneUriResolver.preparePath(videoPath)
            val success = RingtoneSetter.convert(
                VideoFileHelper.getVideoPath(model.getTheme().id),
                videoPath,
                ""
            )
            if (success) {
                model.setVideoId(videoPath)
                model.getSetRingLiveData().postValue(true)
            } else {
                model.getSetRingLiveData().postValue(false)
            }
        } else {
            model.getSetRingLiveData().postValue(false)
        }
    }
}
