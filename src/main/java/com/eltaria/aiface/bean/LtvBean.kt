/*
 * Holds daily and total revenue, each overall and for video.
 */
package com.eltaria.aiface.bean

import androidx.annotation.Keep

@Keep
data class LtvBean(
    val dailyRevenue: Float,
    val dailyRevenueVideo: Float,
    val revenueTotal: Float,
    val revenueVideo: Float
)
