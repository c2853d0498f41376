/*
 * A parcelable navigation key that opens PieSizeController with horizontal NavOptions. It has no
 * fields to save, so it writes one marker int, and the creator turns that int back into a fresh
 * key.
 */
package com.rallazo.pie.ui.size

import android.os.Parcel
import android.os.Parcelable

import com.rallazo.essentials.ui.traveler.NavOptions
import com.rallazo.essentials.ui.traveler.horizontal
import com.rallazo.essentials.ui.traveler.key.ControllerKey

class PieSizeKey : ControllerKey(
    ::PieSizeController,
    NavOptions().horizontal()
), Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PieSizeKey> {
            // A zero marker gives null instead of a key.
            override fun createFromParcel(`in`: Parcel): PieSizeKey? =
                if (`in`.readInt() != 0) PieSizeKey() else null

            override fun newArray(size: Int): Array<PieSizeKey?> = arrayOfNulls(size)
        }
    }
}
