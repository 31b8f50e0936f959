/*
 * Saves the current theme's video into the DCIM folder so it appears in the album, reporting true
 * or false through downloadLiveData. It downloads through the repository flow, then for each
 * emitted file copies it into DCIM unless the target already exists. After a copy it broadcasts
 * the new file's URI.
 */
package com.eltaria.callmodule.vm

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ToastUtils
import java.io.File
import unnamed.StringDecoder
import unnamed.VideoFileHelper

/**
 * 在相册下载视频
 */
internal suspend fun ThemeShowViewModel.downloadVideoInAlbumBody(activity: FragmentActivity) {
    if (theme == null) {
        downloadLiveData.postValue(false)
        ToastUtils.showShort(StringDecoder.decode(""))
        return
    }

    // Non-video themes fall through without posting any result.
    if (theme!!.isVideo) {
        // An empty contactList downloads to getFileName; otherwise getFilePath is used.
        repository.download(theme!!.videoUrl, if (contactList.isEmpty()) {
            VideoFileHelper.getFileName(theme!!.id)
        } else {
            VideoFileHelper.getFilePath(theme!!.id)
        }).collect {
            if (it != null) {
                val targetFile = File(PathUtils.getExternalDcimPath(),
                    StringDecoder.decode("") + theme!!.id + StringDecoder.decode(""))
                // An existing copy counts as success and is not copied again.
                if (targetFile.exists()) {
                    downloadLiveData.postValue(true)
                } else {
                    val result = FileUtils.copy(it.absolutePath, targetFile.absolutePath)
                    if (result) {
                        // 通知系统扫描新文件，使其出现在相册中
                        activity.sendBroadcast(Intent(StringDecoder.decode(""),
                            Uri.parse(StringDecoder.decode("") + targetFile.absolutePath)))
                        downloadLiveData.postValue(true)
                    } else {
                        downloadLiveData.postValue(false)
                        ToastUtils.showShort(StringDecoder.decode(""))
                    }
                }
            } else {
                downloadLiveData.postValue(false)
                ToastUtils.showLong(StringDecoder.decode(""))
            }
        }
    }
}
