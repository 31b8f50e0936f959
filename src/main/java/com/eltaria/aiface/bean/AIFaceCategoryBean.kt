/*
 * Describes one AI face category. @Keep protects it from code shrinking, and every field has a
 * default, so it can be built without arguments.
 */
package com.eltaria.aiface.bean

import androidx.annotation.Keep

@Keep
data class AIFaceCategoryBean(
    var id: Int = 0,
    var name: String = "",
    var introduce: String = "",
    var type: Int = 0,
    var backgroundUrl: String = "",
    var beforeIcon: String = "",
    var afterIcon: String = ""
)
