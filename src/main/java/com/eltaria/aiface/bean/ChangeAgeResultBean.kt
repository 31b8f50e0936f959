package com.eltaria.aiface.bean

import androidx.annotation.Keep

/** The picture an age, hairstyle, beauty or fix request made. */
@Keep
data class ChangeAgeResultBean(
    var imageUrl: String = ""
)
