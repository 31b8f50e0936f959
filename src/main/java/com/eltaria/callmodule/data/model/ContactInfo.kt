/*
 * Holds a contact's id, name, number, theme, state, selection flag, tag and ringtone, and writes
 * them to a Parcel by hand; CREATOR must read them back in exactly the write order of four
 * strings, two ints, then two strings.
 */
package com.eltaria.callmodule.data.model

import android.os.Parcel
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
) : Parcelable {
    // The Parcelable code @Parcelize would make
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contactId)
        parcel.writeString(name)
        parcel.writeString(phoneNum)
        parcel.writeString(theme)
        parcel.writeInt(state)
        // Selection is stored as 1 or 0, and createFromParcel treats any nonzero int as true.
        parcel.writeInt(if (select) 1 else 0)
        parcel.writeString(tag)
        parcel.writeString(ringtone)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ContactInfo> {
            // A null string read from the Parcel becomes an empty string, so rebuilt contacts
            // never hold null text.
            override fun createFromParcel(parcel: Parcel) = ContactInfo(
                parcel.readString() ?: "", parcel.readString() ?: "", parcel.readString() ?: "", parcel.readString() ?: "",
                parcel.readInt(), parcel.readInt() != 0, parcel.readString() ?: "", parcel.readString() ?: ""
            )

            override fun newArray(size: Int) = arrayOfNulls<ContactInfo>(size)
        }
    }
}
