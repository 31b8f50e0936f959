/*
 * Downloads a theme's video, turns it into a call-show video and ringtone, and saves the theme as
 * the current one, reporting the outcome through resultCallback. Control runs from
 * downLoadAndSettingCallShow through the permission check into downVideo, and each downloaded file
 * goes to settingCallShow. Devices that support video ringtones get the file through
 * VideoRingtoneHelper, and the others get an audio ringtone instead. The instance flags carry
 * state between these calls and onResume, which checks a pending video-ringtone result when the
 * screen comes back.
 */
package com.eltaria.callmodule.helper

import android.content.Context
import android.text.TextUtils
import androidx.annotation.WorkerThread
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.RomUtils
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.data.model.ThemeData_
import com.eltaria.callmodule.data.repository.CallShowRepository
import com.eltaria.callmodule.permission.CallshowPermissionManager
import com.eltaria.callmodule.util.SystemUtil
import com.eltaria.callmodule.util.videoringtone.MiuiSetVideoRingtone
import com.eltaria.callmodule.util.videoringtone.VideoRingtoneHelper
import java.io.File
import unnamed.AppDispatchers
import unnamed.LogPrinter
import unnamed.MmkvStore
import unnamed.RingtoneConverter
import unnamed.RingtoneUriResolver
import unnamed.StringDecoder
import unnamed.ThemeRepository
import unnamed.VideoFileHelper
import unnamed.trackDualEvent
import kotlinx.coroutines.launch

class CallShowSettingHelper : DefaultLifecycleObserver {

    private val repository = CallShowRepository()
    private var isSettingRingtone = false
    /**
     * Set before the permission request and read later by downVideo, so a second call made before
     * the download starts replaces the theme that gets downloaded.
     */
    private var pendingTheme: ThemeData? = null // 待设置的主题
    /**
     * Cleared once a video ringtone succeeds, after which the audio-ringtone branch of
     * settingCallShow and applyRingtone both do nothing.
     */
    private var isRingtone = true
    private var ringtoneName = ""
    /**
     * Set while a video-ringtone request is open and cleared by its callback or by the check in
     * onResume, whichever runs first.
     */
    private var isWaitingForRingtoneResult = false // 标记是否在等待铃声设置结果

    /**
     * Called with false on denied permission, a missing or non-video theme, a null file or a
     * failed conversion, and it may run on a background thread.
     */
    var resultCallback: ((Boolean) -> Unit)? = null

    fun downLoadAndSettingCallShow(
        activity: FragmentActivity,
        currentPhoneNumber: String,
        theme: ThemeData
    ) {
        pendingTheme = theme // 保存主题数据

        CallshowPermissionManager.checkAndRequestPermission(activity, currentPhoneNumber) {
            if (it) {
                downVideo(activity)
            } else {
                resultCallback?.invoke(false)
            }
        }
    }

    @WorkerThread
    fun settingCallShow(activity: FragmentActivity, themeData: ThemeData, file: File?) {
        // A null file reports false and writes nothing.
        if (file != null) {
            // 获取视频文件和铃声文件路径
            val videoFilePath = VideoFileHelper.getVideoPath(themeData.id)
            val ringtoneFilePath = VideoFileHelper.getCallShowVideoPath()
            
            RingtoneUriResolver.record(videoFilePath)
            RingtoneUriResolver.record(ringtoneFilePath)
            
            // 进行音频转码
            val success =
                RingtoneConverter.convert(file.absolutePath, videoFilePath, ringtoneFilePath)
            
            // 铃声文件不存在时，把目录中路径包含铃声路径的第一个文件重命名为铃声文件
            val ringtoneFile = File(ringtoneFilePath)
            // This runs whether or not conversion succeeded: a file whose absolute path contains
            // the whole ringtone path, such as one with an extra suffix, is renamed to that path.
            if (!ringtoneFile.exists()) {
                val videoDir = File(VideoFileHelper.getVideoDirectory())
                val files = videoDir.listFiles()
                
                if (!files.isNullOrEmpty()) {
                    videoDir.listFiles()!!
                        .firstOrNull { it.absolutePath.contains(ringtoneFilePath) }
                        ?.renameTo(ringtoneFile)
                }
            }
            
            if (success) {
                if (VideoRingtoneHelper.isSupported(activity)) {
                    isSettingRingtone = true
                    ringtoneName = file.name
                    // 设置等待铃声结果标志位
                    isWaitingForRingtoneResult = true
                    
                    // The result arrives later, and the theme is saved whether or not the system
                    // accepted it.
                    VideoRingtoneHelper.setVideoRingtone(
                        activity,
                        file.absolutePath
                    ) { result ->
                        isWaitingForRingtoneResult = false
                        if (result) {
                            isRingtone = false
                        }
                        saveAsCurrentTheme(themeData)
                        resultCallback?.invoke(result)
                    }
                } else {
                    // This branch always reports true, even when applyRingtone could not set the
                    // file.
                    if (isRingtone) {
                        themeData.ringtone = videoFilePath
                        applyRingtone(activity, themeData)
                        MmkvStore.putString(
                            StringDecoder.decode(""),
                            themeData.title
                        )
                    }
                    saveAsCurrentTheme(themeData)
                    resultCallback?.invoke(true)
                }
            } else {
                resultCallback?.invoke(false)
            }
        } else {
            resultCallback?.invoke(false)
        }
    }

