/*
 * Holds an advertisement's page and redirect settings and writes them to a Parcel by hand, in a
 * fixed field order that CREATOR reads back.
 */
package com.eltaria.callmodule.data.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Advertisement(
    var pageType: Int = 0,
    var redirectType:Int = 0,
    val redirectUrl:Array<String> = arrayOf(),
    val redirectId: String = ""
): Parcelable {
    // The Parcelable code @Parcelize would make
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(pageType)
        parcel.writeInt(redirectType)
        // createStringArray reads this array back, and a null result is replaced with an empty
        // array.
        parcel.writeStringArray(redirectUrl)
        parcel.writeString(redirectId)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Advertisement> {
            // Reads in the same order writeToParcel wrote: two ints, the array, then the string,
            // with null reads falling back to empty values.
            override fun createFromParcel(parcel: Parcel) = Advertisement(
                parcel.readInt(), parcel.readInt(), parcel.createStringArray() ?: arrayOf(), parcel.readString() ?: ""
            )

            override fun newArray(size: Int) = arrayOfNulls<Advertisement>(size)
        }
    }
}
