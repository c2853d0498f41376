/*
 * Describes one icon by a TYPE_ constant, a key, a SIZE_ constant and a flag bit set. It converts
 * to JSON through the generated Moshi adapter and across Android parcels through CREATOR and
 * writeToParcel.
 */
package com.rallazo.pie.data.icon

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

/**
 * Pie icon
 */
@JsonClass(generateAdapter = true)
data class PieIcon(
    val type: Int,
    val key: String,
    val size: Int = SIZE_DEFAULT,
    val flags: Int = 0
) : Parcelable {

    companion object {

        const val TYPE_APP = 0
        const val TYPE_APP_SHORTCUT = 1
        const val TYPE_CUSTOM = 2
        const val TYPE_ERROR = 3
        const val TYPE_RESOURCE = 4
        const val TYPE_SHORTCUT = 5
        const val TYPE_URL = 6

        const val SIZE_SMALL = 1
        const val SIZE_DEFAULT = 2
        const val SIZE_BIG = 3
        const val SIZE_SUPER_BIG = 4

        /**
         * Bit 16 lies above every bit used in Flags, whose highest is bit 11, so the two sets
         * never overlap in one Int.
         */
        const val FLAG_DO_NOT_TINT = 1 shl 16

        @JvmField
        val CREATOR = object : Parcelable.Creator<PieIcon> {
            // Reads fields in the order writeToParcel writes them (type, key, size, flags);
            // changing one order without the other corrupts reading.
            override fun createFromParcel(source: Parcel): PieIcon {
                return PieIcon(
                    type = source.readInt(),
                    key = source.readString()!!,
                    size = source.readInt(),
                    flags = source.readInt()
                )
            }

            override fun newArray(size: Int): Array<PieIcon?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeString(key)
        dest.writeInt(size)
        // Uses this.flags because the parameter named flags shadows the property.
        dest.writeInt(this.flags)
    }
}
