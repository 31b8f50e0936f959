package com.calvevan.major.business.shortcut

import android.os.Parcel
import android.os.Parcelable

/**
 * Where a click from outside the app leads: its [type], a [title], the target [id] and a
 * [subtitle]; notifications put their push id in [iconRes].
 */
data class ShortcutParcel @JvmOverloads constructor(
    val type: ShortcutType,
    val title: String,
    val id: String,
    val subtitle: String,
    val iconRes: Int = 0,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        dest.writeString(title)
        dest.writeString(id)
        dest.writeString(subtitle)
        dest.writeInt(iconRes)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ShortcutParcel> {
        override fun createFromParcel(source: Parcel): ShortcutParcel = ShortcutParcel(
            ShortcutType.valueOf(source.readString()!!),
            source.readString().orEmpty(),
            source.readString().orEmpty(),
            source.readString().orEmpty(),
            source.readInt(),
        )

        override fun newArray(size: Int): Array<ShortcutParcel?> = arrayOfNulls(size)
    }
}
