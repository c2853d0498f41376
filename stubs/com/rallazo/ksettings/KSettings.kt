// Stand-in for the maker's ksettings library (not served): typed values of Android's
// Settings.System, Secure and Global tables.
package com.rallazo.ksettings

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.Settings

class KSettings(private val context: Context) {
    fun int(name: String, type: Setting.Type, default: Int = 0): Setting<Int> =
        Setting(context.contentResolver, name, type, default)
}

class Setting<T> internal constructor(
    val contentResolver: ContentResolver,
    val name: String,
    val type: Type,
    private val default: Int
) {
    enum class Type { GLOBAL, SECURE, SYSTEM }

    val uri: Uri
        get() = when (type) {
            Type.GLOBAL -> Settings.Global.getUriFor(name)
            Type.SECURE -> Settings.Secure.getUriFor(name)
            Type.SYSTEM -> Settings.System.getUriFor(name)
        }

    @Suppress("UNCHECKED_CAST")
    fun get(): T = when (type) {
        Type.GLOBAL -> Settings.Global.getInt(contentResolver, name, default)
        Type.SECURE -> Settings.Secure.getInt(contentResolver, name, default)
        Type.SYSTEM -> Settings.System.getInt(contentResolver, name, default)
    } as T

    /** Throws a SecurityException without the permission the table needs. */
    fun set(value: T) {
        val int = value as Int
        when (type) {
            Type.GLOBAL -> Settings.Global.putInt(contentResolver, name, int)
            Type.SECURE -> Settings.Secure.putInt(contentResolver, name, int)
            Type.SYSTEM -> Settings.System.putInt(contentResolver, name, int)
        }
    }
}
