// Stand-in for the maker's epoxyprefs library (not served): preference rows as Epoxy models, read
// from and written to EpoxyPrefsPlugins' SharedPreferences. A row is built anew with each model
// build and shows the stored value (or its default); a change goes through onChange, which can
// veto it, before it is stored.
package com.rallazo.epoxyprefs

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.view.View
import android.widget.CompoundButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.annotation.ArrayRes
import androidx.annotation.StringRes
import com.airbnb.epoxy.EpoxyModel
import com.rallazo.essentials.R

open class PreferenceModel internal constructor(builder: Builder) : EpoxyModel<View>() {

    val key: String? = builder.key
    private val titleText: String? = builder.title
    private val titleRes: Int = builder.titleRes
    private val summaryRes: Int = builder.summaryRes
    private val defaultValue: Any? = builder.defaultValue
    private val persistent: Boolean = builder.persistent
    private val onClick: (() -> Boolean)? = builder.onClick
    private val onChange: ((PreferenceModel, Any?) -> Boolean)? = builder.onChange
    private val onClickUrl: ((PreferenceModel) -> String)? = builder.onClickUrl
    internal val layoutRes: Int = builder.layoutRes
    internal val prefs: SharedPreferences get() = EpoxyPrefsPlugins.sharedPreferences

    /** The stored value, or the default while none is stored (always the default if not persistent). */
    val value: Any? = if (persistent && key != null && prefs.contains(key)) prefs.all[key] else defaultValue

    /** Off while the preference it depends on does not hold the value it asks for. */
    val enabled: Boolean = builder.enabled && builder.dependency.let { dependency ->
        dependency == null ||
                (prefs.all[dependency.first] ?: dependency.third) == dependency.second
    }

    init {
        id(key ?: titleText ?: titleRes.toString())
    }

    override fun getDefaultLayout() = layoutRes

    override fun bind(view: View) {
        super.bind(view)
        val context = view.context
        view.findViewById<TextView>(R.id.epoxyprefs_title)?.text =
            titleText ?: titleRes.takeIf { it != 0 }?.let { context.getString(it) }
        view.findViewById<TextView>(R.id.epoxyprefs_summary)?.apply {
            text = summaryRes.takeIf { it != 0 }?.let { context.getString(it) }
            visibility = if (summaryRes != 0) View.VISIBLE else View.GONE
        }
        setEnabled(view, enabled)
        view.setOnClickListener(if (enabled) View.OnClickListener { clicked(context) } else null)
    }

    private fun setEnabled(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        (view as? android.view.ViewGroup)?.let { group ->
            (0 until group.childCount).forEach { setEnabled(group.getChildAt(it), enabled) }
        }
    }

    private fun clicked(context: Context) {
        if (onClick?.invoke() == true) return
        onClickUrl?.let {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it(this)))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            return
        }
        onRowClicked(context)
    }

    /** What a click does once onClick has not handled it. */
    internal open fun onRowClicked(context: Context) {}

    /** Stores [newValue] unless onChange vetoes it; true when it was accepted. */
    internal fun changeValue(newValue: Any?): Boolean {
        if (onChange?.invoke(this, newValue) == false) return false
        if (persistent && key != null) {
            prefs.edit().apply {
                @Suppress("UNCHECKED_CAST")
                when (newValue) {
                    is Boolean -> putBoolean(key, newValue)
                    is Int -> putInt(key, newValue)
                    is String -> putString(key, newValue)
                    is Set<*> -> putStringSet(key, newValue as Set<String>)
                }
            }.apply()
        }
        return true
    }

    override fun equals(other: Any?) = other is PreferenceModel && other.javaClass == javaClass &&
            super.equals(other) && other.titleText == titleText && other.titleRes == titleRes &&
            other.summaryRes == summaryRes && other.value == value && other.enabled == enabled &&
            other.extraState() == extraState()

    override fun hashCode() = listOf(super.hashCode(), titleText, titleRes, summaryRes, value, enabled,
        extraState()).hashCode()

    internal open fun extraState(): Any? = null

    open class Builder internal constructor(internal val layoutRes: Int = R.layout.epoxyprefs_preference) {
        internal var key: String? = null
        internal var title: String? = null
        internal var titleRes = 0
        internal var summaryRes = 0
        internal var defaultValue: Any? = null
        internal var enabled = true
        internal var persistent = true
        internal var onClick: (() -> Boolean)? = null
        internal var onChange: ((PreferenceModel, Any?) -> Boolean)? = null
        internal var onClickUrl: ((PreferenceModel) -> String)? = null
        internal var dependency: Triple<String, Any, Any?>? = null
        internal var entriesRes = 0
        internal var entryValuesRes = 0

        fun key(key: String) { this.key = key }
        fun title(title: String) { this.title = title }
        fun defaultValue(defaultValue: Any?) { this.defaultValue = defaultValue }
        fun enabled(enabled: Boolean) { this.enabled = enabled }
        fun persistent(persistent: Boolean) { this.persistent = persistent }
        fun onClick(onClick: () -> Boolean) { this.onClick = onClick }
        fun onChange(onChange: (PreferenceModel, Any?) -> Boolean) { this.onChange = onChange }

        open fun build(): PreferenceModel = PreferenceModel(this)
    }
}

fun PreferenceModel.Builder.title(@StringRes title: Int) {
    titleRes = title
}

