/*
 * Checks that the file exists, then picks a way to set a video ringtone by ROM, and answers
 * whether the device supports it. When RomUtils.isXiaomi() holds, both setting and support go
 * through MiuiSetVideoRingtone, and support also needs a version read from a shell command to be
 * below 140. On the other recognised family, RingtoneSetter handles both. Every other device gets
 * false.
 */
package com.eltaria.callmodule.util.videoringtone

import android.content.Context
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.RomUtils
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import kotlin.jvm.internal.Ref
import unnamed.RingtoneSetter
import unnamed.RomBrandDetector
import unnamed.StringDecoder

object VideoRingtoneHelper {

    //运行系统命令
    fun execCommand(command: String): String? {
        var reader: BufferedReader? = null
        try {
            val process = Runtime.getRuntime().exec(StringDecoder.decode("") + command)
            //显示命令运行结果
            reader = BufferedReader(
                InputStreamReader(process.inputStream),
                1024
            )
            val result: String = reader.readLine()
            reader.close()
            return result
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            if (reader != null) {
                try {
                    reader.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return null
    }

    fun setVideoRingtone(context: Context, path: String, callback: (Boolean) -> Unit) {
        //没有文件，就不执行设置
        if (!FileUtils.isFileExists(path)) {
            callback.invoke(false)
            return
        }
        if (RomUtils.isXiaomi()) {  //小米
            MiuiSetVideoRingtone.updateRingtone(context, path, callback)
        } else if (RomUtils.isHuawei() || RomBrandDetector.isHuaweiBrand()) { //华为、荣耀
            RingtoneSetter.saveVideoAsRingtone(context, path, callback)
        } else { //其他手机暂时不做
            callback.invoke(false)
        }
    }

    fun isVersionBelow140(): Boolean {
        // Example: output "V130" becomes " 130" after the case-insensitive replace, trims to 130,
        // and 130 < 140 gives true. Missing or unparsable output also gives true through the
        // NumberFormatException branch.
        var version = execCommand(StringDecoder.decode("")) ?: ""
        return try {
            val code = version.replace('V', ' ', true).trim().toInt()
            return code < 140
        } catch (e: NumberFormatException) {
            true
        }
    }

    fun isSupported(mContext: Context): Boolean {
        return if (RomUtils.isXiaomi()) {  //小米
            val ref = Ref.BooleanRef()
            // queryFilePath calls its callback before returning, so ref already holds the query
            // status on the next line.
            MiuiSetVideoRingtone.queryFilePath(mContext) { status, _ -> ref.element = status }
            // && short-circuits, so the version command runs only when the query succeeded.
            ref.element = ref.element && isVersionBelow140()
            ref.element
        } else if (RomUtils.isHuawei() || RomBrandDetector.isHuaweiBrand()) {  //华为、荣耀
            try {
                // Any exception from the version check counts as unsupported.
                RingtoneSetter.isRomVersionNewer()
            } catch (e: Exception) {
                false
            }
        } else {//其他手机不支持
            false
        }
    }
}
