// Stand-in for the maker's multiprocessprefs library (not served): SharedPreferences of another
// process of the app, read and written through MultiProcessSharedPreferencesProvider (declared in
// the manifest in the process that owns the files), with changes reported through the
// ContentResolver.
package com.rallazo.multiprocessprefs

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.database.ContentObserver
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper

class MultiProcessSharedPreferences(
    private val context: Context,
    private val prefsName: String = context.packageName + "_preferences"
) : SharedPreferences {

    private val uri = Uri.parse("content://${context.packageName}.multiprocessprefs/$prefsName")
    private val observers = HashMap<SharedPreferences.OnSharedPreferenceChangeListener, ContentObserver>()

    @Suppress("UNCHECKED_CAST")
    override fun getAll(): Map<String, *> =
        call(METHOD_GET_ALL, Bundle())!!.getSerializable(EXTRA_VALUES) as Map<String, *>

    private inline fun <reified T> value(key: String?, default: T): T = all[key] as? T ?: default

    override fun getString(key: String?, defValue: String?): String? = value(key, defValue)
    @Suppress("UNCHECKED_CAST")
    override fun getStringSet(key: String?, defValues: Set<String>?): Set<String>? =
        all[key] as? Set<String> ?: defValues
    override fun getInt(key: String?, defValue: Int): Int = value(key, defValue)
    override fun getLong(key: String?, defValue: Long): Long = value(key, defValue)
    override fun getFloat(key: String?, defValue: Float): Float = value(key, defValue)
    override fun getBoolean(key: String?, defValue: Boolean): Boolean = value(key, defValue)
    override fun contains(key: String?): Boolean = all.containsKey(key)

    override fun edit(): SharedPreferences.Editor = Editor()

    override fun registerOnSharedPreferenceChangeListener(
        listener: SharedPreferences.OnSharedPreferenceChangeListener
    ) {
        val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
            override fun onChange(selfChange: Boolean, uri: Uri?) {
                val key = uri?.takeIf { it != this@MultiProcessSharedPreferences.uri }?.lastPathSegment
                listener.onSharedPreferenceChanged(this@MultiProcessSharedPreferences, key)
            }
        }
        synchronized(observers) { observers[listener] = observer }
        context.contentResolver.registerContentObserver(uri, true, observer)
    }

    override fun unregisterOnSharedPreferenceChangeListener(
        listener: SharedPreferences.OnSharedPreferenceChangeListener
    ) {
        synchronized(observers) { observers.remove(listener) }
            ?.let { context.contentResolver.unregisterContentObserver(it) }
    }

    private fun call(method: String, extras: Bundle) =
        context.contentResolver.call(uri, method, prefsName, extras)

    private inner class Editor : SharedPreferences.Editor {
        private val changes = HashMap<String, Any?>()
        private var clear = false

        private fun put(key: String?, value: Any?) = apply { changes[key!!] = value }

        override fun putString(key: String?, value: String?) = put(key, value)
        override fun putStringSet(key: String?, values: Set<String>?) = put(key, values?.let { HashSet(it) })
        override fun putInt(key: String?, value: Int) = put(key, value)
        override fun putLong(key: String?, value: Long) = put(key, value)
        override fun putFloat(key: String?, value: Float) = put(key, value)
        override fun putBoolean(key: String?, value: Boolean) = put(key, value)
        override fun remove(key: String?) = put(key, null)
        override fun clear() = apply { clear = true }

        override fun commit(): Boolean {
            call(METHOD_EDIT, Bundle().apply {
                putSerializable(EXTRA_VALUES, changes)
                putBoolean(EXTRA_CLEAR, clear)
            })
            return true
        }

        override fun apply() {
            commit()
        }
    }

    internal companion object {
        const val METHOD_GET_ALL = "get_all"
        const val METHOD_EDIT = "edit"
        const val EXTRA_VALUES = "values"
        const val EXTRA_CLEAR = "clear"
    }
}

/** Serves the SharedPreferences of its process and reports each changed key under its uri. */
class MultiProcessSharedPreferencesProvider : ContentProvider() {

    private val listeners = HashMap<String, SharedPreferences.OnSharedPreferenceChangeListener>()

    override fun call(method: String, prefsName: String?, extras: Bundle?): Bundle {
        val context = context!!
        val prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        synchronized(listeners) {
            listeners.getOrPut(prefsName!!) {
                val uri = Uri.parse("content://${context.packageName}.multiprocessprefs/$prefsName")
                SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
                    context.contentResolver.notifyChange(
                        if (key == null) uri else Uri.withAppendedPath(uri, key), null)
                }.also { prefs.registerOnSharedPreferenceChangeListener(it) }
            }
        }
        val result = Bundle()
        when (method) {
            MultiProcessSharedPreferences.METHOD_GET_ALL -> result.putSerializable(
                MultiProcessSharedPreferences.EXTRA_VALUES,
                HashMap(prefs.all.mapValues { (_, value) -> if (value is Set<*>) HashSet(value) else value }))
            MultiProcessSharedPreferences.METHOD_EDIT -> {
                @Suppress("UNCHECKED_CAST")
                val changes = extras!!.getSerializable(MultiProcessSharedPreferences.EXTRA_VALUES) as Map<String, Any?>
                val editor = prefs.edit()
                if (extras.getBoolean(MultiProcessSharedPreferences.EXTRA_CLEAR)) editor.clear()
                changes.forEach { (key, value) ->
                    @Suppress("UNCHECKED_CAST")
                    when (value) {
                        null -> editor.remove(key)
                        is String -> editor.putString(key, value)
                        is Set<*> -> editor.putStringSet(key, value as Set<String>)
                        is Int -> editor.putInt(key, value)
                        is Long -> editor.putLong(key, value)
                        is Float -> editor.putFloat(key, value)
                        is Boolean -> editor.putBoolean(key, value)
                    }
                }
                editor.commit()
            }
        }
        return result
    }

    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?,
                       selectionArgs: Array<out String>?, sortOrder: String?) = null
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?,
                        selectionArgs: Array<out String>?) = 0
}
