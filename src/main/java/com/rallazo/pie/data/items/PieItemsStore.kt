/*
 * Persists pie items as one JSON string in prefs through a Moshi list adapter. items emits a
 * freshly parsed list whenever the pref's observable emits. setDefaultItems and setDefaultPoints
 * each replace one group and keep the other, telling the groups apart by the sign of the level.
 * Unreadable stored data is replaced with the full default set and saved back.
 */
package com.rallazo.pie.data.items

import com.rallazo.injekt.annotations.Single
import com.rallazo.kprefs.rx.observable
import com.rallazo.pie.data.action.PieAction
import com.rallazo.pie.data.action.PieActionStore
import com.rallazo.pie.data.prefs.Prefs
import com.rallazo.pie.util.ext.uniqueKey
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Single(scopeName = "application_scope")
class PieItemsStore(
        moshi: Moshi,
        private val pieActionStore: PieActionStore,
        private val prefs: Prefs
) {

    private val jsonAdapter: JsonAdapter<List<PieItem>> = moshi.adapter<List<PieItem>>(
            Types.newParameterizedType(List::class.java, PieItem::class.java))

    /**
     * Each emission re-reads and parses the pref rather than using the emitted value.
     */
    val items get() = prefs.pieItems
            .observable
            .map { loadItems() }

    fun setItems(items: List<PieItem>) {
        prefs.pieItems.set(jsonAdapter.toJson(items))
    }

    /**
     * Keeps negative-level points and drops the rest; for example, [point A, level-1 B, level-2 C]
     * becomes [A, back, home, recents].
     */
    fun setDefaultItems() {
        val items = loadItems()
                .asSequence()
                .filter { it.level < 0 }
                .toMutableList()
        items += defaultItems()
        setItems(items)
    }

    /**
     * Keeps positive levels and replaces the points with the single assistant point; level-0 items
     * are dropped here and in setDefaultItems.
     */
    fun setDefaultPoints() {
        val items = loadItems()
                .asSequence()
                .filter { it.level > 0 }
                .toMutableList()
        items += defaultPoints()
        setItems(items)
    }

    private fun getDefault(): MutableList<PieItem> {
        return mutableListOf<PieItem>().apply {
            this += defaultItems()
            this += defaultPoints()
        }
    }

    private fun defaultItems() = listOf(
            pieActionStore.createAction("#back#").toPieItem(1),
            pieActionStore.createAction("#home#").toPieItem(1),
            pieActionStore.createAction("#recents#").toPieItem(1)
    )

    private fun defaultPoints() = listOf(
            pieActionStore.createAction("#assistant#").toPieItem(LEVEL_POINTS)
    )

    private fun loadItems(): List<PieItem> {
        return try {
            // The !! turns a null parse into an exception, so null, malformed JSON or any failure
            // falls through to the defaults.
            jsonAdapter.fromJson(prefs.pieItems.get())!!
        } catch (e: Exception) {
            getDefault().also { setItems(it) }
        }
    }

    /**
     * Each generated item gets a fresh uniqueKey() and no long-click action.
     */
    private fun PieAction.toPieItem(level: Int) =
            PieItem(uniqueKey(), this, null, level)

    companion object {
        const val MAX_PIE_LEVELS = 2
        // A negative level that marks point items, so the resets can separate them by sign.
        const val LEVEL_POINTS = -1
        val MAX_ITEMS = mapOf(
                LEVEL_POINTS to 5,
                1 to 5,
                2 to 7
        )
    }
}
