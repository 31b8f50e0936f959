/*
 * Reports a wallpaper download result: it posts true to setWallpaperLiveData when a file is
 * emitted and false when the emitted value is null.
 */
package com.eltaria.callmodule.vm

import java.io.File
import kotlinx.coroutines.flow.FlowCollector as CoroutineContinuation

class WallpaperCollector(
    private val model: ThemeShowViewModel
) : CoroutineContinuation<File?> {
    override suspend fun emit(value: File?) {
        if (value != null) {
            model.setWallpaperLiveData.postValue(true)
        } else {
            model.setWallpaperLiveData.postValue(false)
        }
    }
}
