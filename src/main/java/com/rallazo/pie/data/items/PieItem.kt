/*
 * Holds one pie entry: a key, a required click action, an optional long-click action and a level.
 * Moshi's generated adapter turns it into JSON, and Parcelable lets it pass through Android
 * Parcels. The Parcel constructor reads fields in the same order that writeToParcel writes them.
 */
package com.rallazo.pie.data.items

import android.os.Parcel
import android.os.Parcelable
import com.rallazo.pie.data.action.PieAction
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PieItem(
    val key: String,
    val click: PieAction,
    val longClick: PieAction? = null,
    val level: Int
) : Parcelable {

    /**
     * A long press falls back to click when no longClick is set.
     */
    fun getAction(longPress: Boolean): PieAction {
        return if (longPress) {
            longClick ?: click
        } else {
            click
        }
    }

    /**
     * The reads must mirror writeToParcel's order; key and click are asserted non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readParcelable<PieAction>(PieAction::class.java.classLoader)!!,
        if (parcel.readInt() != 0) parcel.readParcelable<PieAction>(PieAction::class.java.classLoader) else null,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, parcelableFlags: Int) {
        parcel.writeString(key)
        parcel.writeParcelable(click, 0)
        // Flag 1 means a longClick parcelable follows and 0 means none, so the reader knows
        // whether to read it.
        if (longClick != null) {
            parcel.writeInt(1)
            parcel.writeParcelable(longClick, 0)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeInt(level)
    }

    override fun describeContents() = 0

    companion object {
        @Suppress("UNUSED")
        @JvmField
        val CREATOR = object : Parcelable.Creator<PieItem> {
            override fun createFromParcel(parcel: Parcel): PieItem {
                return PieItem(parcel)
            }

            override fun newArray(size: Int): Array<PieItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