fun PreferenceModel.Builder.summary(@StringRes summary: Int) {
    summaryRes = summary
}

fun PreferenceModel.Builder.entries(@ArrayRes entries: Int) {
    entriesRes = entries
}

fun PreferenceModel.Builder.entryValues(@ArrayRes entryValues: Int) {
    entryValuesRes = entryValues
}

/** Enabled only while [key] holds [value] ([defaultValue] while nothing is stored under it). */
fun PreferenceModel.Builder.dependency(key: String, value: Any, defaultValue: Any? = null) {
    dependency = Triple(key, value, defaultValue)
}

fun PreferenceModel.Builder.onClickUrl(url: (PreferenceModel) -> String) {
    onClickUrl = url
}

class CategoryPreferenceModel private constructor(builder: Builder) : PreferenceModel(builder) {
    class Builder : PreferenceModel.Builder(R.layout.epoxyprefs_category) {
        override fun build() = CategoryPreferenceModel(this)
    }
}

/** A preference with a Boolean value shown by a compound button; a click flips it. */
abstract class TwoStatePreferenceModel internal constructor(builder: Builder) : PreferenceModel(builder) {
    override fun bind(view: View) {
        super.bind(view)
        view.findViewById<CompoundButton>(R.id.epoxyprefs_widget).isChecked = value == true
    }

    override fun onRowClicked(context: Context) {
        changeValue(value != true)
    }
}

class SwitchPreferenceModel private constructor(builder: Builder) : TwoStatePreferenceModel(builder) {
    class Builder : PreferenceModel.Builder(R.layout.epoxyprefs_switch) {
        override fun build() = SwitchPreferenceModel(this)
    }
}

class CheckboxPreferenceModel private constructor(builder: Builder) : TwoStatePreferenceModel(builder) {
    class Builder : PreferenceModel.Builder(R.layout.epoxyprefs_checkbox) {
        override fun build() = CheckboxPreferenceModel(this)
    }
}

class SeekBarPreferenceModel private constructor(private val builder: Builder) : PreferenceModel(builder) {
    private val min = builder.min
    private val max = builder.max
    private val incValue = builder.incValue

    override fun extraState() = listOf(min, max, incValue)

    override fun bind(view: View) {
        super.bind(view)
        val valueText = view.findViewById<TextView>(R.id.epoxyprefs_value)
        // SeekBar has a min of its own (API 26), which the apply block below would read instead.
        val min = min
        val current = value as? Int ?: min
        valueText.text = builder.valueTextProvider(current)
        view.findViewById<SeekBar>(R.id.epoxyprefs_seekbar).apply {
            setOnSeekBarChangeListener(null) // the previous row's listener would rewrite the text
            max = (this@SeekBarPreferenceModel.max - min) / incValue
            progress = (current - min) / incValue
            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    valueText.text = builder.valueTextProvider(min + progress * incValue)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    if (!changeValue(min + seekBar.progress * incValue)) {
                        seekBar.progress = (current - min) / incValue
                    }
                }
            })
        }
    }

    class Builder : PreferenceModel.Builder(R.layout.epoxyprefs_seekbar) {
        internal var min = 0
        internal var max = 100
        internal var incValue = 1
        internal var valueTextProvider: (Int) -> String = { it.toString() }

        fun min(min: Int) { this.min = min }
        fun max(max: Int) { this.max = max }
        fun incValue(incValue: Int) { this.incValue = incValue }
        fun valueTextProvider(valueTextProvider: (Int) -> String) { this.valueTextProvider = valueTextProvider }

        override fun build() = SeekBarPreferenceModel(this)
    }
}

/** A click picks one of the entries in a dialog; the entry's value is stored. */
class SingleItemListPreferenceModel private constructor(builder: Builder) : PreferenceModel(builder) {
    private val entriesRes = builder.entriesRes
    private val entryValuesRes = builder.entryValuesRes

    override fun onRowClicked(context: Context) {
        val values = context.resources.getStringArray(entryValuesRes)
        AlertDialog.Builder(context)
            .setSingleChoiceItems(context.resources.getStringArray(entriesRes), values.indexOf(value)) { dialog, which ->
                dialog.dismiss()
                changeValue(values[which])
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    class Builder : PreferenceModel.Builder() {
        override fun build() = SingleItemListPreferenceModel(this)
    }
}

/** A click picks any of the entries in a dialog; the set of their values is stored. */
class MultiSelectListPreferenceModel private constructor(builder: Builder) : PreferenceModel(builder) {
    private val entriesRes = builder.entriesRes
    private val entryValuesRes = builder.entryValuesRes

    override fun onRowClicked(context: Context) {
        val values = context.resources.getStringArray(entryValuesRes)
        @Suppress("UNCHECKED_CAST")
        val selected = (value as? Set<String>).orEmpty().toMutableSet()
        AlertDialog.Builder(context)
            .setMultiChoiceItems(context.resources.getStringArray(entriesRes),
                values.map { it in selected }.toBooleanArray()) { _, which, checked ->
                if (checked) selected += values[which] else selected -= values[which]
            }
            .setPositiveButton(android.R.string.ok) { _, _ -> changeValue(selected.toSet()) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    class Builder : PreferenceModel.Builder() {
        override fun build() = MultiSelectListPreferenceModel(this)
    }
}
