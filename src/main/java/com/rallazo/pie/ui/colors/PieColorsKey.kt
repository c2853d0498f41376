/*
 * Parcelable navigation key that builds a PieColorsController and carries no state of its own.
 */
package com.rallazo.pie.ui.colors

import android.os.Parcel
import android.os.Parcelable

import com.rallazo.essentials.ui.traveler.key.ControllerKey

class PieColorsKey : ControllerKey(::PieColorsController) {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<*> = object : Parcelable.Creator<PieColorsKey?> {
            // Returns a fresh key only when the marker int from writeToParcel is nonzero;
            // otherwise it returns null.
            override fun createFromParcel(`in`: Parcel): PieColorsKey? =
                if (`in`.readInt() != 0) PieColorsKey() else null

            override fun newArray(size: Int): Array<PieColorsKey?> = arrayOfNulls(size)
        }
    }
}
