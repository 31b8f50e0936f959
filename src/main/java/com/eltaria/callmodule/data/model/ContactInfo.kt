package com.eltaria.callmodule.data.model

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ContactInfo(
    var contactId: String,
    var name: String,
    var phoneNum: String,
    var theme: String,
    val state: Int = 0,
    var select: Boolean, // 是否选中
    val tag: String,
    val ringtone: String,
) : Parcelable
