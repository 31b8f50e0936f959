/*
 * Carries identifiers, a signature and a timestamp for one request.
 */
package com.eltaria.aiface.bean

import androidx.annotation.Keep

@Keep
data class LtvRequestData(
    val accessKey: String,
    val deviceId: String,
    val prdId: String,
    val sign: String,
    val timestamp: Long
)
