/*
 * Wraps the category list, which has no default and must be supplied.
 */
package com.eltaria.aiface.bean

import androidx.annotation.Keep

@Keep
data class AIFaceCategoryList(
    val categoryList: MutableList<AIFaceCategoryBean>
)
