/*
 * Reports queue membership, rank, task count and wait time; -1 marks unset numbers.
 */
package com.eltaria.aiface.bean

import androidx.annotation.Keep

@Keep
data class QueueStatus(
    val inQueue: Boolean = false,
    val joinTimestamp: Long = -1,
    val rank: Int = -1,
    val taskNum: Int = -1,
    val waitTime: Int = -1
)
