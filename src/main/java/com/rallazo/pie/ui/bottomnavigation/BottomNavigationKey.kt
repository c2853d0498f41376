/*
 * Key that builds a BottomNavigationController and parcels itself as a single int marker.
 */
package com.rallazo.pie.ui.bottomnavigation

import android.os.Parcel
import android.os.Parcelable

import com.rallazo.essentials.ui.traveler.key.ControllerKey

class BottomNavigationKey : ControllerKey({ BottomNavigationController() }) {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A nonzero value is written so that createFromParcel rebuilds the key.
        parcel.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BottomNavigationKey?> {
            override fun createFromParcel(source: Parcel): BottomNavigationKey? {
                // Any nonzero int gives a fresh key, and zero gives null.
                return source.readInt().let { if (it != 0) BottomNavigationKey() else null }
            }

            override fun newArray(size: Int): Array<BottomNavigationKey?> {
                return arrayOfNulls(size)
            }
        }
    }
}
