/*
 * Result of a picture check; only imgOssUrl can change after creation.
 */
package com.eltaria.aiface.bean

import androidx.annotation.Keep

@Keep
data class AIFacePicCheckResult(
    val checkId: String = "",
    val message: String = "",
    val success: Boolean = false,
    var imgOssUrl: String = "",
)
