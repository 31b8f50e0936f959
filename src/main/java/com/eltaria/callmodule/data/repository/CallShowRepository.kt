package com.eltaria.callmodule.data.repository

import android.content.ContentValues
import android.media.MediaScannerConnection
import android.os.Build
import android.provider.MediaStore
import com.calvevan.major.base.utils.CommonApp
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.data.model.ThemeData_
import com.eltaria.callmodule.vm.DownloadState
import com.eltaria.callmodule.vm.Error
import com.eltaria.callmodule.vm.Loading
import com.eltaria.callmodule.vm.Success
import io.objectbox.query.QueryBuilder
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import unnamed.ThemeRepository
import unnamed.VideoFileHelper

/** Downloads of the call-show module (theme videos, pictures) and the store of themes set before. */
class CallShowRepository {

    /** Fetches [url] to [path] (kept when already there); the file, or null when it can't be had. */
    fun downloadVideoFile(url: String, path: String): Flow<File?> = flow {
        emit(runCatching { fetch(url, File(path)) }.getOrNull())
    }.flowOn(Dispatchers.IO)

    fun download(url: String, path: String): Flow<File?> = downloadVideoFile(url, path)

    /** Fetches [url] to [path], reporting Loading, then Success(path) or Error(message). */
    fun downloadVideo(url: String, path: String): Flow<DownloadState> = flow {
        emit(Loading)
        emit(
            try {
                Success(fetch(url, File(path)).absolutePath)
            } catch (e: IOException) {
                Error(e.message ?: url)
            }
        )
    }.flowOn(Dispatchers.IO)

    /** Fetches a video to save to the album, named by its title. */
    fun downloadVideoAlbum(url: String, title: String): Flow<DownloadState> =
        downloadVideo(url, File(VideoFileHelper.getVideoDirectory(), "$title.mp4").absolutePath)

    /** Fetches [url] into the directory [dir], under the url's file name. */
    fun downloadFile(url: String, dir: String): Flow<DownloadState> =
        downloadVideo(url, File(dir, url.substringAfterLast('/').substringBefore('?').ifEmpty { "download" }).absolutePath)

    /** Copies a downloaded video into the public album and has the media store list it. */
    fun toAlbum(path: String): Boolean {
        val source = File(path)
        if (!source.isFile) return false
        val context = CommonApp.instance.context
        val album = File(VideoFileHelper.albumDirectory()).apply { mkdirs() }
        val target = File(album, source.name)
        return try {
            source.copyTo(target, overwrite = true)
            MediaScannerConnection.scanFile(context, arrayOf(target.absolutePath), null, null)
            true
        } catch (e: IOException) {
            false
        }
    }

    /** Forgets a theme that was set before (same video). */
    fun removeSettingTheme(themeData: ThemeData) {
        ThemeRepository.themeBox.query()
            .equal(ThemeData_.isTheme, true)
            .equal(ThemeData_.videoUrl, themeData.videoUrl, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .build().remove()
    }

    private fun fetch(url: String, target: File): File {
        if (target.isFile && target.length() > 0) return target
        if (url.isEmpty()) throw IOException("no url")
        target.parentFile?.mkdirs()
        val partial = File(target.path + ".part")
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = 15_000
            connection.readTimeout = 30_000
            if (connection.responseCode !in 200..299) throw IOException("HTTP ${connection.responseCode} for $url")
            connection.inputStream.use { input -> partial.outputStream().use { input.copyTo(it) } }
        } finally {
            connection.disconnect()
        }
        if (!partial.renameTo(target)) throw IOException("can't write $target")
        return target
    }
}