    /**
     * Deletes every stored theme flagged current before saving, so the given theme ends up as the
     * only current one; removing first keeps the new entry from being deleted along with them.
     */
    fun saveAsCurrentTheme(theme: ThemeData) {
        val query = ThemeRepository.themeBox.query()
            .equal(ThemeData_.isCurrentTheme, true)
            .build()
        query.remove()

        theme.isCurrentTheme = true
        theme.isTheme = true
        theme.isVideoDownloadSuccess = true
        ThemeRepository.saveTheme(theme)
    }

    private fun downVideo(activity: FragmentActivity) =
        activity.lifecycleScope.launch(AppDispatchers.getDefault()) {
            if (pendingTheme == null) {
                resultCallback?.invoke(false)
                return@launch
            }

            if (!pendingTheme!!.isVideo) {
                resultCallback?.invoke(false)
                return@launch
            }

            // Each file the download flow emits goes to settingCallShow on this background
            // coroutine, as its @WorkerThread annotation expects, and the coroutine ends with the
            // activity's lifecycle.
            repository.downloadVideoFile(
                pendingTheme!!.videoUrl,
                VideoFileHelper.getRingtonePath(pendingTheme!!.id)
            ).collect {
                settingCallShow(activity, pendingTheme!!, it)
            }
        }

    private fun applyRingtone(activity: FragmentActivity, theme: ThemeData) {
        if (isRingtone) {
            trackDualEvent(
                StringDecoder.decode(""),
                theme.title
            )
            // The video URL is logged only when the system ringtone was actually changed.
            if (SystemUtil.setRingtoneFile(activity, theme.ringtone)) {
                LogPrinter.log(theme.videoUrl)
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        val context = getContextFromOwner(owner) ?: return
        // This runs only while a video-ringtone request is still open and the RomUtils ROM check
        // passes; the file-path query then decides the result.
        if (isWaitingForRingtoneResult && RomUtils.isXiaomi() &&
            VideoRingtoneHelper.isSupported(context)
        ) {
            MiuiSetVideoRingtone.queryFilePath(context) { it, filePath ->
                isWaitingForRingtoneResult = false
                
                // Success means the queried path's file name equals the chosen file's name, so
                // "dir/a.mp4" checked against "a.mp4" gives true; an empty path or empty name
                // gives false.
                if (!TextUtils.isEmpty(filePath) && ringtoneName.isNotEmpty()) {
                    val fileName = File(filePath!!).name
                    if (ringtoneName == fileName) {
                        resultCallback?.invoke(true)
                    } else {
                        resultCallback?.invoke(false)
                    }
                    isSettingRingtone = false
                } else {
                    resultCallback?.invoke(false)
                }
            }
        }
    }

    /**
     * Owners that are neither an activity nor a fragment give null, so onResume does nothing;
     * requireContext throws for a detached fragment.
     */
    private fun getContextFromOwner(owner: LifecycleOwner): Context? {
        return when (owner) {
            is FragmentActivity -> owner
            is Fragment -> owner.requireContext()
            else -> null
        }
    }
}
