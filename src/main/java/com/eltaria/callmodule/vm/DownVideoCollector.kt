/*
 * Handles a theme video download result by converting the video into a ring file plus an image,
 * then applying the theme. On devices that support video ringtones it hands the downloaded file to
 * VideoRingtoneHelper. Otherwise it either saves one theme copy per contact or updates the model's
 * single theme. model.contactList picks the paths and the branch throughout, and firstSetTheme
 * decides whether ringtone steps run. Each branch reports to setThemeLiveData; in the supported
 * case the report comes from the helper's callback.
 */
package com.eltaria.callmodule.vm

import android.content.Context
import com.blankj.utilcode.util.ToastUtils
import com.eltaria.callmodule.data.model.ThemeData_
import com.eltaria.callmodule.util.SystemUtil
import com.eltaria.callmodule.util.videoringtone.VideoRingtoneHelper
import com.calvevan.major.base.utils.CommonApp
import io.objectbox.query.QueryBuilder
import java.io.File
import kotlinx.coroutines.flow.FlowCollector as CoroutineContinuation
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
            val path = VideoFileHelper.getRingPath(model.theme.id)
            // With no contacts, the default image path is used together with the plain video as
            // the source. With contacts, the per-theme image path is paired with the contact video
            // path.
            val imagePath = if (model.contactList.isEmpty()) {
                VideoFileHelper.getDefaultImagePath()
            } else {
                VideoFileHelper.getImagePath(model.theme.id)
            }
            // Both output paths go through preparePath before the conversion that targets them.
            RingtoneUriResolver.preparePath(path)
            RingtoneUriResolver.preparePath(imagePath)
            val sucess = RingtoneSetter.convert(
                if (model.contactList.isEmpty()) {
                    VideoFileHelper.getVideoPath(model.theme.id)
                } else {
                    VideoFileHelper.getContactVideoPath(model.theme.id)
                },
                path,
                imagePath
            )
            // If no image exists at the exact path, the image directory is searched for a file
            // whose path contains imagePath, and that file is moved onto it. For example,
            // imagePath plus a suffix would be renamed to imagePath.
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
                // The downloaded file itself is passed here, not the converted ring. loading is
                // set first, and the result arrives asynchronously in the callback.
                if (VideoRingtoneHelper.isSupported(context)) {
                    model.loading = true
                    VideoRingtoneHelper.setVideoRingtone(context, value.absolutePath) { success ->
                        StringDecoder.decode("") + success
                        if (success) {
                            // Clearing firstSetTheme makes later applications skip the first-time
                            // ringtone steps in the other branch.
                            model.firstSetTheme = false
                        }
                        model.applyCurrentTheme()
                        model.setThemeLiveData.postValue(success)
                    }
                } else {
                    if (model.contactList.isNotEmpty()) {
                        for (contact in model.contactList) {
                            // Each contact gets its own clone, so the phone number, flags and
                            // ringtone are set on the copy and never on model.theme. entityId is
                            // cleared before saving.
                            val theme = model.theme.clone()
                            theme.entityId = 0L
                            theme.phoneNumber = contact.phoneNum
                            theme.isVideoDownloadSuccess = true
                            // Only on a first application is the ring set as the contact's
                            // ringtone and recorded on the copy. If that set fails, a toast is
                            // shown but the copy is still saved.
                            if (model.firstSetTheme) {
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
                            // Stored themes with this phone number, matched case-insensitively,
                            // are removed before saving, so each number keeps one record. If a
                            // number is duplicated in contactList, the later contact's copy
                            // remains.
                            ThemeRepository.themeBox.query()
                                .equal(
                                    ThemeData_.phoneNumber,
                                    theme.phoneNumber,
                                    QueryBuilder.StringOrder.CASE_INSENSITIVE
                                )
                                .build().remove()
                            theme.isTheme = true
                            ThemeRepository.saveTheme(theme)
                        }
                    } else {
                        // Without contacts, the model's theme is updated in place. On a first
                        // application, the ring path and the theme title are stored before
                        // applyCurrentTheme runs.
                        if (model.firstSetTheme) {
                            model.theme.ringtone = path
                            MmkvStore.putString(StringDecoder.decode(""), model.theme.title)
                        }
                        model.applyCurrentTheme()
                    }
                    model.setThemeLiveData.postValue(true)
                }
            } else {
                // A failed conversion skips all apply steps and reports false.
                model.setThemeLiveData.postValue(false)
            }
        } else {
            model.setThemeLiveData.postValue(false)
        }
    }
}
