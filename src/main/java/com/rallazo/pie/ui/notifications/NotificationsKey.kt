/*
 * A navigation key that opens NotificationsController with horizontal NavOptions and can be saved
 * in a Parcel. It holds no state, so its parcel form is a single marker int.
 */
package com.rallazo.pie.ui.notifications

import android.os.Parcel
import android.os.Parcelable

import com.rallazo.essentials.ui.traveler.NavOptions
import com.rallazo.essentials.ui.traveler.horizontal
import com.rallazo.essentials.ui.traveler.key.ControllerKey

class NotificationsKey : ControllerKey(::NotificationsController,
    NavOptions().horizontal()), Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes 1 so that createFromParcel reads a nonzero value and builds a fresh key.
        parcel.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NotificationsKey> {
            override fun createFromParcel(`in`: Parcel): NotificationsKey? =
                if (`in`.readInt() != 0) NotificationsKey() else null

            override fun newArray(size: Int): Array<NotificationsKey?> = arrayOfNulls(size)
        }
    }
}
