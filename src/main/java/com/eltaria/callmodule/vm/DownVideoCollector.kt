package com.eltaria.callmodule.vm

import android.content.Context
import com.blankj.utilcode.util.ToastUtils
import com.eltaria.callmodule.data.model.ThemeData_
import com.eltaria.callmodule.util.SystemUtil
import com.eltaria.callmodule.util.videoringtone.VideoRingtoneHelper
import com.calvevan.major.base.utils.CommonApp
import io.objectbox.query.QueryBuilder
import java.io.File
import unnamed.CoroutineContinuation
import unnamed.MmkvStore
import unnamed.RingtoneSetter
import unnamed.RingtoneUriResolver
import unnamed.StringDecoder
import unnamed.ThemeRepository
import unnamed.VideoFileHelper

class DownVideoCollector(
    private val model: ThemeShowViewModel,
    private val context: Context
) : CoroutineContinuation<File?> {
    override suspend fun emit(value: File?) {
        if (value != null) {
            val path = VideoFileHelper.getRingPath(model.getTheme().id)
            val imagePath = if (model.getContactList().isEmpty()) {
                VideoFileHelper.getDefaultImagePath()
            } else {
                VideoFileHelper.getImagePath(model.getTheme().id)
            }
            RingtoneUriResolver.preparePath(path)
            RingtoneUriResolver.preparePath(imagePath)
            val sucess = RingtoneSetter.convert(
                if (model.getContactList().isEmpty()) {
                    VideoFileHelper.getVideoPath(model.getTheme().id)
                } else {
                    VideoFileHelper.getContactVideoPath(model.getTheme().id)
                },
                path,
                imagePath
            )
            val imageFile = File(imagePath)
            if (!imageFile.exists()) {
                val dir = File(VideoFileHelper.getImageDir())
                if (dir.listFiles()?.isNotEmpty() == true) {
                    // Only the first file whose path contains the image path is renamed
                    for (it in dir.listFiles()!!) {
                        if (it.absolutePath.contains(imagePath)) {
                            it.renameTo(imageFile)
                            break
                        }
                    }
                }
            }
            if (sucess) {
                if (VideoRingtoneHelper.isSupported(context)) {
                    model.setLoading(true)
                    VideoRingtoneHelper.setVideoRingtone(context, value.absolutePath) { success ->
                        StringDecoder.decode("") + success
                        if (success) {
                            model.setFirstSetTheme(false)
                        }
                        model.applyCurrentTheme()
                        model.getSetThemeLiveData().postValue(success)
                    }
                } else {
                    if (model.getContactList().isNotEmpty()) {
                        for (contact in model.getContactList()) {
                            val theme = model.getTheme().clone()
                            theme.entityId = 0L
                            theme.phoneNumber = contact.phoneNum
                            theme.videoDownloadSuccess = true
                            if (model.isFirstSetTheme()) {
                                val result = SystemUtil.setContactRingtone(
                                    CommonApp.instance.context,
                                    path,
                                    contact.contactId
                                )
                                if (!result) {
                                    ToastUtils.showLong(StringDecoder.decode(""))
                                }
                                theme.ringtone = path
                            }
                            ThemeRepository.getThemeBox().query()
                                .equal(
                                    ThemeData_.phoneNumber,
                                    theme.phoneNumber,
                                    QueryBuilder.StringOrder.CASE_INSENSITIVE
                                )
                                .build().remove()
                            theme.theme = true
                            ThemeRepository.saveTheme(theme)
                        }
                    } else {
                        if (model.isFirstSetTheme()) {
                            model.getTheme().ringtone = path
                            MmkvStore.putString(StringDecoder.decode(""), model.getTheme().title)
                        }
                        model.applyCurrentTheme()
                    }
                    model.getSetThemeLiveData().postValue(true)
                }
            } else {
                model.getSetThemeLiveData().postValue(false)
            }
        } else {
            model.getSetThemeLiveData().postValue(false)
        }
    }
}
