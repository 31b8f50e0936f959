/*
 * Carries a category id, paging values and a random id for one request.
 */
package com.eltaria.aiface.bean

import androidx.annotation.Keep

@Keep
data class TemplateRequestData(
    val categoryId:Int,
    val pageNo:Int,
    val pageSize:Int,
    val randomId:Int,
)
