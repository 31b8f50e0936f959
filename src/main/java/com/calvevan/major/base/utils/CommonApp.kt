package com.calvevan.major.base.utils

import android.content.Context
import com.blankj.utilcode.util.Utils

/**
 * Holds the application context for code that has no context of its own.
 */
class CommonApp private constructor() {

    /** The application context (utilcode finds the running Application). */
    val context: Context
        get() = Utils.getApp()

    companion object {
        @JvmStatic
        val instance = CommonApp()
    }
}
