/*
 * Looks up a path through a content provider and, when that lookup succeeds, launches an explicit
 * activity intent that carries a video file path. updateRingtone depends on queryFilePath: its
 * callback reports whether the provider returned a cursor, and only then is the intent built and
 * started.
 */
package com.eltaria.callmodule.util.videoringtone

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import unnamed.StringDecoder

object MiuiSetVideoRingtone {

    @JvmField
    val QUERY_KEY = StringDecoder.decode("")
    @JvmField
    val QUERY_URI = StringDecoder.decode("")

    /**
     * Reports (true, path) when the provider returns a cursor, even an empty one. It reports
     * (false, null) when the query yields null or throws.
     */
    fun queryFilePath(mContext: Context, callback: (Boolean, String?) -> Unit) {
        try {
            val cursor = mContext.contentResolver?.query(Uri.parse(QUERY_URI), null, null, null, null)
            cursor?.use {
                // Stays empty when the cursor has no rows; with several rows the loop keeps only
                // the last row's value.
                var path = ""
                if (it.moveToFirst()) {
                    do {
                        path = it.getString(it.getColumnIndex(StringDecoder.decode("")))
                    } while (it.moveToNext())
                }
                callback.invoke(true, path)
            } ?: let {
                callback.invoke(false, null)
            }
            cursor?.close()
        } catch (e: Exception) {
            e.printStackTrace()
            callback.invoke(false, null)
        }
    }

    /**
     * 更新铃声
     */
    fun updateRingtone(
        mContext: Context,
        filePath: String,
        callback: (Boolean) -> Unit
    ) {
        // The queried path is ignored here; only the status decides whether the intent is sent.
        queryFilePath(mContext) { status, _ -> //存在查询key，说明符合条件，就设置单独的铃声
            if (status)
                try {
                    //设置铃声
                    val intent = Intent(StringDecoder.decode(""))
                    intent.component = ComponentName(StringDecoder.decode(""), StringDecoder.decode(""))
                    intent.addCategory(StringDecoder.decode(""))
                    intent.putExtra(StringDecoder.decode(""), filePath)
                    intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                    // Only ActivityNotFoundException is caught around startActivity, so any other
                    // exception it throws reaches the caller.
                    intent.putExtra(StringDecoder.decode(""), 2)
                    mContext.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                    callback.invoke(false) //产生异常
                }
            else
                callback.invoke(false)
        }
    }
}
